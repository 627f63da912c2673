/*
 * Shows one type of message as a paged list and keeps a running unread count. reloadData wires the
 * list, its click handler and the view model observers, then requests page 1; each result bumps
 * page, so page equal to defaultPage marks the first load. Opening an unread item marks it read
 * locally and on the server. Leaving by the back key or the title's left button while unread
 * remain first asks the server to mark all read, and the screen finishes when that call succeeds
 * or fails.
 */
package com.belnovia.belnovia.business.message.messagelist.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.UiUtil;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.messagelist.model.MessageListBean;
import com.belnovia.belnovia.business.message.messagelist.viewmodel.MessageListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

import java.util.List;

@Route(path = "/view/messageList")
public class MessageListActivity extends AppBaseActivity {

    public NormalTitleBar titleBar5;

    public static final int defaultPage = 1;

    /**
     * Type code from the route; "1", "2", "4" and "5" pick specific titles and anything else shows
     * the community title.
     */
    @Autowired(name = "_type")
    public String messageType;
    /**
     * Unread count passed by the caller; lowered for each opened unread item and set to 0 once all
     * are marked read.
     */
    @Autowired(name = "key_message_unread_count")
    public int unreadCount;

    /**
     * Whether the screen opened with unread messages; refresh events are posted only then, so a
     * screen opened with none never posts one.
     */
    public boolean hasUnread;

    public MessageListViewModel viewModel;
    public RecyclerView recyclerView;
    public MessageListAdapter adapter;
    /**
     * Next page to request; it starts at defaultPage and grows by one per loaded result.
     */
    public int page = defaultPage;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_message_list;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_message_list;
    }

    @Override
    public void reloadData() {
        recyclerView = findViewById(R.id.rv_message_list);
        hasUnread = unreadCount > 0;
        TextUtils.equals("1", messageType);

        adapter = new MessageListAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Gives every row a 10 dp top gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, UiUtil.dp2px(MessageListActivity.this, 10.0F), 0, 0);
            }
        });
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        adapter.d = new CustomLoadMoreView();
        adapter.A(R.layout.app_view_empty_message_list, recyclerView);
        TextView tvEmptyDesc = adapter.l.findViewById(R.id.tv_app_message_list_no_message);
        tvEmptyDesc.setText(getResources().getString(R.string.message_list_empty));
        adapter.E(this::loadData, recyclerView);
        // For an unread item (status 0), the count drops, the bean is set to status 1, the row is
        // redrawn and the server is told; the refresh event fires once the count reaches zero.
        // Example: opened with 2 unread, the second unread click posts it.
        adapter.f = (adapter1, position) -> {
            MessageListBean.ListBean listBean = (MessageListBean.ListBean) adapter1.q.get(position);
            if (listBean != null) {
                if (listBean.getMessageStatus() == 0) { // 未读
                    unreadCount--;
                    if (hasUnread && unreadCount <= 0)
                        LiveEventBus.get("event_bus_message_center_unread_refresh").post(messageType);
                    listBean.setMessageStatus(1);
                    adapter.notifyItemChanged(position);
                    viewModel.markRead(listBean.getMessageId());
                }
                // Navigation to messageUrl happens whether or not the item was unread.
                if (!TextUtils.isEmpty(listBean.getMessageUrl()))
                    ActivityJumpProxy.startActivityByUrl(this, listBean.getMessageUrl(), null);
            }
        };

        viewModel = new ViewModelProvider(this).get(MessageListViewModel.class);
        viewModel.messageList.observe(this, messageListBean -> {
            // isRefresh is taken before page++, so the page 1 result replaces the list and later
            // ones append: page 1 loads, page becomes 2, and the next result is appended.
            boolean isRefresh = page == defaultPage;
            int count = 0;
            List<MessageListBean.ListBean> dataList = messageListBean.getList();
            page++;
            // A null list leaves count at 0, which takes the fewer-than-10 branch below.
            if (dataList != null) {
                count = dataList.size();
            }
            if (isRefresh) {
                hideCommonLoading();
                adapter.setNewData(dataList);
            } else {
                adapter.a(dataList);
            }
            if (count < 10) {
                adapter.t();
            } else {
                adapter.s();
            }
        });
        viewModel.readResult.observe(this, messageReadBean -> {
        });
        // Runs after markAllRead succeeds: the count is cleared, the event is posted only if there
        // were unread messages, and the screen closes.
        viewModel.allReadResult.observe(this, messageReadBean -> {
            unreadCount = 0;
            if (hasUnread)  // 有未读的需要Postback
                LiveEventBus.get("event_bus_message_center_unread_refresh").post(messageType);
            finish();
        });
        loadData();
    }

    @Override
    public View initTitleBar(TitleBarFactory factory) {
        titleBar5 = (NormalTitleBar) factory.create(513);
        if ("1".equals(messageType)) {
            titleBar5.setTitle(getResources().getString(R.string.message_center_system));
        } else if ("2".equals(messageType)) {
            titleBar5.setTitle(getResources().getString(R.string.message_center_dao_jia_notice));
        } else if ("4".equals(messageType)) {
            titleBar5.setTitle(getResources().getString(R.string.message_center_notice));
        } else if ("5".equals(messageType)) {
            titleBar5.setTitle(getResources().getString(R.string.message_center_ai));
        } else {
            titleBar5.setTitle(getResources().getString(R.string.message_center_community));
        }
        // The right side is hidden, yet its read-all text and style are still set.
        titleBar5.setRightVisibility(View.GONE);
        titleBar5.setRightTextSize(14);
        titleBar5.rightIcon.setTextColor(getResources().getColor(R.color.color_666666));
        titleBar5.setRightText(getResources().getString(R.string.message_center_read_all));
        // With nothing unread, or before reloadData has created the view model, the button closes
        // at once; otherwise closing waits for markAllRead, through the allReadResult observer on
        // success or the failure callback.
        titleBar5.setLeftClickListener(v -> {
            if (unreadCount <= 0 || viewModel == null) {
                finish();
            } else {
                viewModel.markAllRead(messageType, new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public void onFailure2(Throwable e, int errCode, String errMsg) {
                        finish();
                    }
                });
            }
        });
        return titleBar5.rootView;
    }

    /**
     * Requests the current page; the full-screen loading shows only for the first page, and the
     * result observer hides it.
     */
    public void loadData() {
        boolean isRefresh = page == defaultPage;
        if (isRefresh) {
            showCommonLoading();
        }

        viewModel.loadMessageList(page, messageType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Same rule as the title's left button; returning true consumes the back press, so the
            // screen stays open until markAllRead finishes.
            if (unreadCount <= 0 || viewModel == null) {
                return super.onKeyDown(keyCode, event);
            } else {
                viewModel.markAllRead(messageType, new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public void onFailure2(Throwable e, int errCode, String errMsg) {
                        finish();
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
