/*
 * RecyclerView holder that wraps one ViewBinder and uses the binder's view as its item view, so
 * SmartAdapter can route binding through getBinder.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private ViewBinder mBinder;

    public ViewHolder(@NonNull ViewBinder binder) {
        super(binder.getView());
        mBinder = binder;
    }

    public ViewBinder getBinder() {
        return mBinder;
    }
}
