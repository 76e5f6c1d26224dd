package com.eldalin.mobile.commonlib.view.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the wheel's item views by index, and a separate view for empty slots. Registered
 * DataSetObservers are notified when the items change.
 */
public interface WheelViewAdapter {
    /**
     * Register an observer that is called when items change.
     *
     * @param observer the object that gets notifications
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when items change.
     *
     * @param observer the object to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * return the number of wheel items.
     */
    public int getItemsCount();

    /**
     * Returns a view corresponding to the data at the specified position.
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Return a view corresponding to data which represents an empty item.
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
}
