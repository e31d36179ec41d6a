package com.lannevel.union.sdk.adcallbacks;

/**
 * The result of one retry task.
 */
public class UnionRetryTaskResult {
}
