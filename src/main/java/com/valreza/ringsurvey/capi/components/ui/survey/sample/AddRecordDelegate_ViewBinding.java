/*
 * Connects AddRecordDelegate's annotated fields and click methods to the views of its inflated
 * layout. The constructor looks up each required view in source, casts it into the matching target
 * field and keeps the view itself. It then installs a DebouncingOnClickListener that calls the
 * delegate method for that view. unbind undoes this: it nulls the target's view fields and
 * detaches every listener, so that neither side keeps the other alive.
 */
package com.valreza.ringsurvey.capi.components.ui.survey.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreza.ringsurvey.capi.components.R;

public class AddRecordDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it, so a second unbind throws
   * IllegalStateException.
   */
  private AddRecordDelegate target;

  /**
   * Each view field holds a view that has a click listener, so unbind can detach it later. The
   * back and save views have no field in the target and are held only here.
   */
  private View view2131689738;

  private View view2131689739;

  private View view2131689740;

  private View view2131689741;

  private View view2131689737;

  private View view2131689736;

  private View view2131689624;

  private View view2131689725;

  /**
   * findRequiredView throws when the id is missing from source; the description string names the
   * field and method for that error message.
   */
  @UiThread
  public AddRecordDelegate_ViewBinding(AddRecordDelegate target, View source) {
    this.target = target;

    // Reused for every lookup, so each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sample_record_status, "field 'tvStatus' and method 'selectStatus'");
    target.tvStatus = Utils.castView(view, R.id.tv_sample_record_status, "field 'tvStatus'", TextView.class);
    view2131689738 = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_record_detail_status, "field 'tvDetailStatus' and method 'selectDetailStatus'");
    target.tvDetailStatus = Utils.castView(view, R.id.tv_sample_record_detail_status, "field 'tvDetailStatus'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDetailStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_record_time, "field 'tvTime' and method 'selectTime'");
    target.tvTime = Utils.castView(view, R.id.tv_sample_record_time, "field 'tvTime'", TextView.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_record_type, "field 'tvType' and method 'selectType'");
    target.tvType = Utils.castView(view, R.id.tv_sample_record_type, "field 'tvType'", TextView.class);
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    // The remark field has no click method, so only the field is assigned.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_sample_record_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sample_record_child_type, "field 'childType' and method 'onClickChildType'");
    target.childType = Utils.castView(view, R.id.tv_sample_record_child_type, "field 'childType'", CheckBox.class);
    view2131689737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChildType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample_record_main_type, "field 'mainType' and method 'onClickMainType'");
    target.mainType = Utils.castView(view, R.id.tv_sample_record_main_type, "field 'mainType'", CheckBox.class);
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainType();
      }
    });
    // The back and save views are bound only to methods, not to fields.
    view = Utils.findRequiredView(source, R.id.icTv_topbar_back, "method 'onClickBack'");
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_top_save, "method 'onClickSave'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes any later unbind call fail fast instead of touching
    // released views.
    AddRecordDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvDetailStatus = null;
    target.tvTime = null;
    target.tvType = null;
    target.etRemark = null;
    target.childType = null;
    target.mainType = null;

    // Each listener captures the constructor's target, so removing the listeners drops the views'
    // references to the delegate.
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
  }
}
