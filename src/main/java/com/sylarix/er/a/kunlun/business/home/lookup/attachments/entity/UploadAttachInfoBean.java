/*
 * Holds the body of an attachment-info upload request: a business number, a contract number, an
 * attachment type and a list of per-image entries. Callers fill it through setters, and the
 * getters return the same values and references unchanged.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 上传附件信息请求体, serialized by Gson as the @Body of uploadAttachInfo.
 */
public class UploadAttachInfoBean extends ProguardEntity {

    private String busiNo;
    private String contNo;
    private String type;//附件类型
    /**
     * The setter keeps the caller's list reference, so later changes to that list also change this
     * request; null is accepted.
     */
    private List<DataBean> data;

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One uploaded image: its name (busiNo_type_sort), its sort number and "jpg" or "" as url.
     */
    public static class DataBean extends ProguardEntity {

        /**
         * The fields have setters but no getters, so this class writes them and never reads them
         * back.
         */
        private String name;
        private String url;
        private String sort;

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
