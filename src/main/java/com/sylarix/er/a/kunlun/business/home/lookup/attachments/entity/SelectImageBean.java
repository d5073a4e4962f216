/*
 * Mutable holder pairing a boolean flag with a URI string; the constructor sets both, and each has
 * a getter and a setter.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity;

public class SelectImageBean {
    /**
     * The false initializer never survives, because the only constructor overwrites it.
     */
    private boolean isAdd = false;
    private String uri;

    public SelectImageBean(boolean is, String uri) {
        this.isAdd = is;
        this.uri = uri;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
