// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, not served). No IM service can be had here:
// a plain chat panel (title bar, empty message area, input bar) that lets the chat screen run.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class ChatLayout extends LinearLayout {

    private TitleBarLayout titleBar;
    private LinearLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDefault() {
        if (titleBar != null) {
            return;
        }
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(getContext());
        messageLayout = new LinearLayout(getContext());
        messageLayout.setOrientation(VERTICAL);
        inputLayout = new InputLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (titleBar != null && chatInfo != null) {
            titleBar.setTitle(chatInfo.getId(), com.tencent.qcloud.tim.uikit.base.ITitleBarLayout.POSITION.MIDDLE);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public LinearLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void exitChat() {
        chatInfo = null;
        if (messageLayout != null) {
            messageLayout.removeAllViews();
        }
    }
}
