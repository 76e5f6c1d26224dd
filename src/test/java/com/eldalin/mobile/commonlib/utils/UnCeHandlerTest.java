/*
 * Checks the order of work UnCeHandler.uncaughtException does on a crash by subclassing it. The
 * handleException hook runs first with the thread and the throwable. Both app tasks that the
 * activity manager lists are finished and removed before doBeforeKill runs. One report that
 * carries the exception's text is captured by the recorder installed on the application. Because
 * doBeforeKill throws, the call never returns normally, so the test can inspect state that the
 * process end would otherwise wipe out.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import com.eldalin.mobile.commonlib.BaseApplication;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;

/** The process end (killProcess, System.exit) is left out: the test's doBeforeKill stops the run there. */
@RunWith(RobolectricTestRunner.class)
public class UnCeHandlerTest {
    @Test
    public void crashRunsHookReportsAndFinishesTasksBeforeKill() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // Installed before the crash so that the report made inside uncaughtException is captured
        // and can be drained afterwards.
        UmengUtilsTest.Recorder rec = UmengUtilsTest.Recorder.install(app);
        ActivityManager.AppTask t1 = ShadowAppTask.newInstance();
        ActivityManager.AppTask t2 = ShadowAppTask.newInstance();
        // Two shadow tasks give the handler something to finish, and their finished-and-removed
        // flags are read inside doBeforeKill to prove both are closed before that hook runs.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Arrays.asList(t1, t2));
        List<String> steps = new ArrayList<>();
        UnCeHandler handler = new UnCeHandler() {
            @Override
            public void handleException(Thread thread, Throwable ex) {
                steps.add("handle " + thread.getName() + " " + ex.getMessage());
            }

            @Override
            public void doBeforeKill() {
                steps.add("beforeKill " + shadowOf(t1).isFinishedAndRemoved()
                        + " " + shadowOf(t2).isFinishedAndRemoved());
                throw new IllegalStateException("stop before the process end");
            }
        };
        try {
            handler.uncaughtException(new Thread("worker"), new RuntimeException("boom"));
            // Reached only if uncaughtException returned normally, which would mean doBeforeKill
            // was not called or its exception was swallowed.
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(Arrays.asList("handle worker boom", "beforeKill true true"), steps);
        List<u.aly.ai> reported = rec.drain();
        assertEquals(1, reported.size());
        // The captured text must begin with the exception's class and message, as the first line
        // of a stack trace does.
        assertTrue(((u.aly.av.i) reported.get(0)).c.startsWith("java.lang.RuntimeException: boom"));
    }
}
