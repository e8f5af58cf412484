/*
 * Shows the base information of one sample as a list of label and value rows. onBindView reads the
 * sample id from SPUtils, and lazy init then calls createView, which reads that id. createView
 * loads the sample's values from SampleDao and the property list from the SAMPLE_PROPERTY
 * preference, then inflates one row per property into the bound LinearLayout. Any run of five or
 * more digits in a value becomes a tappable tel: link.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.valreza.base.delegates.LatteDelegate;
import com.valreza.ringsurvey.capi.R;
import com.valreza.ringsurvey.capi.components.data.dao.SampleDao;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 样本详情 - 基本信息页
 */

public class BaseInfoDelegate extends LatteDelegate {

    @BindView(R.id.ll_sample_detail)
    LinearLayout ll_sampleDetail;

    private String sampleId;

    JSONArray samplePropertyJsonArray;

    @Override
    public Object setLayout() {
        return com.valreza.ringsurvey.capi.components.R.layout.delegate_sample_detail_baseinfo;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        sampleId = SPUtils.getInstance().getString("SAMPLE_ID");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //动态生成View
        createView();
    }


    private void createView() {
        // The sample comes back as a map from property code to value, looked up by user id, sample
        // id and survey id, all read from SPUtils.
        HashMap<String, String> sample = SampleDao.queryByIdAndSurveyId(SPUtils.getInstance().getInt("USERID"), sampleId, SPUtils.getInstance().getInt("SURVEY_ID"));
        // SAMPLE_PROPERTY holds a JSON array of objects; each needs a "name" used as the row label
        // and a "code" used as the key into the sample map.
        samplePropertyJsonArray = JSON.parseArray(SPUtils.getInstance().getString("SAMPLE_PROPERTY"));
        int size = samplePropertyJsonArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = (JSONObject) samplePropertyJsonArray.get(i);
            ConstraintLayout cl_item = (ConstraintLayout) getActivity().getLayoutInflater().inflate(com.valreza.ringsurvey.capi.components.R.layout.item_sample_detail, null);
            // The row layout must hold the label TextView at child 0 and the value TextView at
            // child 1, because both are taken by position.
            TextView tag = (TextView) cl_item.getChildAt(0);
            TextView content = (TextView) cl_item.getChildAt(1);
            String key = jsonObject.getString("name");
            String value = sample.get(jsonObject.getString("code"));
            // Matches runs of five or more digits, so "13800001111" becomes a link while "1234"
            // stays plain text.
            Pattern pattern = Pattern.compile("\\d{5,}");
            // The auto-link mask is set before setText so that setText applies it, and only on the
            // row whose label is the phone-number name.
            if (key.equals("手机号码")) {
                content.setAutoLinkMask(Linkify.ALL);
            }
            tag.setText(key);
            content.setText(value);
            // Links go on the text just set, and each number opens as a phone number.
            Linkify.addLinks(content, pattern, "tel:");

            ll_sampleDetail.addView(cl_item);
        }
    }

}
