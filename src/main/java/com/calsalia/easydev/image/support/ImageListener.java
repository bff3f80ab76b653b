/*
 * A callback that reports either a loaded result of type T or the failure.
 */
package com.calsalia.easydev.image.support;

public interface ImageListener<T> {
    void onSuccess(T t);
    void onFail(Throwable e);
}
