package com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 上传附件信息接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class UploadAttachInfoEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
