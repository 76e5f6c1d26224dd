/*
 * Exercises CallBackCountDownTask, which reports the time left on each tick and calls a finish
 * callback, by stepping the main looper one second at a time. Ticks arrive on the task's executor
 * thread. After each step, run therefore submits an empty job to that executor and blocks on it,
 * so assertions see every callback that step caused. The task field lets tearDown stop whatever
 * the last test started.
 */
package com.eldalin.mobile.commonlib.os;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class CallBackCountDownTaskTest {
    /**
     * Concurrent lists, because callbacks write from the executor thread while the test thread
     * reads.
     */
    private final List<Long> ticks = new CopyOnWriteArrayList<>();
    private final List<String> threads = new CopyOnWriteArrayList<>();
    private int finished;
    private CallBackCountDownTask task;

    private CallBackCountDownTask task(long max) {
        // The maximum is in seconds and the interval is 1. Ticks report milliseconds left, so a
        // maximum of 3 gives 3000, 2000 and 1000.
        task = new CallBackCountDownTask(max, 1);
        task.setOnCallBackCountDown(new OnCallBackCountDown() {
            public void onEachTask(long left) {
                ticks.add(left);
                threads.add(Thread.currentThread().getName());
            }
            public void onTaskCycleFinish() { finished++; }
        });
        return task;
    }

    /** Runs the main looper for the given seconds, letting each tick's work finish first. */
    private void run(int seconds) throws Exception {
        // Step 0 idles without advancing time, which releases the first tick. Each later step
        // advances one second.
        for (int i = 0; i <= seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 1000));
            ExecutorService ex = ReflectionHelpers.getField(task, "executorService");
            // The empty job queues behind any pending tick work, so get returns only once that
            // work has run. A shut-down executor is skipped because it would reject the submit.
            if (!ex.isShutdown()) ex.submit(() -> { }).get();
        }
    }

    @After
    public void tearDown() {
        if (task != null) task.stopTask();
    }

    @Test
    public void ticksEachIntervalOnExecutorThenFinishes() throws Exception {
        task(3).resumeTask();
        run(3);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
        assertFalse(threads.contains(Thread.currentThread().getName()));
        assertEquals(1, finished);
    }

    @Test
    public void fibonacciSpacingStartAndCap() throws Exception {
        task(10).setEnableFibonacci(true);
        task.setFibonacciStart(-5);
        task.resumeTask();
        run(10);
        // With Fibonacci spacing on and a negative start, the gaps between ticks are 1, 1, 1, 2
        // and 3 seconds. That gives 10000, then 9000, 8000, 7000, 5000 and 2000.
        assertEquals(Arrays.asList(10000L, 9000L, 8000L, 7000L, 5000L, 2000L), ticks);
        ticks.clear();
        task.stopTask();
        task(10).setEnableFibonacci(true);
        task.setFibonacciStart(3, 4);
        task.resumeTask();
        run(10);
        // With a start of 3 and 4, the ticks fall 3 seconds apart each time.
        assertEquals(Arrays.asList(10000L, 7000L, 4000L, 1000L), ticks);
        ticks.clear();
        task.stopTask();
        task(3).setEnableFibonacci(true);
        task.resumeTask();
        run(3);
        // Without a start set, a 3-second task with Fibonacci on ticks the same as the plain one.
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
    }

    @Test
    public void stopSilencesTicksResumeRestartsAndClearCancels() throws Exception {
        task(5).resumeTask();
        run(1);
        task.stopTask();
        run(4);
        // Stopping keeps any later ticks from arriving, and still counts one finish.
        assertEquals(Arrays.asList(5000L, 4000L), ticks);
        assertEquals(1, finished);
        task.resumeTask();
        run(1);
        // Resuming restarts from the full 5000 rather than from where it stopped.
        assertEquals(Arrays.asList(5000L, 4000L, 5000L, 4000L), ticks);
        task.clearTask();
        run(6);
        // After clearTask no further ticks or finish callbacks arrive.
        assertEquals(4, ticks.size());
        assertEquals(1, finished);
        task.resumeTask();
        task.stopTask();
        task.resumeTask();
        run(6);
        // A resume, stop, resume sequence still leads to one full run of five ticks, 5000 down to
        // 1000, and one more finish.
        assertEquals(9, ticks.size());
        assertEquals(2, finished);
    }
}
