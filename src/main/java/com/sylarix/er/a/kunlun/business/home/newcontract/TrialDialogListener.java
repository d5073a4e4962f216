/*
 * Handles the two buttons of the trial-recording dialog that ShowTrialDialog opens, reaching
 * NewContract's state through the parent runnable. Left only closes the dialog; right starts the
 * flow for the current record type, then closes it.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.util.Log;

import com.sylarix.er.a.kunlun.utils.DialogUtil;

class TrialDialogListener implements DialogUtil.TwoButtonListener {
    final ShowTrialDialog parent;

    TrialDialogListener(ShowTrialDialog parent) {
        this.parent = parent;
    }

    @Override // com.sylarix.er.a.kunlun.utils.DialogUtil.TwoButtonListener
    public void onLeftClick() {
        this.parent.newContract.titleDialog.dismiss();
    }

    @Override // com.sylarix.er.a.kunlun.utils.DialogUtil.TwoButtonListener
    public void onRightClick() {
        if (this.parent.newContract.mRecordType == 1) {
            this.parent.newContract.checkModeType();
        } else if (this.parent.newContract.mRecordType == 0) {
            // The loading dialog is shown only when it exists and is not already visible.
            if (!(this.parent.newContract.loadingDialog == null || this.parent.newContract.loadingDialog.isShowing())) {
                this.parent.newContract.loadingDialog.show();
            }
            this.parent.newContract.mPresenter.getTalkListNewContract("", this.parent.newContract.busiNo, "LC", "test");
            Log.i("ewewe", "onViewClicked: " + this.parent.newContract.busiNo);
        }
        // Closes the dialog for every record type; values other than 0 and 1 do nothing else.
        this.parent.newContract.titleDialog.dismiss();
    }
}
