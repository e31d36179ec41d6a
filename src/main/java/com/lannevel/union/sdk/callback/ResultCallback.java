/*
 * Signals success with no data, or failure with an error code and message.
 */
package com.lannevel.union.sdk.callback;

public interface ResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
