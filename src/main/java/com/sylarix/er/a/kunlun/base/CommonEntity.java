/*
 * Response body with code, message and success, of which only message has a getter.
 */
package com.sylarix.er.a.kunlun.base;

/**
 * Description: 通用接口返回，只含状态码和提示信息
 */
public class CommonEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }
}
