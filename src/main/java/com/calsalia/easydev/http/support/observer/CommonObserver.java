/*
 * Base observer that sends each emitted item to onResult and turns every error into an
 * HttpThrowable for the abstract onError overload. Subclasses implement only those two methods.
 */
package com.calsalia.easydev.http.support.observer;

import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.http.support.throwable.ThrowableHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>
 * 默认的观察者
 * <p>
 *
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions are mapped by ThrowableHandler; anything else, such as an Error, gets code
        // 1000 and the unknown-error message, wrapping the original.
        if (e instanceof Exception) {
            HttpThrowable throwable = ThrowableHandler.handleThrowable(e);
            onError(throwable);
        } else {
            HttpThrowable httpThrowable = new HttpThrowable(1000, "未知错误", e);
            onError(httpThrowable);
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    public abstract void onResult(T t);

    public abstract void onError(HttpThrowable throwable);
}
