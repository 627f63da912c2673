/*
 * Supplies one message-list fragment per MessageContainerBean to a tabbed pager, using the bean's
 * tag and title to build the page and its image resource for the tab icon. The list is swapped in
 * through setData and read back through getData, and the page count follows its size. Tag 1 gets a
 * separate security-alarm fragment when the package config flag is on.
 */
package com.calverex.smart.message.base.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calverex.smart.message.base.activity.message.MessageFragment;
import com.calverex.smart.message.base.activity.message.SecurityMessageAlarmFragment;
import com.calverex.smart.message.base.bean.MessageContainerBean;
import com.calverex.smart.message.custom.IMessageViewPagerAdapter;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.uispecs.component.tab.ITabPagerAdapter;

import util.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements ITabPagerAdapter, IMessageViewPagerAdapter {
    /**
     * Held by reference: setData replaces it and getData hands out the live list, so outside edits
     * change what the pager shows once it is notified.
     */
    private List<MessageContainerBean> fragmentTags = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        MessageContainerBean messageContainerBean = this.fragmentTags.get(position);
        // With the flag off, tag 1 falls through to MessageFragment like any other tag.
        boolean staticValueBoolean = PackConfig.staticValueBoolean("is_protect_message_support", false);
        if (messageContainerBean.getFragmentTag() != 1 || !staticValueBoolean) {
            return MessageFragment.newInstance(messageContainerBean.getFragmentTag(), messageContainerBean.getTitle());
        }
        Bundle bundle = new Bundle();
        // Tag and title reach the security fragment as arguments under type_msg and
        // type_msg_title.
        bundle.putInt("type_msg", messageContainerBean.getFragmentTag());
        bundle.putCharSequence("type_msg_title", messageContainerBean.getTitle());
        Fragment securityMessageAlarmFragment = new SecurityMessageAlarmFragment();
        securityMessageAlarmFragment.setArguments(bundle);
        return securityMessageAlarmFragment;
    }

    @Override
    public Spanned getPageImage(int position) {
        return null;
    }

    @Override
    public Uri getPageImageUri(int position) {
        return Uri.parse(StringBuilderUtils.newBuilderFromString("res:///").append(this.fragmentTags.get(position).getImgRes()).toString());
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return this.fragmentTags.size();
    }

    @Override
    public List<MessageContainerBean> getData() {
        return this.fragmentTags;
    }

    @Override
    public void setData(List<MessageContainerBean> list) {
        this.fragmentTags = list;
    }
}
