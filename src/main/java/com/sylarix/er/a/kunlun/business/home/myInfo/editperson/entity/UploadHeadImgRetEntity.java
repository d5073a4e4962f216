package com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 上传头像接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class UploadHeadImgRetEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
