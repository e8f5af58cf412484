/*
 * Wires the four SignatureActivity buttons to their handlers. Back and cancel call the finishing
 * methods, clear calls oncClickClear, and save calls oncClickSave. The single-argument constructor
 * binds against the window's decor view. unbind detaches each listener and nulls the stored views,
 * and only one unbind is allowed.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.response;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreza.ringsurvey.capi.components.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Each stored view field holds one button so that unbind can remove its listener.
   */
  private View view2131689624;

  private View view2131689629;

  private View view2131689631;

  private View view2131689630;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // The decor view lets lookups reach every view in the activity's window, so setContentView
    // must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming oncClickBack if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.icTv_topbar_back, "method 'oncClickBack'");
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_signature, "method 'oncClickCancle'");
    view2131689629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClickCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_signature, "method 'oncClickClear'");
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_signature, "method 'oncClickSave'");
    view2131689630 = view;
    // Debounced like the other buttons, so a double tap on save does not write two signature
    // files.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131689624.setOnClickListener(null);
    view2131689624 = null;
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689630.setOnClickListener(null);
    view2131689630 = null;
  }
}
