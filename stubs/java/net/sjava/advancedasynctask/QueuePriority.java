// Stand-in for AdvancedAsyncTask's queue priority (net.sjava.advancedasynctask.QueuePriority).
package net.sjava.advancedasynctask;

public enum QueuePriority {
    HIGH, MEDIUM, LOW
}
