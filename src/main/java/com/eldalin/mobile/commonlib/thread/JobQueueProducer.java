/*
 * Holds one process-wide JobManager that every caller reaches through getInstance(). init must run
 * once, for example from Application.onCreate(), before getJobManager is used, or that call
 * throws. The JobManager is built with a consumer pool of 1 to 3 threads, a load factor of 3 and a
 * consumer keep-alive of 120. Its logger reads the singleton's isDebug flag on every call, so
 * setDebug can switch logging on or off at any time, even after init.
 */
package com.eldalin.mobile.commonlib.thread;

import android.app.Application;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;

/**
 * 任务管理生成，使用单例，使用前需要进行全局初始化 {@link #init(Application)}，
 * 可以在{@link Application#onCreate()} 方法中进行初始化。
 */
public class JobQueueProducer {

    /**
     * Stays null until the first init call, and is never replaced after that.
     */
    private JobManager jobManager;
    /**
     * NowCustomLogger reads this on every log call, so a change made through setDebug takes effect
     * at once.
     */
    private boolean isDebug = false;

    private JobQueueProducer() {
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 获取 JobManager，未初始化时抛出异常
     */
    public JobManager getJobManager() {
        if (jobManager == null) {
            throw new IllegalArgumentException("not use JobProducer init(Application application) method");
        }
        return jobManager;
    }

    public void init(Application application) {
        // Only the first call builds the manager. A later call prints a stack trace and keeps the
        // existing manager, so the application passed to it is ignored.
        if (jobManager == null) {
            Configuration configuration = new Configuration.Builder(application)
                    .customLogger(new NowCustomLogger())
                    .minConsumerCount(1)
                    .maxConsumerCount(3)
                    .loadFactor(3)
                    .consumerKeepAlive(120)
                    .build();
            jobManager = new JobManager(configuration);
        } else {
            new IllegalArgumentException("has you multi-init?").printStackTrace();
        }
    }


    public static JobQueueProducer getInstance() {
        return Instance.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely when getInstance first
     * touches this class.
     */
    private static class Instance {
        private static final JobQueueProducer instance = new JobQueueProducer();

    }

    /**
     * CustomLogger类
     */
    private static class NowCustomLogger implements CustomLogger {

        private static final String TAG = "JobProd";

        @Override
        public boolean isDebugEnabled() {
            // Goes through getInstance on each call, so it sees the current isDebug value.
            return getInstance().isDebug;
        }

        @Override
        public void d(String text, Object... args) {
            if (isDebugEnabled()) {
                // String.format runs only when debug is on, so no formatting work is done
                // otherwise.
                Log.d(TAG, String.format(text, args));
            }
        }

        @Override
        public void e(Throwable t, String text, Object... args) {
            if (isDebugEnabled()) {
                Log.e(TAG, String.format(text, args), t);
            }
        }

        @Override
        public void e(String text, Object... args) {
            if (isDebugEnabled()) {
                Log.e(TAG, String.format(text, args));
            }
        }

        @Override
        public void v(String text, Object... args) {
            if (isDebugEnabled()) {
                Log.v(TAG, String.format(text, args));
            }
        }
    }
}
