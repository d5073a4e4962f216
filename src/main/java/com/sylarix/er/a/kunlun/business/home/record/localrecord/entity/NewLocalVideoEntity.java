/*
 * Room row for one finished recording. recordNo is the non-null primary key, so a record number
 * identifies at most one row. The check records of all points go into a single column through
 * NewLocalWordEntityConverter. Every other field is a string, including the time length and the
 * overall and face check results. Room reaches the private fields through these accessors, so each
 * getter and setter pair must keep its field's name.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.sylarix.er.a.kunlun.database.converter.NewLocalWordEntityConverter;

import java.util.List;

/**
 * 本地保存的录制视频信息（Room 表 NewLocalVideoEntity），录制完成后写入，上传时读取
 */
@Entity
public class NewLocalVideoEntity {
    /**
     * 录制流水号，主键
     */
    @PrimaryKey
    @NonNull
    private String recordNo;
    /**
     * 录制类型
     */
    private String recordType;
    /**
     * 录制子类型
     */
    private String subRecordType;
    /**
     * 视频时长（秒）
     */
    private String timeLength;
    /**
     * 视频文件名
     */
    private String videoName;
    /**
     * 视频格式，如 mp4
     */
    private String videoType;
    /**
     * 本地视频路径
     */
    private String videoLocalPath;
    /**
     * 录制设备
     */
    private String cameraVersion;
    /**
     * 各要点同框人数，逗号分隔
     */
    private String personsOnScreen;
    /**
     * 整体质检结果：N 未检测，S 匹配成功，L 匹配失败
     */
    private String aiCheckResult;
    /**
     * 整体质检结果描述
     */
    private String aiCheckDesc;
    /**
     * 人脸检测结果
     */
    private String faceVCheck;
    /**
     * 人脸检测结果描述
     */
    private String faceVCheckDesc;
    /**
     * 各要点的质检记录，以 JSON 存储
     */
    @TypeConverters(NewLocalWordEntityConverter.class)
    private List<NewLocalWordEntity> newLocalWordEntityList;

    /**
     * Room needs a value here to store the row; a null key is never valid.
     */
    @NonNull
    public String getRecordNo() {
        return recordNo;
    }

    /**
     * Must never receive null, since recordNo is the primary key; reusing a number points at the
     * row already saved under it.
     */
    public void setRecordNo(@NonNull String recordNo) {
        this.recordNo = recordNo;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSubRecordType() {
        return subRecordType;
    }

    public void setSubRecordType(String subRecordType) {
        this.subRecordType = subRecordType;
    }

    /**
     * Seconds as text, with no unit or format checked: "12" and "12.0" are both accepted
     * unchanged.
     */
    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public String getCameraVersion() {
        return cameraVersion;
    }

    public void setCameraVersion(String cameraVersion) {
        this.cameraVersion = cameraVersion;
    }

    public String getPersonsOnScreen() {
        return personsOnScreen;
    }

    /**
     * Stores the joined text unchanged; the caller builds and splits the counts, for example
     * "2,2,1" for three points.
     */
    public void setPersonsOnScreen(String personsOnScreen) {
        this.personsOnScreen = personsOnScreen;
    }

    public String getAiCheckResult() {
        return aiCheckResult;
    }

    /**
     * Accepts any string; only N, S and L carry a documented meaning, so any other value has none.
     */
    public void setAiCheckResult(String aiCheckResult) {
        this.aiCheckResult = aiCheckResult;
    }

    public String getAiCheckDesc() {
        return aiCheckDesc;
    }

    public void setAiCheckDesc(String aiCheckDesc) {
        this.aiCheckDesc = aiCheckDesc;
    }

    public String getFaceVCheck() {
        return faceVCheck;
    }

    public void setFaceVCheck(String faceVCheck) {
        this.faceVCheck = faceVCheck;
    }

    public String getFaceVCheckDesc() {
        return faceVCheckDesc;
    }

    public void setFaceVCheckDesc(String faceVCheckDesc) {
        this.faceVCheckDesc = faceVCheckDesc;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes to it alter this object.
     */
    public List<NewLocalWordEntity> getNewLocalWordEntityList() {
        return newLocalWordEntityList;
    }

    /**
     * Stores the reference it is given; Room fills it from the converted column when a row is
     * loaded.
     */
    public void setNewLocalWordEntityList(List<NewLocalWordEntity> newLocalWordEntityList) {
        this.newLocalWordEntityList = newLocalWordEntityList;
    }
}
