/*
 * Save response reduced to its status: code and message have getters, while success is kept with
 * no getter, so it cannot be read from outside.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 新契约保存的返回（saveManualPolicy / saveAttach），只含状态码和提示信息
 */
public class NewContractSaveRetEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
