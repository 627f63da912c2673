/*
 * Observes the notice-bar data. When the data holds at least one notice, it shows and styles the
 * notice bar and starts its auto-scrolling text. The background image, background color and text
 * color are applied only when present. The notice texts go to the strip in list order, and the
 * click and switch listeners receive the same child list so their positions match the displayed
 * lines. An empty or missing child list leaves the bar as it was.
 */
package com.belnovia.belnovia.business.platformhome;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;

import java.util.ArrayList;
import java.util.List;

class OldPlatformHomeFragment$12 implements Observer<HomeNoticeBean.ListBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HomeNoticeBean.ListBean data) {
        List<HomeNoticeBean.ListBean.ChildBean> list = data.getChild();
        if (list != null && list.size() > 0) {
            fragment.noticeLayout.setVisibility(View.VISIBLE);
            HomeNoticeBean.ListBean.BackgroundBean background = data.getBackground();
            if (background != null) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = fragment.noticeBackground;
                builder.url = background.getIcon();
                builder.build().load();
                // Color.parseColor expects a color string such as "#RRGGBB". The empty check only
                // skips a missing value.
                if (!TextUtils.isEmpty(background.getColor())) {
                    fragment.noticeLayout.setShapeBackgroundColor(Color.parseColor(background.getColor()));
                }
            }
            // There is one line per child, in the child list's order, so line n corresponds to
            // child n in both listeners.
            ArrayList<String> scrollList = new ArrayList<>();
            for (HomeNoticeBean.ListBean.ChildBean child : list) {
                scrollList.add(child.getContent());
            }
            // The same content color is applied to both the scrolling text and the arrow, so they
            // always match.
            if (!TextUtils.isEmpty(data.getContentColor())) {
                fragment.noticeTextView.setTextColor(Color.parseColor(data.getContentColor()));
                fragment.newsArrow.setTextColor(Color.parseColor(data.getContentColor()));
            }
            // The arrow gets the shared multi-action click listener with action code 1.
            fragment.newsArrow.setOnClickListener(new MultiActionClickListener(this, 1));
            fragment.noticeTextView.setTextList(scrollList);
            fragment.noticeTextView.setOnItemClickListener(new OldPlatformHomeFragment$12$1(this, list));
            fragment.noticeTextView.startAutoScroll();
            fragment.noticeTextView.setOnSwitchListener(new OldPlatformHomeFragment$12$2(this, list));
        }
    }

    public OldPlatformHomeFragment$12(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
