/*
 * RecyclerView adapter over a mixed list of model objects, where each item's class picks the
 * ViewBinder that builds and fills its view. getItemViewType turns an item's class into an index
 * through the Linker. onCreateViewHolder turns that index back into the registered binder and
 * gives the new holder its own copy. onBindViewHolder then passes the item to that holder's
 * binder. Every data change calls notifyDataSetChanged, so the whole list is rebound.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>非常</b>好用的Adapter，配上ViewBinder后可以用在RecyclerView
 * </p>
 */

@SuppressWarnings("WeakerAccess")
public class SmartAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Live backing list that getData returns directly, so any edit made from outside needs a
     * notify call afterwards.
     */
    private List<Object> mData = new ArrayList<>();
    private Linker mLinker = new ViewLinker();

    /**
     * The loading and "no more" footers ({@link VMFooterLoading}, {@link VMFooterComplete}) are
     * registered from the start.
     */
    public SmartAdapter() {
        register(VMFooterLoading.class, new FooterLoadingBinder());
        register(VMFooterComplete.class, new FooterCompleteBinder());
    }

    /**
     * 注册Model的ViewBinder(ViewBinder可以复用，但是不要在多个Adapter中复用)
     *
     * @param model  Model的类
     * @param binder ViewBinder对象(尽量是匿名类，不要在多个Adapter中使用一个ViewBinder)
     */
    public void register(Class<?> model, ViewBinder binder) {
        mLinker.register(model, binder);
    }

    /**
     * 取Model对应的ViewBinder
     *
     * @param model
     * @return
     */
    public ViewBinder getBinder(Class<?> model) {
        return mLinker.getBinder(model);
    }

    /**
     * 取消注册Model的ViewBinder
     *
     * @param model
     */
    public void unregister(Class<?> model) {
        mLinker.unregister(model);
    }

    /**
     * 取数据
     *
     * @return
     */
    public List<?> getData() {
        return mData;
    }

    /**
     * 刷新数据，数据会被清除，调用的是{@link #refresh(List, boolean)}
     *
     * @param data 数据
     */
    public void refresh(List<?> data) {
        refresh(data, false);
    }


    /**
     * Null objects are ignored and trigger no notify.
     */
    public void addData(Object obj) {
        if (obj != null) {
            mData.add(obj);
            notifyDataSetChanged();
        }
    }


    public void removeLast() {
        int index = mData.size() - 1;
        if (index >= 0) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    public Object getLast() {
        // On an empty list the index is -1, so null is returned.
        int index = mData.size() - 1;
        if (index >= 0 && index < mData.size()) {
            return mData.get(index);
        }
        return null;
    }

    /**
     * 刷新数据
     *
     * @param data     数据
     * @param retained 是否保留原来数据
     */
    public void refresh(List data, boolean retained) {
        // With retained true the new items are appended. A null or empty list with retained false
        // just clears the adapter.
        if (!retained) {
            mData.clear();
        }
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinder binder = null;
        // An unregistered class gets type -1 from getItemViewType; getType returns null for it,
        // and the DefaultViewBinder fallback is used.
        if (mLinker.getType(viewType) != null) {
            binder = mLinker.getBinder(mLinker.getType(viewType));
        }
        if (binder == null) {
            ViewBinder fallback = new DefaultViewBinder();
            fallback.onCreate(parent);
            return new ViewHolder(fallback);
        } else {
            // Each holder gets its own copy from ViewBinder.clone, and the registered binder stays
            // as the template. onCreate must run before ViewHolder reads getView.
            ViewBinder clone = ViewBinder.clone(binder);
            clone.onCreate(parent);
            return new ViewHolder(clone);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinder().onBind(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Matches only the exact runtime class, so a subclass of a registered model is not found.
        return mLinker.indexOfType(mData.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
