/*
 * Lists the contact records of the current sample in a RecyclerView and fills the shared
 * status-name map that the rows use. onCreate reads the sample id, and onBindView sets up the list
 * with an empty adapter. Lazy init first parses the survey's status config and then loads the
 * records, so the map is ready before DetailCommonAdapter turns codes into names. Config problems
 * are reported by toast, and the records are loaded either way.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.delegates.LatteDelegate;
import com.valreza.base.ui.recycler.BaseDecoration;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.dao.SampleContactRecordDao;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 访问记录
 */

public class ContactRecordDelegate extends LatteDelegate {
    //访问记录内容
    private RecyclerView recyclerView;
    private DetailCommonAdapter recycleAdapter;
    /**
     * Starts empty so the adapter can be built in onBindView before any data is loaded.
     */
    private LinkedList<MultiItemEntity> list = new LinkedList<>();

    /**
     * The map is static, so it is shared by every instance and read by DetailCommonAdapter to turn
     * status codes into names. It is refilled from the current survey's config on each load.
     * Status and detail-status codes share one key space, so a repeated code keeps the last name
     * put.
     */
    public static HashMap<Integer, String> recordStatusHM = new HashMap();

    private String currentSampleId;

    @Override
    public Object setLayout() {
        return R.layout.delegate_sample_detail_record;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentSampleId = SPUtils.getInstance().getString("SAMPLE_ID");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        parseRecordStatus();
        initData();
    }

    private void initView() {

        //访问记录
        recyclerView = mRootView.findViewById(R.id.rv_sample_record);
        // The adapter begins on the empty list; initData later hands it the loaded records.
        recycleAdapter = new DetailCommonAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.divider_line), 1));
        recyclerView.setAdapter(recycleAdapter);
    }

    private void initData() {

        // Records are fetched by the sample id and the USERID preference, and the field is
        // replaced with the list the DAO returns.
        list = SampleContactRecordDao.queryBySampleGuid(currentSampleId, SPUtils.getInstance().getInt("USERID"));

        recycleAdapter.setNewData(list);
        recycleAdapter.notifyDataSetChanged();
    }

    private void parseRecordStatus() {

        // Cleared first so names from an earlier load do not linger when the config has changed.
        recordStatusHM.clear();
        String recordJson = SPUtils.getInstance().getString("SURVEY_STATUS_JSON");
        // When the config is missing, a toast is shown and the map is left empty.
        if (TextUtils.isEmpty(recordJson)) {
            ToastUtils.showShort("项目缺少必要配置");
        } else {

            try {
                // The config is a JSON object whose "status" array holds objects with "code",
                // "name" and an optional "detailStatus" array of the same code and name shape.
                JSONArray jsonArray = JSONObject.parseObject(recordJson).getJSONArray("status");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject statusObject = jsonArray.getJSONObject(i);
                        // getIntValue gives 0 when "code" is missing, and the adapter shows "空"
                        // for 0 without looking it up, so such an entry is never displayed.
                        recordStatusHM.put(statusObject.getIntValue("code"), statusObject.getString("name"));
                        JSONArray detailStatusJsonArray = statusObject.getJSONArray("detailStatus");
                        if (detailStatusJsonArray != null) {
                            for (int j = 0; j < detailStatusJsonArray.size(); j++) {
                                JSONObject detailStatusObject = detailStatusJsonArray.getJSONObject(j);

                                recordStatusHM.put(detailStatusObject.getIntValue("code"), detailStatusObject.getString("name"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On a parse error the map keeps whatever entries were put before the failure, and
                // the empty-map check below is skipped.
                ToastUtils.showShort("数据解析失败");
                return;
            }
            // This toast shows when the config names no status.
            if (recordStatusHM.size() == 0) {
                ToastUtils.showShort("数据解析失败");
            }
        }


    }
}
