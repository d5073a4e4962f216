/*
 * Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView (the view TRTC renders a video
 * stream into). No video is rendered here: it is a plain View that TRTCCloud's preview and
 * remote-view calls accept and ignore.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TXCloudVideoView extends View {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
