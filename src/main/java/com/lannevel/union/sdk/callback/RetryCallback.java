/*
 * Receives a UnionRetryTaskInfo through its one method, onRetry.
 */
package com.lannevel.union.sdk.callback;

import com.lannevel.union.sdk.UnionRetryTaskInfo;

public interface RetryCallback {
    void onRetry(UnionRetryTaskInfo info);
}
