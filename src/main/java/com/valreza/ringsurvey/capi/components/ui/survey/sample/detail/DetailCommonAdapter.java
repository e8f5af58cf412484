/*
 * Renders three kinds of sample detail rows from one mixed list: addresses, contacts and contact
 * records. Each item's view type picks its layout in the constructor and its branch in convert.
 * There the item is cast to its model class and its fields are written into the row's TextViews.
 * Record rows turn status codes into names through ContactRecordDelegate's static map, so that map
 * must be filled before the rows bind.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample.detail;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.utils.TimeUtil;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.model.SampleAddress;
import com.valreza.ringsurvey.capi.components.data.model.SampleContactRecord;
import com.valreza.ringsurvey.capi.components.data.model.SampleContacts;

import java.util.List;

/**
 * 联系人、联系地址、联系记录 样本适配器
 */

public class DetailCommonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public DetailCommonAdapter(List<MultiItemEntity> data) {
        super(data);
        // Items must report type 1 for SampleAddress, 2 for SampleContacts and 3 for
        // SampleContactRecord, because convert casts by that number.
        addItemType(1, R.layout.item_sample_address);
        addItemType(2, R.layout.item_sample_contact);
        addItemType(3, R.layout.item_sample_contract_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type outside 1 to 3 matches no case and leaves the row's views unchanged.
        switch (helper.getItemViewType()) {
            case 1:
                SampleAddress sampleAddress = (SampleAddress) item;
                // Prefixing with "" turns a null value into the text "null" rather than passing
                // null to setText.
                helper.setText(R.id.tv_item_sample_address_name, "" + sampleAddress.getSampleAddressName());
                helper.setText(R.id.tv_item_sample_address_detail, "" + sampleAddress.getSampleAddressDetail());
                break;
            case 2:
                SampleContacts sampleContacts = (SampleContacts) item;
                helper.setText(R.id.tv_item_sample_contact_name, "" + sampleContacts.getSampleContactName());
                helper.setText(R.id.tv_item_sample_contact_phone, "" + sampleContacts.getSampleContactPhone());
                helper.setText(R.id.tv_item_sample_contact_address, "" + sampleContacts.getSampleContactAddress());
                helper.setText(R.id.tv_item_sample_contact_department, "" + sampleContacts.getSampleContactDepartment());
                helper.setText(R.id.tv_item_sample_contact_job, "" + sampleContacts.getSampleContactJobTitle());
                helper.setText(R.id.tv_item_sample_contact_department, "" + sampleContacts.getSampleContactDepartment());
                break;
            case 3:
                SampleContactRecord sampleContactRecord = (SampleContactRecord) item;
                Integer type = sampleContactRecord.getSampleContactRecordType();
                // Type 1 shows the on-site visit label, and every other type shows the phone visit
                // label.
                if (type == 1) {
                    helper.setText(R.id.tv_item_sample_record_type, "上门访问");
                } else {
                    helper.setText(R.id.tv_item_sample_record_type, "电话访问");
                }
                helper.setText(R.id.tv_item_sample_record_remark, "" + sampleContactRecord.getSampleContactRemark());
                Integer code = sampleContactRecord.getSampleContactRecordStatus();
                // Null and 0 both mean no status and show "空", so a status of 0 never reaches the
                // map.
                if (code == null || code == 0) {
                    helper.setText(R.id.tv_item_sample_record_status, "空");
                } else {
                    // A code absent from the map, such as one the survey config did not list,
                    // displays as "null".
                    helper.setText(R.id.tv_item_sample_record_status, "" + ContactRecordDelegate.recordStatusHM.get(code));
                }
                Integer code2 = sampleContactRecord.getSampleContactRecordDetailStatus();
                // The detail status is looked up in the same map as the status, because both code
                // sets are stored together there.
                if (code2 == null || code2 == 0) {
                    helper.setText(R.id.tv_item_sample_record_detail_status, "空");
                } else {
                    helper.setText(R.id.tv_item_sample_record_detail_status, "" + ContactRecordDelegate.recordStatusHM.get(code2));
                }

                helper.setText(R.id.tv_item_sample_record_time, TimeUtil.knowledge(sampleContactRecord.getSampleContactRecordTime()));
                break;
        }
    }
}
