/*
 * Speed response whose data is a rate kept as text; nothing parses it here, so an unparsable value
 * passes through.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 语速接口返回（getSpeed）：data 为语速倍率文本，如 "2.0"，存入 Constant.ztSpeed
 */
public class SpeedEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private String data;

    public String getData() {
        return data;
    }
}
