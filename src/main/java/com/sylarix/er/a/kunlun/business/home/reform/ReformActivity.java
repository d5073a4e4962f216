/*
 * Screen where the user picks a reform type, enters an application number and a registration
 * number, and moves on to the next step. On start it shows a loading dialog and asks the presenter
 * for the list of types. The presenter's callback fills two parallel arrays of names and codes and
 * preselects the first entry. The next button checks both numbers, then opens a different activity
 * depending on the selected code and passes the numbers and code as extras.
 */
package com.sylarix.er.a.kunlun.business.home.reform;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.reform.entity.ReformTypesRetEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.ReformAddRisk;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.ReformPersonInfo;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.StringUtil;

import java.util.List;

public class ReformActivity extends BaseActivity<ReformPresenter, ReformModel> implements ReformView {

    @BindView(R.id.tv_reformType_ReformActivity)
    TextView tvReformTypeReformActivity;
    @BindView(R.id.ll_reformType_ReformActivity)
    LinearLayout llReformTypeReformActivity;
    @BindView(R.id.et_no_reformActivity)
    EditText etNoReformActivity;
    @BindView(R.id.et_busiNo_reformActivity)
    EditText etBusiNoReformActivity;
    @BindView(R.id.btn_next_ReformActivity)
    Button btnNextReformActivity;

    // 加载数据的Dialog
    private Dialog loadingDialog;
    private DialogUtil mDialogUtil;
    /**
     * Display names and type codes share one index, so reformItemNames[i] labels
     * reformItemCodes[i]. Both stay null until a non-empty list has loaded.
     */
    String[] reformItemNames;
    String[] reformItemCodes;
    private int mRecordType = 0;
    /**
     * Holds the selected type code. It stays empty until data loads, so pressing next before then
     * shows the empty-type toast.
     */
    private String reformType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setBackground(getResources().getDrawable(R.drawable.img_top_background));
    }

    @Override
    public void initData() {
        mDialogUtil = new DialogUtil(this);
        loadingDialog = mDialogUtil.loadingDialog();
        // Falls back to 0 when the starting intent has no recordType extra.
        mRecordType = getIntent().getIntExtra("recordType", 0);

        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        // The loading dialog stays up until the presenter calls onGetReformTypesSuccess or
        // onGetReformTypesFail, and both of them dismiss it.
        mPresenter.getReformTypes();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_reform;
    }

    @OnClick({R.id.btn_next_ReformActivity, R.id.ll_reformType_ReformActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_ReformActivity:
                String reformNo = etNoReformActivity.getText().toString();
                String reformBusiNo = etBusiNoReformActivity.getText().toString();
                // Checks run in order: both fields non-empty, then an exact length of 15, then an
                // exact length of 9. Only the character count is checked, not whether the
                // characters are digits.
                if (StringUtil.isEmpty(reformNo) || StringUtil.isEmpty(reformBusiNo)) {
                    Toast.makeText(mContext, "请输入单号信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (reformNo.length() != 15) {
                    Toast.makeText(mContext, "请输入15位投保单号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (reformBusiNo.length() != 9) {
                    Toast.makeText(mContext, "请输入9位保全注册号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The type code picks the next screen. NS opens ReformAddRisk and CP opens
                // ReformPersonInfo, each with the same three extras, and finish() closes this
                // screen after starting the next one.
                if ("NS".equals(reformType)) {
                    Intent reformIntent = new Intent(ReformActivity.this, ReformAddRisk.class);
                    reformIntent.putExtra("reformNo", reformNo);
                    reformIntent.putExtra("reformBusiNo", reformBusiNo);
                    reformIntent.putExtra("subRecordType", reformType);
                    startActivity(reformIntent);
                    this.finish();

                } else if ("CP".equals(reformType)) {
                    Intent reformIntent = new Intent(ReformActivity.this, ReformPersonInfo.class);
                    reformIntent.putExtra("reformNo", reformNo);
                    reformIntent.putExtra("reformBusiNo", reformBusiNo);
                    reformIntent.putExtra("subRecordType", reformType);
                    startActivity(reformIntent);
                    this.finish();
                } else {
                    Toast.makeText(mContext, "类型数据为空", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_reformType_ReformActivity:
                if (reformItemCodes == null || reformItemCodes.length == 0) {
                    Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // which indexes both arrays, so the shown name and the stored code always come
                // from the same row.
                builder.setTitle("请选择类型").setItems(reformItemNames, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 改变文本内容
                        tvReformTypeReformActivity.setText(reformItemNames[which]);
                        reformType = reformItemCodes[which];
                        // Clears both inputs whenever the type changes, so numbers entered for one
                        // type are not carried over to another.
                        etNoReformActivity.setText("");
                        etBusiNoReformActivity.setText("");
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    //接下来两个方法重写接口的方法
    @Override
    public void onGetReformTypesSuccess(ReformTypesRetEntity entity) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (entity == null) {
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ReformTypesRetEntity.DataBean data = entity.getData();
        if (data != null) {
            List<ReformTypesRetEntity.DataBean.PosListBean> posList = data.getPosList();
            if (posList != null) {
                if (posList.size() > 0) {
                    // The arrays are sized to the list. A null element leaves null at that index
                    // in both arrays, and a null name then shows as an empty choice.
                    reformItemNames = new String[posList.size()];
                    reformItemCodes = new String[posList.size()];
                    for (int i = 0; i < posList.size(); i++) {

                        ReformTypesRetEntity.DataBean.PosListBean posListBean = posList.get(i);
                        if (posListBean != null) {
                            reformItemNames[i] = posListBean.getSubRecordTypeName();
                            reformItemCodes[i] = posListBean.getSubRecordType();
                        }
                    }
                    // 改变文本内容
                    tvReformTypeReformActivity.setText(reformItemNames[0]);
                    reformType = reformItemCodes[0];
                }
            }
        }
    }

    @Override
    public void onGetReformTypesFail() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Every failure shows the same empty-data toast, and the arrays stay as they were.
        Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
    }


}
