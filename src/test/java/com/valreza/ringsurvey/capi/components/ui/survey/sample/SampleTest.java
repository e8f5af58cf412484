/*
 * Covers the sample screens. setUp puts the current user, survey, sample guid and a survey status
 * config into SPUtils and launches MainActivity. Each test starts one delegate with open and
 * drives it through clicks and the pickers' dialogs. The record form is checked for its validation
 * toasts, the values picked, the saved record read back through SampleContactRecordDao, and the
 * switch to the questionnaire. The other tests check the text that the base-info, record-list and
 * contact/address rows render. pick and confirm always act on the latest dialog, so each must
 * follow the click that opened it.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample;

import static com.valreza.ringsurvey.capi.components.TestSupport.idle;
import static com.valreza.ringsurvey.capi.components.TestSupport.lastToast;
import static com.valreza.ringsurvey.capi.components.TestSupport.shown;
import static com.valreza.ringsurvey.capi.components.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.delegates.LatteDelegate;
import com.valreza.ringsurvey.capi.components.MainActivity;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.TestSupport;
import com.valreza.ringsurvey.capi.components.data.DBOperation;
import com.valreza.ringsurvey.capi.components.data.dao.SampleContactRecordDao;
import com.valreza.ringsurvey.capi.components.data.model.SampleAddress;
import com.valreza.ringsurvey.capi.components.data.model.SampleContactRecord;
import com.valreza.ringsurvey.capi.components.data.model.SampleContacts;
import com.valreza.ringsurvey.capi.components.ui.survey.questionnaire.QuestionnaireDelegate;
import com.valreza.ringsurvey.capi.components.ui.survey.sample.detail.BaseInfoDelegate;
import com.valreza.ringsurvey.capi.components.ui.survey.sample.detail.ContactRecordDelegate;
import com.valreza.ringsurvey.capi.components.ui.survey.sample.detail.DetailCommonAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** A sample's contact records (add, edit, list), its base info and contact rows. */
@RunWith(RobolectricTestRunner.class)
public class SampleTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        SPUtils sp = SPUtils.getInstance();
        sp.put("USERID", 7);
        sp.put("SURVEY_ID", 3);
        sp.put("SAMPLE_ID", "s1");
        // Status config: code 10 has no detail statuses, and code 20 has details 21 and 22. Picker
        // rows index into these lists; for example, pick(1, 1) chooses status 20 with detail 22.
        sp.put("SURVEY_STATUS_JSON", "{\"status\":[{\"code\":10,\"name\":\"未接触\"},{\"code\":20,\"name\":\"接触成功\","
                + "\"detailStatus\":[{\"code\":21,\"name\":\"完成访问\"},{\"code\":22,\"name\":\"约定再访\"}]}]}");
        activity = TestSupport.launch();
    }

    @Test
    public void newRecordIsCheckedThenStoredAndTheFormGivesWayToTheQuestionnaire() throws Exception {
        View form = open(AddRecordDelegate.newInstance(null));
        assertEquals("添加接触记录", text(form, R.id.tv_topbar_title));
        // Saving an empty form is rejected with the status toast first.
        click(form, R.id.bt_top_save);
        assertEquals("请选择状态", lastToast());

        click(form, R.id.tv_sample_record_status);
        pick(1, 1);
        assertEquals(Arrays.asList("接触成功", "约定再访"), Arrays.asList(text(form, R.id.tv_sample_record_status),
                text(form, R.id.tv_sample_record_detail_status)));
        click(form, R.id.bt_top_save);
        // With a status chosen, the contact type is the next required field, and nothing has been
        // stored yet.
        assertEquals("请选择接触类型", lastToast());
        assertEquals(0, records().size());

        click(form, R.id.tv_sample_record_time);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // The date and time pickers sit inside the dialog's custom area. Month 0 is January, so
        // the field shows year-01-02 09:30.
        ViewGroup content = (ViewGroup) dialog().findViewById(android.R.id.custom);
        ((DatePicker) find(content, DatePicker.class).get(0)).updateDate(year, 0, 2);
        TimePicker time = (TimePicker) find(content, TimePicker.class).get(0);
        time.setHour(9);
        time.setMinute(30);
        confirm();
        assertEquals(year + "-01-02 09:30", text(form, R.id.tv_sample_record_time));

        click(form, R.id.tv_sample_record_type);
        // The type picker has a single column, so -1 skips the second. Row 1 shows the phone type
        // and is saved as type 2.
        pick(1, -1);
        assertEquals("电话访问", text(form, R.id.tv_sample_record_type));

        click(form, R.id.tv_sample_record_main_type);
        click(form, R.id.tv_sample_record_child_type);
        // The two checkboxes act as a pair: checking the child one leaves the main one unchecked,
        // and the record is then saved with main type 2.
        assertFalse(((CheckBox) form.findViewById(R.id.tv_sample_record_main_type)).isChecked());
        ((EditText) form.findViewById(R.id.et_sample_record_remark)).setText(" 下午再来 ");
        click(form, R.id.bt_top_save);

        assertEquals("保存成功", lastToast());
        SampleContactRecord saved = records().get(0);
        // Status and detail come from the picks and type from the picker row. isUpload 1 marks the
        // record pending. Survey, sample and user come from the SPUtils values set in setUp.
        assertEquals(Arrays.asList(20, 22, 2, 2, "下午再来", 1, 3, "s1", 7),
                Arrays.asList(saved.getSampleContactRecordStatus(), saved.getSampleContactRecordDetailStatus(),
                        saved.getSampleContactRecordType(), saved.getSampleContactRecordMainType(),
                        saved.getSampleContactRemark(), saved.getIsUpload(), saved.getSurveyId(),
                        saved.getSampleGuid(), saved.getUserId()));
        assertEquals(year + "-01-02 09:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(saved.getSampleContactRecordTime())));
        // After a successful save the questionnaire is shown and the form is gone.
        assertNotNull(shown(activity, QuestionnaireDelegate.class));
        assertNull(shown(activity, AddRecordDelegate.class));
    }

    @Test
    public void statusPickerNeedsAReadableConfig() {
        View form = open(AddRecordDelegate.newInstance(null));
        // The config is removed after the form opens, yet the toast appears on click, so the
        // config is read at each click. A truncated JSON then gives the parse-failure toast.
        // Neither case opens a dialog.
        SPUtils.getInstance().remove("SURVEY_STATUS_JSON");
        click(form, R.id.tv_sample_record_status);
        assertEquals("项目缺少必要配置", lastToast());
        SPUtils.getInstance().put("SURVEY_STATUS_JSON", "{\"status\":");
        click(form, R.id.tv_sample_record_detail_status);
        assertEquals("数据解析失败", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void editingReplacesTheRecordUnderItsGuid() {
        // Stores r1 with status 20, detail 21 and type 1, then opens the form in edit mode on that
        // record.
        SampleContactRecord record = record("r1", "s1", 20, 21, 1);
        SampleContactRecordDao.replace(record);
        View form = open(AddRecordDelegate.newInstance(record));
        assertEquals("编辑接触记录", text(form, R.id.tv_topbar_title));
        click(form, R.id.tv_sample_record_status);
        // Row 0 is status 10, which has no details, so the detail field shows the empty label. The
        // saved detail status stays 21.
        pick(0, 0);
        assertEquals("空", text(form, R.id.tv_sample_record_detail_status));
        // One click on the main checkbox gives main type 1.
        click(form, R.id.tv_sample_record_main_type);
        ((EditText) form.findViewById(R.id.et_sample_record_remark)).setText("改期");
        click(form, R.id.bt_top_save);

        List<SampleContactRecord> records = records();
        // A single pending row means the edit replaced r1 instead of adding a record.
        assertEquals(1, records.size());
        SampleContactRecord saved = records.get(0);
        assertEquals(Arrays.asList("r1", 10, 21, 1, "改期", 1), Arrays.asList(saved.getSampleContactRecordGuid(),
                saved.getSampleContactRecordStatus(), saved.getSampleContactRecordDetailStatus(),
                saved.getSampleContactRecordMainType(), saved.getSampleContactRemark(), saved.getIsUpload()));
    }

    @Test
    public void baseInfoShowsTheSamplesValuesInPropertyOrder() {
        ContentValues sample = new ContentValues();
        sample.put("sample_guid", "s1");
        sample.put("user_id", 7);
        sample.put("survey_id", 3);
        sample.put("name", "张三");
        sample.put("mobile", "13800001111");
        // Inserts a raw rs_sample row. SAMPLE_PROPERTY lists mobile before name, and the rows are
        // expected to follow that order.
        DBOperation.db.insert("rs_sample", null, sample);
        SPUtils.getInstance().put("SAMPLE_PROPERTY", "[{\"name\":\"手机号码\",\"code\":\"mobile\"},{\"name\":\"姓名\",\"code\":\"name\"}]");

        ViewGroup rows = open(new BaseInfoDelegate()).findViewById(R.id.ll_sample_detail);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            shown.add(((TextView) row.getChildAt(0)).getText() + "=" + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals(Arrays.asList("手机号码=13800001111", "姓名=张三"), shown);
    }

    @Test
    public void contactRecordsOfTheSampleShowTheirStatusNames() {
        SampleContactRecordDao.replace(record("r1", "s1", 20, 21, 1));
        // r2 belongs to sample s2, so only r1 is listed for the current sample s1.
        SampleContactRecordDao.replace(record("r2", "s2", 10, 0, 2));
        RecyclerView list = open(new ContactRecordDelegate()).findViewById(R.id.rv_sample_record);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        // Status 20 and detail 21 are shown by the names from the config, type 1 by its label, and
        // the time 60000 ms is formatted in the default zone.
        assertEquals(Arrays.asList("上门访问", "备注r1", "接触成功", "完成访问", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(60000L))),
                Arrays.asList(text(row, R.id.tv_item_sample_record_type), text(row, R.id.tv_item_sample_record_remark),
                        text(row, R.id.tv_item_sample_record_status), text(row, R.id.tv_item_sample_record_detail_status),
                        text(row, R.id.tv_item_sample_record_time)));
    }

    @Test
    public void contactAndAddressRowsShowTheirFields() {
        SampleContacts contact = new SampleContacts();
        contact.setSampleContactName("李四");
        contact.setSampleContactPhone("13900002222");
        contact.setSampleContactAddress("南京路2号");
        contact.setSampleContactDepartment("财务部");
        contact.setSampleContactJobTitle("会计");
        SampleAddress address = new SampleAddress();
        address.setSampleAddressName("单位");
        address.setSampleAddressDetail("南京路2号3楼");
        // The adapter gets a contact and then an address. Position 0 uses the contact row layout
        // and position 1 the address layout, each with its own set of text views.
        DetailCommonAdapter adapter = new DetailCommonAdapter(new ArrayList<MultiItemEntity>(Arrays.asList(contact, address)));
        FrameLayout parent = new FrameLayout(activity);
        List<String> shown = new ArrayList<>();
        int[][] ids = {{R.id.tv_item_sample_contact_name, R.id.tv_item_sample_contact_phone, R.id.tv_item_sample_contact_address,
                R.id.tv_item_sample_contact_department, R.id.tv_item_sample_contact_job},
                {R.id.tv_item_sample_address_name, R.id.tv_item_sample_address_detail}};
        for (int position = 0; position < 2; position++) {
            // Holders are created and bound by hand against a detached parent, so the rows are
            // never placed on screen.
            BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            for (int id : ids[position]) {
                shown.add(text(holder.itemView, id));
            }
        }
        assertEquals(Arrays.asList("李四", "13900002222", "南京路2号", "财务部", "会计", "单位", "南京路2号3楼"), shown);
    }

    /**
     * Starts the delegate through TestSupport and returns its root view for lookups.
     */
    private View open(LatteDelegate delegate) {
        TestSupport.start(activity, delegate);
        return delegate.getView();
    }

    /**
     * Builds a record for user 7 with the remark "备注" followed by its guid and a fixed time of
     * 60000 ms.
     */
    private static SampleContactRecord record(String guid, String sample, int status, int detail, int type) {
        SampleContactRecord record = new SampleContactRecord();
        record.setSampleContactRecordGuid(guid);
        record.setSampleGuid(sample);
        record.setUserId(7);
        record.setSampleContactRecordStatus(status);
        record.setSampleContactRecordDetailStatus(detail);
        record.setSampleContactRecordType(type);
        record.setSampleContactRemark("备注" + guid);
        record.setSampleContactRecordTime(60000L);
        return record;
    }

    /**
     * Only user 7's pending rows, so records written with isUpload 1 are the ones seen.
     */
    private static List<SampleContactRecord> records() {
        return SampleContactRecordDao.queryNOUploadList(7);
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses row first of the picker's first column and row second of its second (-1: none), then confirms. */
    private static void pick(int first, int second) {
        // The picker's columns are the ListViews inside the dialog's custom area, found
        // depth-first in layout order.
        List<View> columns = find((ViewGroup) dialog().findViewById(android.R.id.custom), ListView.class);
        ((ListView) columns.get(0)).performItemClick(null, first, first);
        if (second >= 0) {
            ((ListView) columns.get(1)).performItemClick(null, second, second);
        }
        confirm();
    }

    private static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Collects matching views depth-first. It does not look inside a view that already matches.
     */
    private static List<View> find(ViewGroup parent, Class<?> type) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child)) {
                found.add(child);
            } else if (child instanceof ViewGroup) {
                found.addAll(find((ViewGroup) child, type));
            }
        }
        return found;
    }
}
