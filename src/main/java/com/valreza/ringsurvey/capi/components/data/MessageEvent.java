package com.valreza.ringsurvey.capi.components.data;

/**
 * Posted on EventBus when a sync ends: bindTag is who asked for it, tag the sync type.
 */
public class MessageEvent {
    private final Object bindTag;
    private final int tag;

    public MessageEvent(Object bindTag, int tag) {
        this.bindTag = bindTag;
        this.tag = tag;
    }

    public Object getBindTag() {
        return bindTag;
    }

    public int getTag() {
        return tag;
    }
}
