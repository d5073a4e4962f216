/*
 * Holds the reply of an organisation search by name. Its DataBean reuses OrgListDataRegister's
 * item type, so a search result and the full list yield the same element class.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 按机构名称模糊查询机构的返回（getOrgList 带 orgName）
 * 列表项与 OrgListDataRegister 的机构项相同。
 */
public class ApposEnttity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private List<OrgListDataRegister.DataBean.OrgListBean> orgList;

        public List<OrgListDataRegister.DataBean.OrgListBean> getOrgList() {
            return orgList;
        }
    }
}
