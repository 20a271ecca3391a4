/*
 * Checked exception with no message, cause or extra state.
 */
package com.ralbelix.myheart.helpers.Retryer;

public class RetryException extends Exception {
    public RetryException() {
    }
}
