/*
 * Base RxJava observer for shopping requests. It turns each BaseEntity response code into either a
 * call to the subclass's onSuccess or a toast or log line, and turns any stream error into a
 * toast. onStart checks connectivity before the request runs, onNext dispatches on the code, and
 * onError handles failures. Subclasses implement onSuccess and may override onComplete.
 */
package com.mm.medicalman.shoppinglibrary.data.http;

import com.mm.medicalman.mylibrary.base.EventBusManager;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.NetworkUtils2;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.exception.ResponseThrowable;

import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求监察
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A ResponseThrowable carries a message that is shown as is; every other Throwable, such
        // as a socket timeout, shows the fixed network-error text instead.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
            ToastUtils.getInstance().showShort(AppContextProvider.getContext(), responseThrowable.message);
        } else {
            ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "网络异常");
        }
    }

    // Called before the request starts; completes right away when there is no network
    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils2.isNetworkAvailable(AppContextProvider.getContext())) {
            Logger.info("无网络，读取缓存数据");
            // onComplete in this class is empty and nothing here disposes the observer, so the
            // subscription keeps running; only a subclass override of onComplete sees this early
            // signal.
            onComplete();
        }
    }

    @Override
    public void onNext(T t) {
        // T must be a BaseEntity or this cast throws ClassCastException. The code then picks the
        // path: 200 or 220 reach onSuccess, 502 and 503 are only logged so the subclass hears
        // nothing, and an unlisted code such as 404 falls to default and toasts "错误代码:404".
        BaseEntity baseEntity = (BaseEntity) t;
        switch (baseEntity.code) {
            case 200:
                onSuccess(t);
                break;
            case 502:
                Logger.warn("没有数据");
                break;
            case 503:
                Logger.warn("参数为空");
                break;
            case 300:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "错误代码:" + baseEntity.code);
                break;
            case 500:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "错误代码:" + baseEntity.code);
                break;
            case 220:
                onSuccess(t);
                break;
            case 510:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "token已过期，请重新登录");
                EventBusManager.getInstance().onTokenExpired();
                break;
            case 330:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), baseEntity.msg);
                break;
            case 530:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "请先登录");
                break;
            default:
                ToastUtils.getInstance().showShort(AppContextProvider.getContext(), "错误代码:" + baseEntity.code);
                break;
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {

    }

}
