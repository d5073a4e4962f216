package com.sylarix.er.a.kunlun.business.home.newcontract;

/**
 * Shows titleDialog, with NewContract$7$1 as its button listener, when NewContract is opened for a
 * trial recording (extra "trialbusiNo"); posted from NewContract.initData.
 */
class NewContract$7 implements Runnable {
    final NewContract this$0;

    NewContract$7(NewContract this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this$0.titleDialog = this$0.mDialogUtil.oneMessageTwoButtonDialog("模拟录制：" + this$0.busiNo + "，是否开始录制？", "取消", "开始", new NewContract$7$1(this));
    }
}
