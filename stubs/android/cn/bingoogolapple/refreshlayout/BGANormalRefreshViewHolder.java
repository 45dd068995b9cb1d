// Stand-in for the BGA refresh layout library's BGANormalRefreshViewHolder: makes the header shown while
// refreshing and the footer shown while loading more, and says whether loading more is enabled.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class BGANormalRefreshViewHolder {
    private final Context mContext;
    final boolean mLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    View newIndicatorView() {
        ProgressBar bar = new ProgressBar(mContext);
        bar.setVisibility(View.GONE);
        return bar;
    }
}
