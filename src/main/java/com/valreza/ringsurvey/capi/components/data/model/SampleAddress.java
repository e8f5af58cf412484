/*
 * Address item for a multi-type list. It holds a name and a detail line, and getItemType returns 1
 * for every instance.
 */
package com.valreza.ringsurvey.capi.components.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 联系地址
 */
public class SampleAddress implements MultiItemEntity {

    private String sampleAddressName;//地址名称
    private String sampleAddressDetail;//详细地址

    @Override
    public int getItemType() {return 1;}

    public String getSampleAddressName() {return sampleAddressName;}

    public void setSampleAddressName(String sampleAddressName) {this.sampleAddressName = sampleAddressName;}

    public String getSampleAddressDetail() {return sampleAddressDetail;}

    public void setSampleAddressDetail(String sampleAddressDetail) {this.sampleAddressDetail = sampleAddressDetail;}
}
