/*
 * Tests MyCustomDialog, a plain Dialog whose constructors differ in which title, icon, content,
 * confirm and cancel texts they take. The tests show each variant and read its text views to find
 * the defaults: a one-button form hides cancel and its divider, a content-only form keeps both
 * buttons with default labels, and an icon form puts a drawable at the title's start. Buttons call
 * the listener and dismiss unless keep-showing is on, in which case the clicked button is disabled
 * for 500 ms instead.
 */
package com.eldalin.mobile.commonlib.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCustomDialogTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    private final MyCustomDialog.OnCustomDialogListener listener = new MyCustomDialog.OnCustomDialogListener() {
        @Override public void confirm() { calls.append("confirm;"); }
        @Override public void cancel() { calls.append("cancel;"); }
    };

    private static TextView tv(MyCustomDialog d, int id) {
        return (TextView) d.findViewById(id);
    }

    @Test
    public void twoButtonDialogWithTitleShowsTextsAndConfirmCloses() {
        // Argument order is title, confirm label, cancel label, then content, as the assertions
        // below show.
        MyCustomDialog d = new MyCustomDialog(activity, R.string.utils_meituan_order, R.string.utils_wechat_order,
                R.string.utils_eleme_order, "Body", listener);
        d.show();
        assertEquals("美团", tv(d, R.id.id_dialog_title).getText().toString());
        assertEquals("Body", tv(d, R.id.id_tv_content).getText().toString());
        assertEquals("微信", tv(d, R.id.id_tv_confirm).getText().toString());
        assertEquals("饿了么", tv(d, R.id.id_tv_cancel).getText().toString());
        // The window width is 80% of the screen width cast to int, e.g. 1080 px gives 864.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8),
                d.getWindow().getAttributes().width);
        tv(d, R.id.id_tv_confirm).performClick();
        assertEquals("confirm;", calls.toString());
        assertFalse(d.isShowing());
        // Showing the dialog again after a confirm-dismiss finds the confirm button enabled.
        d.show();
        assertTrue(tv(d, R.id.id_tv_confirm).isEnabled());
    }

    @Test
    public void buttonRules() {
        // Passing a confirm label without a cancel label gives a one-button dialog with the
        // default title.
        MyCustomDialog single = new MyCustomDialog(activity, R.string.utils_wechat_order, "Body", listener);
        single.show();
        assertEquals(View.GONE, tv(single, R.id.id_tv_cancel).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.button_divider).getVisibility());
        assertEquals("提示", tv(single, R.id.id_dialog_title).getText().toString());

        // A content resource alone keeps both buttons with their default labels, and cancel also
        // dismisses.
        MyCustomDialog plain = new MyCustomDialog(activity, R.string.utils_eleme_order, listener);
        plain.show();
        assertEquals(View.VISIBLE, tv(plain, R.id.id_tv_cancel).getVisibility());
        assertEquals("取消", tv(plain, R.id.id_tv_cancel).getText().toString());
        assertEquals("确定", tv(plain, R.id.id_tv_confirm).getText().toString());
        assertEquals("饿了么", tv(plain, R.id.id_tv_content).getText().toString());
        tv(plain, R.id.id_tv_cancel).performClick();
        assertEquals("cancel;", calls.toString());
        assertFalse(plain.isShowing());
    }

    @Test
    public void iconReplacesTitleAndTitleCanBeHidden() {
        // Arguments are icon, title, two zero ids, empty content and a null listener; the title
        // text is cleared and the icon set as its left compound drawable.
        MyCustomDialog icon = new MyCustomDialog(activity, R.drawable.ic_commodity_ticket_sel,
                R.string.utils_meituan_order, 0, 0, "", null);
        icon.show();
        assertEquals("", tv(icon, R.id.id_dialog_title).getText().toString());
        assertNotNull(tv(icon, R.id.id_dialog_title).getCompoundDrawables()[0]);
        assertEquals("", tv(icon, R.id.id_tv_content).getText().toString());
        // Confirm still dismisses when no listener was given.
        tv(icon, R.id.id_tv_confirm).performClick();
        assertFalse(icon.isShowing());

        MyCustomDialog noTitle = new MyCustomDialog(activity, "Body", listener);
        // setTitleVisibility(false) before show leaves the title view gone.
        noTitle.setTitleVisibility(false);
        noTitle.show();
        assertEquals(View.GONE, tv(noTitle, R.id.id_dialog_title).getVisibility());
    }

    @Test
    public void keepShowingDisablesButtonFor500ms() {
        MyCustomDialog d = new MyCustomDialog(activity, "Body", listener);
        d.setKeepShowWhenClick(true);
        d.show();
        TextView ok = tv(d, R.id.id_tv_confirm);
        // With keep-showing, confirm calls the listener and disables itself while the dialog stays
        // open; 500 ms of looper time enables it again.
        ok.performClick();
        assertTrue(d.isShowing());
        assertFalse(ok.isEnabled());
        assertEquals("confirm;", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ok.isEnabled());
        // Cancel also notifies the listener without dismissing.
        tv(d, R.id.id_tv_cancel).performClick();
        assertTrue(d.isShowing());
        assertEquals("confirm;cancel;", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clicking cancel while confirm is still disabled does not stop confirm from being enabled
        // again after another 500 ms.
        ok.performClick();
        tv(d, R.id.id_tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ok.isEnabled());
    }
}
