/*
 * Creates a new sample contact record or edits an existing one on a single fragment screen. With
 * no record in its arguments it builds a fresh one from survey, user and sample ids held in
 * SPUtils; otherwise it edits the record it was given. Either way the record gets isUpload 1. The
 * pickers for status with detail status, time and visit type write their chosen codes straight
 * into that record and show the names in the text views. The two checkboxes act as a main/child
 * type choice where checking one clears the other. Save checks that a status and a type are
 * chosen, copies in the type and trimmed remark, stores the record with
 * SampleContactRecordDao.replace and, on success, swaps this screen for QuestionnaireDelegate.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valreza.base.delegates.LatteDelegate;
import com.valreza.base.util.GUIDUtil;
import com.valreza.base.utils.TimeUtil;
import com.valreza.ringsurvey.capi.R;
import com.valreza.ringsurvey.capi.components.data.dao.SampleContactRecordDao;
import com.valreza.ringsurvey.capi.components.data.model.SampleContactRecord;
import com.valreza.ringsurvey.capi.components.ui.survey.questionnaire.QuestionnaireDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddRecordDelegate extends LatteDelegate {
    /**
     * Bundle key shared by newInstance and onLazyInitView; if the two ever differ, a passed record
     * is not found and the screen falls into add mode.
     */
    private static final String SAMPLE_RECORD = "SAMPLE_RECORD";

    /**
     * Codes stored as the record's main type: 1 when mainType is checked, 2 when childType is;
     * save refuses when neither is checked, so the initial 0 is never written.
     */
    private static final Integer SAMPLE_RECORD_MAIN_TYPE = 1;
    private static final Integer SAMPLE_RECORD_CHILD_TYPE = 2;

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_sample_record_status)
    TextView tvStatus;
    @BindView(R.id.tv_sample_record_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.tv_sample_record_time)
    TextView tvTime;
    @BindView(R.id.tv_sample_record_type)
    TextView tvType;
    @BindView(R.id.et_sample_record_remark)
    EditText etRemark;
    @BindView(R.id.tv_sample_record_child_type)
    CheckBox childType;
    @BindView(R.id.tv_sample_record_main_type)
    CheckBox mainType;

    private CheckBox[] checkBoxes = new CheckBox[2];

    /**
     * Set in onLazyInitView; every click handler and picker callback writes into this same
     * instance, and save persists it.
     */
    private SampleContactRecord sampleContactRecord;

    @Override
    public Object setLayout() {
        return com.valreza.ringsurvey.capi.components.R.layout.delegate_sample_record_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // A null value, as passed by newInstance(null), selects add mode; a non-null one is edited
        // in place.
        sampleContactRecord = (SampleContactRecord) getArguments().getSerializable(SAMPLE_RECORD);
        if (sampleContactRecord == null) {
            tvTitle.setText("添加接触记录");
            sampleContactRecord = new SampleContactRecord();
            // New records read the survey id, user id and sample guid from shared preferences
            // under SURVEY_ID, USERID and SAMPLE_ID; the create time is the current epoch
            // milliseconds.
            sampleContactRecord.setSurveyId(SPUtils.getInstance().getInt("SURVEY_ID"));
            sampleContactRecord.setSampleContactRecordGuid(GUIDUtil.getGuidStr());
            sampleContactRecord.setCreateTime(new Date().getTime());
            sampleContactRecord.setUserId(SPUtils.getInstance().getInt("USERID"));
            sampleContactRecord.setSampleGuid(SPUtils.getInstance().getString("SAMPLE_ID"));
        } else {
            tvTitle.setText("编辑接触记录");
        }
        // Applied in both add and edit mode, so a saved record always carries isUpload 1.
        sampleContactRecord.setIsUpload(1);

        checkBoxes[0] = mRootView.findViewById(com.valreza.ringsurvey.capi.components.R.id.tv_sample_record_main_type);
        checkBoxes[1] = mRootView.findViewById(com.valreza.ringsurvey.capi.components.R.id.tv_sample_record_child_type);
    }

    @OnClick(R.id.tv_sample_record_main_type)
    void onClickMainType() {
        // Runs after the clicked box has already toggled, so unchecking the other box keeps at
        // most one type checked; unchecking the clicked box itself can still leave none.
        if (childType.isChecked()) {
            childType.setChecked(false);
        }
    }

    @OnClick(R.id.tv_sample_record_child_type)
    void onClickChildType() {
        // Mirror of onClickMainType, keeping the two type boxes exclusive.
        if (mainType.isChecked()) {
            mainType.setChecked(false);
        }
    }

    @OnClick(R.id.icTv_topbar_back)
    void onClickBack() {
        back();
    }

    @OnClick(R.id.bt_top_save)
    public void onClickSave() {
        // Status text is checked first, then the type boxes; only when both pass are the type and
        // remark written and the record saved. Detail status, time and visit type are not checked
        // and keep whatever value the record already has.
        String status = tvStatus.getText().toString();
        if (StringUtils.isEmpty(status)) {
            ToastUtils.showShort("请选择状态");
        } else {
            boolean flag;
            Integer sampleRecordType = 0;
            if (mainType.isChecked()) {
                sampleRecordType = SAMPLE_RECORD_MAIN_TYPE;
            }
            // If both boxes were somehow checked, the child code wins because it is assigned last.
            if (childType.isChecked()) {
                sampleRecordType = SAMPLE_RECORD_CHILD_TYPE;
            }
            if (!mainType.isChecked() && !childType.isChecked()) {
                ToastUtils.showShort("请选择接触类型");
            } else {
                sampleContactRecord.setSampleContactRecordMainType(sampleRecordType);
                String remark = etRemark.getText().toString().trim();
                sampleContactRecord.setSampleContactRemark(remark);
                // On true, startWithPop replaces this screen with a new QuestionnaireDelegate; on
                // false the screen stays open with its inputs intact, so the user can save again.
                flag = SampleContactRecordDao.replace(sampleContactRecord);
                if (flag) {
                    ToastUtils.showShort("保存成功");
                    startWithPop(new QuestionnaireDelegate());
                } else {
                    ToastUtils.showShort("保存失败");
                }
            }
        }
    }

    /**
     * The record may be null, which makes the new fragment start in add mode.
     */
    public static AddRecordDelegate newInstance(SampleContactRecord sampleContactRecord) {
        Bundle args = new Bundle();
        args.putSerializable(SAMPLE_RECORD, sampleContactRecord);
        AddRecordDelegate fragment = new AddRecordDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.tv_sample_record_status)
    void selectStatus() {
        // Both status fields open the same two-column picker, because one pick sets both status
        // and detail status.
        initPickViewItemsData();
    }

    @OnClick(R.id.tv_sample_record_detail_status)
    void selectDetailStatus() {
        initPickViewItemsData();
    }

    private void initPickViewItemsData() {
        // Expects a JSON object whose "status" array holds RecordStatusBean items, each with an
        // optional detailStatus list. A missing key makes statusArray null, and the resulting
        // exception is caught below like any other parse error: a toast is shown and no picker
        // opens.
        String recordJson = SPUtils.getInstance().getString("SURVEY_STATUS_JSON");
        if (TextUtils.isEmpty(recordJson)) {
            ToastUtils.showShort("项目缺少必要配置");
        } else {
            List<RecordStatusBean> items1;
            try {
                JSONObject recordObject = JSONObject.parseObject(recordJson);
                JSONArray statusArray = recordObject.getJSONArray("status");
                items1 = JSONArray.parseArray(statusArray.toJSONString(), RecordStatusBean.class);
            } catch (Exception e) {
                ToastUtils.showShort("数据解析失败");
                return;
            }
            // Parallel to items1: entry i is the second-column list for status i, and
            // showStatusPickView indexes both lists with the same first index.
            final List<List<RecordStatusBean>> items2 = new ArrayList<>();

            if (items1 != null) {
                for (RecordStatusBean status : items1) {
                    List<RecordStatusBean> detailStatus = status.getDetailStatus();
                    // A status without details gets one placeholder entry with code 0, so its
                    // second column is never empty. For example, statuses [A with details x, y; B
                    // with none] give items2 [[x, y], [placeholder]].
                    if (detailStatus == null) {
                        List<RecordStatusBean> placeholder = new ArrayList<>();

                        RecordStatusBean statusBean = new RecordStatusBean();
                        statusBean.setName("空");
                        statusBean.setCode(0);

                        placeholder.add(statusBean);
                        items2.add(placeholder);
                    } else {
                        items2.add(detailStatus);
                    }
                }
            }

            showStatusPickView(items1, items2);
        }
    }

    private void showStatusPickView(final List<RecordStatusBean> items1, final List<List<RecordStatusBean>> items2) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes items1 and the outer list of items2, and option2 indexes the
                // inner list. Picking a placeholder entry still writes the status code but leaves
                // the record's stored detail status unchanged.
                int code1 = items1.get(options1).getCode();
                int code2 = items2.get(options1).get(option2).getCode();

                String name1 = items1.get(options1).getName();
                String name2 = items2.get(options1).get(option2).getName();
                tvStatus.setText(name1);

                sampleContactRecord.setSampleContactRecordStatus(code1);
                tvDetailStatus.setText(name2);
                if (!name2.equals("空")) {
                    sampleContactRecord.setSampleContactRecordDetailStatus(code2);
                }
            }
        })
                .setTitleText("请选择状态")
                .setOutSideCancelable(false)
                .build();
        // Passing both lists links the second column to the first, so the detail choices change
        // with the selected status.
        pvOptions.setPicker(items1, items2);
        pvOptions.show();
    }

    @OnClick(R.id.tv_sample_record_time)
    void selectTime() {
        // The current moment is passed as the start of the range with no end. The type flags, in
        // the same order as the labels, show year through minute and hide seconds.
        Calendar startDate = Calendar.getInstance();
        TimePickerView pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtil.timePick(date));
                // The record stores epoch milliseconds, while the text view shows the date as
                // formatted by TimeUtil.timePick.
                sampleContactRecord.setSampleContactRecordTime(date.getTime());
            }
        })
                .setRangDate(startDate, null)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pickerView.show(false);
    }

    @OnClick(R.id.tv_sample_record_type)
    void selectType() {
        // Each stored visit type code is the list position plus one, so the first entry saves 1
        // and the second saves 2; reordering the list changes the codes.
        final List<String> list = new ArrayList<>();
        list.add("上门访问");
        list.add("电话访问");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvType.setText(list.get(options1));
                sampleContactRecord.setSampleContactRecordType(options1 + 1);
            }
        }).build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

}
