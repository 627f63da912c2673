package com.calverex.smart.message.base.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.message.MessageListAdapter;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.event.MessageEditComplete;
import com.calverex.smart.message.base.event.MessageInEdit;
import com.calverex.smart.message.base.lifecycle.model.MessageModel;
import com.calverex.smart.message.base.widget.MessageStickyHeadView;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One kind of message (alarm, home, notice) as a list grouped by day: all of that kind, or those of
 * one source (msgSrcId, such as a device). A tap opens a message: in the list of a whole kind, the
 * messages of its source; else its link. Edit selects messages, which are deleted from the cloud.
 */
public class MessageFragment extends Fragment {
    private static final String ARG_TYPE = "type_msg";
    private static final String ARG_TITLE = "type_msg_title";
    private static final String ARG_MSG_SRC_ID = "msg_src_id";
    private static final int PAGE_SIZE = 100;

    public int mType;
    public String mTitle;
    public String mMsgSrcId;
    public MessageListAdapter mAdapter;
    public MessageStickyHeadView mHeadView;
    public TextView mDeleteView;
    public boolean mInEdit;
    public MessageModel mModel;
    public SwipeToLoadLayout mSwipeRefreshLayout;

    public static MessageFragment newInstance(int type, String title, String msgSrcId) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG_SRC_ID, msgSrcId);
        fragment.setArguments(args);
        return fragment;
    }

    /** A page of the message centre: the messages of one kind, under the tab's title. */
    public static MessageFragment newInstance(int type, CharSequence title) {
        return newInstance(type, title == null ? null : title.toString(), null);
    }

    /** The page's own layout holding the list (R.id.message_list_container), or 0 for the list alone. */
    public int contentLayoutResId() {
        return 0;
    }

    /** The model the page loads its messages through. */
    public MessageModel createModel() {
        return ViewModelProviders.of(this).get(MessageModel.class);
    }

    public MessageListAdapter createAdapter(Handler refreshHandler) {
        return new MessageListAdapter(refreshHandler);
    }

    /** Pulling the list down asks for the messages again. */
    public void initView(View view) {
        mSwipeRefreshLayout.setOnRefreshListener(() -> mModel.refresh());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mType = args.getInt(ARG_TYPE);
        mTitle = args.getString(ARG_TITLE);
        mMsgSrcId = args.getString(ARG_MSG_SRC_ID);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = createAdapter(new Handler(Looper.getMainLooper()));
        mAdapter.setData(new ArrayList<>(), mTitle);
        mAdapter.setOnClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MessageStatusBean bean) {
                openMessage(bean);
            }

            @Override
            public void onGoNextClick(View view, int position, MessageStatusBean bean) {
                openMessage(bean);
            }

            @Override
            public void onMediaClick(View view, com.calverex.smart.video.bean.MediaType mediaType, int position, String imageUrl, MessageStatusBean bean) {
            }
        });
        mAdapter.setOnItemSelectedListener(num -> ThingSdk.getEventBus().post(new MessageInEdit(num)));
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout = new SwipeToLoadLayout(inflater.getContext());
        mSwipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The head lies over the list's header row and stays there as the list scrolls: the title, its edit
        // icon, and in edit mode the select-all box, as the adapter reports them.
        FrameLayout listFrame = new FrameLayout(inflater.getContext());
        listFrame.addView(mSwipeRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHeadView = new MessageStickyHeadView(inflater.getContext());
        mHeadView.setBackgroundColor(ThingTheme.INSTANCE.getColor(inflater.getContext(), R.color.thing_theme_color_b1));
        mHeadView.setOnEditClickListener(bean -> {
            if (bean.isEdit()) {
                mAdapter.selectAll(!bean.isChecked());
            } else {
                startEdit();
            }
        });
        mAdapter.setOnBindViewListener((bean, isEdit) -> mHeadView.setHeadMessage(bean, isEdit));
        listFrame.addView(mHeadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.message_head_height)));
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mDeleteView = new TextView(inflater.getContext());
        mDeleteView.setId(R.id.message_list_delete);
        mDeleteView.setText(R.string.personal_message_delete);
        mDeleteView.setGravity(Gravity.CENTER);
        mDeleteView.setVisibility(View.GONE);
        mDeleteView.setOnClickListener(new MessageFragmentClickListener(this, 1));
        root.addView(mDeleteView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (contentLayoutResId() == 0) {
            return root;
        }
        View content = inflater.inflate(contentLayoutResId(), container, false);
        ((ViewGroup) content.findViewById(R.id.message_list_container)).addView(root,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mModel = createModel();
        mModel.setParams(mType, mMsgSrcId);
        mModel.messages.observe(getViewLifecycleOwner(), this::showMessages);
        mModel.error.observe(getViewLifecycleOwner(), errorMessage -> {
            mSwipeRefreshLayout.setRefreshing(false);
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        });
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThingSdk.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThingSdk.getEventBus().unregister(this);
    }

    /** The messages of this kind (and source), asked of the cloud. */
    public void loadMessages() {
        mModel.refresh();
    }

    public void showMessages(List<MessageBean> result) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<MessageStatusBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (MessageBean messageBean : result) {
            MessageStatusBean bean = new MessageStatusBean(MessageListAdapter.TYPE_MESSAGE);
            bean.setData(messageBean);
            calendar.setTimeInMillis(messageBean.getTime() * 1000L);
            bean.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            bean.setMonth(String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1));
            list.add(bean);
        }
        mAdapter.setData(list, mTitle);
        mAdapter.notifyByAnim(false);
    }

    /** In the list of a whole kind, a message opens the messages of its source; else its link. */
    public void openMessage(MessageStatusBean bean) {
        MessageBean data = bean.getData();
        if (data == null || getContext() == null) return;
        if (TextUtils.isEmpty(mMsgSrcId) && !TextUtils.isEmpty(data.getMsgSrcId())) {
            Intent intent = new Intent(getContext(), MessageDetailsActivity.class);
            intent.putExtra(MessageDetailsActivity.TYPE_MSG_TYPE, mType);
            intent.putExtra(MessageDetailsActivity.MSG_SRC_ID, data.getMsgSrcId());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(data.getActionURL())) {
            UrlRouter.execute(getContext(), data.getActionURL());
        }
    }

    public void startEdit() {
        mInEdit = true;
        mAdapter.clearItemCountSelected();
        mAdapter.selectAllEdit(true);
        mHeadView.setHeadMessage(mAdapter.getData().get(0), true);
        mDeleteView.setVisibility(View.VISIBLE);
        ThingSdk.getEventBus().post(new MessageInEdit(0));
    }

    /** Deletes the selected messages from the cloud, then from the list. */
    public void deleteChecked() {
        List<String> ids = new ArrayList<>();
        for (MessageStatusBean bean : mAdapter.getCheckedData()) {
            if (bean.getData() != null) ids.add(bean.getData().getId());
        }
        if (ids.isEmpty()) return;
        ThingHomeSdk.getMessageInstance().deleteMessages(mType, ids, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (!isAdded()) return;
                mAdapter.deleteCheckedAndAnim(MessageListAdapter.TYPE_MESSAGE);
                ThingSdk.getEventBus().post(new MessageEditComplete());
            }

            @Override
            public void onError(String code, String error) {
                if (isAdded()) Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Editing is done (the title bar's Done, or after a delete): the list leaves edit mode. */
    public void onEvent(MessageEditComplete event) {
        mInEdit = false;
        mAdapter.selectAllEdit(false);
        mHeadView.setHeadMessage(mAdapter.getData().get(0), false);
        mDeleteView.setVisibility(View.GONE);
    }
}
