package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 注册接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class RegisterSuccessData extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
