/*
 * Shows the document types for one business number and opens the right attachment screen for the
 * tapped type. initView reads the "busiNo" extra, and initData asks the presenter for the type
 * dictionary. onIdTypeSuccess fills the RecyclerView with that dictionary and wires the row
 * listener. A row tap stores the type's value and asks the presenter for that type's attachments.
 * onListofattachmentsDataSuccess then starts ListofattachmentsDetailsActivity when attachments
 * exist, or AdditionalActivity when none do, passing busiNo and the stored value as "type".
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter.ListofattachmentsAdapter;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;

import java.util.List;

/**
 * 查阅附件
 */
public class ListofattachmentsActivity extends BaseActivity<ListofattachmentsPresenter, ListofattachmentsModel> implements ListofattachmentsView {

    @BindView(R.id.iv_back_listofattachments)
    ImageView ivBackListofattachments;
    @BindView(R.id.rv_main_listofattachments)
    RecyclerView rvMainListofattachments;
    private ListofattachmentsAdapter listofattachmentsAdapter;
    /**
     * Rows shown by the adapter; the position reported by the row listener indexes straight into
     * this list, so it must stay the same list the adapter was given.
     */
    private List<IdTypeEntity.DataBean.DictListBean> dictList;
    private List<AttachInfoImageListEntity.DataBeanX.DataBean> dataList;
    /**
     * value is set on each row tap and read only when the attachment reply arrives, so the screen
     * opened uses the most recently tapped type.
     */
    private String value,busiNo;
    @Override
    public int setLayout() {
        return R.layout.activity_listofattachments;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        busiNo = intent.getStringExtra("busiNo");
    }

    @Override
    public void initData() {
        mPresenter.getIdTypeData();
    }

    @OnClick({R.id.iv_back_listofattachments})
    public void onClick() {
      finish();
    }
    @Override
    public void onListofattachmentsDataSuccess(AttachInfoImageListEntity data) {
        dataList = data.getData().getData();
        // A null or empty list both lead to AdditionalActivity, so a type with no attachments goes
        // straight to adding one.
        if (dataList != null && dataList.size() > 0) {
            Intent intent = new Intent(this, ListofattachmentsDetailsActivity.class);
            intent.putExtra("busiNo",busiNo);
            intent.putExtra("type",value);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, AdditionalActivity.class);
            intent.putExtra("busiNo",busiNo);
            intent.putExtra("type",value);
            startActivity(intent);
        }
    }
    @Override
    public void onListofattachmentsDataFial() {

    }

    @Override
    public void onIdTypeSuccess(IdTypeEntity data) {
        if (data != null && data.getData() != null) {
            dictList = data.getData().getDictList();
            rvMainListofattachments.setLayoutManager(new LinearLayoutManager(this));
            listofattachmentsAdapter = new ListofattachmentsAdapter(mContext, dictList);
            rvMainListofattachments.setAdapter(listofattachmentsAdapter);
            // The listener is attached only after the adapter exists, because onClick2 calls a
            // method on listofattachmentsAdapter.
            onClick2();
        } else {
            Toast.makeText(this, "证件类型数据为空", Toast.LENGTH_SHORT).show();
        }
    }
    private void onClick2() {
        listofattachmentsAdapter.setOnListClickListener(new ListofattachmentsAdapter.OnListClickListener() {
            @Override
            public void onListClickListener(int i) {
                value = dictList.get(i).getValue();
                // The presenter receives busiNo as both its first and second argument, followed by
                // the tapped type value.
                mPresenter.getAttachInfoData(busiNo,busiNo,value);
            }
        });
    }

    @Override
    public void onIdTypeFail() {

    }

    @Override
    public void onGetSignSuccess(ReformPersonSignEntity data) {

    }

    @Override
    public void onGetSignFial() {

    }

    @Override
    public void onUploadAttachInfoImageListSuccess(UploadAttachInfoEntity data) {

    }

    @Override
    public void onUploadAttachInfoImageListFail() {

    }
}
