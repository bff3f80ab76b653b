/*
 * Adapts an RxJava Observer to a NetRequestCallback. Each emitted item goes to onSucceed, a
 * ResponeCodeException goes to onFailed with its code and message, and any other error becomes an
 * HttpThrowable passed to onError. With a null callback every event does nothing.
 */
package com.calsalia.easydev.http.support.observer;

import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.http.support.throwable.ThrowableHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonFilterObserver<T> implements Observer<T> {

    private NetRequestCallback<T> mCallBack;

    public CommonFilterObserver(NetRequestCallback<T> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (mCallBack == null) {
            return;
        }
        if (e instanceof ResponeCodeException) {
            ResponeCodeException codeException=((ResponeCodeException) e);
            mCallBack.onFailed(codeException.getCode(),e.getMessage());
            return;
        }
        if (e instanceof Exception) {
            HttpThrowable httpThrowable = ThrowableHandler.handleThrowable(e);
            mCallBack.onError(httpThrowable);
        } else {
            HttpThrowable yzmThrowable = new HttpThrowable(1000, "未知错误", e);
            mCallBack.onError(yzmThrowable);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T data) {
        if (mCallBack != null) {
            mCallBack.onSucceed(data);
        }
    }

}
