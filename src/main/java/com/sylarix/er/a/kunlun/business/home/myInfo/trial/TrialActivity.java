/*
 * Lets the user pick a practice record from a server-provided list, then choose a playback speed
 * or a self introduction, and opens NewLocalRecord with that record's script. Three requests go
 * through TrialPersenter: the trial list fills the RecyclerView, an item tap fetches its talk
 * list, and a non-zero speed choice fetches speed settings before recording starts. The speed
 * sheet opens while the talk list is still loading, so talkListReady, data1 and pendingRecord
 * coordinate the two: a choice made too early is parked and replayed when the talk-list answer
 * arrives.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.trial;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.adapter.TrialAdapter;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.DisplayBean;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.TrialEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.NewLocalRecord;
import com.sylarix.er.a.kunlun.global.Constant;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.widget.ActionSheet;

import java.util.List;

/**
 * 模拟话术跟语速设置
 */
public class TrialActivity extends BaseActivity<TrialPersenter, TrialModel> implements TrialView {
    @BindView(R.id.iv_back_trial)
    ImageView ivBackTrial;
    @BindView(R.id.rv_main_trial)
    RecyclerView rvMainTrial;
    private DialogUtil mDialogUtil;
    private Dialog loadingDialog;
    private String recordType, busiNo;
    private TrialAdapter recAdapter;

    private static final String TAG = "TrialActivity";
    /**
     * data1 holds the talk list for the current item; toRecordData keeps the list handed to
     * toRecord so onGetSpeedSuccess can send it after the speed request returns.
     */
    private NewContractTalkListEntity data1, toRecordData;
    private String selectSpeed;
    /**
     * False from an item tap until either talk-list callback runs; while false, toRecord parks its
     * call instead of starting.
     */
    private boolean talkListReady;
    /** A speed chosen before the talk list arrived; it records once the list is in. */
    private Runnable pendingRecord;

    @Override
    public int setLayout() {
        return R.layout.activity_trial;
    }

    @Override
    public void initView() {
        mPresenter.getIdTypetrialListData();
    }

    @Override
    public void initData() {
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
    }

    @OnClick(R.id.iv_back_trial)
    public void onClick() {
        finish();
    }

    @Override
    public void onIdTypeSuccess(TrialEntity entity) {
        // Each dictionary entry carries its records as a JSON string in display, decoded here into
        // a DisplayBean.
        List<TrialEntity.DataBean.DictListBean> dictList = entity.getData().getDictList();
        for (int i = 0; i < dictList.size(); i++) {
            String display = dictList.get(i).getDisplay();
            DisplayBean displayBean = new Gson().fromJson(display, DisplayBean.class);
            List<DisplayBean.RecordListBean> recordList = displayBean.getRecordList();
            Log.i(TAG, "onIdTypeSuccess: "+display);
            // Every pass of both loops builds a fresh adapter and replaces the previous one, so
            // the list left on screen is the record list of the last entry whose list is not
            // empty; an entry with no records sets nothing.
            for (int j = 0; j < recordList.size(); j++) {
                Log.i(TAG, "onIdTypeSuccess: "+recordList.toString());
                recAdapter = new TrialAdapter(recordList);
                rvMainTrial.setAdapter(recAdapter);
                rvMainTrial.setLayoutManager(new LinearLayoutManager(this));
                recAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        recordType = recordList.get(position).getRecordType();
                        busiNo = recordList.get(position).getBusiNo();
                        // Clearing the previous item's talk list and parked choice before the new
                        // request makes a speed picked now wait for this item's answer instead of
                        // using the last one.
                        data1 = null;
                        talkListReady = false;
                        pendingRecord = null;
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The record number is sent empty and the mode is fixed to "LC"; the
                        // answer arrives in onGetTalkListSuccess or onGetTalkListFial.
                        mPresenter.getTalkListNewContract("", busiNo, "LC");
                        Log.i(TAG, "onItemChildClick: "+recordType);
                        // The sheet opens at once without waiting for the talk list; each option
                        // passes data1 as it is at tap time, which may still be null, and toRecord
                        // handles that case.
                        new ActionSheet.DialogBuilder(mContext)
                                .setCancel("取 消")
                                .setGravity(Gravity.CENTER)
                                .setCanceledOnTouchOutside(true)
                                .addSheet("语音播报（高速）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "9", "5" and "2" are the high, middle and low speeds;
                                        // TrialModel.getSpeed turns them into request types "3",
                                        // "2" and "1", and "0" below skips the speed request.
                                        toRecord(true,"9", data1);
                                    }
                                })
                                .addSheet("语音播报（中速-默认）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toRecord(true,"5", data1);
                                    }
                                })
                                .addSheet("语音播报（低速）", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toRecord(true,"2", data1);
                                    }
                                })
                                .addSheet("自己介绍", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toRecord(false,"0",data1);
                                    }
                                })
                                .create();
                    }
                });
            }
        }
    }

    @Override
    public void onIdTypeFail() {

    }

    @Override
    public void onGetTalkListSuccess(NewContractTalkListEntity data) {
        data1 = data;
        talkListReady = true;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null answer is reported but still counts as ready, so a parked choice below goes ahead
        // with a null talk list.
        if(data == null){
            Toast.makeText(mContext, "话术为空", Toast.LENGTH_SHORT).show();
        }
        if (pendingRecord != null) {
            // Cleared before running so a later callback cannot replay the same choice a second
            // time.
            Runnable record = pendingRecord;
            pendingRecord = null;
            record.run();
        }
    }
    /**
     * Speed "0" starts recording at once. Any other speed is stored in selectSpeed and
     * toRecordData so that onGetSpeedSuccess can send the same extras after the lookup. A choice
     * made before the talk list arrives waits for it.
     */
    public void toRecord(boolean hasVoice, String speed, NewContractTalkListEntity talkList) {
        if (!talkListReady) {
            // The lambda reads data1 when it runs, not when it is made, so the replay gets the
            // talk list that has just arrived; for example picking low speed early leads to
            // toRecord(true, "2", list) once onGetTalkListSuccess stores list.
            pendingRecord = () -> toRecord(hasVoice, speed, data1);
            return;
        }
        if(speed.equals("0")){
            Intent intent = new Intent(this, NewLocalRecord.class);
            intent.putExtra("fromWhere", "NewContract");
            intent.putExtra("speed", speed);
            intent.putExtra("talkList", talkList);
            intent.putExtra("busiNo", busiNo);
            intent.putExtra("recordType", "NB");
            intent.putExtra("subRecordType", "NB");
            intent.putExtra("trialList","2");
            startActivity(intent);
        }else {
            selectSpeed = speed;
            toRecordData = talkList;
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Recording continues in onGetSpeedSuccess with the selectSpeed and toRecordData saved
            // just above.
            mPresenter.getSpeed(speed);
        }
    }

    @Override
    public void onGetTalkListFial() {
        // Marking ready after a failure drops any parked choice and lets a later sheet choice
        // proceed at once with data1 still null.
        talkListReady = true;
        pendingRecord = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "话术获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSpeedSuccess(SpeedEntity data) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null entity only closes the dialog; no recorder is opened and no message is shown.
        if (data != null) {
            // The returned speed data goes into the shared Constant.ztSpeed before the recorder
            // starts.
            Constant.ztSpeed = data.getData();
            Intent intent = new Intent(this, NewLocalRecord.class);
            intent.putExtra("fromWhere", "NewContract");
            intent.putExtra("speed", selectSpeed);
            intent.putExtra("talkList", toRecordData);
            intent.putExtra("busiNo", busiNo);
            intent.putExtra("recordType", "NB");
            intent.putExtra("subRecordType", "NB");
            intent.putExtra("trialList","2");
            startActivity(intent);
        }
    }

    @Override
    public void onGetSpeedFial() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, "语速获取失败", Toast.LENGTH_SHORT).show();
    }
}
