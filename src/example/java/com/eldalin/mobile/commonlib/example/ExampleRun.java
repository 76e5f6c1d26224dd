package com.eldalin.mobile.commonlib.example;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.lists.ListViewEnum;
import com.eldalin.mobile.commonlib.view.titlebar.ThemeTitleBar;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example app in Robolectric, prints what its screen and dialog show and writes a
 * picture of the screen to target/example.png. Run by `mvn test -Pexample`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        System.out.println("Title bar: " + activity.titleBar.getText(ThemeTitleBar.CENTER_TITLE_TEXT)
                + " | right: " + activity.titleBar.getText(ThemeTitleBar.RIGHT_STANDARD_TEXT));
        System.out.println("Row: " + activity.accountRow.getText(ListViewEnum.LEFT_TEXT)
                + " | " + activity.accountRow.getText(ListViewEnum.RIGHT_TEXT));
        Switch notice = (Switch) activity.noticeRow.findViewById(R.id.switch_mobileui_list_right);
        System.out.println("Switch row: " + activity.noticeRow.getText(ListViewEnum.LEFT_TEXT)
                + " | " + (notice.isChecked() ? "on" : "off"));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/example.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/example.png");

        activity.openDialog.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("example");
        View content = dialog.getDialog().getWindow().getDecorView();
        System.out.println("Dialog after the tap: " + text(content, R.id.tv_title) + " | "
                + text(content, R.id.tv_message) + " | [" + text(content, R.id.btn_left) + "] ["
                + text(content, R.id.btn_right) + "]");
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }
}
