/*
 * Checks the static dialog helpers against a Robolectric activity. Loading and progress dialogs
 * are kept one at a time: a new show replaces the old one, and the matching cancel method closes
 * it. A prebuilt loading dialog stays outside that tracking. The loading view rotates any image
 * that is not frame-animated. The helpers keep their dialogs in static fields that outlive a test,
 * so teardown cancels both, and the last test reads those fields by name.
 */
package com.eldalin.mobile.commonlib.view.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.view.LoadingView;
import com.eldalin.mobile.mobileui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh activity; setup()
     * drives it to resumed so dialogs can attach.
     */
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    @After
    public void tearDown() {
        DialogUtils.cancelLoadingDialog();
        DialogUtils.cancelProgressDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void loadingDialogShowsMessageReplacesPreviousAndCancels() {
        Dialog first = DialogUtils.showLoadingDialog(activity, "Loading A");
        assertTrue(first.isShowing());
        assertEquals("Loading A", text(first, R.id.progress_msg));
        // A second show dismisses the dialog from the first call instead of stacking another.
        Dialog second = DialogUtils.showLoadingDialog(activity, "Loading B");
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        DialogUtils.cancelLoadingDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void progressDialogKeepsDefaultForNullMessageAndIsOneAtATime() {
        Dialog first = DialogUtils.showProgressDialog(activity);
        assertTrue(first.isShowing());
        // With no message argument, the text stays at the layout's default.
        assertEquals("加载中…", text(first, R.id.load_msg));
        Dialog second = DialogUtils.showProgressDialog(activity, "Wait");
        assertFalse(first.isShowing());
        assertEquals("Wait", text(second, R.id.load_msg));
        DialogUtils.cancelProgressDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void notShownForNonActivityOrFinishingActivity() {
        // An application context is not an Activity, so the helper returns a dialog without
        // showing it; a finishing activity is handled the same way.
        assertFalse(DialogUtils.showLoadingDialog(RuntimeEnvironment.getApplication(), "x").isShowing());
        activity.finish();
        assertFalse(DialogUtils.showLoadingDialog(activity, "x").isShowing());
        assertFalse(DialogUtils.showProgressDialog(activity, "x").isShowing());
    }

    @Test
    public void createdLoadingDialogIsUnshownAndOutsideCancelLoading() {
        Dialog d = DialogUtils.defaultLoadingDialog(activity, "Msg", false);
        assertFalse(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("Msg", text(d, R.id.progress_msg));
        ImageView img = (ImageView) d.findViewById(R.id.loading_img);
        assertTrue(((AnimationDrawable) img.getDrawable()).isRunning());
        d.show();
        // This dialog did not come from showLoadingDialog, so cancelLoadingDialog leaves it
        // showing.
        DialogUtils.cancelLoadingDialog();
        assertTrue(d.isShowing());
        assertTrue(shadowOf(DialogUtils.defaultLoadingDialog(activity)).isCancelable());
    }

    @Test
    public void loadingViewRotatesNonAnimationDrawable() {
        // A ColorDrawable has no frames, so startAnim must fall back to a view animation; calling
        // stopAnim first must not throw.
        LoadingView view = new LoadingView(activity, new ColorDrawable(0xff000000));
        view.stopAnim();
        view.startAnim();
        ImageView img = (ImageView) view.findViewById(R.id.loading_img);
        assertNotNull(img.getAnimation());
        LoadingView framed = new LoadingView(activity, activity.getResources().getDrawable(R.drawable.mobile_ui_loading_frame));
        // Swapping a frame drawable for a plain one switches startAnim to the view animation too.
        framed.setImage(new ColorDrawable(0xff000000));
        framed.startAnim();
        assertNotNull(framed.findViewById(R.id.loading_img).getAnimation());
    }

    @Test
    public void dialogsClosedByTheUserAreNotKept() {
        DialogUtils.showLoadingDialog(activity, "x").cancel();
        DialogUtils.showProgressDialog(activity).cancel();
        DialogUtils.cancelLoadingDialog();
        DialogUtils.cancelProgressDialog();
        // The private static fields are read by name, so renaming them breaks this test; after a
        // user cancel and the helper cancel, both must be null.
        assertNull(ReflectionHelpers.getStaticField(DialogUtils.class, "sLoadingDialog"));
        assertNull(ReflectionHelpers.getStaticField(DialogUtils.class, "sProgressDialog"));
    }
}
