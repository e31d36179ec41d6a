package com.lannevel.union.sdk;

/**
 * The task a retry is for, as callers hand it in.
 */
public class UnionRetryTaskInfo {
}
