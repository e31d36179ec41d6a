/*
 * Delivers a list of UnionRetryTaskResult on success, or an error code and message on failure.
 */
package com.lannevel.union.sdk.callback;

import com.lannevel.union.sdk.adcallbacks.UnionRetryTaskResult;

import java.util.List;

public interface ListCallback {
    void onSuccess(List<UnionRetryTaskResult> data);

    void onError(int code, String msg);
}
