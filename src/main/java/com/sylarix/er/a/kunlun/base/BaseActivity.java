package com.sylarix.er.a.kunlun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylarix.er.a.kunlun.R;

import butterknife.ButterKnife;

/**
 * Description: activity 基类
 * 页面布局放在带标题栏的 activity_base 里，子类通过 tv_title / rl_containerTitle 设置或隐藏标题栏。
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public Context mContext;
    public P mPresenter;
    public M mModel;
    //标题栏
    public RelativeLayout rl_containerTitle;
    public TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        rl_containerTitle = findViewById(R.id.rl_containerTitle);
        tv_title = findViewById(R.id.tv_title);
        FrameLayout container = findViewById(R.id.fl_container_base);
        // The subclass layout goes under the title bar before binding, so ButterKnife finds its
        // views in the window's decor view.
        LayoutInflater.from(this).inflate(setLayout(), container, true);
        ButterKnife.bind(this);
        // As in BaseFragment, index 0 yields P and index 1 yields M.
        mPresenter = (P) TUtil.getT(this, 0);
        mModel = (M) TUtil.getT(this, 1);
        mPresenter.setContext(mContext);
        mModel.setContext(mContext);
        mPresenter.setVM(this, mModel);
        // Views are set up first, then the data; subclass code after super.onCreate sees both done.
        initView();
        initData();
    }

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initData();
}
