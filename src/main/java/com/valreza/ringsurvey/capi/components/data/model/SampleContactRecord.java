/*
 * Holds one contact attempt against a survey sample: which sample it belongs to, the attempt's
 * status, result, type and main type, when it happened, a free-text remark, who made it and
 * whether it has been uploaded. It is a plain bean with one getter and setter per field. It
 * implements MultiItemEntity so a multi-type list adapter can render it, and Serializable so it
 * can be put into a Bundle or Intent.
 */
package com.valreza.ringsurvey.capi.components.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 联系记录
 *
 */

public class SampleContactRecord implements MultiItemEntity, Serializable {

    /**
     * All fields are boxed types that stay null until set, so a caller that unboxes a getter
     * result on an unset record, such as comparing getIsUpload() to an int, gets a
     * NullPointerException.
     */
    private String sampleContactRecordGuid;//联系记录guid
    private String sampleGuid;//样本guid
    private Integer sampleContactRecordStatus; //联系状态
    private Integer sampleContactRecordDetailStatus; //联系结果
    private Long sampleContactRecordTime;//联系时间
    private Integer sampleContactRecordType;//联系类型
    private String sampleContactRemark;//联系备注
    private Integer sampleContactRecordMainType; //记录主类型
    private Long createTime;//创建时间
    private Integer userId;//用户id
    private Integer surveyId;//项目id
    private Integer isUpload;//是否已上传


    public Integer getSampleContactRecordMainType() {
        return sampleContactRecordMainType;
    }

    public void setSampleContactRecordMainType(Integer sampleContactRecordMainType) {
        this.sampleContactRecordMainType = sampleContactRecordMainType;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Reports the fixed view-type key 3, which a BaseMultiItemQuickAdapter matches against the
     * keys registered with addItemType to pick this item's layout. SampleContacts reports 2, so a
     * list holding both kinds can bind each to its own layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getSampleContactRecordGuid() {
        return sampleContactRecordGuid;
    }

    public void setSampleContactRecordGuid(String sampleContactRecordGuid) {
        this.sampleContactRecordGuid = sampleContactRecordGuid;
    }

    public String getSampleGuid() {
        return sampleGuid;
    }

    public void setSampleGuid(String sampleGuid) {
        this.sampleGuid = sampleGuid;
    }

    public Integer getSampleContactRecordStatus() {
        return sampleContactRecordStatus;
    }

    public void setSampleContactRecordStatus(Integer sampleContactRecordStatus) {
        this.sampleContactRecordStatus = sampleContactRecordStatus;
    }

    public Integer getSampleContactRecordDetailStatus() {
        return sampleContactRecordDetailStatus;
    }

    public void setSampleContactRecordDetailStatus(Integer sampleContactRecordDetailStatus) {
        this.sampleContactRecordDetailStatus = sampleContactRecordDetailStatus;
    }

    public Long getSampleContactRecordTime() {
        return sampleContactRecordTime;
    }

    public void setSampleContactRecordTime(Long sampleContactRecordTime) {
        this.sampleContactRecordTime = sampleContactRecordTime;
    }

    public Integer getSampleContactRecordType() {
        return sampleContactRecordType;
    }

    public void setSampleContactRecordType(Integer sampleContactRecordType) {
        this.sampleContactRecordType = sampleContactRecordType;
    }

    public String getSampleContactRemark() {
        return sampleContactRemark;
    }

    public void setSampleContactRemark(String sampleContactRemark) {
        this.sampleContactRemark = sampleContactRemark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Lists the identifying, status, time, type and remark fields but leaves out userId, surveyId
     * and isUpload. String fields are wrapped in single quotes, and the main type is quoted the
     * same way even though it is an Integer, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "SampleContactRecord{" +
                "sampleContactRecordGuid='" + sampleContactRecordGuid + '\'' +
                ", sampleGuid='" + sampleGuid + '\'' +
                ", sampleContactRecordStatus=" + sampleContactRecordStatus +
                ", sampleContactRecordDetailStatus=" + sampleContactRecordDetailStatus +
                ", sampleContactRecordTime=" + sampleContactRecordTime +
                ", sampleContactRecordType=" + sampleContactRecordType +
                ", sampleContactRemark='" + sampleContactRemark + '\'' +
                ", sampleContactRecordMainType='" + sampleContactRecordMainType + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
