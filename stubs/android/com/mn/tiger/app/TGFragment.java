// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.widget.TGNavigationBar;

/**
 * Base fragment: a navigation bar (hidden unless setNavigationBarVisible(true), which may be called before the
 * view exists) over a panel holding the view from onCreateView(inflater, savedInstanceState).
 */
public abstract class TGFragment extends Fragment {
    private TGNavigationBar navigationBar;
    private boolean navigationBarVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout mainLayout = new LinearLayout(getActivity());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new TGNavigationBar(getActivity());
        navigationBar.setVisibility(navigationBarVisible ? View.VISIBLE : View.GONE);
        mainLayout.addView(navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(getActivity(), 48)));
        FrameLayout panelLayout = new FrameLayout(getActivity());
        mainLayout.addView(panelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        initNavigationResource(navigationBar);
        initPanelLayout(panelLayout);
        View content = onCreateView(inflater, savedInstanceState);
        if (content != null) {
            panelLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mainLayout;
    }

    /** The fragment's own content. */
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    protected void initNavigationResource(TGNavigationBar navigationBar) {
    }

    protected void initPanelLayout(FrameLayout panelLayout) {
    }

    public TGNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBarVisible(boolean visible) {
        navigationBarVisible = visible;
        if (navigationBar != null) {
            navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
