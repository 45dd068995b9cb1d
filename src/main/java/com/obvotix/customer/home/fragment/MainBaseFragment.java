/*
 * Gates data loading for main-screen tab fragments on authorization. Each time the tab becomes
 * visible, prepareLoad asks MikaAuthorization whether the user is authorized. If not, it asks the
 * hosting MainActivity to start login; if so, it runs the subclass's loadData. Hiding the tab does
 * nothing. The loading-dialog helpers forward to the host when it is a BaseActivity.
 */
package com.obvotix.customer.home.fragment;

import android.app.Activity;

import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;

public abstract class MainBaseFragment extends BaseLazyFragment {

    private final static String TAG = MainBaseFragment.class.getSimpleName();
    /**
     * Only the accessors below read or write this flag; prepareLoad ignores it, so a load runs on
     * every visibility callback.
     */
    protected boolean isDataLoaded = false;

    /**
     * Does nothing when the host is not a MainActivity, which includes a detached fragment,
     * because getActivity() is then null and instanceof fails.
     */
    protected void startLogin() {
        Activity activity = getActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.startLogin();
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    @Override
    public void onFirstUserVisible() {
        // The first showing and every later showing take the same check-then-load path.
        prepareLoad();
    }

    @Override
    public void onUserVisible() {
        prepareLoad();
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * A failed authorization check sends the user to login and skips loadData, so subclasses only
     * load for authorized users.
     */
    protected void prepareLoad() {
        boolean hasAuthorized = MikaAuthorization.getSingleInstance().checkHasAuthorized(getActivity());
        if (hasAuthorized == false) {
            startLogin();
        } else {
            loadData();
        }
    }

    public abstract void loadData();

    /**
     * Silently does nothing when the host is not a BaseActivity; dismissLoadingDialog below
     * follows the same rule, so a show and its dismiss stay matched.
     */
    protected void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showLoadingDialog();
        }
    }

    protected void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.dismissLoadingDialog();
        }
    }
}
