/*
 * Handles child clicks for both adapters on the find screen, choosing its behaviour by a mode
 * fixed at construction. Mode 0 is attached to the music group list and opens the recommend list
 * route when a group's "more" button is tapped and that group has more entries. Any other mode is
 * attached to the tab strip: it moves selection to the tapped tab, scrolls the music list to the
 * same index and redraws the tabs. Both paths read state kept on the fragment: userDevice,
 * tabAdapter and binding.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;

import java.util.List;

/**
 * Des: 点击View事件
 */
public final class SmartFindClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 0 for the music group list; any other value takes the tab strip path.
     */
    public final int mode;
    public final SmartFindFragment fragment;

    public SmartFindClickListener(SmartFindFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                onItemChildClick_0(adapter, view, position);
                break;
            default:
                onItemChildClick_1(adapter, view, position);
                break;
        }
    }


    private void onItemChildClick_0(BaseQuickAdapter adapter, View view, int position) {
        SmartFindFragment fragment = this.fragment;

        if (view.getId() == R.id.more) {  // 点击更多按钮
            // The position indexes the adapter's data directly, and the cast relies on that
            // adapter holding GroupsBean items.
            MusicGroupsBean.GroupsBean group = (MusicGroupsBean.GroupsBean) adapter.mData.get(position);
            // A group without more entries ignores the tap, even though its button may be laid out
            // invisibly.
            if (group.isHasMore()) {  // 标识是否存在更多
                // The group and the current device travel to the next screen as serializable
                // extras under these keys.
                ARouter.getInstance().build("/view/smartMusicRecommendList")
                        .withSerializable("music_recommend_list", group)
                        .withSerializable("smart_home_device_info", fragment.userDevice)
                        .navigation();
            }
        }
    }


    private void onItemChildClick_1(BaseQuickAdapter adapter, View view, int position) {
        SmartFindFragment fragment = this.fragment;
        // The tab adapter and the music adapter were built on the same group list, so tab index i
        // is also row i of the music list.
        List<MusicGroupsBean.GroupsBean> groups = fragment.tabAdapter.mData;
        for (int i = 0; i < groups.size(); i++) {
            MusicGroupsBean.GroupsBean group = groups.get(i);
            // Tapping the tab that is already selected breaks out of the loop: earlier groups are
            // already cleared and later ones stay as they are. For example, with tab 2 selected
            // and tapped, groups 0 and 1 are set false, the loop stops at 2, and the list still
            // scrolls to row 2.
            if (i == position) {
                if (group.isSelected()) {
                    break;
                }
                group.setSelected(true);
            } else {
                group.setSelected(false);
            }
        }
        LinearLayoutManager layoutManager1 = (LinearLayoutManager) fragment.binding.musicList.getLayoutManager();
        // An offset of 0 puts the tapped group's row at the top of the music list.
        layoutManager1.scrollToPositionWithOffset(position, 0);
        // A full refresh redraws both the old and the new selected tab.
        fragment.tabAdapter.notifyDataSetChanged();
    }


}
