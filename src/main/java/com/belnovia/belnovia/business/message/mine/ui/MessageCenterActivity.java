package com.belnovia.belnovia.business.message.mine.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.message.mine.viewmodel.MessageCenterViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 消息中心：每种消息一行（标题、最新一条、时间、未读数），点击进入该类型的消息列表
 */
@Route(path = "/view/messageCenter")
public class MessageCenterActivity extends AppBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public MessageCenterViewModel viewModel;

    public LinearLayout listLayout;

    /** The gas alarm section, shown only while the user has gas alarm devices bound. */
    public View gasAlarmLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_message_center;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_message_center;
    }

    @Override
    public final void reloadData() {
        listLayout = findViewById(R.id.ll_message_center_list);
        gasAlarmLayout = findViewById(R.id.ll_message_center_gas_alarm);
        viewModel = new ViewModelProvider(this).get(MessageCenterViewModel.class);
        viewModel.messages.observe(this, this::showMessages);
        // A list page marks its messages read and posts this event; the counts are fetched again.
        LiveEventBus.get("event_bus_message_center_unread_refresh").observe(this, type -> viewModel.loadMessages());
        viewModel.loadMessages();
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    public final void showMessages(MessageCenterBean bean) {
        listLayout.removeAllViews();
        if (bean == null || bean.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (MessageCenterBean.ListBean item : bean.getList()) {
            View row = inflater.inflate(R.layout.app_item_message_center, listLayout, false);
            ((TextView) row.findViewById(R.id.tv_message_center_item_title)).setText(typeTitle(item.getMessageType()));
            ((TextView) row.findViewById(R.id.tv_message_center_item_content)).setText(item.getMessageComment());
            ((TextView) row.findViewById(R.id.tv_message_center_item_time)).setText(item.getMessageTime());
            TextView unreadView = row.findViewById(R.id.tv_message_center_item_unread);
            unreadView.setVisibility(item.getMessageTotal() > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(item.getMessageTotal() > 99 ? "99+" : String.valueOf(item.getMessageTotal()));
            row.setOnClickListener(v -> ARouter.getInstance()
                    .build("/view/messageList")
                    .withString("_type", item.getMessageType())
                    .withInt("key_message_unread_count", item.getMessageTotal())
                    .navigation(this));
            listLayout.addView(row);
        }
    }

    /**
     * The same titles as the message list page shows for each type.
     */
    public final int typeTitle(String messageType) {
        if ("1".equals(messageType)) {
            return R.string.message_center_system;
        } else if ("2".equals(messageType)) {
            return R.string.message_center_dao_jia_notice;
        } else if ("4".equals(messageType)) {
            return R.string.message_center_notice;
        } else if ("5".equals(messageType)) {
            return R.string.message_center_ai;
        }
        return R.string.message_center_community;
    }
}
