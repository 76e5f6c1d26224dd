package com.eldalin.mobile.commonlib.view.smartadapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binds one model type to one row layout. The registered instance is a template: SmartAdapter
 * gives each ViewHolder its own {@link #clone(ViewBinder)}, whose {@link #onCreate(ViewGroup)}
 * inflates that copy's view.
 *
 * @param <T> Model的类型
 */
public abstract class ViewBinder<T> implements Cloneable {

    @LayoutRes
    private final int mLayoutId;
    private View mView;

    public ViewBinder(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * Inflates the layout with the parent's LayoutParams, not attached to it.
     */
    public void onCreate(ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
    }

    /**
     * Null until onCreate has run.
     */
    public View getView() {
        return mView;
    }

    /**
     * 绑定数据到View
     *
     * @param data 当前位置的Model
     */
    protected abstract void onBind(T data);

    protected void setText(@IdRes int id, CharSequence text) {
        ((TextView) mView.findViewById(id)).setText(text);
    }

    /**
     * A shallow copy of the template, without its view; the copy gets its own in onCreate.
     */
    public static ViewBinder clone(ViewBinder binder) {
        try {
            ViewBinder copy = (ViewBinder) binder.clone();
            copy.mView = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
