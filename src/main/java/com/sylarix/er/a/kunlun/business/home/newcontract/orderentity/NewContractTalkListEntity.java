package com.sylarix.er.a.kunlun.business.home.newcontract.orderentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 话术列表接口返回（getTalkListNewContract），新契约、保全、模拟和补录共用。
 * Passed to the recorder as the Serializable extra "talkList"; CommonUtils.convertNewLocalWord reads
 * its talk points into the list the recorder works through.
 */
public class NewContractTalkListEntity extends ProguardEntity implements Serializable {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity implements Serializable {

        private String recordNo; //录制流水号
        private List<NewLocalWordEntity> pointList; //话术要点，按顺序

        public String getRecordNo() {
            return recordNo;
        }

        public List<NewLocalWordEntity> getPointList() {
            return pointList;
        }
    }
}
