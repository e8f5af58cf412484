package com.valreza.ringsurvey.capi.components;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valreza.base.delegates.LatteDelegate;
import com.valreza.ringsurvey.capi.components.ui.knowledge.KnowledgeDelegate;

/**
 * The parent of the knowledge page: the pages it holds start their screens through it.
 */
public class MainDelegate extends LatteDelegate {

    @Override
    public Object setLayout() {
        return R.layout.delegate_main;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        loadRootFragment(R.id.main_container, new KnowledgeDelegate());
    }
}
