package com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 已上传附件(单证影像)列表接口返回
 * code, message and success are read by CommonResopnseUtil through Gson.
 */
public class AttachInfoImageListEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX extends ProguardEntity {

        /**
         * size and maxNum come as text; maxNum is the number of images still allowed.
         */
        private String size;
        private String maxNum;
        private List<DataBean> data;

        public String getSize() {
            return size;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean extends ProguardEntity {

            private String name;//显示名称
            private String fileName;//文件名(不含后缀)
            private String url;//图片地址
            private String sort;//序号

            public String getName() {
                return name;
            }

            public String getFileName() {
                return fileName;
            }

            public String getUrl() {
                return url;
            }

            public String getSort() {
                return sort;
            }
        }
    }
}
