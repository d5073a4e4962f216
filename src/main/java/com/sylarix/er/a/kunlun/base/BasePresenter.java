/*
 * Holds the view, model and a weakly referenced context that BaseFragment.onCreate injects through
 * setContext and then setVM.
 */
package com.sylarix.er.a.kunlun.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Description: Presenter 基类
 */
public class BasePresenter<V, M> {
    public WeakReference<Context> mContext;
    public V mView;
    public M mModel;

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void setContext(Context context) {
        mContext = new WeakReference<Context>(context);
    }
}
