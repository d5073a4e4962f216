/*
 * Base model that owns the shared ApiService and runs calls through netRequest. netRequest checks
 * connectivity, subscribes on an io thread, delivers on the main thread and forwards each result
 * or error to a fresh CommonResopnseUtil. setContext must be called before netRequest, as
 * BaseFragment.onCreate does.
 */
package com.sylarix.er.a.kunlun.base;

import android.content.Context;
import android.widget.Toast;

import com.sylarix.er.a.kunlun.BaseApplication;
import com.sylarix.er.a.kunlun.utils.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Description: model 基类，封装网络请求
 */
public class BaseModel {
    protected ApiService mApiService;
    /**
     * Held weakly so a pending request does not keep the Activity alive; get() may return null
     * once it is collected.
     */
    public WeakReference<Context> mContext;

    public BaseModel() {
        mApiService = ApiRetrofit.getInstance().getApiService();
    }

    public void setContext(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /**
     * 观察者使用Observer，拿到数据后交给CommonResopnseUtil统一处理结果和错误
     *
     * @param observable
     * @param <T>        example "public Observable<LoginData>"
     */
    public <T> void netRequest(Observable observable, final DealResponseInterface<T> dealResponseInterface) {
        // When offline the method returns after the toast without calling either callback, so a
        // caller waiting on dealSuccess or dealException gets neither.
        if (!NetWorkUtils.isNetworkAvailable(mContext.get())) {
            Toast.makeText(BaseApplication.getContext(), "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }

        //每次请求都new一个CommonResopnseUtil，因为里面引用到Context
        final CommonResopnseUtil commonResopnseUtil = new CommonResopnseUtil(mContext.get(), dealResponseInterface);

        // Network work runs on the io scheduler and every callback on the Android main thread, so
        // DealResponseInterface implementations may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T t) {
                        commonResopnseUtil.responseSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        commonResopnseUtil.responseException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
