/*
 * Shows the applicant and the insured persons of one or more policies passed in the launching
 * Intent. initData reads a serialized list of ContListBean and a recordMode flag, then fills the
 * fixed applicant views from the first policy. For each policy it then appends one header from
 * buildInsuredTitle to a LinearLayout, followed by one InsuredDetailView per insured person. Photo
 * identifiers come from the first policy's attachments and are replaced with an empty string when
 * recordMode is 2.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RecordDetailsEntity;
import com.sylarix.er.a.kunlun.utils.GlideUtil;
import com.sylarix.er.a.kunlun.widget.InsuredDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * No presenter or model is used here; the generic arguments are the raw base types.
 */
public class MoreDetailActivity extends BaseActivity<BasePresenter, BaseModel> {
    @BindView(R.id.more_detail_appnt_name_text_view)
    TextView moreDetailAppntNameTextView;
    @BindView(R.id.more_detail_appnt_sex_text_view)
    TextView moreDetailAppntSexTextView;
    @BindView(R.id.more_detail_appnt_time_text_view)
    TextView moreDetailAppntBirthdayTextView;
    @BindView(R.id.more_detail_appnt_id_type_text_view)
    TextView moreDetailAppntIdentityTypeTextView;
    @BindView(R.id.more_detail_appnt_idNo_text_view)
    TextView moreDetailAppntIdNoTextView;
    @BindView(R.id.more_detail_appnt_address_text_view)
    TextView moreDetailAppntAddressTextView;
    @BindView(R.id.more_detail_insured_info_container_linear_layout)
    LinearLayout moreDetailInsuredInfoContainerLinearLayout;
    @BindView(R.id.iv_applicant_moreDetailActivity)
    ImageView ivApplicantMoreDetailActivity;
    /**
     * Read from the "recordMode" extra with a default of 1. The value 2 suppresses the cloud paths
     * for both the applicant and the insured photos.
     */
    private int recordMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_more_detail;
    }

    @Override
    public void initView() {
        // tv_title is a base-class view, and this screen hides it.
        tv_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        recordMode = intent.getIntExtra("recordMode", 1);
        // Unchecked cast of the serialized extra. A missing extra yields null, and the method then
        // fills nothing.
        List<RecordDetailsEntity.DataBean.ContListBean> contListBeanList = (List<RecordDetailsEntity.DataBean.ContListBean>) intent.getSerializableExtra("ContListBeanList");
        if (contListBeanList != null) {
            // Only the first policy supplies the applicant. get(0) throws
            // IndexOutOfBoundsException if a non-null list is empty.
            RecordDetailsEntity.DataBean.ContListBean contListBean = contListBeanList.get(0);
            // A null first element shows a short toast and also skips all insured rows.
            if (contListBean == null) {
                Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                return;
            }
            moreDetailAppntNameTextView.setText(contListBean.getAppnt().getAppntName());
            // 性别 0=男，1=女
            moreDetailAppntSexTextView.setText("0".equals(contListBean.getAppnt().getAppntSex()) ? "男" : "女");
            moreDetailAppntBirthdayTextView.setText(contListBean.getAppnt().getAppntBirthday());
            moreDetailAppntIdentityTypeTextView.setText(contListBean.getAppnt().getAppntIdTypeName());
            moreDetailAppntIdNoTextView.setText(contListBean.getAppnt().getAppntIdNo());
            moreDetailAppntAddressTextView.setText(contListBean.getAppnt().getAppntAddress());

            String appntID = "";
            String insuredID = "";
            // Attachments are scanned on the first policy only. When several entries share a type,
            // the last one's cloudPath wins.
            if (contListBean.getAttachList() != null) {
                // 取出所有的attachType = 2的appntID || attachType = 3的insuredID
                List<RecordDetailsEntity.DataBean.ContListBean.AttachListBean> attachList = contListBean.getAttachList();
                for (int i = 0; i < attachList.size(); i++) {
                    RecordDetailsEntity.DataBean.ContListBean.AttachListBean attachListBean = attachList.get(i);
                    if (attachListBean != null) {
                        if (attachListBean.getAttachType().equals("2")) {
                            String appAttatchId = attachListBean.getCloudPath();
                            appntID = appAttatchId;
                        } else if (attachListBean.getAttachType().equals("3")) {
                            String insAttachId = attachListBean.getCloudPath();
                            insuredID = insAttachId;
                        }
                    }
                }
            }
            // 投保人获取图片
            GlideUtil.getInstance(mContext).setImage(recordMode == 2 ? "" : appntID, ivApplicantMoreDetailActivity);

            // 被保人信息
            for (int index = 0; index < contListBeanList.size(); index++) {
                // Each policy gets its own header, numbered from 1 and showing its contract number
                // in groups of four.
                moreDetailInsuredInfoContainerLinearLayout.addView(buildInsuredTitle(index, contListBeanList.get(index).getContNo()));
                // 每个保单包含多个人，每个人又包含多个数据
                List<RecordDetailsEntity.DataBean.ContListBean.InsuredListBean> insuredList = contListBeanList.get(index).getInsuredList();
                // insuredList is dereferenced directly, so every policy in the list must carry a
                // non-null insured list.
                for (int i = 0; i < insuredList.size(); i++) {
                    InsuredDetailView insuredDetailView = new InsuredDetailView(this, null);
                    RecordDetailsEntity.DataBean.ContListBean.InsuredListBean insuredListBean = insuredList.get(i);
                    // The prefix is "0" plus the 1-based position: i = 0 gives "01 / " and i = 9
                    // gives "010 / ".
                    insuredDetailView.setTitle("0" + (i + 1) + " / " + insuredListBean.getInsuredName());
                    insuredDetailView.setName(insuredListBean.getInsuredName());
                    // 性别 0=男，1=女
                    insuredDetailView.setSex("0".equals(insuredListBean.getInsuredSex()) ? "男" : "女");
                    insuredDetailView.setBirthday(insuredListBean.getInsuredBirthday());
                    insuredDetailView.setCertificateType(insuredListBean.getInsuredIdTypeName());
                    insuredDetailView.setCertificateNumber(insuredListBean.getInsuredIdNo());
                    insuredDetailView.setAddress(insuredListBean.getInsuredAddress());
                    // Every insured person on every policy gets the same insuredID, taken from the
                    // first policy's attachments.
                    insuredDetailView.loadImage(recordMode == 2 ? "" : insuredID);
                    moreDetailInsuredInfoContainerLinearLayout.addView(insuredDetailView);
                }
            }
        }

    }

    /**
     * Builds a 40dp header row with 16dp side margins and an 8dp top margin. It holds a 4x16dp
     * blue bar at the left, the bold title followed by index + 1, and the formatted contract
     * number aligned to the end.
     */
    private FrameLayout buildInsuredTitle(int index, String ContNo) {
        // 最外层
        FrameLayout insuredTitle = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayout_LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40));
        frameLayout_LayoutParams.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(8), SizeUtils.dp2px(16), 0);
        insuredTitle.setLayoutParams(frameLayout_LayoutParams);
        // view条
        View bgView = new View(this);
        bgView.setBackgroundColor(ColorUtils.getColor(R.color.blue));
        insuredTitle.addView(bgView);

        // The bar must already be added, so the FrameLayout has given it default layout params to
        // copy. Before addView, getLayoutParams returns null and this copy constructor would
        // throw.
        FrameLayout.LayoutParams buildInsuredTitleFrameLayout_LayoutParams = new FrameLayout.LayoutParams(bgView.getLayoutParams());
        buildInsuredTitleFrameLayout_LayoutParams.width = SizeUtils.dp2px(4);
        buildInsuredTitleFrameLayout_LayoutParams.height = SizeUtils.dp2px(16);
        buildInsuredTitleFrameLayout_LayoutParams.gravity = Gravity.CENTER_VERTICAL;
        bgView.setLayoutParams(buildInsuredTitleFrameLayout_LayoutParams);

        // 第一个textView
        TextView title = new TextView(this);
        title.setTextSize(16);
        title.setTextColor(ColorUtils.getColor(R.color.text_black));
        String titleStr = "被保人信息";
        // For example, index 0 gives "被保人信息1".
        title.setText(titleStr + (index + 1));
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER_VERTICAL);
        insuredTitle.addView(title);

        FrameLayout.LayoutParams titleFrameLayout_LayoutParams = new FrameLayout.LayoutParams(title.getLayoutParams());
        // The 20dp left margin places the text past the 4dp bar.
        titleFrameLayout_LayoutParams.setMargins(SizeUtils.dp2px(20), 0, 0, 0);
        title.setLayoutParams(titleFrameLayout_LayoutParams);

        // 第二个textView,左右排列显示右边contNo
        TextView contNoTitle = new TextView(this);
        contNoTitle.setTextSize(15);
        contNoTitle.setTextColor(ColorUtils.getColor(R.color.text_black));
        contNoTitle.setText("(" + changeStrFormat(ContNo) + ")");
        // contNoTitle gets no explicit layout params, so addView gives it the FrameLayout
        // defaults, which match the parent. END gravity then pushes the text to the right edge of
        // the row.
        contNoTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        insuredTitle.addView(contNoTitle);

        // 整个布局
        return insuredTitle;
    }

    /**
     * 将字符串每四位一组，以空格分隔
     */
    private String changeStrFormat(String changeStr){
        // Adds a space before every character whose index is a multiple of four, including index
        // 0. The copy loop then starts at position 1, which drops that leading space. "12345678"
        // becomes " 1234 5678" in the list and "1234 5678" when returned. An empty string returns
        // "", and a null one throws NullPointerException.
        List<Character> listc = new ArrayList<Character>();
        for (int i = 0; i < changeStr.length(); i++) {
            if(i % 4 != 0){
                listc.add(changeStr.charAt(i));
            } else {
                listc.add(' ');// 每4位中至多插入一次空格
                listc.add(changeStr.charAt(i));
            }
        }
        StringBuilder builder = new StringBuilder(listc.size());
        for (int i = 1; i < listc.size(); i++) {
            builder.append(listc.get(i));
        }
        return builder.toString();
    }


}
