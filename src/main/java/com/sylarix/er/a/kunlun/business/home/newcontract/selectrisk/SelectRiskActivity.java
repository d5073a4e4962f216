/*
 * Shows a list of insurance products (risks), filtered by risk code or name, and returns the one
 * the user taps to the calling screen. initData reads the filter values from the launching Intent,
 * shows a loading dialog and asks the presenter for the list. The presenter's callback lands in
 * onRiskListDataSuccess or onRiskListDataFail, and both dismiss the dialog first. Successful rows
 * are copied into mList, which is the same list object the adapter displays. A tap reported by the
 * adapter puts the chosen RiskLocalEntity into the result Intent and finishes the activity.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.InsuredPersonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskRetEntity;
import com.sylarix.er.a.kunlun.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRiskActivity extends BaseActivity<SelectRiskPresenter, SelectRiskModel> implements SelectRiskView, SelectRiskAdapter.SelectRiskListener {

    /**
     * 相关产品为空
     */
    @BindView(R.id.ll_noData_selectRiskActivity)
    LinearLayout llNoDataSelectRiskActivity;
    @BindView(R.id.rv_selectRiskActivity)
    RecyclerView rvSelectRiskActivity;
    private Dialog loadingDialog;
    private DialogUtil mDialogUtil;
    /**
     * These four strings come from the launching Intent's extras. Each is null when the caller
     * omits that extra.
     */
    private String selection;
    private String planRiskCodeAndRiskName;
    private String planRiskName;
    private String isPlanRisk;
    /**
     * Holds the converted rows. The same list object is handed to the adapter, so an adapter
     * position indexes straight into it.
     */
    private List<RiskLocalEntity> mList;
    private List<InsuredPersonEntity> mPersonList;
    private SelectRiskAdapter adapter;
    private static final int RET_SELECT_RISK = 666;

    @Override
    public int setLayout() {
        return R.layout.activity_select_risk;
    }

    @Override
    public void initView() {
        tv_title.setText("相关产品");
    }

    @Override
    public void initData() {
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        selection = getIntent().getStringExtra("selection");
        planRiskCodeAndRiskName = getIntent().getStringExtra("planRiskCodeAndRiskName");
        planRiskName = getIntent().getStringExtra("planRiskName");
        isPlanRisk = getIntent().getStringExtra("isPlanRisk");
        mList = new ArrayList<>();
        mPersonList = new ArrayList<>();
        adapter = new SelectRiskAdapter(this);
        adapter.setonClick(SelectRiskActivity.this);
        rvSelectRiskActivity.setLayoutManager(new LinearLayoutManager(SelectRiskActivity.this));
        rvSelectRiskActivity.setAdapter(adapter);
        // Guarded so the dialog is not shown twice and nothing happens when DialogUtil returned no
        // dialog.
        if(loadingDialog!=null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // The call is asynchronous. The result arrives later through onRiskListDataSuccess or
        // onRiskListDataFail, which close the dialog opened above.
        mPresenter.getRiskList(selection, planRiskCodeAndRiskName, isPlanRisk);
    }

    @Override
    public void onSelectRiskClick(int position) {
        // Whether the caller passed planRiskName decides the result shape. With it, only the
        // entity goes back, under "selectRiskDatas". Without it, the entity goes under
        // "selectRiskData", and its risk name goes under both "planRiskName" and "riskName".
        if(planRiskName!=null){
            if(mList !=null && mList.get(position)!=null){
                RiskLocalEntity riskLocalEntity = mList.get(position);
                if(riskLocalEntity!=null){
                    Intent listIntent = new Intent();
                    listIntent.putExtra("selectRiskDatas", riskLocalEntity);
                    // Returns RESULT_OK with the chosen entity. finish() then hands the Intent to
                    // the caller's onActivityResult.
                    setResult(RESULT_OK, listIntent);
                    finish();
                }
            }
        }else{
            if(mList !=null && mList.get(position)!=null){
                RiskLocalEntity riskLocalEntity = mList.get(position);
                if(riskLocalEntity!=null){
                    Intent listIntent = new Intent();
                    listIntent.putExtra("selectRiskData", riskLocalEntity);
                    listIntent.putExtra("planRiskName", riskLocalEntity.getRiskName());
                    listIntent.putExtra("riskName", riskLocalEntity.getRiskName());
                    setResult(RESULT_OK, listIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onRiskListDataSuccess(RiskRetEntity retEntity) {
        // The dialog is dismissed before any early return, so a null response does not leave the
        // spinner on screen.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if(retEntity == null){
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(retEntity.getData()!=null){
            RiskRetEntity.DataBean data = retEntity.getData();
            if(data.getRiskList()!=null){
                List<RiskRetEntity.DataBean.RiskListBean> riskList = data.getRiskList();
                // Each non-null row becomes a RiskLocalEntity holding only its code and name. Null
                // rows are skipped, so three rows with one null show two items. Rows are appended
                // to whatever mList already holds.
                for(int i =0;i<riskList.size();i++){
                    RiskRetEntity.DataBean.RiskListBean riskListBean = riskList.get(i);
                    if(riskListBean!=null){
                        RiskLocalEntity riskLocalEntity = new RiskLocalEntity();
                        riskLocalEntity.setRiskCode(riskListBean.getRiskCode());
                        riskLocalEntity.setRiskName(riskListBean.getRiskName());
                        mList.add(riskLocalEntity);
                    }
                }
            }
        }
        // This runs even when data or its risk list is null. The adapter is then refreshed with
        // mList as it stands, which may be empty.
        adapter.setData(mList);
    }

    @Override
    public void onRiskListDataFail() {
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // On failure, mList and the adapter are left unchanged.
        Toast.makeText(mContext, "查询失败", Toast.LENGTH_SHORT).show();
    }
}
