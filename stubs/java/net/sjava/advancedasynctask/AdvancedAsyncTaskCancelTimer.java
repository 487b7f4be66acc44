// Stand-in for AdvancedAsyncTask's cancel timer (net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer):
// a CountDownTimer that the task starts when it executes; when it runs out it cancels the task.
package net.sjava.advancedasynctask;

import android.os.CountDownTimer;

public class AdvancedAsyncTaskCancelTimer extends CountDownTimer {
    private AdvancedAsyncTask<?, ?, ?> task;

    public AdvancedAsyncTaskCancelTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    void setTask(AdvancedAsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        task.cancel(true);
    }
}
