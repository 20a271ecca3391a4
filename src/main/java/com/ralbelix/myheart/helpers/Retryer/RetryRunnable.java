/*
 * A single attempt at a task, which Retryer repeats while it throws RetryException.
 */
package com.ralbelix.myheart.helpers.Retryer;

public interface RetryRunnable<A> {
    public A run() throws RetryException;
}
