package com.bridania.master.proximity;

/**
 * Told when proximity data could not be used, so the caller can try another way.
 */
public interface RetryListener {
    void onRetry();
}
