package com.valreza.ringsurvey.capi.components.data.remote;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * Starts the syncs of the current user; each reports to bindTag when it ends.
 */
public class SyncManager {
    /** The sync type of knowledge, the tag its MessageEvent carries. */
    public static final int SYNC_KNOWLEDGE = 2;

    private final Object bindTag;
    private final Context context;

    public SyncManager(Object bindTag, Context context) {
        this.bindTag = bindTag;
        this.context = context;
    }

    public void syncKnowledge() {
        new SyncKnowledge(SPUtils.getInstance().getInt("USERID"), bindTag, SYNC_KNOWLEDGE, context).startSync();
    }
}
