/*
 * Shows one Knowledge item. newInstance passes the item in through the fragment arguments,
 * onBindView reads it back, and onLazyInitView renders it once the fragment first becomes visible.
 * The header gets a topic label from the type code, the publisher, the formatted publish time and
 * the title. The HTML body returned by getContext is loaded into the WebView, with a loading
 * indicator shown while the page loads and stopped when it finishes.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge.detail;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valreza.base.delegates.LatteDelegate;
import com.valreza.base.ui.loader.LatteLoader;
import com.valreza.base.utils.TimeUtil;
import com.valreza.ringsurvey.capi.R;
import com.valreza.ringsurvey.capi.components.data.model.Knowledge;

public class KnowledgeDetailDelegate extends LatteDelegate {
    /**
     * Set from the arguments in onBindView. initView and initWebWiew use it without a null check,
     * so the fragment must be created through newInstance.
     */
    private Knowledge knowledge;
    @BindView(R.id.tv_topbar_title)
    public TextView tvTopTitle;
    @BindView(R.id.tv_konwledge_publish_person)
    public TextView tv_publicBy;
    @BindView(R.id.tv_konwledge_publish_time)
    public TextView tv_publicTime;
    @BindView(R.id.tv_konwledge_title)
    public TextView tv_knowledgeTitle;
    @BindView(R.id.wv_knowledge_detail)
    public WebView webView;

    /**
     * Stores the item as a Serializable under the key "knowledge" so it survives fragment
     * recreation; onBindView reads the same key.
     */
    public static KnowledgeDetailDelegate newInstance(Knowledge knowledge) {
        Bundle args = new Bundle();
        args.putSerializable("knowledge", knowledge);
        KnowledgeDetailDelegate fragment = new KnowledgeDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return com.valreza.ringsurvey.capi.components.R.layout.delegate_knowledge_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Runs before onLazyInitView, which depends on knowledge being set here.
        knowledge = (Knowledge) getArguments().getSerializable("knowledge");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        // getContext here is the Knowledge getter that returns the HTML body, not the fragment's
        // Context.
        initWebWiew(knowledge.getContext());
    }

    private void initView(){
        int type = knowledge.getType();
        // Only types 1, 2 and 3 set a label; any other type leaves the title view with whatever
        // text the layout gives it.
        if (type==1){
            tvTopTitle.setText("调查制度");
        }else if (type==2){
            tvTopTitle.setText("调查技巧");
        }
        else if (type==3){
            tvTopTitle.setText("调查方式");
        }
        // With no publisher the prefix label still shows, so the row never appears blank.
        if (knowledge.getPublishBy()==null){
            tv_publicBy.setText("发布人:");
        }else {
            tv_publicBy.setText("发布人:"+ knowledge.getPublishBy());
        }
        tv_knowledgeTitle.setText(knowledge.getTitle());
        tv_publicTime.setText(TimeUtil.knowledge(knowledge.getPublishTime()));
    }

    @OnClick(R.id.icTv_topbar_back)
    public void goBack(View view){
        back();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 加载富文本网页
     *
     * @param content 富文本内容
     */
    private void initWebWiew(String content) {
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        //设置WebView缩放功能
        webView.getSettings().setBuiltInZoomControls(false);
        //支持中文
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // LOAD_CACHE_ELSE_NETWORK replaces the mode set just above, so cached resources are used
        // whenever they exist, even if stale.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setDomStorageEnabled(true);//设置适应Html5

        webView.getSettings().setAppCacheEnabled(true);//是否使用缓存

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start opens the loader on the hosting activity; onPageFinished closes
                // it.
                LatteLoader.showLoading(getActivity(), "加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LatteLoader.stopLoading();
            }
        });
        // The content is passed as a UTF-8 HTML string rather than fetched from a URL. With a null
        // base URL the page is treated as about:blank, so relative links in the content do not
        // resolve against any server.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
