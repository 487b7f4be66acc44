// Stand-in for AdvancedAsyncTask's thread priority (net.sjava.advancedasynctask.ThreadPriority):
// the Java priority the task's worker thread runs at.
package net.sjava.advancedasynctask;

public enum ThreadPriority {
    HIGH(Thread.MAX_PRIORITY), MEDIUM(Thread.NORM_PRIORITY), LOW(Thread.MIN_PRIORITY);

    final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
