/*
 * Holds the single view-type key, 1, that KnowledgeListAdapter registers for knowledge rows.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

/**
 * 知识库List数据列表类型
 */

public class KnowledgeListItemType {

    public static final int KNOWLEDAGE = 1;
}
