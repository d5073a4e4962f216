/*
 * Shows the about screen. It loads a QR code image into ivQRCodeAbout through GlideUtil and closes
 * the screen when the back arrow is tapped. The presenter and model types are fixed through
 * BaseActivity's type arguments, but nothing here calls them.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.utils.GlideUtil;

public class AboutActivity extends BaseActivity<AboutPresenter, AboutModel> implements AboutView {

    @BindView(R.id.iv_arrowBack_abuotActivity)
    ImageView ivArrowBackAbuotActivity;

    @BindView(R.id.iv_QRCode_About)
    ImageView ivQRCodeAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The image address starts with the kunlun.host system property, or a fixed base when that
        // property is unset, and the image path is appended to it.
        GlideUtil.getInstance(this).setImage(System.getProperty("kunlun.host", "https://static.example/") + "package/android/gl_prod.png", ivQRCodeAbout);

    }


    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.iv_arrowBack_abuotActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrowBack_abuotActivity:
                finish();
                break;
        }
    }
}
