/*
 * Shows one category of knowledge entries loaded from the local database and lets the user pull to
 * refresh them from the server. The category index comes in as a fragment argument. Views and data
 * are set up lazily on first display. A pull starts a knowledge sync through SyncManager, and the
 * result comes back as an EventBus MessageEvent that reloads the list. Tapping a row opens the
 * detail page in the parent's navigation stack, and pressing back sends the whole task to the
 * background.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valreza.base.delegates.LatteDelegate;
import com.valreza.base.ui.recycler.BaseDecoration;
import com.valreza.base.util.NetworkUtil;
import com.valreza.ringsurvey.capi.components.R;
import com.valreza.ringsurvey.capi.components.data.MessageEvent;
import com.valreza.ringsurvey.capi.components.data.dao.KnowledgeDao;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;
import com.valreza.ringsurvey.capi.components.data.remote.SyncManager;
import com.valreza.ringsurvey.capi.components.ui.knowledge.detail.KnowledgeDetailDelegate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知识库展示列表页面
 */

public class KnowledgeListDelegate extends LatteDelegate implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int currentUserId;
    private BaseQuickAdapter recycleAdapter;
    private SyncManager syncManager;
    private int knowledgeType;
    /**
     * initData replaces this reference with the list from the DAO. onItemClick reads from this
     * field, so it must stay the same list the adapter shows.
     */
    private LinkedList<MultiItemEntity> list = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so sync events are received for the
        // fragment's whole lifetime, even before lazy init has built the views.
        EventBus.getDefault().register(this);
        // SPUtils.getInt returns -1 when the key is absent, so with no logged-in user the queries
        // run with user id -1.
        currentUserId = SPUtils.getInstance().getInt("USERID");
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_knowledge_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    }

    private static final String ARG_DATA_TYPE = "ARG_DATA_TYPE";


    /**
     * dataType is the tab index 0 to 2; onLazyInitView reads it back from the arguments.
     */
    public static KnowledgeListDelegate newInstance(int dataType) {
        Bundle args = new Bundle();
        args.putInt(ARG_DATA_TYPE, dataType);
        KnowledgeListDelegate fragment = new KnowledgeListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        knowledgeType = getArguments().getInt(ARG_DATA_TYPE);
        // The manager is built with this fragment, and onMessageEvent acts only on events whose
        // bind tag equals this fragment, which ties each sync to the page that started it.
        syncManager = new SyncManager(this, getActivity());
        // initView must come first, because initData uses the adapter and refresh layout that
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        recyclerView = mRootView.findViewById(R.id.rv_knowledage);
        refreshLayout = mRootView.findViewById(R.id.srl_knowledge);
        recycleAdapter = new KnowledgeListAdapter(list);
        recycleAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(), R.color.divider_line), 1));
        recyclerView.setAdapter(recycleAdapter);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        //type+1 与前一页面功能相匹配调查制度 type=1 调查技巧 type=2 调查方式 type=3
        list = KnowledgeDao.queryListByType(knowledgeType + 1, currentUserId);
        // setNewData points the adapter at the fresh list, keeping adapter positions and the list
        // field in step.
        recycleAdapter.setNewData(list);
        recycleAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation both after the first load and after a sync event.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, no sync starts and the spinner is stopped at once. Otherwise the spinner
        // keeps running until the sync event triggers initData.
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(getContext(), "网络不可用！", Toast.LENGTH_SHORT).show();
            refreshlayout.finishRefresh();
        } else {
            syncManager.syncKnowledge();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes the same list the adapter displays, so it maps straight onto
        // an element of list.
        Knowledge knowledge = (Knowledge) list.get(position);
        KnowledgeDetailDelegate delegate = KnowledgeDetailDelegate.newInstance(knowledge);
        getParentDelegate().getSupportDelegate().start(delegate);
    }

    @Override
    public void onStop() {
        try {
            // refreshLayout is null if the page stops before lazy init has run, hence the check.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Object eventReceiver = event.getBindTag();
        // Only knowledge sync events bound to this fragment are handled; other pages' syncs are
        // ignored.
        if (!equals(eventReceiver) || event.getTag() != SyncManager.SYNC_KNOWLEDGE) {
            return;
        }
        // A hidden page skips the reload and its finishRefresh. The data is read again the next
        // time initData runs.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Moves the whole task to the background instead of popping this page; returning true
        // marks the back press as handled.
        _mActivity.moveTaskToBack(true);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
