/*
 * Runs a task up to numberOfRetries times, sleeping 100 ms after each RetryException, and returns
 * the first successful result.
 */
package com.ralbelix.myheart.helpers.Retryer;

public class Retryer<A> {

    private RetryRunnable<A> runnable;
    private int numberOfRetries;

    public Retryer(RetryRunnable<A> runnable, int numberOfRetries) {
        this.runnable = runnable;
        this.numberOfRetries = numberOfRetries;
    }

    public A run(){
        for (int i = 0; i < numberOfRetries; i++) {
            try {
                return runnable.run();
            } catch (RetryException e) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {}
            }
        }
        // Null means every attempt failed, or the count was zero or less.
        return null;
    }

}
