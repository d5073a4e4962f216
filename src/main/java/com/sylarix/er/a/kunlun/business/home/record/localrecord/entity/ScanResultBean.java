package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 二维码识别结果：二维码内容是一段JSON，按本类字段解析
 * The values are compared with the point's QR info (business number, QR type, agent code and
 * risk code).
 */
public class ScanResultBean extends ProguardEntity {

    private String contNo;//业务号
    private String qrCodeType;//二维码类型
    private String agentCode;//业务员代码
    private String riskCode;//险种代码

    public String getContNo() {
        return contNo;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getRiskCode() {
        return riskCode;
    }
}
