/*
 * Looks up each view that SettingPasswordActivity needs in the given source, casts it, and stores
 * it in the matching field of the target. The finish button's clicks are routed to target.onClick
 * through a debouncing listener. The returned unbinder keeps the button view so that unbinding can
 * detach the listener and null every field, and unbinding may happen only once.
 */
package com.obvotix.customer.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class SettingPasswordActivity$$ViewBinder<T extends SettingPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup so that the finish button view can be stored on it while
        // binding runs.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every view here is required, so a missing id fails the bind; the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.rl_old_pwd_container, "field 'mOldPwdContainer'");
        target.mOldPwdContainer = finder.castView(view, R.id.rl_old_pwd_container, "field 'mOldPwdContainer'");
        view = finder.findRequiredView(source, R.id.et_reset_old_pwd, "field 'mOldPwdET'");
        target.mOldPwdET = finder.castView(view, R.id.et_reset_old_pwd, "field 'mOldPwdET'");
        view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
        target.mNewPwdET = finder.castView(view, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
        view = finder.findRequiredView(source, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
        target.mAgainPwdET = finder.castView(view, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
        // The same view serves both as the mFinishBtn field and as the click source, which is why
        // the description mentions both.
        view = finder.findRequiredView(source, R.id.btn_reset_finish, "field 'mFinishBtn' and method 'onClick'");
        target.mFinishBtn = finder.castView(view, R.id.btn_reset_finish, "field 'mFinishBtn'");
        unbinder.finishBtnView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not start two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return an unbinder that also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SettingPasswordActivity> implements Unbinder {
        private T target;

        View finishBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null right after the first unbind, so any second call fails
            // here rather than touching a released activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mOldPwdContainer = null;
            target.mOldPwdET = null;
            target.mNewPwdET = null;
            target.mAgainPwdET = null;
            // The listener is removed through the stored view because target.mFinishBtn is set to
            // null on the next line.
            finishBtnView.setOnClickListener(null);
            target.mFinishBtn = null;
        }
    }
}
