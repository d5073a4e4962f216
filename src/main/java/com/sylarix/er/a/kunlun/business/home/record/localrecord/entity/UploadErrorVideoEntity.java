/*
 * Holds one video check report: the policy and business numbers, the phone's system, brand and
 * model, the user, a creation date, and whether the video is damaged along with a message. Every
 * accessor only reads or writes its own field, with no checks. Strings stay null until they are
 * set, and damage stays false until setDamage is called.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.CommonEntity;

/**
 * 视频校验信息上报的参数，也作为该接口的返回类型（回调按 CommonEntity 接收，code/message 取自它）
 * The model reads the fields one by one and sends damage as type "damage" or "success".
 */
public class UploadErrorVideoEntity extends CommonEntity {

    private String contNo;
    private String busiNo;
    private String system;
    private String phoneBrand;
    private String phoneModel;
    private String userId;
    /**
     * Kept as a plain string; no date format is imposed or checked here.
     */
    private String createDate;
    private boolean damage;//视频是否损坏
    /**
     * Nothing here ties this text to the damage flag, so it can be set while damage is false.
     */
    private String damageMessage;

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isDamage() {
        return damage;
    }

    /**
     * Setting false is the same as never setting it, because a boolean field defaults to false.
     */
    public void setDamage(boolean damage) {
        this.damage = damage;
    }

    public String getDamageMessage() {
        return damageMessage;
    }

    public void setDamageMessage(String damageMessage) {
        this.damageMessage = damageMessage;
    }
}
