package com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.layout;

import com.tencent.trtc.TRTCCloudDef;

/**
 * Module:   WLayoutUtils
 * <p>
 * 云端混流画面排版工具
 */
public class WLayoutUtils {

    /**
     * Places one mixed picture at (x, y) with the given size, in pixels of the mix canvas.
     */
    public static void setRectMake(TRTCCloudDef.TRTCMixUser mixUser, int x, int y, int width, int height) {
        mixUser.x = x;
        mixUser.y = y;
        mixUser.width = width;
        mixUser.height = height;
    }
}
