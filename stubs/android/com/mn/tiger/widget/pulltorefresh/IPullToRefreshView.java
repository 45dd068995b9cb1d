// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.pulltorefresh;

/** A list that the user pulls down to refresh and pulls up (scrolls to its end) to load more. */
public interface IPullToRefreshView {
    enum Mode {
        /** Neither. */
        DISABLED,
        /** Pull down to refresh only. */
        PULL_FROM_START,
        /** Pull down to refresh and up to load more. */
        BOTH
    }

    interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener listener);

    void onRefreshComplete();
}
