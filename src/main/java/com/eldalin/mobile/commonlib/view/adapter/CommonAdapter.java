package com.eldalin.mobile.commonlib.view.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.ViewHolder;

import java.util.List;

/**
 * BaseAdapter over a list, every row built from one item layout. Rows are reused through
 * {@link ViewHolder}; subclasses fill each row in {@link #convert(ViewHolder, Object)}.
 *
 * @param <T> 数据类型
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    protected List<T> mDatas;
    protected int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, @LayoutRes int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position, false);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 绑定每一行的数据
     *
     * @param helper 当前行的ViewHolder
     * @param item   当前行的数据
     */
    public abstract void convert(ViewHolder helper, T item);
}
