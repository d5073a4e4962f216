package com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 解绑手机号验证码接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class UnbindVerifyEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
