/*
 * Shows three tabs (waiting upload, additional record and uploaded) over one ViewPager2, titled
 * from mTitles in that order. initData builds the fragment list and swaps in any fragments the
 * FragmentManager already restored. It then installs the adapter and, through initEvent, links the
 * tabs and the back button. onNewIntent and the two refresh methods forward refresh calls to the
 * matching tab through the fragment fields, so they rely on initData having run first. The
 * nextButtonVisible intent extra is copied into the static showNextButton on creation and again on
 * each new intent.
 */
package com.sylarix.er.a.kunlun.business.home.lookup;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.AdditionalRecordFragment;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.UploadedFragment;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.WaitingUploadFragment;

import java.util.ArrayList;

public class LookUpActivity extends BaseActivity<BasePresenter, BaseModel> {
    /**
     * Holds the last nextButtonVisible extra; it is null when the intent did not carry that extra.
     */
    public static String showNextButton;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private ImageView mBackImageView;

    private WaitingUploadFragment waitingUploadFragment;
    private AdditionalRecordFragment additionalRecordFragment;
    private UploadedFragment uploadedFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_look_up;
    }

    @Override
    public void initView() {
        mTabLayout = findViewById(R.id.check_tab_layout);
        mViewPager = findViewById(R.id.check_view_pager);
        mBackImageView = findViewById(R.id.look_up_back_image_view);
    }

    public void refreshUpLoadedFragemnt() {
        uploadedFragment.refreshList();
    }
    public void refreshWaitingFragemnt() {
        waitingUploadFragment.refreshList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering the activity reloads the waiting-upload and additional-record tabs; the
        // uploaded tab is left as it is.
        waitingUploadFragment.refreshList();
        additionalRecordFragment.refreshList();

        // The extra is stored before changeNextButton is called, so that call runs with this
        // intent's value already in place.
        showNextButton = intent.getStringExtra("nextButtonVisible");
        waitingUploadFragment.changeNextButton();
    }

    @Override
    public void initData() {
        showNextButton = getIntent().getStringExtra("nextButtonVisible");
        mTitles = new String[]{"待上传", "待补录", "已上传"};
        mFragments = new ArrayList<>();
        waitingUploadFragment = new WaitingUploadFragment();
        mFragments.add(waitingUploadFragment);
        additionalRecordFragment = new AdditionalRecordFragment();
        mFragments.add(additionalRecordFragment);
        uploadedFragment = new UploadedFragment();
        mFragments.add(uploadedFragment);
        // After recreation the FragmentManager already holds fragments made earlier. Each one
        // found replaces both the fresh instance at its tab index (0 waiting, 1 additional record,
        // 2 uploaded) and the matching field, so refresh calls reach the attached fragment.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitingUploadFragment) {
                mFragments.set(0, waitingUploadFragment = (WaitingUploadFragment) fragment);
            } else if (fragment instanceof AdditionalRecordFragment) {
                mFragments.set(1, additionalRecordFragment = (AdditionalRecordFragment) fragment);
            } else if (fragment instanceof UploadedFragment) {
                mFragments.set(2, uploadedFragment = (UploadedFragment) fragment);
            }
        }
        LookUpAdapter lookUpAdapter = new LookUpAdapter(LookUpActivity.this);
        mViewPager.setAdapter(lookUpAdapter);

        initEvent();
    }

    private void initEvent() {
        // Tab titles are read from mTitles by position, so that array must stay as long as
        // mFragments; the mediator keeps tab selection and page swipes in step.
        TabLayoutMediator mediator = new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(mTitles[position]));
        mediator.attach();
        mBackImageView.setOnClickListener(view -> finish());
    }

    public class LookUpAdapter extends FragmentStateAdapter {
        LookUpAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Hands back the instance prepared in initData instead of building a new one, which
            // keeps the activity's fields pointing at the fragments the pager shows.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
