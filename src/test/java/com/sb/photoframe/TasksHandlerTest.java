/*
 * Checks that TasksHandler runs AsyncCallBack.workToDo away from the calling thread and that
 * removeCall cancels it. The work waits up to two seconds on a latch, so the test can see it
 * unfinished, cancel it, and only then release it. onCancelled must have run, and onComplete must
 * not arrive even after the work returns and the main looper is drained.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sb.photoframe.interface_.AsyncCallBack;
import com.sb.photoframe.interface_.TasksHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TasksHandlerTest {

    @Test
    public void workRunsBesideTheCallerAndCanBeCancelled() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicBoolean workDone = new AtomicBoolean();
        final AtomicBoolean completed = new AtomicBoolean();
        final AtomicBoolean cancelled = new AtomicBoolean();
        TasksHandler task = new TasksHandler(new AsyncCallBack(null) {
            @Override
            public void workToDo() {
                try {
                    // The timed wait lets the work end on its own after two seconds if the latch
                    // is never released.
                    release.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                workDone.set(true);
            }

            @Override
            public void onComplete() {
                completed.set(true);
            }

            @Override
            public void onCancelled() {
                cancelled.set(true);
            }
        });
        task.execute();
        // execute returned while the work is still waiting on the latch, so the work is not
        // running on this thread.
        assertFalse(workDone.get());
        task.removeCall();
        assertTrue(cancelled.get());
        release.countDown();
        // Gives the released work time to finish, so a completion posted to the main thread would
        // be delivered by the idle below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(completed.get());
    }
}
