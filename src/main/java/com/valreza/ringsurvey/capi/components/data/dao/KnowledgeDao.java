/*
 * Stores knowledge articles in the rs_knowledge table and reads them back for one user at a time.
 * getListFromNet turns server JSON into Knowledge objects, each tagged with the caller's user id.
 * replaceList then writes them one by one through obj2CV and DBOperation. queryListByType rebuilds
 * rows through cursor2Obj, filtered by type and user, and deleteList removes chosen ids for one
 * user. Lists are typed as MultiItemEntity, so callers must put only Knowledge instances in what
 * they pass to replaceList.
 */
package com.valreza.ringsurvey.capi.components.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.ringsurvey.capi.components.data.DBOperation;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;

import java.util.LinkedList;
import java.util.List;

public class KnowledgeDao {
    /**
     * Each key names an rs_knowledge column, and they are the same nine columns that cursor2Obj
     * reads back.
     */
    private static ContentValues obj2CV(Knowledge knowledage){
        ContentValues cv = new ContentValues();
        cv.put("id", knowledage.getId());
        cv.put("title", knowledage.getTitle());
        cv.put("context_text", knowledage.getContextText());
        cv.put("context", knowledage.getContext());
        cv.put("type", knowledage.getType());
        cv.put("status", knowledage.getStatus());
        cv.put("publish_time", knowledage.getPublishTime());
        cv.put("publish_by", knowledage.getPublishBy());
        cv.put("user_id",knowledage.getUserId());
        return cv;
    }

    /**
     * Reads the cursor's current row. getColumnIndex gives -1 for an absent column, so the query
     * must return every column named here, as select * does.
     */
    private static Knowledge cursor2Obj(Cursor cursor){
        Knowledge knowledage = new Knowledge();
        knowledage.setId(cursor.getInt(cursor.getColumnIndex("id")));
        knowledage.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        knowledage.setContextText(cursor.getString(cursor.getColumnIndex("context_text")));
        knowledage.setContext(cursor.getString(cursor.getColumnIndex("context")));
        knowledage.setPublishTime(cursor.getLong(cursor.getColumnIndex("publish_time")));
        knowledage.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        knowledage.setType(cursor.getInt(cursor.getColumnIndex("type")));
        knowledage.setPublishBy(cursor.getString(cursor.getColumnIndex("publish_by")));
        knowledage.setUserId(cursor.getInt(cursor.getColumnIndex("user_id")));
        return knowledage;
    }


    public static  boolean replace(Knowledge knowledage) {
        ContentValues cv = obj2CV(knowledage);
        return DBOperation.instanse.replaceTableData("rs_knowledge",cv);
    }

    /**
     * Keeps writing after a failed element and returns false if any write failed. For example,
     * three items where the second write fails give three attempts and false. A null list gives
     * false and an empty list gives true. An element that is not a Knowledge throws
     * ClassCastException and stops the loop.
     */
    public static boolean replaceList( List<MultiItemEntity> knowledageList){
        if (knowledageList == null)
            return false;
        boolean flag = true;
        for (int i = 0 ; i < knowledageList.size(); i ++) {
            if(!(KnowledgeDao.replace((Knowledge)knowledageList.get(i)))){
                flag = false;
            }
        }
        return flag;
    }

    public static LinkedList<MultiItemEntity> queryListByType(Integer type, Integer userId) {
        String sql = "select * from rs_knowledge where type = ? and user_id = ?";
        LinkedList datas = new LinkedList();
        // Both arguments are bound as text built by concatenation, so a null argument is sent as
        // the string null.
        Cursor cursor = DBOperation.db.rawQuery(sql, new String[]{""+type, ""+userId });
        while (cursor.moveToNext()) {
            Knowledge knowledage = KnowledgeDao.cursor2Obj(cursor);
            datas.add(knowledage);
        }
        cursor.close();
        return datas;
    }

    public static boolean deleteList(List<Integer> list, Integer userId) {
        if (list == null)
            return false;
        if (list.size()==0)
            return true;
        // The deletes run inside one transaction and commit together once setTransactionSuccessful
        // precedes endTransaction. An empty list has already returned without opening a
        // transaction.
        DBOperation.db.beginTransaction();
        for (Integer id : list){
            DBOperation.instanse.deleteTableData("rs_knowledge","id = ? and user_id = ?",new String[]{""+id,""+userId});
        }
        DBOperation.db.setTransactionSuccessful();
        DBOperation.db.endTransaction();
        return true;
    }

    /**
     * Maps camelCase server keys onto the model: contentText goes to contextText and content goes
     * to context. No status key is read, and the user id comes from the argument rather than the
     * JSON.
     */
    public static LinkedList<MultiItemEntity> getListFromNet(JSONArray sResultValueArr, Integer userId){
        LinkedList<MultiItemEntity> knowledgeList = new LinkedList();
        try {
            if (sResultValueArr != null) {
                for (int i = 0; i < sResultValueArr.size(); i++) {
                    Knowledge knowledage = new Knowledge();
                    JSONObject object = sResultValueArr.getJSONObject(i);
                    knowledage.setId(object.getInteger("id"));
                    knowledage.setTitle(object.getString("title"));
                    knowledage.setPublishTime(object.getLong("publishTime"));
                    knowledage.setPublishBy(object.getString("publishBy"));
                    knowledage.setContextText(object.getString("contentText"));
                    knowledage.setContext(object.getString("content"));
                    knowledage.setType(object.getInteger("type"));
                    knowledage.setUserId(userId);
                    knowledgeList.add(knowledage);
                }
            }
        }
        catch (Exception e){
            // A failure on any element discards the objects built so far and yields null, which
            // replaceList would answer with false.
            knowledgeList = null;
        }
        return knowledgeList;
    }
}
