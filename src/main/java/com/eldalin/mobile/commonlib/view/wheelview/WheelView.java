package com.eldalin.mobile.commonlib.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's item views around the current item, which sits in the
 * middle; slots past either end show the adapter's empty item. A drag moves the current item one
 * step per item height (dragging up goes to later items), a tap reports the item under the
 * finger.
 */
public class WheelView extends LinearLayout {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private int touchSlop;
    private float downY;
    private float lastY;
    private boolean isScrolling;

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The wheel observes the adapter and rebuilds its rows when the items change.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    /**
     * Shows each item of a text adapter as a text row, cut to getMaximumLength() where that is
     * above 0; scrolling, clicks and listeners work as with setViewAdapter.
     */
    public void setAdapter(final WheelAdapter adapter) {
        setViewAdapter(adapter == null ? null : new WheelViewAdapter() {
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
            }

            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                String text = adapter.getItem(index);
                int max = adapter.getMaximumLength();
                if (text != null && max > 0 && text.length() > max) {
                    text = text.substring(0, max);
                }
                return textRow(parent, text);
            }

            @Override
            public View getEmptyItem(View convertView, ViewGroup parent) {
                return textRow(parent, null);
            }

            private View textRow(ViewGroup parent, String text) {
                TextView row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setText(text);
                return row;
            }
        });
    }

    /**
     * 设置可见的条数，当前项在中间
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is clamped to the first or last one. The changed listeners are
     * called only when the current item really changes.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            notifyChangingListeners(old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    private void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * Row i shows item currentItem - visibleItems / 2 + i, or the empty item when that index is
     * outside the adapter. A current item past the items is first moved back within them, and the
     * changed listeners are told.
     */
    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int old = currentItem;
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            View view;
            if (index >= 0 && index < viewAdapter.getItemsCount()) {
                view = viewAdapter.getItem(index, null, this);
            } else {
                view = viewAdapter.getEmptyItem(null, this);
            }
            addView(view);
        }
        if (old != currentItem) {
            notifyChangingListeners(old, currentItem);
        }
    }

    /**
     * Rows are only shown, so the wheel takes every touch itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling && Math.abs(y - downY) > touchSlop) {
                    isScrolling = true;
                    notifyScrollingListenersAboutStart();
                }
                int itemHeight = getItemHeight();
                if (isScrolling && itemHeight > 0) {
                    int steps = (int) ((lastY - y) / itemHeight);
                    if (steps != 0) {
                        lastY -= steps * itemHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isScrolling) {
                    isScrolling = false;
                    notifyScrollingListenersAboutEnd();
                } else {
                    int item = itemAt(y);
                    if (item >= 0 && item < viewAdapter.getItemsCount()) {
                        notifyClickListenersAboutClick(item);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    isScrolling = false;
                    notifyScrollingListenersAboutEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Height of the middle row, which holds the current item.
     */
    private int getItemHeight() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildAt(visibleItems / 2).getHeight();
    }

    /**
     * Item index shown at y, or -1 when no row is there.
     */
    private int itemAt(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                return currentItem - visibleItems / 2 + i;
            }
        }
        return -1;
    }
}
