/*
 * Holds one contact person for a survey sample: name, phone, department, job title and address,
 * tied to the sample by its guid. It also records who created the contact, for which project, and
 * whether it has been uploaded. It is a plain bean that implements MultiItemEntity for multi-type
 * list adapters and Serializable for passing in a Bundle.
 */
package com.valreza.ringsurvey.capi.components.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 联系人
 */
public class SampleContacts implements MultiItemEntity,Serializable{

    /**
     * Every field is a boxed type or a String left null until set, so unboxing getSurveyId(),
     * getUserId() or getIsUpload() on an unset object throws a NullPointerException.
     */
    private String sampleContactGuid;//联系人guid
    private String sampleGuid;//样本guid
    private String sampleContactName;//联系人姓名
    private String sampleContactPhone;//联系电话
    private String sampleContactDepartment;//所属部门
    private String sampleContactJobTitle;//联系人职称
    private String sampleContactAddress;//联系人地址
    private Long createTime;//创建时间
    private Integer userId;//用户id
    private Integer surveyId;//项目id
    private Integer isUpload;//是否已上传

    public Integer getSurveyId() {return surveyId;}

    public void setSurveyId(Integer surveyId) {this.surveyId = surveyId;}

    public Integer getIsUpload() {return isUpload;}

    public void setIsUpload(Integer isUpload) {this.isUpload = isUpload;}

    public String getSampleContactName() {return sampleContactName;}

    public String getSampleContactPhone() {return sampleContactPhone;}

    public void setSampleContactPhone(String sampleContactPhone) {this.sampleContactPhone = sampleContactPhone;}

    public void setSampleContactName(String sampleContactName) {this.sampleContactName = sampleContactName;}

    /**
     * Reports the fixed view-type key 2, one below SampleContactRecord's 3, so an adapter that
     * registers both keys gives contacts and contact records separate layouts.
     */
    @Override
    public int getItemType() {return 2;}

    public Integer getUserId() {return userId;}

    public void setUserId(Integer userId) {this.userId = userId;}

    public String getSampleContactGuid() {return sampleContactGuid;}

    public void setSampleContactGuid(String sampleContactGuid) {this.sampleContactGuid = sampleContactGuid;}

    public String getSampleGuid() {return sampleGuid;}

    public void setSampleGuid(String sampleGuid) {this.sampleGuid = sampleGuid;}

    public String getSampleContactDepartment() {return sampleContactDepartment;}

    public void setSampleContactDepartment(String sampleContactDepartment) {this.sampleContactDepartment = sampleContactDepartment;}

    public String getSampleContactJobTitle() {return sampleContactJobTitle;}

    public void setSampleContactJobTitle(String sampleContactJobTitle) {this.sampleContactJobTitle = sampleContactJobTitle;}

    public String getSampleContactAddress() {return sampleContactAddress;}

    public void setSampleContactAddress(String sampleContactAddress) {this.sampleContactAddress = sampleContactAddress;}

    public Long getCreateTime() {return createTime;}

    public void setCreateTime(Long createTime) {this.createTime = createTime;}
}
