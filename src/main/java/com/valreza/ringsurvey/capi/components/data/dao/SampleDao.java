package com.valreza.ringsurvey.capi.components.data.dao;

import android.database.Cursor;

import com.valreza.ringsurvey.capi.components.data.DBOperation;

import java.util.HashMap;

/**
 * Reads rs_sample, whose columns are the sample's properties.
 */
public class SampleDao {

    /** The sample's row as column name to value; empty when there is none. */
    public static HashMap<String, String> queryByIdAndSurveyId(int userId, String sampleGuid, int surveyId) {
        String sql = "select * from rs_sample where sample_guid = ? and user_id = ? and survey_id = ?";
        HashMap<String, String> sample = new HashMap<>();
        Cursor cursor = DBOperation.db.rawQuery(sql, new String[]{"" + sampleGuid, "" + userId, "" + surveyId});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                sample.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        cursor.close();
        return sample;
    }
}
