package com.calverex.smart.message.custom;

import com.calverex.smart.message.base.bean.MessageContainerBean;

import java.util.List;

/** The message centre's pager adapter: its pages are the message kinds (tabs) it is given. */
public interface IMessageViewPagerAdapter {
    List<MessageContainerBean> getData();

    void setData(List<MessageContainerBean> list);
}
