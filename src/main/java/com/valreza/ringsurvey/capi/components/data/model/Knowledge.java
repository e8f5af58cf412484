/*
 * Model of one knowledge entry, with a field for each rs_knowledge column in camel case. It is
 * Serializable, and getItemType always returns KNOWLEDAGE, so a multi-item list adapter treats
 * every entry as the same kind of row.
 */
package com.valreza.ringsurvey.capi.components.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.ringsurvey.capi.components.ui.knowledge.KnowledgeListItemType;

import java.io.Serializable;

/**
 * 知识库条目
 */
public class Knowledge implements MultiItemEntity, Serializable {

    /**
     * Boxed types let any field stay null when the source has no value for it.
     */
    private Integer id;
    private String title;
    private String contextText;//正文文本
    private String context;//正文html
    private Integer type;//1调查制度 2调查技巧 3调查方式
    private Integer status;
    /**
     * Boxed, so a missing time stays null; TimeUtil.knowledge turns null into an empty string.
     */
    private Long publishTime;
    private String publishBy;
    /**
     * Together with id this forms the rs_knowledge key, so a user's entries are stored apart from
     * other users' entries.
     */
    private Integer userId;

    @Override
    public int getItemType() {return KnowledgeListItemType.KNOWLEDAGE;}

    public Integer getId() {return id;}

    public void setId(Integer id) {this.id = id;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    public String getContextText() {return contextText;}

    public void setContextText(String contextText) {this.contextText = contextText;}

    public String getContext() {return context;}

    public void setContext(String context) {this.context = context;}

    public Integer getType() {return type;}

    public void setType(Integer type) {this.type = type;}

    public Integer getStatus() {return status;}

    public void setStatus(Integer status) {this.status = status;}

    public Long getPublishTime() {return publishTime;}

    public void setPublishTime(Long publishTime) {this.publishTime = publishTime;}

    public String getPublishBy() {return publishBy;}

    public void setPublishBy(String publishBy) {this.publishBy = publishBy;}

    public Integer getUserId() {return userId;}

    public void setUserId(Integer userId) {this.userId = userId;}
}
