/*
 * Downloads knowledge-base entries for the current user and mirrors them into the local store
 * through KnowledgeDao. The request sends the user id and the last sync time kept by BaseSync. A
 * successful response first deletes the ids the server lists as removed, then writes the returned
 * rows. Success ends with endSync(); a failed response or a request error calls sendErrorMsg()
 * instead.
 */
package com.valreza.ringsurvey.capi.components.data.remote;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.net.RestClient;
import com.valreza.base.net.callback.IError;
import com.valreza.base.net.callback.ISuccess;
import com.valreza.ringsurvey.capi.components.App;
import com.valreza.ringsurvey.capi.components.data.ApiUrl;
import com.valreza.ringsurvey.capi.components.data.ResponseJson;
import com.valreza.ringsurvey.capi.components.data.dao.KnowledgeDao;

import java.util.List;

/**
 * 知识库数据管理
 */

public class SyncKnowledge extends BaseSync {

    public SyncKnowledge(Integer currentUserId, Object bindTag,
                         int syncType, Context context) {
        super(currentUserId, bindTag, syncType, context);
    }

    @Override
    protected void beginSync() {
        // The whole sync is the single download request, so the sync is finished once its callback
        // runs.
        downloadKnowledge();
    }

    public void downloadKnowledge() {
        RestClient.builder()
                .url(App.orgHost + ApiUrl.DOWNLOAD_KNOWLEDGE)
                .params("userId", currentUserId)
                .params("lastSyncTimeStr", mSyncTime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseJson responseJson = new ResponseJson(response);
                        // A response that reports failure touches no local data and never reaches
                        // endSync().
                        if (!responseJson.getSuccess()) {
                            sendErrorMsg();
                            return;
                        }
                        // Deletes run before the replace, so an id that appears in both lists ends
                        // up present. A null list means nothing is deleted.
                        List<Integer> list = responseJson.getDeleteIdsAsInt();
                        if (list != null) {
                            KnowledgeDao.deleteList(list, currentUserId);
                        }
                        List<MultiItemEntity> listEntities = KnowledgeDao.getListFromNet(responseJson.getDataAsArray(), currentUserId);
                        // An empty or null data array leaves local rows as they are, but endSync()
                        // still runs.
                        if (listEntities != null && listEntities.size() >= 1) {
                            KnowledgeDao.replaceList(listEntities);
                        }
                        endSync();

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                sendErrorMsg();
            }
        }).build().get();

    }


}
