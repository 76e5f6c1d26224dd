/*
 * Keeps model-class-to-ViewBinder registrations in an ArrayMap and uses each key's position in
 * that map as the RecyclerView view type. indexOfType maps a class to its position, and getType
 * maps a position back to a class.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import android.os.Build;
import android.util.ArrayMap;

import java.util.Set;

public class ViewLinker implements Linker {

    /**
     * ArrayMap keeps its keys in hash order, so a class's index can shift whenever another class
     * is registered or removed.
     */
    private ArrayMap<Class, ViewBinder> mBinderMap = new ArrayMap<>();

    @Override
    public void register(Class<?> model, ViewBinder binder) {
        mBinderMap.put(model, binder);
    }

    @Override
    public Class<?> getType(int type) {
        // Out-of-range types return null, including the -1 that indexOfType gives for an
        // unregistered class.
        if (type < 0 || type >= mBinderMap.size()) {
            return null;
        } else {
            return mBinderMap.keyAt(type);
        }
    }

    @Override
    public ViewBinder getBinder(Class<?> viewModelType) {
        return mBinderMap.get(viewModelType);
    }

    @Override
    public int indexOfType(Class viewModelType) {
        return indexOfKey(viewModelType);
    }

    @Override
    public void unregister(Class<?> model) {
        mBinderMap.remove(model);
    }

    //-----------------------------------------------------------------------------------------------------------------

    private int indexOfKey(Class key) {
        int index;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            index = mBinderMap.indexOfKey(key);
        } else {
            index = indexOfKeyCompat(key);
        }
        return index;
    }

    /**
     * Linear scan that compares keys by identity and returns -1 when the key is absent.
     */
    private int indexOfKeyCompat(Class key) {
        Set<Class> classes = mBinderMap.keySet();
        for (int i = 0; i < classes.size(); i++) {
            if (mBinderMap.keyAt(i) == key) {
                return i;
            }
        }
        return -1;
    }
}
