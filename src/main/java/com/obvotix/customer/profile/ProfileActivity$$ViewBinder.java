/*
 * Wires the views of the profile screen into ProfileActivity and returns an object that later
 * undoes that wiring. bind looks up each required view by resource id, casts it and stores it in
 * the activity's field. It then points four row containers at the activity's single onClick
 * handler. The returned InnerUnbinder remembers those four containers, and its unbind clears the
 * fields and detaches the listeners exactly once.
 */
package com.obvotix.customer.profile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable container can be recorded on it as soon
    // as it is found, ready for unbind to reach it later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted description names the
    // field so that failure points at the binding that broke.
    view = (View) finder.findRequiredView(source, R.id.rl_main_container, "field 'mMainView'");
    target.mMainView = (RelativeLayout) finder.castView(view, R.id.rl_main_container, "field 'mMainView'");
    view = (View) finder.findRequiredView(source, R.id.dv_pic_item, "field 'draweeView'");
    target.draweeView = (SimpleDraweeView) finder.castView(view, R.id.dv_pic_item, "field 'draweeView'");
    view = (View) finder.findRequiredView(source, R.id.rb_sex_man, "field 'mSexManRB'");
    target.mSexManRB = (RadioButton) finder.castView(view, R.id.rb_sex_man, "field 'mSexManRB'");
    view = (View) finder.findRequiredView(source, R.id.rb_sex_woman, "field 'mSexWomanRB'");
    target.mSexWomanRB = (RadioButton) finder.castView(view, R.id.rb_sex_woman, "field 'mSexWomanRB'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_brith, "field 'mBrithTV'");
    target.mBrithTV = (TextView) finder.castView(view, R.id.tv_user_brith, "field 'mBrithTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_wx_value, "field 'mWxBindTV'");
    target.mWxBindTV = (TextView) finder.castView(view, R.id.tv_wx_value, "field 'mWxBindTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_alipay_value, "field 'mAlipayBindTV'");
    target.mAlipayBindTV = (TextView) finder.castView(view, R.id.tv_alipay_value, "field 'mAlipayBindTV'");
    view = (View) finder.findRequiredView(source, R.id.rg_sex, "field 'mRgSex'");
    target.mRgSex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'mRgSex'");
    // The description reads "method 'onClick'" because this view exists only to receive clicks; it
    // is never stored in an activity field.
    view = (View) finder.findRequiredView(source, R.id.rl_head_container, "method 'onClick'");
    // Kept on the unbinder, since no other reference to this container is held and unbind must
    // reach it to remove the listener.
    unbinder.headContainerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; all four containers
    // call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_birth_container, "method 'onClick'");
    unbinder.birthContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_wx_container, "method 'onClick'");
    unbinder.wxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_alipay_container, "method 'onClick'");
    unbinder.alipayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four click containers, which are not fields on the
   * activity.
   */
  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    private T target;

    View headContainerView;

    View birthContainerView;

    View wxContainerView;

    View alipayContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so a second unbind call throws instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the fields stops the activity from holding views once the bindings are released.
      target.mMainView = null;
      target.draweeView = null;
      target.mSexManRB = null;
      target.mSexWomanRB = null;
      target.mBrithTV = null;
      target.mWxBindTV = null;
      target.mAlipayBindTV = null;
      target.mRgSex = null;

      // Removing the listeners drops the anonymous listeners, each of which captures the activity
      // as target.
      headContainerView.setOnClickListener(null);
      birthContainerView.setOnClickListener(null);
      wxContainerView.setOnClickListener(null);
      alipayContainerView.setOnClickListener(null);
    }
  }
}
