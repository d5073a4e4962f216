package com.sylarix.er.a.kunlun.business.home.detail.Entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 远程录制视频地址接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class RemoteVideoUrlEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
