package com.valreza.ringsurvey.capi.components.data.remote;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valreza.ringsurvey.capi.components.data.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One sync of one type for one user. mSyncTime is the time of that user's last sync of that
 * type, "" before the first; endSync stores the new one and tells bindTag by a MessageEvent.
 */
public abstract class BaseSync {

    protected Integer currentUserId;
    protected String mSyncTime;
    protected Object bindTag;
    protected int syncType;

    public BaseSync(Integer currentUserId, Object bindTag, int syncType, Context context) {
        this.currentUserId = currentUserId;
        this.bindTag = bindTag;
        this.syncType = syncType;
        this.mSyncTime = SPUtils.getInstance().getString(syncTimeKey(), "");
    }

    protected abstract void beginSync();

    public void startSync() {
        beginSync();
    }

    protected void endSync() {
        SPUtils.getInstance().put(syncTimeKey(), String.valueOf(System.currentTimeMillis()));
        EventBus.getDefault().post(new MessageEvent(bindTag, syncType));
    }

    protected void sendErrorMsg() {
        ToastUtils.showShort("同步失败，请稍后重试");
    }

    private String syncTimeKey() {
        return "SYNC_TIME_" + syncType + "_" + currentUserId;
    }
}
