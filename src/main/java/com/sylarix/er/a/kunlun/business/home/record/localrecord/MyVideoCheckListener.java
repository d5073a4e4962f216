package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import com.sylarix.er.a.kunlun.utils.CommonUtils;

/**
 * Result of CommonUtils.checkVideo for a local recording, as NewLocalRecord handles it: the file
 * either passes the check and goes on to the playback check, or fails and the page asks for a new
 * recording. The failure message of the check is not needed there and is dropped.
 */
public abstract class MyVideoCheckListener implements CommonUtils.VideoCallBack {

    public abstract void onCheckSuccess();

    public abstract void onCheckFail();

    @Override
    public void success() {
        onCheckSuccess();
    }

    @Override
    public void failed(String message) {
        onCheckFail();
    }
}
