/*
 * Models the record-detail response as nested beans. DataBean holds the record's identifiers,
 * video link, quality-check messages and policy list, and each ContListBean holds an applicant,
 * insured people and attachments. Fields are private with no setters or constructors, so they are
 * set only reflectively, as a deserializer does; getters return the stored objects, including the
 * lists themselves. A field that is never filled stays null. Within this file, only the
 * ContListBean branch declares Serializable; DataBean, VideoBean and QcMessageListBean do not.
 */
package com.sylarix.er.a.kunlun.business.home.detail.Entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 录播详情接口返回
 * code, message and success are read by CommonResopnseUtil through Gson. The contract list is
 * passed to MoreDetailActivity as a Serializable extra, so ContListBean and everything it holds
 * is Serializable.
 */
public class RecordDetailsEntity extends ProguardEntity {

    /**
     * code, message and success have no getters in this class.
     */
    private int code;
    private String message;
    private boolean success;
    /**
     * Null when no data object was filled; every detail is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private String busiNo;//外部单号
        /**
         * NB 契约, POS 保全
         */
        private String recordType;
        /**
         * NB NS CP CM
         */
        private String subRecordType;
        /**
         * Wraps only the video URL.
         */
        private VideoBean video;
        /**
         * 质检未通过的说明
         */
        private List<QcMessageListBean> qcMessageList;
        /**
         * 正本保单列表, the first entry supplies the applicant
         */
        private List<ContListBean> contList;

        public String getBusiNo() {
            return busiNo;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getSubRecordType() {
            return subRecordType;
        }

        public VideoBean getVideo() {
            return video;
        }

        /**
         * The list is returned as stored, so a caller's changes show in the entity.
         */
        public List<QcMessageListBean> getQcMessageList() {
            return qcMessageList;
        }

        public List<ContListBean> getContList() {
            return contList;
        }

        /**
         * A single-field bean matching a nested video object.
         */
        public static class VideoBean extends ProguardEntity {

            private String videoUrl;

            public String getVideoUrl() {
                return videoUrl;
            }
        }

        /**
         * Each entry carries one information text.
         */
        public static class QcMessageListBean extends ProguardEntity {

            private String information;

            public String getInformation() {
                return information;
            }
        }

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape; adding or
         * renaming fields changes it.
         */
        public static class ContListBean extends ProguardEntity implements Serializable {

            private String contNo;
            /**
             * 手工件标记, N 时可选远程录制
             */
            private String manualFlag;
            private AppntBean appnt;
            /**
             * The lists serialize only if the list objects that are filled in are themselves
             * Serializable, as ArrayList is.
             */
            private List<InsuredListBean> insuredList;
            private List<AttachListBean> attachList;

            public String getContNo() {
                return contNo;
            }

            /**
             * The flag is text, so it is compared as a string, for example with equals("N").
             */
            public String getManualFlag() {
                return manualFlag;
            }

            public AppntBean getAppnt() {
                return appnt;
            }

            public List<InsuredListBean> getInsuredList() {
                return insuredList;
            }

            public List<AttachListBean> getAttachList() {
                return attachList;
            }

            /**
             * 投保人; appntSex 0=男，1=女
             */
            public static class AppntBean extends ProguardEntity implements Serializable {

                /**
                 * Every applicant field, including birthday and sex, is a string; nothing here
                 * parses or checks it.
                 */
                private String appntNo;
                private String appntName;
                /**
                 * Held as text such as "0", not as an int.
                 */
                private String appntSex;
                private String appntBirthday;
                private String appntIdTypeName;
                private String appntIdNo;
                private String appntAddress;

                public String getAppntNo() {
                    return appntNo;
                }

                public String getAppntName() {
                    return appntName;
                }

                public String getAppntSex() {
                    return appntSex;
                }

                public String getAppntBirthday() {
                    return appntBirthday;
                }

                public String getAppntIdTypeName() {
                    return appntIdTypeName;
                }

                public String getAppntIdNo() {
                    return appntIdNo;
                }

                public String getAppntAddress() {
                    return appntAddress;
                }
            }

            /**
             * 被保人; insuredSex 0=男，1=女
             */
            public static class InsuredListBean extends ProguardEntity implements Serializable {

                /**
                 * Same shape as AppntBean with insured-prefixed names, but without a customer
                 * number.
                 */
                private String insuredName;
                private String insuredSex;
                private String insuredBirthday;
                private String insuredIdTypeName;
                private String insuredIdNo;
                private String insuredAddress;

                public String getInsuredName() {
                    return insuredName;
                }

                public String getInsuredSex() {
                    return insuredSex;
                }

                public String getInsuredBirthday() {
                    return insuredBirthday;
                }

                public String getInsuredIdTypeName() {
                    return insuredIdTypeName;
                }

                public String getInsuredIdNo() {
                    return insuredIdNo;
                }

                public String getInsuredAddress() {
                    return insuredAddress;
                }
            }

            /**
             * 附件; attachType 2 为投保人证件照, 3 为被保人证件照
             */
            public static class AttachListBean extends ProguardEntity implements Serializable {

                /**
                 * A type code held as text, such as "2", and compared as a string.
                 */
                private String attachType;
                private String cloudPath;

                public String getAttachType() {
                    return attachType;
                }

                public String getCloudPath() {
                    return cloudPath;
                }
            }
        }
    }
}
