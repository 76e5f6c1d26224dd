/*
 * Tests JobQueueProducer, a singleton that builds a JobManager on init and hands it out. setUp
 * clears the private jobManager field and turns debug off, so each test starts uninitialised.
 * tearDown stops any manager so its worker threads do not outlive the test. LatchJob counts down a
 * latch when it runs, which lets the test wait on a background job with a timeout.
 */
package com.eldalin.mobile.commonlib.thread;

import static org.junit.Assert.*;

import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JobQueueProducerTest {
    private final JobQueueProducer producer = JobQueueProducer.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    static class LatchJob extends Job {
        final CountDownLatch ran = new CountDownLatch(1);
        /**
         * The 1 passed to Params is the job's priority.
         */
        LatchJob() { super(new Params(1)); }
        public void onAdded() { }
        public void onRun() { ran.countDown(); }
        protected void onCancel(int reason, Throwable t) { }
        /**
         * Any failure cancels the job instead of retrying it.
         */
        protected RetryConstraint shouldReRunOnThrowable(Throwable t, int run, int max) {
            return RetryConstraint.CANCEL;
        }
    }

    @Before
    public void setUp() {
        ReflectionHelpers.setField(producer, "jobManager", null);
        producer.setDebug(false);
    }

    @After
    public void tearDown() {
        JobManager jm = ReflectionHelpers.getField(producer, "jobManager");
        if (jm != null) jm.stop();
    }

    @Test
    public void addedJobRuns() throws Exception {
        producer.init(app);
        LatchJob job = new LatchJob();
        producer.getJobManager().addJobInBackground(job);
        // The latch proves the job ran on the manager's consumer. The 10-second timeout keeps a
        // stuck queue from hanging the test.
        assertTrue(job.ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void managerNeedsInitOnceAndLogsOnlyInDebug() throws Exception {
        // Before init, getJobManager throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, producer::getJobManager);
        producer.init(app);
        JobManager first = producer.getJobManager();
        // A second init keeps the first manager instead of building another.
        producer.init(app);
        assertSame(first, producer.getJobManager());
        LatchJob quiet = new LatchJob();
        first.addJobInBackground(quiet);
        assertTrue(quiet.ran.await(10, TimeUnit.SECONDS));
        // With debug off nothing is logged under the JobProd tag. After setDebug(true) the same
        // manager logs, so the flag is read when logging rather than fixed at init.
        assertTrue(ShadowLog.getLogsForTag("JobProd").isEmpty());
        producer.setDebug(true);
        LatchJob loud = new LatchJob();
        first.addJobInBackground(loud);
        assertTrue(loud.ran.await(10, TimeUnit.SECONDS));
        assertFalse(ShadowLog.getLogsForTag("JobProd").isEmpty());
    }
}
