/*
 * Binds BaseInfoDelegate's ll_sampleDetail field to the LinearLayout with id ll_sample_detail
 * inside the source view, and clears that field again on unbind.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valreza.ringsurvey.capi.components.R;

public class BaseInfoDelegate_ViewBinding implements Unbinder {
  private BaseInfoDelegate target;

  @UiThread
  public BaseInfoDelegate_ViewBinding(BaseInfoDelegate target, View source) {
    this.target = target;

    target.ll_sampleDetail = Utils.findRequiredViewAsType(source, R.id.ll_sample_detail, "field 'll_sampleDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoDelegate target = this.target;
    // Unbinding clears target, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sampleDetail = null;
  }
}
