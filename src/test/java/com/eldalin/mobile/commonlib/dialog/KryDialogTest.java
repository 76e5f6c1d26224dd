/*
 * Drives KryDialog through its Builder inside a Robolectric activity and checks the shown dialog's
 * views and window attributes. Each test builds a dialog and shows it through the activity's
 * fragment manager. It then idles the main looper, because the fragment transaction runs as posted
 * work, and only after that does it query getView and getDialog. The tests cover text and
 * custom-view options, resource-id fallbacks, width and gravity, dismissal by the buttons, and
 * showing one instance more than once.
 */
package com.eldalin.mobile.commonlib.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KryDialogTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Every test that reads views goes through this helper, or repeats its idle step, so that the
     * show has taken effect before any assertion.
     */
    private KryDialog show(KryDialog.Builder b) {
        KryDialog d = b.create();
        d.show(activity.getFragmentManager(), "kry");
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * Reads a TextView's text by id from the dialog's inflated content, using the ids of the
     * library's dialog layout.
     */
    private String text(KryDialog d, int id) {
        return ((TextView) d.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void builderShowsTextsCustomViewAndButtonRunsListenerThenDismisses() {
        // A one-element array lets the lambda record the click, because a captured local must be
        // effectively final.
        final boolean[] clicked = new boolean[1];
        View custom = new View(activity);
        KryDialog d = show(new KryDialog.Builder().setTitle("T").setMessage("M").setLeftButtonText("No")
                .setRightButtonText("Yes").setCustomView(custom).setGravity(Gravity.BOTTOM).setWidth(600)
                .setRightButtonClickListener(v -> clicked[0] = true));
        assertTrue(d.getDialog().isShowing());
        assertEquals("T", text(d, R.id.tv_title));
        assertEquals("M", text(d, R.id.tv_message));
        assertEquals("No", text(d, R.id.btn_left));
        assertEquals("Yes", text(d, R.id.btn_right));
        // The custom view becomes the first child of the fl_container frame.
        assertSame(custom, ((ViewGroup) d.getView().findViewById(R.id.fl_container)).getChildAt(0));
        // The explicit width of 600 and BOTTOM gravity both reach the window's layout params.
        WindowManager.LayoutParams lp = d.getDialog().getWindow().getAttributes();
        assertEquals(600, lp.width);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // Clicking the right button runs its listener and, as isAdded shows below, also dismisses
        // the dialog.
        d.getView().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        assertFalse(d.isAdded());
        // Showing the same instance again after dismissal puts back the same custom view, so the
        // builder's settings outlive the first dismiss.
        d.show(activity.getFragmentManager(), "kry");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(custom, ((ViewGroup) d.getView().findViewById(R.id.fl_container)).getChildAt(0));
    }

    @Test
    public void resourceIdsAreFallbackAndEmptyTextKeepsLayoutDefault() {
        // Titles and messages given as string resource ids are resolved. The left button gets an
        // empty string, which keeps the layout's default label instead of blanking the button.
        KryDialog d = show(new KryDialog.Builder().setTitle(R.string.utils_meituan_order)
                .setMessage(R.string.utils_eleme_order).setLeftButtonText("").setRightButtonText(R.string.utils_renmingbi)
                .setCustomView(R.layout.mobileui_item_dialog_select_bottom));
        assertEquals("美团", text(d, R.id.tv_title));
        assertEquals("饿了么", text(d, R.id.tv_message));
        assertEquals("取消", text(d, R.id.btn_left));
        assertEquals("¥", text(d, R.id.btn_right));
        assertNotNull(d.getView().findViewById(R.id.dialog_select_bottom_tv_content));
        WindowManager.LayoutParams lp = d.getDialog().getWindow().getAttributes();
        // With no width set the window spans MATCH_PARENT, and gravity defaults to CENTER.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(Gravity.CENTER, lp.gravity);

        // When both a resource id and a text are given for the title, the text is displayed and
        // the id acts only as a fallback.
        KryDialog d2 = new KryDialog.Builder().setTitle(R.string.utils_meituan_order).setTitle("Text wins").create();
        d2.show(activity.getFragmentManager(), "kry2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Text wins", text(d2, R.id.tv_title));
    }

    @Test
    public void widthRulesAndNegativeWidth() {
        View custom = new View(activity);
        custom.setBackground(new ColorDrawable(Color.RED));
        // The test expects a width of 1 to leave the window at MATCH_PARENT.
        KryDialog d = show(new KryDialog.Builder().setWidth(1).setCustomView(custom));
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, d.getDialog().getWindow().getAttributes().width);
        // The custom view's background drawable ends up as the window's decor background, and its
        // color is read back here.
        assertEquals(Color.RED, ((ColorDrawable) d.getDialog().getWindow().getDecorView().getBackground()).getColor());
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // A negative width also gives MATCH_PARENT.
        KryDialog neg = show(new KryDialog.Builder().setWidth(-5));
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, neg.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void repeatedShowAddsOnceAndShowWorksAgainAfterDismiss() {
        KryDialog d = new KryDialog.Builder().create();
        // There are two show calls before the looper runs. Only the first, under tag a, is added,
        // and tag b is never registered.
        d.show(activity.getFragmentManager(), "a");
        d.show(activity.getFragmentManager(), "b");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(d, activity.getFragmentManager().findFragmentByTag("a"));
        assertNull(activity.getFragmentManager().findFragmentByTag("b"));
        // The left button dismisses the dialog even though no listener was set for it.
        d.getView().findViewById(R.id.btn_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isAdded());
        // After dismissal the same instance can be shown again under a new tag.
        d.show(activity.getFragmentManager(), "c");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isAdded());
        assertTrue(d.getDialog().isShowing());
    }
}
