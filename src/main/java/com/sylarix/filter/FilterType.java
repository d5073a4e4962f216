package com.sylarix.filter;

/**
 * 定义识别器的类型（filter类型）
 */
public enum FilterType {
    /**
     * Each request picks the first registered filter of one of these types, and video frames are
     * routed by them.
     */
    Speech,       //  语音识别
    OCR,          //  文字识别
    Face,         //  人脸识别
    IDCard,       //  识别身份证（面部）
    ESignature,   //  电子证件印章识别
    QRDecoder,     //  二维码解码器
    OutreachCard
}
