/*
 * Static view helpers for screen-point hit testing, click debouncing, soft-keyboard control,
 * ListView row refresh and height sizing, temporary click locks tied to an activity lifecycle, and
 * RecyclerView divider lines. setListViewHeightBasedOnChildren relies on calculationAdapterHeight
 * for its measurement. isFastDoubleClick keeps one click timestamp that all its callers share.
 * Because these methods touch views, they belong on the UI thread.
 */
package com.eldalin.mobile.commonlib.utils;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class ViewUtils {

    private static final String TAG = ViewUtils.class.getSimpleName();

    /**
     * Compares strictly against the view's on-screen rectangle, so points on an edge count as
     * outside. Example: a 50x40 view at (100, 200) contains (120, 210) but not (100, 210). Null,
     * invisible and gone views give false.
     */
    public static boolean bInViewXY(View v, int sX, int sY) {
        boolean bIn = false;
        if (v != null && v.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int vwidth = v.getWidth();
            int vheight = v.getHeight();
            if (location[0] < sX && location[1] < sY && sX < location[0] + vwidth
                    && sY < location[1] + vheight) {
                bIn = true;
            }
        }
        return bIn;
    }

    /**
     * Shared by every caller of isFastDoubleClick, so a click on one button can make a click on
     * another button count as fast.
     */
    private static long lastClickTime;

    /**
     * Only a call that is not fast moves lastClickTime. Example with a 500ms interval after a
     * click accepted at 1000: calls at 1300 and 1600 give true and then false, because 1600 is
     * compared with 1000, not with 1300. A clock set backwards gives a non-positive difference,
     * which counts as not fast.
     */
    public static boolean isFastDoubleClick(long intervalTimeMills) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < intervalTimeMills) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Showing is skipped when the input method is already active for the view, and SHOW_FORCED
     * keeps the keyboard up until it is hidden explicitly. Hiding uses the view's window token, so
     * the view must be attached.
     */
    public static void showSoftInput(Activity act, View editText, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (isShow) {
            if (!imm.isActive(editText)) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }else{
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly, so the keyboard
     * may stay up after a forced show from showSoftInput.
     */
    public static void showSoftInputImplicitly(Context context, View view, boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Re-binds each visible row by passing its current child view to adapter.getView as the
     * convertView. The returned view is discarded, so a row changes only if the adapter updates
     * the view it is given. A failure is logged for its row, and the loop goes on to the next row.
     */
    public static void updateVisibleRow(ListView lv) {
        ListAdapter adapter = null == lv ? null : lv.getAdapter();
        if (null == adapter) {
            return;
        }
        int start = lv.getFirstVisiblePosition();
        int end = lv.getLastVisiblePosition();
        for (int i = start; i <= end; i++) {
            int childIndex = i - start;
            try {
                View v = lv.getChildAt(childIndex);
                adapter.getView(i, v, lv);
            } catch (Exception e) {
                LogUtils.e(TAG, "got Exception when updateVisibleRow", e);
            }
        }
    }

    /**
     * Measures every adapter item unconstrained, adding its top and bottom padding plus 2px.
     * Example: three 40px items without padding give 126. A visible row reuses its own child view;
     * getChildAt returns null for the others, so those rows get newly built views.
     */
    public static int calculationAdapterHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // extra spacing added for every item
        int padding = 2;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View oldListItem = listView.getChildAt(i - listView.getFirstVisiblePosition());
            View listItem = listAdapter.getView(i, oldListItem, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + listItem.getPaddingTop() + listItem.getPaddingBottom()
                    + padding;
        }
        return totalHeight;
    }

    /**
     * The height is capped at maxHeight, and only then is 10px of bottom padding set. The
     * ListView must already have layout params. Returns the height that was applied.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView, final int maxHeight) {
        int totalHeight = calculationAdapterHeight(listView);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (totalHeight > maxHeight) {
            totalHeight = maxHeight;
            listView.setPadding(0, 0, 0, 10);
        }
        params.height = totalHeight;
        listView.setLayoutParams(params);
        return totalHeight;
    }

    public static void avoidMultipleClick(Activity activity, final View view) {
        avoidMultipleClick(activity, view, 1000);
    }

    /**
     * The view is disabled at once and re-enabled after delayTime ms. For a FragmentActivity, an
     * observer removes the pending re-enable on destroy and then unregisters itself. For any other
     * activity, or null, the re-enable is still posted, and the only other effect is an error
     * toast or a log entry.
     */
    public static void avoidMultipleClick(final Activity activity, final View view, final long delayTime) {
        view.setEnabled(false);
        final Runnable enableOnClickAction = new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        };
        view.postDelayed(enableOnClickAction, delayTime);
        if (activity != null && activity instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) activity).getLifecycle();
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy(LifecycleOwner source) {
                    view.removeCallbacks(enableOnClickAction);
                    source.getLifecycle().removeObserver(this);
                }
            });
        } else {
            String str = "activity must be sub class of FragmentActivity and not be null";
            if (activity != null) {
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, str);
            }
        }
    }


    public static void addRecyclerDivideLine(RecyclerView rv) {
        // Defaults: light grey #eeeeee and a gap of one dip converted to pixels.
        ViewUtils.addRecyclerDivideLine(rv, Color.parseColor("#eeeeee"), DensityUtil.dip2px(1F));
    }

    /**
     * Every item gets lineWidth pixels of bottom offset, including the last one. onDraw paints a
     * strip one dip high in the given colour, only under children other than the last visible one,
     * from the child's left edge to the parent's right edge.
     */
    public static void addRecyclerDivideLine(RecyclerView rv, final int color, final int lineWidth) {
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                final int childCount = parent.getChildCount();
                Paint paint = new Paint();
                paint.setColor(color);
                for (int i = 0; i < childCount - 1; i++) {
                    View childView = parent.getChildAt(i);
                    c.drawRect(childView.getLeft(), childView.getBottom(), parent.getRight(), childView.getBottom() + DensityUtil
                            .dip2px(1F), paint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, lineWidth);
            }

        });
    }

}
