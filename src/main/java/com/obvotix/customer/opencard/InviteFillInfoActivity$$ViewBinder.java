/*
 * Binds the views of InviteFillInfoActivity's layout into its fields and routes ten of them to the
 * activity's single onClick handler, then undoes this on request. bind looks up each view by
 * resource id through the Finder, casts it, and stores it on the target. For each clickable view
 * it also records the view on an InnerUnbinder and installs a debouncing listener. The returned
 * InnerUnbinder keeps the target and those ten views so that unbind can clear the listeners and
 * null the fields. It works once only, because it drops its target reference afterwards.
 */
package com.obvotix.customer.opencard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

/**
 * Generic over T so that subclasses of the activity can reuse this binder. The bound fields are
 * assigned directly, so they must stay non-private and the binder must stay in the activity's
 * package.
 */
public class InviteFillInfoActivity$$ViewBinder<T extends InviteFillInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found. createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the description string if the id is absent
    // from the layout, so every view here is mandatory. The string only names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameET'");
    // castView converts the found View to the field's declared type and reports the same
    // description if the types do not match.
    target.mNameET = finder.castView(view, R.id.et_name, "field 'mNameET'");
    view = finder.findRequiredView(source, R.id.uiv_front, "field 'mFrontUpIV' and method 'onClick'");
    target.mFrontUpIV = finder.castView(view, R.id.uiv_front, "field 'mFrontUpIV'");
    // Kept so that unbind can later remove this listener. The unbinder is the only holder of this
    // reference besides the view tree.
    unbinder.frontView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps. Every wired view forwards
    // to the same target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_back, "field 'mBackUpIV' and method 'onClick'");
    target.mBackUpIV = finder.castView(view, R.id.uiv_back, "field 'mBackUpIV'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uiv_video, "field 'mVideoUpIV' and method 'onClick'");
    target.mVideoUpIV = finder.castView(view, R.id.uiv_video, "field 'mVideoUpIV'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The verification-code button is stored as the countdown field and is also routed to onClick,
    // so it needs both the field assignment and an unbinder entry.
    view = finder.findRequiredView(source, R.id.btn_get_check_code, "field 'countDownView' and method 'onClick'");
    target.countDownView = finder.castView(view, R.id.btn_get_check_code, "field 'countDownView'");
    unbinder.countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here until the number-choice row, the views are only looked up and cast. They get no
    // listener and are not tracked by the unbinder, since nulling the field is enough to release
    // them.
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValiteCodeET'");
    target.mValiteCodeET = finder.castView(view, R.id.et_validate_code, "field 'mValiteCodeET'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneET'");
    target.mPhoneET = finder.castView(view, R.id.et_phone, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.et_address_details, "field 'mAdrressDetailET'");
    target.mAdrressDetailET = finder.castView(view, R.id.et_address_details, "field 'mAdrressDetailET'");
    view = finder.findRequiredView(source, R.id.tv_choose_area, "field 'mChooseArea'");
    target.mChooseArea = finder.castView(view, R.id.tv_choose_area, "field 'mChooseArea'");
    view = finder.findRequiredView(source, R.id.rg_get_card_type, "field 'mGetCardTypeRG'");
    target.mGetCardTypeRG = finder.castView(view, R.id.rg_get_card_type, "field 'mGetCardTypeRG'");
    view = finder.findRequiredView(source, R.id.rb_post_card, "field 'mPostCardRB'");
    target.mPostCardRB = finder.castView(view, R.id.rb_post_card, "field 'mPostCardRB'");
    view = finder.findRequiredView(source, R.id.rb_offline_card, "field 'mOfflineCardRB'");
    target.mOfflineCardRB = finder.castView(view, R.id.rb_offline_card, "field 'mOfflineCardRB'");
    view = finder.findRequiredView(source, R.id.rg_role, "field 'mRoleRG'");
    target.mRoleRG = finder.castView(view, R.id.rg_role, "field 'mRoleRG'");
    view = finder.findRequiredView(source, R.id.rb_manager, "field 'mManagerRB'");
    target.mManagerRB = finder.castView(view, R.id.rb_manager, "field 'mManagerRB'");
    view = finder.findRequiredView(source, R.id.rb_seller, "field 'mSellerRB'");
    target.mSellerRB = finder.castView(view, R.id.rb_seller, "field 'mSellerRB'");
    view = finder.findRequiredView(source, R.id.ll_post_card_container, "field 'mPostCardContainer'");
    target.mPostCardContainer = finder.castView(view, R.id.ll_post_card_container, "field 'mPostCardContainer'");
    view = finder.findRequiredView(source, R.id.ll_offline_card_container, "field 'mOfflineContainer'");
    target.mOfflineContainer = finder.castView(view, R.id.ll_offline_card_container, "field 'mOfflineContainer'");
    view = finder.findRequiredView(source, R.id.tv_offline_tips, "field 'mOfflineTipsTV'");
    target.mOfflineTipsTV = finder.castView(view, R.id.tv_offline_tips, "field 'mOfflineTipsTV'");
    view = finder.findRequiredView(source, R.id.et_role_phone, "field 'mRolePhone'");
    target.mRolePhone = finder.castView(view, R.id.et_role_phone, "field 'mRolePhone'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv_container, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_choose_set_menu_value, "field 'mSetMenuTV'");
    target.mSetMenuTV = finder.castView(view, R.id.tv_choose_set_menu_value, "field 'mSetMenuTV'");
    view = finder.findRequiredView(source, R.id.tv_choose_num_value, "field 'mPhoneNumberTV'");
    target.mPhoneNumberTV = finder.castView(view, R.id.tv_choose_num_value, "field 'mPhoneNumberTV'");
    // The number-choice row is both a field, whose visibility the activity toggles, and a click
    // target that opens the number picker.
    view = finder.findRequiredView(source, R.id.rl_choose_num_container, "field 'mChooseNumContainerRL' and method 'onClick'");
    target.mChooseNumContainerRL = finder.castView(view, R.id.rl_choose_num_container, "field 'mChooseNumContainerRL'");
    unbinder.chooseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_read_attention, "field 'mAttentionCB'");
    target.mAttentionCB = finder.castView(view, R.id.cb_read_attention, "field 'mAttentionCB'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'mAttentionTV' and method 'onClick'");
    target.mAttentionTV = finder.castView(view, R.id.tv_attention, "field 'mAttentionTV'");
    unbinder.attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_person, "field 'mInvitePersonTV'");
    target.mInvitePersonTV = finder.castView(view, R.id.tv_invite_person, "field 'mInvitePersonTV'");
    view = finder.findRequiredView(source, R.id.ll_page_container, "field 'mPageContainer'");
    target.mPageContainer = finder.castView(view, R.id.ll_page_container, "field 'mPageContainer'");
    // The remaining four views have no field on the activity. They are found only to attach the
    // click handler, so the unbinder's reference is the only way to clear their listener.
    view = finder.findRequiredView(source, R.id.rl_main_container, "method 'onClick'");
    unbinder.mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_area_container, "method 'onClick'");
    unbinder.chooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_set_menu_container, "method 'onClick'");
    unbinder.chooseSetMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind exactly once to release the views.
    return unbinder;
  }

  /**
   * Overridable factory; a subclass returning its own InnerUnbinder subtype can extend what unbind
   * clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, because those listeners must
   * be removed explicitly while plain fields only need nulling.
   */
  protected static class InnerUnbinder<T extends InviteFillInfoActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what makes a second call fail.
     */
    private T target;

    /**
     * Each of these package-private fields is filled in during bind before its listener is set, so
     * all ten are non-null once bind returns.
     */
    View frontView;

    View backView;

    View videoView;

    View countDownView;

    View chooseNumView;

    View attentionView;

    View mainView;

    View submitView;

    View chooseAreaView;

    View chooseSetMenuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise dereference fields on a target that
      // was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind finishes, so a subclass override still receives a
      // valid target.
      target = null;
    }

    /**
     * Mirrors the bind order, removing each recorded listener next to nulling its field so the
     * activity keeps no references to its views. A subclass override should call this method to
     * keep that cleanup.
     */
    protected void unbind(T target) {
      target.mNameET = null;
      frontView.setOnClickListener(null);
      target.mFrontUpIV = null;
      backView.setOnClickListener(null);
      target.mBackUpIV = null;
      videoView.setOnClickListener(null);
      target.mVideoUpIV = null;
      countDownView.setOnClickListener(null);
      target.countDownView = null;
      target.mValiteCodeET = null;
      target.mPhoneET = null;
      target.mAdrressDetailET = null;
      target.mChooseArea = null;
      target.mGetCardTypeRG = null;
      target.mPostCardRB = null;
      target.mOfflineCardRB = null;
      target.mRoleRG = null;
      target.mManagerRB = null;
      target.mSellerRB = null;
      target.mPostCardContainer = null;
      target.mOfflineContainer = null;
      target.mOfflineTipsTV = null;
      target.mRolePhone = null;
      target.scrollView = null;
      target.mSetMenuTV = null;
      target.mPhoneNumberTV = null;
      chooseNumView.setOnClickListener(null);
      target.mChooseNumContainerRL = null;
      target.mAttentionCB = null;
      attentionView.setOnClickListener(null);
      target.mAttentionTV = null;
      target.mInvitePersonTV = null;
      target.mPageContainer = null;
      mainView.setOnClickListener(null);
      submitView.setOnClickListener(null);
      chooseAreaView.setOnClickListener(null);
      chooseSetMenuView.setOnClickListener(null);
    }
  }
}
