package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 录制完成通知的返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class RecordFinishEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
