/*
 * Connects KnowledgeDetailDelegate's annotated fields and click handler to the views under a given
 * root. The constructor looks up the title views and the WebView by id, casts them, and routes
 * clicks on the back icon to goBack. unbind reverses this by clearing the fields and the listener,
 * and it may be called only once.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreza.ringsurvey.capi.components.R;

public class KnowledgeDetailDelegate_ViewBinding implements Unbinder {
  private KnowledgeDetailDelegate target;

  /**
   * Keeps the back icon so unbind can remove its click listener.
   */
  private View view2131689624;

  @UiThread
  public KnowledgeDetailDelegate_ViewBinding(final KnowledgeDetailDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_knowledge_detail, "field 'webView'", WebView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopTitle'", TextView.class);
    target.tv_publicBy = Utils.findRequiredViewAsType(source, R.id.tv_konwledge_publish_person, "field 'tv_publicBy'", TextView.class);
    target.tv_publicTime = Utils.findRequiredViewAsType(source, R.id.tv_konwledge_publish_time, "field 'tv_publicTime'", TextView.class);
    target.tv_knowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_konwledge_title, "field 'tv_knowledgeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icTv_topbar_back, "method 'goBack'");
    view2131689624 = view;
    // The debouncing listener suppresses a second click that arrives before the first is handled,
    // so a double tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDetailDelegate target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTopTitle = null;
    target.tv_publicBy = null;
    target.tv_publicTime = null;
    target.tv_knowledgeTitle = null;

    view2131689624.setOnClickListener(null);
    view2131689624 = null;
  }
}
