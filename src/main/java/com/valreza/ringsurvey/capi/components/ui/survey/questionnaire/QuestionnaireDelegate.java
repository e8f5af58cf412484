/*
 * Screen that inflates delegate_questionnaire and does nothing more. onBindView is empty, so the
 * layout shows exactly as declared.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.questionnaire;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valreza.base.delegates.LatteDelegate;
import com.valreza.ringsurvey.capi.components.R;

/**
 * 问卷
 */
public class QuestionnaireDelegate extends LatteDelegate {

    @Override
    public Object setLayout() {
        return R.layout.delegate_questionnaire;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    }
}
