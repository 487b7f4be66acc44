// Stand-in for mcsong's AdvancedAsyncTask (net.sjava.advancedasynctask.AdvancedAsyncTask): like
// android.os.AsyncTask, doInBackground runs on the given executor and its result reaches the main
// thread, in onPostExecute, or in onCancelled(result) when the task was cancelled meanwhile (by
// cancel() or by its cancel timer running out). The shared pool starts a thread for every task, so
// no queue forms and QueuePriority has nothing to order.
package net.sjava.advancedasynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class AdvancedAsyncTask<Params, Progress, Result> {
    private static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AdvancedAsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ThreadPriority threadPriority;
    private final AdvancedAsyncTaskCancelTimer cancelTimer;
    private volatile boolean cancelled = false;
    private Thread worker;

    public AdvancedAsyncTask(QueuePriority queuePriority, ThreadPriority threadPriority,
                             AdvancedAsyncTaskCancelTimer cancelTimer) {
        this.threadPriority = threadPriority;
        this.cancelTimer = cancelTimer;
    }

    public static Executor getThreadPoolExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns true even after the task has finished, whereas android.os.AsyncTask's cancel returns
     * false once the task has completed.
     */
    public final synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (cancelled) {
            return false;
        }
        cancelled = true;
        if (mayInterruptIfRunning && worker != null) {
            worker.interrupt();
        }
        return true;
    }

    @SafeVarargs
    public final AdvancedAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
                                                                             final Params... params) {
        // No onPreExecute call and no guard against running twice, unlike android.os.AsyncTask,
        // which calls onPreExecute first and throws IllegalStateException on a second execute.
        cancelTimer.setTask(this);
        cancelTimer.start();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (AdvancedAsyncTask.this) {
                    worker = Thread.currentThread();
                }
                Thread.currentThread().setPriority(threadPriority.value);
                final Result result = doInBackground(params);
                synchronized (AdvancedAsyncTask.this) {
                    worker = null;
                    Thread.interrupted();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(result);
                    }
                });
            }
        });
        return this;
    }

    private void finish(Result result) {
        cancelTimer.cancel();
        if (cancelled) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }
}
