/*
 * Keeps contact-attempt records for samples in rs_sample_contact_record, per user, and tracks
 * which still need uploading through the is_upload column. getListFromNet turns server records
 * into SampleContactRecord objects marked with is_upload 2 and the caller's user id, and
 * replaceList writes them through obj2CV and DBOperation. Rows with is_upload 1 are the ones
 * queryNOUploadList returns, and updateUploadStatus later sets every row of the user to 2.
 * queryBySampleGuid rebuilds a sample's records through cursor2Obj, and deleteByUserID clears one
 * user's rows.
 */
package com.valreza.ringsurvey.capi.components.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.ringsurvey.capi.components.data.DBOperation;
import com.valreza.ringsurvey.capi.components.data.model.SampleContactRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SampleContactRecordDao {
    /**
     * Writes twelve columns, keyed by sample_contact_record_guid among others; cursor2Obj reads
     * back the same twelve.
     */
    private static ContentValues obj2CV(SampleContactRecord sampleContactRecord){
        ContentValues cv = new ContentValues();
        cv.put("sample_contact_record_guid", sampleContactRecord.getSampleContactRecordGuid());
        cv.put("create_time", sampleContactRecord.getCreateTime());
        cv.put("sample_contact_record_detail_status", sampleContactRecord.getSampleContactRecordDetailStatus());
        cv.put("sample_contact_record_status", sampleContactRecord.getSampleContactRecordStatus());
        cv.put("sample_contact_record_time", sampleContactRecord.getSampleContactRecordTime());
        cv.put("user_id", sampleContactRecord.getUserId());
        cv.put("sample_contact_record_type", sampleContactRecord.getSampleContactRecordType());
        cv.put("sample_contact_record_main_type", sampleContactRecord.getSampleContactRecordMainType());
        cv.put("sample_contact_remark", sampleContactRecord.getSampleContactRemark());
        cv.put("sample_guid", sampleContactRecord.getSampleGuid());
        cv.put("is_upload", sampleContactRecord.getIsUpload());
        cv.put("survey_id", sampleContactRecord.getSurveyId());
        return cv;
    }

    /**
     * Needs every listed column in the cursor, which select * provides; an absent column would
     * give index -1.
     */
    private static SampleContactRecord cursor2Obj(Cursor cursor){
        SampleContactRecord sampleContactRecord = new SampleContactRecord();
        sampleContactRecord.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        sampleContactRecord.setSampleContactRecordDetailStatus(cursor.getInt(cursor.getColumnIndex("sample_contact_record_detail_status")));
        sampleContactRecord.setSampleContactRecordGuid(cursor.getString(cursor.getColumnIndex("sample_contact_record_guid")));
        sampleContactRecord.setSampleContactRecordStatus(cursor.getInt(cursor.getColumnIndex("sample_contact_record_status")));
        sampleContactRecord.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        sampleContactRecord.setSampleGuid(cursor.getString(cursor.getColumnIndex("sample_guid")));
        sampleContactRecord.setSampleContactRecordTime(cursor.getLong(cursor.getColumnIndex("sample_contact_record_time")));
        sampleContactRecord.setSampleContactRecordType(cursor.getInt(cursor.getColumnIndex("sample_contact_record_type")));
        sampleContactRecord.setSampleContactRecordMainType(cursor.getInt(cursor.getColumnIndex("sample_contact_record_main_type")));
        sampleContactRecord.setSampleContactRemark(cursor.getString(cursor.getColumnIndex("sample_contact_remark")));
        sampleContactRecord.setIsUpload(cursor.getInt(cursor.getColumnIndex("is_upload")));
        sampleContactRecord.setSurveyId(cursor.getInt(cursor.getColumnIndex("survey_id")));
        return sampleContactRecord;
    }

    /**
     * Returns DBOperation's result for this single write, which replaceList combines across a
     * batch.
     */
    public static  boolean replace(SampleContactRecord sampleContactRecord) {
        ContentValues cv = obj2CV(sampleContactRecord);
        return DBOperation.instanse.replaceTableData("rs_sample_contact_record",cv);
    }

    /**
     * Returns the records of one sample for one user as a MultiItemEntity list, in the order the
     * query yields them; no match gives an empty list.
     */
    public static  LinkedList<MultiItemEntity> queryBySampleGuid(String sampleGuid, Integer userId){
        String sql = "select * from rs_sample_contact_record where sample_guid = ? and user_id = ?";
        LinkedList sampleContactRecordList = new LinkedList();
        // Both values are bound as text, so a null sampleGuid is sent as the string null.
        Cursor cursor = DBOperation.db.rawQuery(sql, new String[]{""+sampleGuid,""+ userId});
        while (cursor.moveToNext()) {
            SampleContactRecord record = SampleContactRecordDao.cursor2Obj(cursor);
            sampleContactRecordList.add(record);
        }
        cursor.close();
        return sampleContactRecordList;
    }

    /**
     * Keeps writing after a failed record and returns false if any write failed. For example, four
     * records with one failure give four writes and false. A null list gives false and an empty
     * one gives true. Each element must be a SampleContactRecord or the cast throws.
     */
    public static boolean replaceList( List<MultiItemEntity> sampleContactRecordList){
        if (sampleContactRecordList == null)
            return false;
        boolean flag = true;
        for (int i = 0 ; i < sampleContactRecordList.size(); i ++) {
            if(!(SampleContactRecordDao.replace((SampleContactRecord)sampleContactRecordList.get(i)))){
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Removes all of the user's records regardless of upload state, including ones
     * queryNOUploadList would still return.
     */
    public static boolean deleteByUserID(Integer userID){
        return DBOperation.instanse.deleteTableData("rs_sample_contact_record","user_id = ?",new String[]{""+userID});
    }

    /**
     * Sets is_upload to 2 on every row of the user, not only on the rows queryNOUploadList
     * returned. A record written between that query and this call is changed as well.
     */
    public static  boolean updateUploadStatus(Integer userId){
        ContentValues cv = new ContentValues();
        cv.put("is_upload",2);
        return DBOperation.instanse.updateTableData("rs_sample_contact_record"," user_id = ?",new String[]{""+userId},cv);
    }

    /**
     * Selects the user's rows whose is_upload is 1 and returns them as an ArrayList of the
     * concrete type rather than a MultiItemEntity list.
     */
    public static List<SampleContactRecord> queryNOUploadList(Integer userId) {
        String sql = "select * from rs_sample_contact_record where is_upload = 1 and user_id = ?";
        Cursor cursor = DBOperation.db.rawQuery(sql,new String[]{""+userId});
        List<SampleContactRecord> datas = new ArrayList();
        while (cursor.moveToNext()) {
            SampleContactRecord record = SampleContactRecordDao.cursor2Obj(cursor);
            datas.add(record);
        }
        cursor.close();
        return datas;
    }

    /**
     * Server keys are snake_case and match the column names. Each record gets is_upload 2, so once
     * stored it is not returned by queryNOUploadList. The user id comes from the argument, not
     * from the JSON.
     */
    public static LinkedList<MultiItemEntity> getListFromNet(JSONArray sResultValueArr, Integer userId){
        LinkedList<MultiItemEntity> sampleContactRecordList = new LinkedList();
        try {
            if (sResultValueArr != null) {
                for (int i = 0; i < sResultValueArr.size(); i++) {
                    SampleContactRecord sampleContactRecord = new SampleContactRecord();
                    JSONObject object = sResultValueArr.getJSONObject(i);
                    sampleContactRecord.setSampleGuid(object.getString("sample_guid"));
                    sampleContactRecord.setUserId(userId);
                    sampleContactRecord.setIsUpload(2);
                    sampleContactRecord.setSampleContactRecordGuid(object.getString("sample_contact_record_guid"));
                    sampleContactRecord.setSampleContactRemark(object.getString("sample_contact_remark"));
                    sampleContactRecord.setSampleContactRecordType(object.getInteger("sample_contact_record_type"));
                    sampleContactRecord.setSampleContactRecordTime(object.getLong("sample_contact_record_time"));
                    sampleContactRecord.setSampleContactRecordStatus(object.getInteger("sample_contact_record_status"));
                    sampleContactRecord.setSampleContactRecordDetailStatus(object.getInteger("sample_contact_record_detail_status"));
                    sampleContactRecord.setSampleContactRecordMainType(object.getInteger("sample_contact_record_main_type"));
                    sampleContactRecord.setSurveyId(object.getInteger("survey_id"));
                    sampleContactRecord.setCreateTime(object.getLong("create_time"));
                    sampleContactRecordList.add(sampleContactRecord);
                }
            }
        }
        catch (Exception e){
            // If an element fails to read, the whole batch is discarded and null is returned. A
            // null array gives an empty list.
            sampleContactRecordList = null;
        }
        return sampleContactRecordList;
    }
}
