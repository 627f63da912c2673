/*
 * Observes the fixed-position icon list and rebuilds the pager of icon pages from it. Up to four
 * icons make one page in one layout mode, and five to eight make one page in the other. More than
 * eight are split into pages of eight. The page indicator is shown only when there are several
 * pages.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.home.ui.HomeControlFragment;

import java.util.ArrayList;
import java.util.List;

class OldPlatformHomeFragment$18 implements Observer<List<HomeIconBean.ListBean.ChildBean>> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(List<HomeIconBean.ListBean.ChildBean> data) {
        // Null or empty data empties the pages and refreshes the adapter, so stale pages
        // disappear.
        if (data == null || data.size() == 0) {
            fragment.controlFragments.clear();
            fragment.controlPagerAdapter.notifyDataSetChanged();
            return;
        }
        int size = data.size();
        fragment.controlFragments.clear();
        // The boolean passed to newInstance is true only when there are four icons or fewer.
        if (size <= 4) {
            fragment.controlFragments.add(HomeControlFragment.newInstance(data, true, fragment.getResources().getString(R.string.sens_platform_home_name)));
        } else if (size <= 8) {
            fragment.controlFragments.add(HomeControlFragment.newInstance(data, false, fragment.getResources().getString(R.string.sens_platform_home_name)));
        } else {
            // Ceiling division: 17 icons give 17 / 8 = 2 with remainder 1, so 3 pages.
            int pageCount = size % 8 > 0 ? size / 8 + 1 : size / 8;
            for (int i = 0; i < pageCount; i++) {
                int from = i * 8;
                int to = (i + 1) * 8;
                // For 17 icons, the last page takes indices 16 up to the clamped end of 17, which
                // is one icon. Copying into a new ArrayList keeps each page independent of the
                // source list.
                List<HomeIconBean.ListBean.ChildBean> subList = new ArrayList<>(data.subList(from, to > size ? size : to));
                fragment.controlFragments.add(HomeControlFragment.newInstance(subList, false, fragment.getResources().getString(R.string.sens_platform_home_name)));
            }
        }
        if (fragment.controlFragments.size() > 1) {
            fragment.controlIndicator.setVisibility(View.VISIBLE);
            fragment.controlIndicator.bindViewPager(fragment.controlViewPager);
        } else {
            fragment.controlIndicator.setVisibility(View.GONE);
        }
        fragment.controlPagerAdapter.notifyDataSetChanged();
        // Keeps every other page alive; for example, 3 pages give a limit of 2.
        fragment.controlViewPager.setOffscreenPageLimit(fragment.controlFragments.size() - 1);
    }

    public OldPlatformHomeFragment$18(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
