/*
 * Groups two callbacks: one receives loaded data of type T, the other signals completion without a
 * result.
 */
package com.ralbelix.myheart.data;

public interface StatusListener {


    public interface OnLoadCompleteListener<T> {
        void onComplete(T data);
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
