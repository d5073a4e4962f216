package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.util.Log;

import com.sylarix.er.a.kunlun.utils.DialogUtil;

/**
 * Button listener for titleDialog. Left closes it; right continues to recording by mode, then
 * closes it.
 */
class NewContract$7$1 implements DialogUtil.TwoButtonListener {
    final NewContract$7 parent;

    NewContract$7$1(NewContract$7 parent) {
        this.parent = parent;
    }

    @Override // com.sylarix.er.a.kunlun.utils.DialogUtil.TwoButtonListener
    public void onLeftClick() {
        this.parent.this$0.titleDialog.dismiss();
    }

    @Override // com.sylarix.er.a.kunlun.utils.DialogUtil.TwoButtonListener
    public void onRightClick() {
        if (this.parent.this$0.mRecordType == 1) {
            this.parent.this$0.checkModeType();
        } else if (this.parent.this$0.mRecordType == 0) {
            if (!(this.parent.this$0.loadingDialog == null || this.parent.this$0.loadingDialog.isShowing())) {
                this.parent.this$0.loadingDialog.show();
            }
            // Requests the talk list with "test" as the last argument, where onViewClicked passes
            // "prod".
            this.parent.this$0.mPresenter.getTalkListNewContract("", this.parent.this$0.busiNo, "LC", "test");
            Log.i("ewewe", "onViewClicked: " + this.parent.this$0.busiNo);
        }
        this.parent.this$0.titleDialog.dismiss();
    }
}
