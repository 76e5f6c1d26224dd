/*
 * Holds one inflated list item and lets binders look up its children by id. get either inflates a
 * new item, storing the holder in the view's tag, or reads the holder back from a reused view's
 * tag and updates its context, view and position. useKeyForTag picks a tag keyed by layoutId over
 * the plain tag. A reused view must have been created with the same choice and the same layoutId,
 * or the lookup will not return this holder.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

    private View mConvertView;
    private Context context;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position,boolean useKeyForTag) {
        //赋值
        this.mPosition = position;

        // parent supplies the LayoutParams, and attachToRoot is false because the adapter adds the
        // returned view itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (useKeyForTag) {
            // The layout id is a resource id, so it is accepted as a tag key, and one view can
            // carry holders for several layouts.
            mConvertView.setTag(layoutId, this);
        } else {
            mConvertView.setTag(this);
        }
        this.context = context;
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context 上下文
     * @param view    Adapter里面复用的view
     * @param parent  就是Adapter里面的parent，
     *                  当构建ViewHolder的时候需要加载布局，加载的时候需要这个parent生成的LayoutParams
     * @param layoutId item的布局
     * @param position 当前的position
     * @return ViewHolder
     */
    public static ViewHolder get(Context context, View view, ViewGroup parent, int layoutId, int position,boolean useKeyForTag) {
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder(context, parent, layoutId, position,useKeyForTag);
        } else {
            if (useKeyForTag) {
                // The view being reused must have been tagged through this same path; otherwise
                // the holder is null or of the wrong type, and the next calls fail.
                viewHolder = (ViewHolder) view.getTag(layoutId);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.setContext(context);
            viewHolder.setConvertView(view);
            viewHolder.setPosition(position);
        }
        return viewHolder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setConvertView(View convertView) {
        mConvertView = convertView;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T $(@IdRes int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment; each call runs a fresh findViewById.
        return (T) mConvertView.findViewById(viewId);
    }


}
