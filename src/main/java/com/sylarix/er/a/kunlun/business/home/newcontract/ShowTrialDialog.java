package com.sylarix.er.a.kunlun.business.home.newcontract;

/**
 * Shows titleDialog, with TrialDialogListener as its button listener, when NewContract is opened for a
 * trial recording (extra "trialbusiNo"); posted from NewContract.initData.
 */
class ShowTrialDialog implements Runnable {
    final NewContract newContract;

    ShowTrialDialog(NewContract newContract) {
        this.newContract = newContract;
    }

    @Override
    public void run() {
        newContract.titleDialog = newContract.mDialogUtil.oneMessageTwoButtonDialog("模拟录制：" + newContract.busiNo + "，是否开始录制？", "取消", "开始", new TrialDialogListener(this));
    }
}
