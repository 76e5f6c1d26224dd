/*
 * Tests CommonInputDialog, a DialogFragment with an EditText plus cancel and confirm buttons.
 * newInstance takes string resources for the labels and an input type; setters add a confirm
 * controller, input filters, a description line and keep-showing. The helper sets the listener
 * before showing. Tests edit the field to watch the confirm button's enabled state, then click
 * buttons and read the listener calls.
 */
package com.eldalin.mobile.commonlib.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.interfaces.OnCustomInputDialogListener;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonInputDialogTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    private final OnCustomInputDialogListener listener = new OnCustomInputDialogListener() {
        // Confirm records the raw text between "confirm:" and ";", so any surrounding spaces
        // remain visible.
        @Override public void Confirm(String num) { calls.append("confirm:").append(num).append(';'); }
        @Override public void cancel() { calls.append("cancel;"); }
    };

    private View show(CommonInputDialog d) {
        d.setOnCustomInputDialogListener(listener);
        d.show(activity.getSupportFragmentManager(), "input");
        // Idling lets the fragment transaction commit so getView returns the inflated layout.
        shadowOf(Looper.getMainLooper()).idle();
        return d.getView();
    }

    private static TextView tv(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    @Test
    public void typedTextEnablesConfirmWhichPassesItUntrimmedAndCloses() {
        CommonInputDialog d = CommonInputDialog.newInstance(R.string.utils_meituan_order, R.string.utils_eleme_order,
                R.string.utils_wechat_order, R.string.utils_renmingbi, InputType.TYPE_CLASS_NUMBER);
        View root = show(d);
        EditText et = (EditText) root.findViewById(R.id.id_ed_number);
        // The four resource ids map in order to the title, the hint, the cancel label and the
        // confirm label.
        assertEquals("美团", tv(root, R.id.title).getText().toString());
        assertEquals("饿了么", et.getHint().toString());
        assertEquals("微信", tv(root, R.id.id_tv_cancel).getText().toString());
        assertEquals("¥", tv(root, R.id.id_tv_confirm).getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, et.getInputType());
        // Without a controller, confirm is enabled only while the field is non-empty; " 42 " with
        // its spaces counts as non-empty.
        assertFalse(tv(root, R.id.id_tv_confirm).isEnabled());
        et.setText(" 42 ");
        assertTrue(tv(root, R.id.id_tv_confirm).isEnabled());
        et.setText("");
        assertFalse(tv(root, R.id.id_tv_confirm).isEnabled());
        et.setText(" 42 ");
        tv(root, R.id.id_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives " 42 " untrimmed, and the dialog is then dismissed.
        assertEquals("confirm: 42 ;", calls.toString());
        assertFalse(d.isAdded());
    }

    @Test
    public void noArgumentsKeepLayoutDefaultsAndControllerAloneDecides() {
        CommonInputDialog d = new CommonInputDialog();
        // The controller replaces the non-empty rule: "xyz" is refused while empty text is
        // accepted.
        d.setConfirmController(s -> !s.startsWith("x"));
        View root = show(d);
        EditText et = (EditText) root.findViewById(R.id.id_ed_number);
        assertEquals("取消", tv(root, R.id.id_tv_cancel).getText().toString());
        assertEquals("确定", tv(root, R.id.id_tv_confirm).getText().toString());
        // Only the class bits are compared, since the default input type may also carry flag bits.
        assertEquals(InputType.TYPE_CLASS_TEXT, et.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(View.GONE, root.findViewById(R.id.tv_content_dsc).getVisibility());
        et.setText("xyz");
        assertFalse(tv(root, R.id.id_tv_confirm).isEnabled());
        et.setText("");
        assertTrue(tv(root, R.id.id_tv_confirm).isEnabled());
    }

    @Test
    public void filtersDescriptionAndKeepShowingOnCancel() {
        CommonInputDialog d = CommonInputDialog.newInstance(0, 0, 0, 0, 0);
        // A length filter of 3 cuts "abcdef" down to "abc" as the text is set.
        d.setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        d.setContentDsc("Hint below");
        // With keep-showing on, both buttons still notify the listener but the dialog stays added.
        d.setKeepShowWhenClick(true);
        View root = show(d);
        EditText et = (EditText) root.findViewById(R.id.id_ed_number);
        et.setText("abcdef");
        assertEquals("abc", et.getText().toString());
        // Setting a description makes its line visible; without one it stays gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_content_dsc).getVisibility());
        assertEquals("Hint below", tv(root, R.id.tv_content_dsc).getText().toString());
        tv(root, R.id.id_tv_cancel).performClick();
        tv(root, R.id.id_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;confirm:abc;", calls.toString());
        assertTrue(d.isAdded());
    }
}
