package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * @Description: 通用弹框初始化接口
 */

public interface PopupWindowInitiator<T> {

    /**
     * @return 返回布局id
     */
    int popupLayoutId();

    /**
     * @return listView对应的item布局
     */
    int itemLayoutId();

    /**
     * @return 对应的listView的Id
     */
    int listViewId();

    /**
     * listView的装饰布局
     */
    void onListViewDecorate(ListView listView);

    /**
     * 业务绑定的回调
     */
    void onBind(ViewHolder viewHolder, T entity);


    /**
     * @return 数据集合
     */
    List<T> loadDatas();

    /**
     * @return 返回依赖的view
     */
    View dependOnView();
}
