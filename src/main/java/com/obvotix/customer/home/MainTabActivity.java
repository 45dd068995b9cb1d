package com.obvotix.customer.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.home.fragment.HomeFragment;
import com.obvotix.customer.message.MessageFragment;
import com.obvotix.customer.profile.MineFragment;
import com.obvotix.customer.store.StoreFragment;

/**
 * The main screen's four tabs: home (0), store (1), messages (2) and mine (3). Each tab is made
 * when first chosen, and is told when it becomes visible and when it is left.
 */
public class MainTabActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_store, R.id.tab_message, R.id.tab_mine};
    private static final int[] BADGE_IDS = {0, 0, R.id.tab_message_badge, 0};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.main_tab_activity);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(getIntent().getIntExtra("pageIndex", 0));
    }

    public void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
            fragments[currentIndex].setUserVisibleHint(false);
            findViewById(TAB_IDS[currentIndex]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_tab_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        currentIndex = index;
        fragments[index].setUserVisibleHint(true);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new StoreFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    protected Fragment getCurrentTab() {
        return currentIndex >= 0 ? fragments[currentIndex] : null;
    }

    public void showBadge(int index, int count) {
        TextView badge = (TextView) findViewById(BADGE_IDS[index]);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideBadge(int index) {
        if (BADGE_IDS[index] != 0) {
            findViewById(BADGE_IDS[index]).setVisibility(View.GONE);
        }
    }
}
