/*
 * Connects FillInfoActivity's fields and click handling to the views of its inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. For nine
 * clickable views it also keeps the view in an InnerUnbinder and installs a listener that forwards
 * every click to the target's single onClick method. The returned InnerUnbinder reverses this: it
 * nulls the target's fields and removes those nine listeners. unbind may be called only once per
 * bind.
 */
package com.obvotix.customer.opencard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.CountDownTimeView;
import com.obvotix.customer.widget.UploadImageView;

public class FillInfoActivity$$ViewBinder<T extends FillInfoActivity> implements ViewBinder<T> {
  /**
   * Runs in a fixed sequence of lookup, cast and assign; a view that is also clickable gets its
   * listener right after its field is set. The first lookup or cast that fails throws, leaving the
   * target partly bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found; unbind
    // later needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not an EditText. The quoted description names the field in that error message.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameET'");
    target.mNameET = (EditText) finder.castView(view, R.id.et_name, "field 'mNameET'");
    view = finder.findRequiredView(source, R.id.uiv_front, "field 'mFrontUpIV' and method 'onClick'");
    target.mFrontUpIV = (UploadImageView) finder.castView(view, R.id.uiv_front, "field 'mFrontUpIV'");
    // Kept only so InnerUnbinder can clear this view's click listener. The field reference on the
    // target is cleared separately.
    unbinder.frontView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, then calls doClick.
    // Every clickable view here routes to the same target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_back, "field 'mBackUpIV' and method 'onClick'");
    target.mBackUpIV = (UploadImageView) finder.castView(view, R.id.uiv_back, "field 'mBackUpIV'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_video, "field 'mVideoUpIV' and method 'onClick'");
    target.mVideoUpIV = (UploadImageView) finder.castView(view, R.id.uiv_video, "field 'mVideoUpIV'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_check_code, "field 'countDownView' and method 'onClick'");
    target.countDownView = (CountDownTimeView) finder.castView(view, R.id.btn_get_check_code, "field 'countDownView'");
    unbinder.checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValiteCodeET'");
    target.mValiteCodeET = (EditText) finder.castView(view, R.id.et_validate_code, "field 'mValiteCodeET'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneET'");
    target.mPhoneET = (EditText) finder.castView(view, R.id.et_phone, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.et_address_details, "field 'mAdrressDetailET'");
    target.mAdrressDetailET = (EditText) finder.castView(view, R.id.et_address_details, "field 'mAdrressDetailET'");
    view = finder.findRequiredView(source, R.id.tv_choose_area, "field 'mChooseArea'");
    target.mChooseArea = (TextView) finder.castView(view, R.id.tv_choose_area, "field 'mChooseArea'");
    view = finder.findRequiredView(source, R.id.rg_get_card_type, "field 'mGetCardTypeRG'");
    target.mGetCardTypeRG = (RadioGroup) finder.castView(view, R.id.rg_get_card_type, "field 'mGetCardTypeRG'");
    view = finder.findRequiredView(source, R.id.rb_post_card, "field 'mPostCardRB'");
    target.mPostCardRB = (RadioButton) finder.castView(view, R.id.rb_post_card, "field 'mPostCardRB'");
    view = finder.findRequiredView(source, R.id.rg_role, "field 'mRoleRG'");
    target.mRoleRG = (RadioGroup) finder.castView(view, R.id.rg_role, "field 'mRoleRG'");
    view = finder.findRequiredView(source, R.id.rb_manager, "field 'mManagerRB'");
    target.mManagerRB = (RadioButton) finder.castView(view, R.id.rb_manager, "field 'mManagerRB'");
    view = finder.findRequiredView(source, R.id.ll_post_card_container, "field 'mPostCardContainer'");
    target.mPostCardContainer = (LinearLayout) finder.castView(view, R.id.ll_post_card_container, "field 'mPostCardContainer'");
    view = finder.findRequiredView(source, R.id.ll_offline_card_container, "field 'mOfflineContainer'");
    target.mOfflineContainer = (LinearLayout) finder.castView(view, R.id.ll_offline_card_container, "field 'mOfflineContainer'");
    view = finder.findRequiredView(source, R.id.tv_offline_tips, "field 'mOfflineTipsTV'");
    target.mOfflineTipsTV = (TextView) finder.castView(view, R.id.tv_offline_tips, "field 'mOfflineTipsTV'");
    view = finder.findRequiredView(source, R.id.et_role_phone, "field 'mRolePhone'");
    target.mRolePhone = (EditText) finder.castView(view, R.id.et_role_phone, "field 'mRolePhone'");
    view = finder.findRequiredView(source, R.id.et_intro_phone, "field 'mCommandPhone'");
    target.mCommandPhone = (EditText) finder.castView(view, R.id.et_intro_phone, "field 'mCommandPhone'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.sv_container, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_choose_set_menu_value, "field 'mSetMenuTV'");
    target.mSetMenuTV = (TextView) finder.castView(view, R.id.tv_choose_set_menu_value, "field 'mSetMenuTV'");
    view = finder.findRequiredView(source, R.id.tv_choose_num_value, "field 'mPhoneNumberTV'");
    target.mPhoneNumberTV = (TextView) finder.castView(view, R.id.tv_choose_num_value, "field 'mPhoneNumberTV'");
    view = finder.findRequiredView(source, R.id.rl_choose_num_container, "field 'mChooseNumContainerRL' and method 'onClick'");
    target.mChooseNumContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_choose_num_container, "field 'mChooseNumContainerRL'");
    unbinder.chooseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_read_attention, "field 'mAttentionCB'");
    target.mAttentionCB = (CheckBox) finder.castView(view, R.id.cb_read_attention, "field 'mAttentionCB'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mAttentionTV' and method 'onClick'");
    target.mAttentionTV = (TextView) finder.castView(view, R.id.tv_attention, "field 'mAttentionTV'");
    unbinder.attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit, area row and package row are bound only for clicks, so only the unbinder holds them
    // and no target field is set.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_area_container, "method 'onClick'");
    unbinder.chooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_set_menu_container, "method 'onClick'");
    unbinder.chooseSetMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass can supply its own InnerUnbinder, for example one that clears extra
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and every view that received a click listener, so one unbind call can
   * undo everything bind set up.
   */
  protected static class InnerUnbinder<T extends com.obvotix.customer.opencard.FillInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. It is the flag that detects a second
     * unbind.
     */
    private T target;

    /**
     * Each View field below holds a view whose OnClickListener bind set. They are package-private
     * so bind can fill them in directly.
     */
    View frontView;

    View backView;

    View videoView;

    View checkCodeView;

    View submitView;

    View chooseAreaView;

    View chooseSetMenuView;

    View chooseNumView;

    View attentionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field on the target and sets the listener of each stored clickable view to
     * null, roughly in bind's order. It assumes bind completed, since every stored view is
     * dereferenced without a null check.
     */
    protected void unbind(T target) {
      target.mNameET = null;
      frontView.setOnClickListener(null);
      target.mFrontUpIV = null;
      backView.setOnClickListener(null);
      target.mBackUpIV = null;
      videoView.setOnClickListener(null);
      target.mVideoUpIV = null;
      checkCodeView.setOnClickListener(null);
      target.countDownView = null;
      target.mValiteCodeET = null;
      target.mPhoneET = null;
      target.mAdrressDetailET = null;
      target.mChooseArea = null;
      target.mGetCardTypeRG = null;
      target.mPostCardRB = null;
      target.mRoleRG = null;
      target.mManagerRB = null;
      target.mPostCardContainer = null;
      target.mOfflineContainer = null;
      target.mOfflineTipsTV = null;
      target.mRolePhone = null;
      target.mCommandPhone = null;
      target.scrollView = null;
      target.mSetMenuTV = null;
      target.mPhoneNumberTV = null;
      chooseNumView.setOnClickListener(null);
      target.mChooseNumContainerRL = null;
      target.mAttentionCB = null;
      attentionView.setOnClickListener(null);
      target.mAttentionTV = null;
      submitView.setOnClickListener(null);
      chooseAreaView.setOnClickListener(null);
      chooseSetMenuView.setOnClickListener(null);
    }
  }
}
