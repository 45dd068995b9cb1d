/*
 * Connects a TimePickerActivity to its layout. bind finds each required view by id, casts it into
 * the activity's field, and for the five clickable views also attaches a debouncing listener that
 * passes the click to the activity's single onClick handler. bind returns an InnerUnbinder that
 * keeps those five views, so its unbind can later detach their listeners and null every field
 * again. Each unbinder can be unbound only once, and a second call throws.
 */
package com.obvotix.customer.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class TimePickerActivity$$ViewBinder<T extends TimePickerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found. createUnbinder is protected, so a subclass can override it to return its own
    // unbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from the layout, so every view listed here must exist. castView converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.rl_time_picker_day_container, "field 'mDayContainer'");
    target.mDayContainer = finder.castView(view, R.id.rl_time_picker_day_container, "field 'mDayContainer'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.rl_main_container, "field 'mMainView'");
    // For clickable views, the description names both the field and the handler, so an error for a
    // missing view mentions both.
    view = finder.findRequiredView(source, R.id.tv_time_picker_switch, "field 'mSwithTV' and method 'onClick'");
    target.mSwithTV = finder.castView(view, R.id.tv_time_picker_switch, "field 'mSwithTV'");
    // This view is kept only so that unbind can later remove its listener.
    viewBinding.switchView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession and otherwise
    // passes the view to onClick, which tells the five sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_start_time, "field 'mStartTimeET' and method 'onClick'");
    target.mStartTimeET = finder.castView(view, R.id.et_start_time, "field 'mStartTimeET'");
    viewBinding.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_time, "field 'mEndTimeET' and method 'onClick'");
    target.mEndTimeET = finder.castView(view, R.id.et_end_time, "field 'mEndTimeET'");
    viewBinding.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time_picker_delete, "field 'mTimeDeleteIV' and method 'onClick'");
    target.mTimeDeleteIV = finder.castView(view, R.id.iv_time_picker_delete, "field 'mTimeDeleteIV'");
    viewBinding.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_time_picker_month_container, "field 'mMonthContainer'");
    target.mMonthContainer = finder.castView(view, R.id.rl_time_picker_month_container, "field 'mMonthContainer'");
    view = finder.findRequiredView(source, R.id.et_time_picker_month, "field 'mMonthPickerET' and method 'onClick'");
    target.mMonthPickerET = finder.castView(view, R.id.et_time_picker_month, "field 'mMonthPickerET'");
    viewBinding.monthPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the five clickable views. The other views need no cleanup beyond nulling
   * their fields.
   */
  protected static class InnerUnbinder<T extends TimePickerActivity> implements Unbinder {
    private T target;

    View switchView;

    View startTimeView;

    View endTimeView;

    View deleteView;

    View monthPickerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target acts as the bound flag. It is null only after an earlier unbind, so a second call
      // throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reads the view fields that bind filled in, so it only works on an unbinder returned by bind.
     * Each listener is removed, which drops the anonymous listener and its captured reference back
     * to the activity, and then the matching field is nulled.
     */
    protected void unbind(T target) {
      target.mDayContainer = null;
      target.mMainView = null;

      switchView.setOnClickListener(null);
      target.mSwithTV = null;

      startTimeView.setOnClickListener(null);
      target.mStartTimeET = null;

      endTimeView.setOnClickListener(null);
      target.mEndTimeET = null;

      deleteView.setOnClickListener(null);
      target.mTimeDeleteIV = null;

      target.mMonthContainer = null;

      monthPickerView.setOnClickListener(null);
      target.mMonthPickerET = null;
    }
  }
}
