package com.obvotix.customer.opencard;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

/**
 * Connects VideoRequireActivity's radio button, radio group and tips text fields to the views in
 * its layout. It also routes clicks on the record button to the activity's onClick through a
 * debouncing listener that ignores rapid repeat taps. The record button has no field, so the
 * unbinder stores that view itself and removes its listener when it clears the three fields.
 */
public class VideoRequireActivity$$ViewBinder<T extends VideoRequireActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rb_record_num, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.rb_record_num, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.rg_record_choose, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_record_choose, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_tips_details_1, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_tips_details_1, "field 'textView'");
    // The description names only the method, because no field receives this view.
    view = finder.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    viewBinding.btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoRequireActivity> implements Unbinder {
    private T target;

    View btnRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.radioButton = null;
      target.radioGroup = null;
      target.textView = null;
      // The click listener is detached from the stored view so the button no longer calls into the
      // released activity.
      btnRecordView.setOnClickListener(null);
    }
  }
}
