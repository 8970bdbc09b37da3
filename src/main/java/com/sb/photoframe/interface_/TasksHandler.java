/*
 * Runs the workToDo of one AsyncCallBack on a new plain thread, then posts onComplete back through
 * a Handler bound to the thread that called execute. removeCall interrupts a thread that is still
 * alive, marks the task cancelled and calls onCancelled on the caller's thread. The cancelled flag
 * then suppresses workToDo if it has not started, and also the posted onComplete. execute must run
 * on a thread that has a Looper, because the Handler's no-argument constructor binds to the
 * current looper.
 */
package com.sb.photoframe.interface_;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TasksHandler {
    private Thread mThread;
    private boolean isCancelled = false;
    private AsyncCallBack mCallback;
    private TaskHandler mHandler;
    private RunTask mTask;

    public TasksHandler(AsyncCallBack mCallback) {
        this.mCallback = mCallback;
    }

    public void execute() {
        mHandler = new TaskHandler();
        mTask = new RunTask();
        mThread = new Thread(mTask);
        // workToDo runs on the new thread, so execute returns at once.
        mThread.start();
    }

    public void removeCall() {
        // Once run has returned the thread is dead, so a late removeCall does nothing and fires no
        // onCancelled.
        if (mThread != null && mThread.isAlive()) {
            // Interrupting only sets the thread's flag, so workToDo keeps running unless it checks
            // for interruption; isCancelled is what stops onComplete.
            mThread.interrupt();
            mThread = null;
            isCancelled = true;

            if (mCallback != null)
                mCallback.onCancelled();
        }
    }

    private class RunTask implements Runnable {
        @Override
        public void run() {
            if (mCallback != null && !isCancelled) {
                mCallback.workToDo();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because removeCall may run between the post and this
                        // runnable executing on the handler's thread.
                        if (mCallback != null && !isCancelled)
                            mCallback.onComplete();
                    }
                });
            }
        }
    }

    /**
     * The task only calls post on this handler, so no message from this class reaches
     * handleMessage.
     */
    private class TaskHandler extends Handler {
        TaskHandler(Looper looper) {
            super(looper);
        }

        public TaskHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isCancelled) {

            }
        }
    }
}
