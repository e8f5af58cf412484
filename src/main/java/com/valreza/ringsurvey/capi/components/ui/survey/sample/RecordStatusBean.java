package com.valreza.ringsurvey.capi.components.ui.survey.sample;

import java.util.List;

/**
 * A contact status from SURVEY_STATUS_JSON, with its detail statuses.
 */
public class RecordStatusBean {
    private String name;
    private int code;
    private List<RecordStatusBean> detailStatus;

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public int getCode() {return code;}

    public void setCode(int code) {this.code = code;}

    public List<RecordStatusBean> getDetailStatus() {return detailStatus;}

    public void setDetailStatus(List<RecordStatusBean> detailStatus) {this.detailStatus = detailStatus;}

    /** The picker shows the name. */
    @Override
    public String toString() {return name;}
}
