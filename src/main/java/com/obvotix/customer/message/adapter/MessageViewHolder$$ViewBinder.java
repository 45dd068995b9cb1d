/*
 * Finds the four row views of a MessageViewHolder in the source by id and assigns them to its
 * fields. It returns an unbinder that later nulls those same fields. bind has to run before
 * unbind. The unbinder keeps a reference to the target until its first unbind call clears it.
 */
package com.obvotix.customer.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MessageViewHolder$$ViewBinder<T extends MessageViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MessageViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so a
    // layout missing any of these ids cannot leave a field null. castView then casts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_msg_type_icon, "field 'mMsgTypeIV'");
    target.mMsgTypeIV = finder.castView(view, R.id.iv_msg_type_icon, "field 'mMsgTypeIV'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.tv_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.tv_msg_description, "field 'mDesTV'");
    target.mDesTV = finder.castView(view, R.id.tv_msg_description, "field 'mDesTV'");
    view = finder.findRequiredView(source, R.id.tv_msg_date, "field 'mDateTV'");
    target.mDateTV = finder.castView(view, R.id.tv_msg_date, "field 'mDateTV'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return its own unbinder, for example one that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; add or remove a field in both places
     * together.
     */
    protected void unbind(T target) {
      target.mMsgTypeIV = null;
      target.mTitleTV = null;
      target.mDesTV = null;
      target.mDateTV = null;
    }
  }
}
