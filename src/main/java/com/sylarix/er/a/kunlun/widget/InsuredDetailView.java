/*
 * Shows an insured person's title, name, sex, birthday, certificate type and number, address and
 * certificate image in an inflated layout whose container can be folded and unfolded. Tapping the
 * arrow image flips the arrow's tag between "down" and "up", swaps its drawable, and calls expand
 * or collapse. Both of those build a height animation through slideAnimator. The setters and
 * loadImage only push values into the child views that the constructor looks up once.
 */
package com.sylarix.er.a.kunlun.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.utils.GlideUtil;

public class InsuredDetailView extends FrameLayout {
    private Context mContext;
    private LinearLayout mContainerLinearLayout;
    private ImageView mSwitchImageView;
    private TextView mTitleTextView;
    private TextView mNameTextView;
    private TextView mSexTextView;
    private TextView mBirthdayTextView;
    private TextView mCertificateTypeTextView;
    private TextView mCertificateNumberTextView;
    private TextView mAddressTextView;
    private ImageView mCertificateImageView;


    /**
     * This is the only constructor and it takes an AttributeSet, so the view is built by layout
     * inflation. Inflating into this attaches the layout's views as children, which is why the
     * findViewById calls right after it can find them.
     */
    public InsuredDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_insured_detail, this);
        mContainerLinearLayout = findViewById(R.id.widget_insured_detail_container_linear_layout);
        mSwitchImageView = findViewById(R.id.widget_insured_detail_switch_image_view);
        mTitleTextView = findViewById(R.id.widget_insured_detail_title_text);
        mNameTextView = findViewById(R.id.widget_insured_detail_name_text);
        mSexTextView = findViewById(R.id.widget_insured_detail_sex_text);
        mBirthdayTextView = findViewById(R.id.widget_insured_detail_birthday_text);
        mCertificateTypeTextView = findViewById(R.id.widget_insured_detail_certificate_type_text);
        mCertificateNumberTextView = findViewById(R.id.widget_insured_detail_certificate_number_text);
        mAddressTextView = findViewById(R.id.widget_insured_detail_address_text);
        mCertificateImageView = findViewById(R.id.widget_insured_detail_credential_image_view);

        // The arrow's tag holds the fold state. "down" means the container is folded, so a tap
        // unfolds it and shows the up arrow. Any other tag value folds it back.
        mSwitchImageView.setOnClickListener(view -> {
            if(mSwitchImageView.getTag().equals("down")){
                mSwitchImageView.setTag("up");
                mSwitchImageView.setImageResource(R.drawable.img_arrow_up_blue);
                expand(mContainerLinearLayout);
            } else {
                mSwitchImageView.setTag("down");
                mSwitchImageView.setImageResource(R.drawable.img_arrow_down_blue);
                collapse(mContainerLinearLayout);
            }
        });
    }

    private void expand(LinearLayout linearLayout){
        // Measuring with UNSPECIFIED in both axes lets the container report the full height of its
        // content, ignoring its current layout params. That measured height becomes the target of
        // the animation.
        linearLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The animation starts from the container's current on-screen height, not from a fixed
        // value.
        ValueAnimator animator = slideAnimator(linearLayout.getHeight(), linearLayout.getMeasuredHeight(),linearLayout);
        animator.start();
    }

    private void collapse(LinearLayout linearLayout){
        // The folded height is 40dp converted to pixels for the screen density, so on a 3x screen
        // it is 120px. Collapsing keeps only a strip of this height visible.
        int finalHeight = SizeUtils.dp2px(40);
        ValueAnimator animator = slideAnimator(linearLayout.getHeight(),finalHeight,linearLayout);
        animator.start();
    }

    private ValueAnimator slideAnimator(int start, int end, LinearLayout linearLayout) {
        // ofInt interpolates whole pixel heights from start to end, so each animated value is an
        // Integer.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Each frame writes the value into the layout params and sets them again, which
                // requests a new layout so the container resizes as the animation runs. After the
                // last frame the height stays fixed at end.
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.height = value;
                linearLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public void setTitle(String title){
        mTitleTextView.setText(title);
    }

    public void setName(String name){
        mNameTextView.setText(name);
    }

    public void setSex(String sex){
        mSexTextView.setText(sex);
    }

    public void setBirthday(String birthday){
        mBirthdayTextView.setText(birthday);
    }

    public void setCertificateType(String certificateType){
        mCertificateTypeTextView.setText(certificateType);
    }

    public void setCertificateNumber(String certificateNumber){
        mCertificateNumberTextView.setText(certificateNumber);
    }

    public void setAddress(String address){
        mAddressTextView.setText(address);
    }

    public void loadImage(String imageUrl){
        // Loading is handed to the GlideUtil instance for the view's context, which fills the
        // certificate image view from the given URL.
        GlideUtil.getInstance(mContext).setImage(imageUrl, mCertificateImageView);
    }
}
