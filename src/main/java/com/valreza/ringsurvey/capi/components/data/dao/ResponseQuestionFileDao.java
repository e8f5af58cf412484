/*
 * Records a file that answers one question of a response, writing the row through
 * DBOperation.instanse.
 */
package com.valreza.ringsurvey.capi.components.data.dao;

import android.content.ContentValues;

import com.valreza.ringsurvey.capi.components.data.DBOperation;

/**
 * The files that answer a response's questions (signatures, photos).
 */
public class ResponseQuestionFileDao {

    public static boolean insertLocalFile(int userId, int surveyId, String responseId, String qid,
                                          String fileName, String fileType, long time) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", userId);
        cv.put("survey_id", surveyId);
        cv.put("response_id", responseId);
        cv.put("qid", qid);
        cv.put("file_name", fileName);
        cv.put("file_type", fileType);
        cv.put("create_time", time);
        // file_name is the table's primary key, so saving the same name again replaces the earlier
        // row. DBOperation.open must have run first.
        return DBOperation.instanse.replaceTableData("rs_response_question_file", cv);
    }
}
