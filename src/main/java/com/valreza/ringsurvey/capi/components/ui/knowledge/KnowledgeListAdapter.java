/*
 * Renders knowledge entries in a RecyclerView using BaseMultiItemQuickAdapter. One view type,
 * KNOWLEDAGE, is registered to the item_knowledge layout. convert fills in the title, the
 * formatted publish time and the text for each row.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.utils.TimeUtil;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;

import java.util.List;

public class KnowledgeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public KnowledgeListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Items must report this key from getItemType, or the adapter has no layout for them.
        addItemType(KnowledgeListItemType.KNOWLEDAGE, R.layout.item_knowledge);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case KnowledgeListItemType.KNOWLEDAGE:
                // The cast assumes every item of this view type is a Knowledge.
                Knowledge knowledge = (Knowledge) item;
                // Appending "" turns the value into a String, so a null title shows as the text
                // "null" rather than throwing.
                helper.setText(R.id.tv_item_knowledge_title, knowledge.getTitle() + "");
                helper.setText(R.id.tv_item_knowledge_time, TimeUtil.knowledge(knowledge.getPublishTime()));
                helper.setText(R.id.tv_item_knowledge_content, knowledge.getContextText() + "");
                break;
        }
    }
}
