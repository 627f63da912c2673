/*
 * Routes several observed streams into one CommunityChoiceFragment, with the handler chosen by the
 * type fixed at construction. Type 0 fills the marketing item at index 1, and type 1 syncs the tag
 * selection across the marketing item at index 3, the tag strip and the tag popup. Type 2 scrolls
 * the sticky list, types 3 and 4 reload data, and any other type shows or hides the float image.
 * Each branch casts the observed value to the type its handler expects, so a non-null value of
 * another type fails with a ClassCastException.
 */
package com.belnovia.belnovia.business.community;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityTagBean;
import com.belnovia.belnovia.business.community.entity.CommunityTagEventBean;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;

import java.util.List;
import java.util.Objects;

public final class CommunityChoiceObserver implements Observer {
    public final CommunityChoiceFragment fragment;
    public final int type;

    public CommunityChoiceObserver(CommunityChoiceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                CommunityChoiceFragment fragment = this.fragment;
                List<CommunityMarketingBean> list = (List) obj;
                Objects.requireNonNull(fragment);
                // Needs a non-empty list and more than one adapter item. Only the first bean is
                // copied, and notifyItemChanged(1) redraws just that row.
                if (list.size() > 0 && fragment.marketingAdapter.data.size() > 1) {
                    CommunityMarketingBean communityMarketingBean = fragment.marketingItems.get(1);
                    communityMarketingBean.setBean(list.get(0).getBean());
                    communityMarketingBean.setMarketingType(2);
                    fragment.marketingAdapter.notifyItemChanged(1);
                    return;
                }
                return;
            }
            case 1: {
                CommunityChoiceFragment fragment = this.fragment;
                CommunityTagEventBean communityTagEventBean = (CommunityTagEventBean) obj;
                Objects.requireNonNull(fragment);
                // The selected id is stored before the loop, so it is updated even when the loop
                // changes nothing.
                fragment.selectedTagId = communityTagEventBean.getId();
                CommunityMarketingBean communityMarketingBean = fragment.marketingItems.get(3);
                List<CommunityTagBean.ListBean> tagList = communityMarketingBean.getTagList();
                boolean changed = false;
                // Stops as soon as the requested tag is found already checked
                for (CommunityTagBean.ListBean listBean : tagList) {
                    // The bean's id is turned into a string with String.valueOf so that it can be
                    // compared with the event's id.
                    boolean equals = TextUtils.equals(String.valueOf(listBean.getId()), communityTagEventBean.getId());
                    if (equals && listBean.isCheck()) {
                        break;
                    }
                    listBean.setCheck(equals);
                    changed = true;
                }
                // Example with tags 5, 7 and 9, where 7 is checked: event 9 unchecks 5 and 7,
                // checks 9 and refreshes. Event 7 unchecks 5, breaks at 7 and still refreshes,
                // because changed was already set for 5. Event 5 when 5 is checked breaks on the
                // first pass, and nothing below runs.
                if (changed) {
                    fragment.tagScrollOffset = communityTagEventBean.getOffset();
                    fragment.tagScrollPosition = communityTagEventBean.getPosition();
                    communityMarketingBean.setEventBean(communityTagEventBean);
                    fragment.marketingAdapter.notifyItemChanged(3);
                    fragment.tagAdapter.setNewData(tagList);
                    // The scroll is skipped when no layout manager is attached, and the cast
                    // requires a LinearLayoutManager.
                    if (fragment.tagRecyclerView.getLayoutManager() != null) {
                        ((LinearLayoutManager) fragment.tagRecyclerView.getLayoutManager()).scrollToPositionWithOffset(communityTagEventBean.getPosition(), communityTagEventBean.getOffset());
                    }
                    fragment.tagList = tagList;
                    fragment.tagPopWindow.setTags(tagList);
                    // The id is posted on event_bus_tag_refresh only after the marketing row, the
                    // strip and the popup have all been given the new list.
                    LiveEventBus.get("event_bus_tag_refresh").post(communityTagEventBean.getId());
                    return;
                }
                return;
            }
            case 2:
                ((CommunityChoiceFragment) this.fragment).stickyRecyclerView.scrollToPosition(4);
                return;
            // Types 3 and 4 both ignore the value and reload the fragment.
            case 3: {
                CommunityChoiceFragment fragment = this.fragment;
                fragment.loadData();
                return;
            }
            case 4: {
                CommunityChoiceFragment fragment = this.fragment;
                fragment.loadData();
                return;
            }
            default: {
                CommunityChoiceFragment fragment = this.fragment;
                FloatWindowBean it = (FloatWindowBean) obj;
                Objects.requireNonNull(fragment);
                // A null or empty list hides the float image. Otherwise it is shown with only the
                // first entry's image.
                if (it.getList() != null && it.getList().size() > 0) {
                    fragment.floatImage.setVisibility(View.VISIBLE);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = fragment.floatImage;
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    builder.url = it.getList().get(0).getImgUrl();
                    builder.setBorderWidthPx(8);
                    new ImageLoaderOptions(builder).load();
                    // The listener is given the fragment and the whole bean, not just the first
                    // entry.
                    fragment.floatImage.setOnClickListener(new CommunityChoiceFragment$9(fragment, it));
                    return;
                }
                fragment.floatImage.setVisibility(View.GONE);
                return;
            }
        }
    }
}
