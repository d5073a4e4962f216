/*
 * Describes one uploaded credential image by owner type, file name and suffix, through plain
 * get/set pairs. The suffix is stored apart from the name, and this class does not decide whether
 * the name already includes it.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 上传的证件照附件信息，保存时作为 attachList 的一项提交
 */
public class CredentialPicEntity extends ProguardEntity {

    private String attachType; //附件类型 1投保人 2被保人
    /**
     * Stored exactly as given; nothing joins it with attachSuffix here.
     */
    private String attachName; //文件名
    private String attachSuffix; //后缀，如 jpg

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachSuffix() {
        return attachSuffix;
    }

    public void setAttachSuffix(String attachSuffix) {
        this.attachSuffix = attachSuffix;
    }
}
