/*
 * Base fragment that builds a presenter and model for its subclass, inflates the subclass layout
 * once and reuses it across view teardown. Subclasses supply the layout id, set up widgets in
 * initView and load data in initData.
 */
package com.sylarix.er.a.kunlun.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Description: fragment 基类
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    //视图显示标志 是否为可见状态标志
    public boolean userVisible = false;
    private View rootView;
    public P mPresenter;
    public M mModel;
    public Context mContext;
    public Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mActivity = getActivity();
        // Both results must be non-null, since setContext is called on them right away; setVM then
        // gives the presenter this fragment and the model.
        mPresenter = (P) TUtil.getT(this, 0);
        mModel = (M) TUtil.getT(this, 1);
        mPresenter.setContext(mContext);
        mModel.setContext(mContext);
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //进行判断当前fragment是否可见了
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // Runs only when no view is cached, so a view coming back from the back stack is
            // reused and initView is not repeated.
            rootView = inflater.inflate(setLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike initView, this runs on every view creation.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            // A View can have only one parent; detaching here lets onCreateView hand the cached
            // view to a new container.
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    protected abstract int setLayout();

    public abstract void initView(View view);

    public abstract void initData();
}
