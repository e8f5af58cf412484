/*
 * Stores the contact persons of each sample in rs_sample_contacts, per user, with an is_upload
 * flag. getListFromNet turns server JSON into SampleContacts tagged with the user id and is_upload
 * 2, and replaceList writes them through obj2CV and DBOperation. queryBySampleGuid and
 * queryNOUploadList rebuild rows through cursor2Obj, the latter only for is_upload 1.
 * updateUploadStatus sets the flag to 2 for a user's rows, and deleteByUserID removes them.
 */
package com.valreza.ringsurvey.capi.components.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.ringsurvey.capi.components.data.DBOperation;
import com.valreza.ringsurvey.capi.components.data.model.SampleContacts;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SampleContactsDao {
    /**
     * Writes eleven columns, the same eleven that cursor2Obj reads; sample_contact_guid and
     * sample_guid are stored side by side.
     */
    private static ContentValues obj2CV(SampleContacts sampleContacts){
        ContentValues cv = new ContentValues();
        cv.put("sample_contact_phone",sampleContacts.getSampleContactPhone());
        cv.put("sample_contact_name",sampleContacts.getSampleContactName());
        cv.put("sample_contact_address",sampleContacts.getSampleContactAddress());
        cv.put("create_time",sampleContacts.getCreateTime());
        cv.put("sample_contact_department",sampleContacts.getSampleContactDepartment());
        cv.put("sample_contact_job_title",sampleContacts.getSampleContactJobTitle());
        cv.put("sample_guid",sampleContacts.getSampleGuid());
        cv.put("user_id",sampleContacts.getUserId());
        cv.put("sample_contact_guid", sampleContacts.getSampleContactGuid());
        cv.put("is_upload",sampleContacts.getIsUpload());
        cv.put("survey_id",sampleContacts.getSurveyId());
        return cv;
    }

    /**
     * Deletes every contact of the user, whatever its is_upload value, and returns DBOperation's
     * result.
     */
    public static boolean deleteByUserID(Integer userID){
        return DBOperation.instanse.deleteTableData("rs_sample_contacts","user_id = ?",new String[]{""+userID});
    }

    /**
     * Relies on select * so that each named column exists; getColumnIndex gives -1 for an absent
     * one.
     */
    private static SampleContacts cursor2Obj(Cursor cursor){
        SampleContacts sampleContacts = new SampleContacts();
        sampleContacts.setSampleContactPhone(cursor.getString(cursor.getColumnIndex("sample_contact_phone")));
        sampleContacts.setSampleContactName(cursor.getString(cursor.getColumnIndex("sample_contact_name")));
        sampleContacts.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        sampleContacts.setSampleContactAddress(cursor.getString(cursor.getColumnIndex("sample_contact_address")));
        sampleContacts.setSampleContactDepartment(cursor.getString(cursor.getColumnIndex("sample_contact_department")));
        sampleContacts.setSampleContactGuid(cursor.getString(cursor.getColumnIndex("sample_contact_guid")));
        sampleContacts.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        sampleContacts.setSampleGuid(cursor.getString(cursor.getColumnIndex("sample_guid")));
        sampleContacts.setSampleContactJobTitle(cursor.getString(cursor.getColumnIndex("sample_contact_job_title")));
        sampleContacts.setIsUpload(cursor.getInt(cursor.getColumnIndex("is_upload")));
        sampleContacts.setSurveyId(cursor.getInt(cursor.getColumnIndex("survey_id")));
        return sampleContacts;
    }

    /**
     * One write per contact; its result feeds the combined flag in replaceList.
     */
    public static  boolean replace(SampleContacts sampleContacts) {
        ContentValues cv = obj2CV(sampleContacts);
        return DBOperation.instanse.replaceTableData("rs_sample_contacts" ,cv);
    }

    /**
     * Concatenation binds both values as text, so a null sampleGuid or userId is sent as the
     * string null. No matching rows yield an empty list.
     */
    public static LinkedList<MultiItemEntity> queryBySampleGuid(String sampleGuid, Integer userId) {
        String sql = "select * from rs_sample_contacts where sample_guid = ? and user_id = ?";
        LinkedList<MultiItemEntity> datas = new LinkedList();
        Cursor cursor = DBOperation.db.rawQuery(sql, new String[]{sampleGuid+"", userId+""});
        while (cursor.moveToNext()) {
            SampleContacts sampleContacts = SampleContactsDao.cursor2Obj(cursor);
            datas.add(sampleContacts);
        }
        cursor.close();
        return datas;

    }

    /**
     * Sets is_upload to 2 on every row of the user in one update, not only on the rows last
     * returned by queryNOUploadList.
     */
    public static  boolean updateUploadStatus(Integer userId){
        ContentValues cv = new ContentValues();
        cv.put("is_upload",2);
        return DBOperation.instanse.updateTableData("rs_sample_contacts"," user_id = ?",new String[]{""+userId},cv);
    }

    /**
     * Attempts each element in order and returns false if any write failed. For example, two
     * contacts where the first fails still write the second and return false. Null gives false and
     * empty gives true. An element that is not SampleContacts throws ClassCastException.
     */
    public static boolean replaceList( List<MultiItemEntity> sampleContactList){
        if (sampleContactList == null)
            return false;
        boolean flag = true;
        for (int i = 0 ; i < sampleContactList.size(); i ++) {
            if(!(SampleContactsDao.replace((SampleContacts)sampleContactList.get(i)))){
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns only the user's rows with is_upload 1, as a plain List of the concrete type. Rows
     * stored from getListFromNet carry 2 and are left out.
     */
    public static List<SampleContacts> queryNOUploadList(Integer userId) {
        String sql = "select * from rs_sample_contacts where is_upload = 1 and user_id = ?";
        Cursor cursor = DBOperation.db.rawQuery(sql,new String[]{""+userId});
        List<SampleContacts> datas = new ArrayList();
        while (cursor.moveToNext()) {
            SampleContacts sampleContacts = SampleContactsDao.cursor2Obj(cursor);
            datas.add(sampleContacts);
        }
        cursor.close();
        return datas;
    }

    /**
     * Reads snake_case keys that match the column names. The user id comes from the argument, and
     * is_upload is fixed at 2 rather than read from the JSON.
     */
    public static LinkedList<MultiItemEntity> getListFromNet(JSONArray sResultValueArr, Integer userId){
        LinkedList<MultiItemEntity> sampleContactList = new LinkedList();
        try {
            if (sResultValueArr != null) {
                for (int i = 0; i < sResultValueArr.size(); i++) {
                    SampleContacts sampleContacts = new SampleContacts();
                    JSONObject object = sResultValueArr.getJSONObject(i);
                    sampleContacts.setSampleGuid(object.getString("sample_guid"));
                    sampleContacts.setUserId(userId);
                    sampleContacts.setSampleContactPhone(object.getString("sample_contact_phone"));
                    sampleContacts.setSampleContactName(object.getString("sample_contact_name"));
                    sampleContacts.setSampleContactJobTitle(object.getString("sample_contact_job_title"));
                    sampleContacts.setSampleContactGuid(object.getString("sample_contact_guid"));
                    sampleContacts.setSampleContactDepartment(object.getString("sample_contact_department"));
                    sampleContacts.setSampleContactAddress(object.getString("sample_contact_address"));
                    sampleContacts.setCreateTime(object.getLong("create_time"));
                    sampleContacts.setSurveyId(object.getInteger("survey_id"));
                    sampleContacts.setIsUpload(2);
                    sampleContactList.add(sampleContacts);
                }
            }
        }
        catch (Exception e){
            // On a failure partway through, the whole batch is discarded and null is returned. A
            // null array gives an empty list.
            sampleContactList = null;
        }
        return sampleContactList;
    }
}
