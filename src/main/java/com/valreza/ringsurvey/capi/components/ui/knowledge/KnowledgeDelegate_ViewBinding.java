/*
 * Injects the tab layout and view pager into KnowledgeDelegate from its root view and clears them
 * again on unbind. Both views are required, so a layout lacking either id fails at bind time
 * rather than later.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valreza.ringsurvey.capi.components.R;

public class KnowledgeDelegate_ViewBinding implements Unbinder {
  private KnowledgeDelegate target;

  @UiThread
  public KnowledgeDelegate_ViewBinding(KnowledgeDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // field-name string goes into that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_knowledge, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_knowledge, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDelegate target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
