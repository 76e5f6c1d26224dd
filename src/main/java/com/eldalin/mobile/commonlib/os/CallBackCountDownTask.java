/*
 * Runs an Android CountDownTimer for cycleMaxTime seconds with ticks every cycleInterval seconds.
 * Each tick's work goes to a single-thread executor that calls OnCallBackCountDown.onEachTask.
 * onFinish calls onTaskCycleFinish and zeroes the counters. In Fibonacci mode a tick reaches the
 * callback only once elapsed time passes fibonacciCount, which grows in Fibonacci steps up to
 * fibonacciMax. resumeTask creates the executor and starts the timer, so it must come first.
 * stopTask shuts the executor so later ticks do nothing, while clearTask cancels the timer. The
 * counters are shared between the timer callbacks and the executor task.
 */
package com.eldalin.mobile.commonlib.os;

import android.os.CountDownTimer;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CallBackCountDownTask {
    private CountDownTimer countDownTimer;
    private OnCallBackCountDown onCallBackCountDown;
    private Future future;
    private boolean enableFibonacci = false;
    public final static long TIME_UNIT = 1 * 1000;//1s
    /**
     * 每次计时的间隔时间
     */
    private final long countDownInterval;
    private long nowTimeCount = 0L;
    private ExecutorService executorService;
    private long fibonacciCount = 0L;
    private long fibonacciStart = 1L;
    private long fibonacciRoller = 0L;
    private long fibonacciStep = 0L;
    /**
     * Stays 0 unless setFibonacciStart is called. With 0 the Fibonacci branch never advances and
     * fibonacciStep stays 0, so every tick reaches the callback.
     */
    private long fibonacciMax = 0L;
    private boolean debug = false;

    /**
     * @param cycleMaxTime        总循环时间，单位s
     * @param cycleInterval 当前计时发送到下一次计时之间的间隔时间，单位s
     */
    public CallBackCountDownTask(long cycleMaxTime, long cycleInterval) {
        // Seconds become milliseconds; cycleInterval 2 gives 2000 ms between ticks.
        countDownInterval = cycleInterval * TIME_UNIT;
        countDownTimer = new CountDownTimer(cycleMaxTime * TIME_UNIT, countDownInterval) {
            @Override
            public void onTick(final long taskUntilFinished) {
                // Elapsed time is counted by adding one interval per tick, not measured from the
                // clock.
                nowTimeCount += countDownInterval;
                if (!executorService.isShutdown()) {
                    // A previous tick task still waiting or running is cancelled with
                    // interruption, so slow callbacks do not pile up behind each other.
                    if (future != null && (!future.isCancelled() || !future.isDone())) {
                        future.cancel(true);
                    }
                    future = executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            if (enableFibonacci) {
                                // Trace with start 1, 1 s ticks and no cap: the roller goes
                                // 2,3,4,5,6,7 and the thresholds become 1,2,3,5,8,13 s. Callbacks
                                // therefore fire at 1,2,3,4,6,9,14 s.
                                if (nowTimeCount > fibonacciCount) {
                                    if (fibonacciRoller < fibonacciMax) {
                                        fibonacciRoller++;
                                        fibonacciStep = fibonacci(fibonacciRoller) * TIME_UNIT;
                                        // The threshold is set to the step itself, not added to
                                        // the previous threshold.
                                        fibonacciCount = fibonacciStep;//更新斐波那契数累计时间
                                    } else {
                                        // Once the roller reaches fibonacciMax, the threshold
                                        // grows by the last step. With max 4 (step 3 s), the
                                        // callback then fires every 3 s.
                                        fibonacciCount = fibonacciStep + fibonacciCount;
                                    }
                                    if (onCallBackCountDown != null) {
                                        onCallBackCountDown.onEachTask(taskUntilFinished);
                                        if (debug) {
                                            Log.d("EachCountDownTimer", "nowTimeCount: " + nowTimeCount + " |fibonacciCount: " + fibonacciCount + " |fibonacciRoller: " + fibonacciRoller + " |fibonacciStart: " + fibonacciStart + " |fibonacciMax: " + fibonacciMax);
                                        }
                                    }
                                }
                            } else {
                                if (onCallBackCountDown != null) {
                                    onCallBackCountDown.onEachTask(taskUntilFinished);
                                    if (debug) {
                                        Log.d("EachCountDownTimer", "nowTimeCount: " + nowTimeCount + " |fibonacciCount: " + fibonacciCount + " |taskUntilFinished: " + taskUntilFinished);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (debug) {
                    Log.d("onFinish", "nowTimeCount: " + nowTimeCount + " |fibonacciCount: " + fibonacciCount);
                }
                if (onCallBackCountDown != null) {
                    onCallBackCountDown.onTaskCycleFinish();
                    if (debug) {
                        Log.d("onTaskCycleFinish", "nowTimeCount: " + nowTimeCount + " |fibonacciCount: " + fibonacciCount);
                    }
                }
                // The roller is not reset here, so the next cycle continues from the Fibonacci
                // position reached.
                fibonacciCount = 0L;
                nowTimeCount = 0L;
            }
        };
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnableFibonacci(boolean enableFibonacci) {
        this.enableFibonacci = enableFibonacci;
    }

    public void setFibonacciStart(long fibonacciStart) {
        setFibonacciStart(fibonacciStart, -1);
    }

    public void setFibonacciStart(long fibonacciStart, long fibonacciMax) {
        // Non-positive starts are replaced by 1.
        if (fibonacciStart > 0)
            this.fibonacciStart = fibonacciStart;
        else this.fibonacciStart = 1;
        // A non-positive max means no cap; the one-argument overload passes -1 for this.
        if (fibonacciMax > 0) {
            this.fibonacciMax = fibonacciMax;
        } else {
            this.fibonacciMax = Long.MAX_VALUE;
        }
    }

    /**
     * Returns the nth Fibonacci number with fib(1)=fib(2)=1; n=5 loops three times giving 2,3,5.
     * Any n of 2 or less, including 0 or negative, returns 1.
     */
    private long fibonacci(long n) {
        long sn = 1;
        if (n <= 2) {
            sn = 1;
        } else {
            int n1 = 1;
            int n2 = 1;
            sn = 0;
            for (int i = 0; i < n - 2; i++) {
                sn = n1 + n2;
                n1 = n2;
                n2 = (int) sn;
            }
        }
        return sn;
    }

    public void setOnCallBackCountDown(OnCallBackCountDown onCallBackCountDown) {
        this.onCallBackCountDown = onCallBackCountDown;
    }

    /**
     * 清理任务
     */
    public void clearTask() {
        if (countDownTimer != null) {
            // Only the timer is cancelled; the executor and the Fibonacci roller are left as they
            // are.
            countDownTimer.cancel();
            fibonacciCount = 0L;
            nowTimeCount = 0L;
        }
    }

    /**
     * 暂停任务
     */
    public void stopTask() {
        fibonacciCount = 0L;
        nowTimeCount = 0L;
        try {
            if (executorService != null) {
                // shutdownNow interrupts a running callback. The timer keeps running, so ticks
                // skip their work but onFinish still calls onTaskCycleFinish.
                executorService.shutdownNow();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始（继续）任务
     */
    public void resumeTask() {
        resumeTask(false);
    }

    /**
     * 开始（继续）任务
     *
     * @param reset 任务重置
     */
    public void resumeTask(boolean reset) {
        // A shut-down executor cannot be reused, so a new one replaces it after stopTask.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        if (countDownTimer != null) {
            // start() restarts the full cycleMaxTime countdown rather than the remaining time. The
            // running countdown is cancelled first, so only one chain of ticks is left.
            countDownTimer.cancel();
            countDownTimer.start();
        }
        // The first resume seeds the roller from fibonacciStart; later resumes keep the current
        // roller unless reset is true.
        if (fibonacciRoller < 1) {
            fibonacciRoller = fibonacciStart;
        }
        if (reset) {
            nowTimeCount = 0L;
            fibonacciCount = 0L;
            fibonacciRoller = fibonacciStart;
        }
    }
}
