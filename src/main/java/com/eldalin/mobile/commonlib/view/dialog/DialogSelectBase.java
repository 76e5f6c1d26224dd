/*
 * Base dialog fragment that lets the user pick one or several values from a list and passes the
 * chosen originals back through IChoose. fillParams stores the title, converter, data and
 * listener. onAttach then builds the adapter and converts each value into an Item, whose checked
 * flag the adapter draws. Taps go to processData, which updates the flags according to the mode.
 * Confirm maps checked rows back to the original values by index, so list and itemList must stay
 * aligned. Confirm, the cancel paths and onCancel all clear the data.
 */
package com.eldalin.mobile.commonlib.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.adapter.CommonAdapter;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.ViewHolder;
import com.eldalin.mobile.commonlib.view.fragment.CustomDialogFragment;
import com.eldalin.mobile.mobileui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有选择弹框的基类
 *
 * @param <T> 可为任意类型
 */
public class DialogSelectBase<T> extends CustomDialogFragment {
    /**
     * Adapter over itemList; it is built in onAttach and attached to a list or grid by the
     * subclasses.
     */
    CommonAdapter mAdapter;
    protected List<Item> itemList = new ArrayList<>();
    protected IChoose mListener;
    protected String tvTitleStr;
    /**
     * Read in init and on every tap, so setMode must be called before the fragment attaches for
     * the single-check rule in init to apply.
     */
    protected Mode mode = Mode.SINGLE;
    int lastPos = -1; // 用于单选中 多次选择时保存上次选择
    Convert<T> mConverter;
    /**
     * Original values in the caller's order; entry i matches itemList entry i, which
     * onConfirmClick relies on.
     */
    List<T> list = new ArrayList<T>();
    /**
     * Reused for every confirm: the same list object reaches the listener and is emptied at the
     * start of the next confirm.
     */
    List<T> results = new ArrayList<T>();

    /**
     * Appends listData rather than replacing it, so calling this twice on one instance stacks both
     * lists. The listener is checked here so that confirm and cancel can call it later without a
     * check.
     */
    public void fillParams(String strTitle,
                           Convert<T> converter,
                           List<T> listData,
                           IChoose clickListener) {
        this.tvTitleStr = strTitle;
        this.mConverter = converter;
        list.addAll(listData);
        this.mListener = clickListener;

        if (mListener == null) {
            throw new NullPointerException("mListener is null!");
        }

    }

    void init() {

        if (list == null) {
            throw new NullPointerException("list is null");
        }

        // In SINGLE mode only the first item the converter marks checked stays checked. With
        // checked items at positions 1 and 3, item 3 is forced off and lastPos becomes 1. pos only
        // advances in SINGLE mode, the only mode that reads it.
        boolean hasChecked = false;
        int pos = 0;
        for (T t : list) {
            Item item = mConverter.convert(t);
            if (mode == Mode.SINGLE) {
                if (hasChecked) {
                    item.setChecked(false);
                }
                if (item.isChecked()) {
                    hasChecked = true;
                    lastPos = pos;
                }
                pos++;
            }

            itemList.add(item);
        }
    }

    void buildAdapter() {
        // The adapter keeps the itemList reference, so rows added later in init still reach it;
        // text colour, check mark and background all switch on item.isChecked().
        mAdapter = new CommonAdapter<Item>(getActivity(),
                itemList, R.layout.mobileui_item_dialog_select_bottom) {
            @Override
            public void convert(ViewHolder helper, Item item) {

                TextView tvContent = (TextView) helper.$(R.id.dialog_select_bottom_tv_content);
                TextView tvCheck = (TextView) helper.$(R.id.dialog_select_bottom_tv_check);

                tvContent.setText(item.getName());
                tvContent.setTextColor(mContext.getResources().getColor(item.isChecked() ? R.color.bule : R.color.common_text_sub2));
                tvCheck.setBackgroundResource(item.isChecked() ? R.drawable.ic_commodity_ticket_sel : R.color.alltransparent);

                LinearLayout llBg = (LinearLayout) helper.$(R.id.ll_dialog_bg);
                llBg.setBackgroundResource(item.isChecked() ? R.drawable.proudct_tikict_selected_bg : R.drawable.proudct_tikict_normal_bg);
            }
        };

    }

    /**
     * 点击每一项后的处理逻辑
     *
     * @param position 当前点击的位置
     */
    protected void processData(int position) {

        Item item = itemList.get(position);

        // In SINGLE mode the tap moves the check: with lastPos 1 and a tap on row 4, row 1 is
        // cleared, row 4 is checked and lastPos becomes 4. Tapping the checked row again leaves it
        // checked. In MULTI mode the tap only flips that row.
        if (mode == Mode.SINGLE) {
            if (lastPos > -1 && position != lastPos) {
                itemList.get(lastPos).setChecked(false);
            }
            lastPos = position;

            item.setChecked(true);

        } else if (mode == Mode.MULTI) {
            item.setChecked(!item.isChecked());
        }

        // Redraws every row so the changed flags show.
        mAdapter.notifyDataSetChanged();
    }

    public DialogSelectBase<T> setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    void clearData() {
        list.clear();
        itemList.clear();
        lastPos = -1;
    }


    protected void onConfirmClick() {
        results.clear();
        switch (mode) {
            case SINGLE:
                // With nothing chosen lastPos is -1, so the bounds check yields an empty result
                // instead of calling list.get.
                if (lastPos > -1 && lastPos < list.size()) {
                    results.add(list.get(lastPos));
                }
                break;

            case MULTI:

                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        results.add(list.get(i));
                    }
                }
                break;
            default:
                break;
        }

        mListener.confirm(results);
        // After this clear, a later attach rebuilds from an empty list unless fillParams runs
        // again.
        clearData();
        dismiss();
    }

    /**
     * A back press or a tap outside ends the dialog as the cancel button does: the data is cleared
     * and the listener told.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        clearData();
        mListener.cancel();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // buildAdapter needs getActivity(), so it runs once the fragment is attached; init
        // afterwards fills the shared itemList.
        buildAdapter();
        init();
    }

    /**
     * 设置弹框的高度
     */
    protected void setDialogHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Half the screen height: on a display 1920 pixels tall the dialog is 960 pixels high and
        // full width.
        int maxHeight = (int) (metric.heightPixels * 0.5);

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
    }


    /**
     * 数据转化成需要展示的item,里面包含展示内容和是否已选中两个字段
     *
     * @param <T> 需要展示类型
     */
    public interface Convert<T> {
        public Item convert(T t);
    }
}
