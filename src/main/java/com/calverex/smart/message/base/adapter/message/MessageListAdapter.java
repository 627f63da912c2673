/*
 * Turns a flat list of messages into display rows for a RecyclerView: an optional header row, a
 * day row before each run of messages with the same day and month, the messages themselves, and
 * one dateless day row at the end. mOriginalList holds only the messages, and mList is the display
 * list that changeData derives from it. setData, addData and deleteChecked rebuild mList, while
 * deleteItem and the read-marking methods edit it in place. Selection is kept in each bean's
 * checked flag, with a running count reported to onItemSelectedListener, and selection changes
 * post their refreshes through the Handler. In edit mode, clicks on message rows toggle selection;
 * otherwise they go to OnItemClickListener.
 */
package com.calverex.smart.message.base.adapter.message;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The view type of each row comes straight from its bean's getType(). changeData creates the
 * TYPE_DAY and TYPE_HEADER rows itself, and the other types come from the beans passed in.
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_DAY = 1;

    public static final int TYPE_MESSAGE = 2;

    public static final int TYPE_MESSAGE_NOTIFY = 3;

    public static final int TYPE_MESSAGE_ALARM = 4;

    public static final int TYPE_MESSAGE_GROUP = 5;

    public static final int TYPE_HEADER = 6;

    public static final int TYPE_MESSAGE_MARKETING = 7;

    /**
     * Every bindView call in onBindViewHolder reads this flag. Each notify method sets it just
     * before notifying, so the binds that follow use that value.
     */
    public boolean isAnim = false;

    private Handler mHandler;

    /**
     * Number of checked messages. changeData recounts it from the checked flags, selectItem
     * adjusts it by one, and selectAll sets it to the full source size or zero.
     */
    private int mItemCountSelected;

    /**
     * Display rows derived from mOriginalList; indices into this list are adapter positions.
     */
    private List<MessageStatusBean> mList = new ArrayList<>();

    /**
     * Messages only, with no day or header rows. setData replaces this reference with the caller's
     * list, and addData appends to it.
     */
    private List<MessageStatusBean> mOriginalList = new ArrayList<>();

    private MessageListAdapter.OnItemClickListener mOnClickListener;

    private MessageListAdapter.onItemSelectedListener mOnItemSelectedListener;

    /**
     * When non-null, changeData puts a header row at position 0.
     */
    private CharSequence mTitle;

    private MessageListAdapter.OnBindViewListener mOnBindViewListener;

    /**
     * selectItem, selectAll and selectAllEdit post their notifications to this handler, so they
     * run after the current click handling returns.
     */
    public MessageListAdapter(Handler handler) {
        mHandler = handler;
    }

    /**
     * Day rows share the MessageBean of the first message of their day, so they show the change
     * without being set themselves. The refresh is a full rebind without animation.
     */
    public void hasReadAll() {
        for (int i = 0; i < mList.size(); i++) {
            MessageStatusBean messageStatusBean = mList.get(i);
            if (messageStatusBean != null && messageStatusBean.getData() != null) {
                MessageBean messageBean = messageStatusBean.getData();
                if (messageBean.isHasNotRead() && messageStatusBean.getType() != TYPE_DAY && messageStatusBean.getType() != TYPE_HEADER) {
                    messageBean.setHasNotRead(false);
                }
            }
        }
        notifyByAnim(false);
    }

    /**
     * Appends to the source and rebuilds every display row but sends no notification, so the
     * caller must call a notify method. The existing title is kept.
     */
    public void addData(List<MessageStatusBean> list, boolean isEdit) {
        mOriginalList.addAll(list);
        mList = changeData(isEdit);
    }

    /**
     * Stamps every row with isEdit and recounts checked messages. Example: with a title and
     * messages A and B on day 3 of month 5 and C on day 4 of month 5, the result is header, day,
     * A, B, day, C, tail, which is seven rows.
     */
    private List<MessageStatusBean> changeData(boolean isEdit) {
        List<MessageStatusBean> list = new ArrayList<>();
        if (mTitle != null) {
            MessageStatusBean messageStatusHead = new MessageStatusBean();
            messageStatusHead.setType(TYPE_HEADER);
            messageStatusHead.setTitle(mTitle);
            messageStatusHead.setEdit(isEdit);
            list.add(messageStatusHead);
        }

        MessageStatusBean currentStatus = null;
        mItemCountSelected = 0;
        for (int i = 0; i < mOriginalList.size(); i++) {
            MessageStatusBean messageStatusBean = mOriginalList.get(i);
            // Two nulls count as equal here. Only adjacent messages are grouped, so two runs of
            // the same day with another day between them get two day rows.
            if (currentStatus == null
                    || (!TextUtils.equals(messageStatusBean.getDay(), currentStatus.getDay())
                    || !TextUtils.equals(messageStatusBean.getMonth(), currentStatus.getMonth()))) {
                currentStatus = new MessageStatusBean();
                currentStatus.setType(TYPE_DAY);
                currentStatus.setData(messageStatusBean.getData());
                currentStatus.setDay(messageStatusBean.getDay());
                currentStatus.setMonth(messageStatusBean.getMonth());
                currentStatus.setEdit(isEdit);
                list.add(currentStatus);
            }

            messageStatusBean.setEdit(isEdit);
            list.add(messageStatusBean);
            mItemCountSelected += messageStatusBean.isChecked() ? 1 : 0;
        }

        // Built with a type only, so it has no day or data. Because it always follows the last
        // message, the TYPE_ALARM last-of-day check treats the final message like any other
        // message that ends its day.
        MessageStatusBean tailStatus = new MessageStatusBean(TYPE_DAY);
        list.add(tailStatus);
        return list;
    }

    public List<MessageStatusBean> getData() {
        return mList;
    }

    /**
     * Replaces the source list and title and rebuilds with edit mode off, without notifying.
     */
    public void setData(List<MessageStatusBean> list, CharSequence title) {
        mOriginalList = list;
        mTitle = title;
        mItemCountSelected = 0;
        mList = changeData(false);
    }

    public void notifyByAnim() {
        isAnim = true;
        notifyDataSetChanged();
    }

    public void notifyByAnim(boolean anim) {
        isAnim = anim;
        notifyDataSetChanged();
    }

    public void notifyItemChangedIsAnim(int position, boolean anim) {
        isAnim = anim;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type with no matching case falls to the default branch of onCreateViewHolder and gets
        // a group holder.
        return mList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Unknown types share the group holder, and TYPE_MESSAGE and TYPE_MESSAGE_NOTIFY share one
        // holder class.
        switch (viewType) {
            case TYPE_MESSAGE_GROUP:
            default:
                return MessageGroupViewHolder.create(viewGroup);
            case TYPE_HEADER:
                return HeaderViewHolder.create(viewGroup);
            case TYPE_DAY:
                return DayViewHolder.create(viewGroup);
            case TYPE_MESSAGE:
            case TYPE_MESSAGE_NOTIFY:
                return MessageViewHolder.create(viewGroup);
            case TYPE_MESSAGE_ALARM:
                return MessageReportViewHolder.create(viewGroup);
            case TYPE_MESSAGE_MARKETING:
                return MessageMarketingViewHolder.create(viewGroup);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The click listeners below capture this bean. The day-row listener also captures the
        // position at bind time.
        MessageStatusBean messageStatusBean = mList.get(position);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_DAY:
                ((DayViewHolder) viewHolder).bindView(messageStatusBean, position, isAnim);
                // Position 1 is the first day row when a header occupies position 0. In edit mode
                // a click there toggles select-all. The dateless tail row (there when the list is
                // empty) and a recycled holder bound elsewhere take no clicks.
                if (position == 1 && messageStatusBean.getDay() != null) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (messageStatusBean.isEdit()) {
                                selectAll(!mList.get(position).isChecked());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    viewHolder.itemView.setOnClickListener(null);
                    viewHolder.itemView.setClickable(false);
                }
                break;
            case TYPE_MESSAGE_GROUP:
                ((MessageGroupViewHolder) viewHolder).bindView(messageStatusBean, position, isAnim, mOnClickListener);
                break;
            case TYPE_MESSAGE_ALARM:
                MessageReportViewHolder messageReportViewHolder = (MessageReportViewHolder) viewHolder;
                // An alarm row ends its day when it is the last row or the next row is a day row.
                // Example: in rows day, alarm, alarm, tail, position 2 gets true and position 1
                // gets false.
                int itemCount = getItemCount() - 1;
                boolean isLastOfDay = false;
                if (itemCount == position) {
                    isLastOfDay = true;
                }
                if (!isLastOfDay && position + 1 < getItemCount() && mList.get(position + 1).getType() == TYPE_DAY) {
                    isLastOfDay = true;
                }
                messageReportViewHolder.bindView(messageStatusBean, position, isLastOfDay, isAnim, mOnClickListener);
                break;
            case TYPE_HEADER:
                ((HeaderViewHolder) viewHolder).bindView(messageStatusBean, isAnim);
                // The header bean is also passed to OnBindViewListener, with isAnim as the second
                // argument.
                setHeadDataChange(messageStatusBean, isAnim);
                break;
            case TYPE_MESSAGE:
            case TYPE_MESSAGE_NOTIFY:
                ((MessageViewHolder) viewHolder).bindView(messageStatusBean, position, isAnim, mOnClickListener);
                break;
            case TYPE_MESSAGE_MARKETING:
                ((MessageMarketingViewHolder) viewHolder).bindView(messageStatusBean, position, isAnim, mOnClickListener);
                break;
        }

        // Every other row is cast to MessageBaseViewHolder, so the holders created for those types
        // must extend it. The position is read at click time, so rows shifted by deleteItem still
        // resolve correctly. Nothing happens unless mOnClickListener is set, even in edit mode.
        if (itemViewType != TYPE_DAY && itemViewType != TYPE_HEADER) {
            ((MessageBaseViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int pos = viewHolder.getAdapterPosition();
                    if (mOnClickListener != null && pos != RecyclerView.NO_POSITION) {
                        if (messageStatusBean.isEdit()) {
                            selectItem(!mList.get(pos).isChecked(), pos);
                        } else {
                            mOnClickListener.onItemClick(v, pos, messageStatusBean);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public MessageListAdapter.OnItemClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(MessageListAdapter.OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public List<MessageStatusBean> getOriginalList() {
        return mOriginalList;
    }

    /**
     * This class calls only onItemClick. The holders receive the listener for the other callbacks.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageStatusBean bean);

        void onGoNextClick(View view, int position, MessageStatusBean bean);

        void onMediaClick(View view, MediaType mediaType, int position, String imageUrl, MessageStatusBean bean);
    }

    public void setOnItemSelectedListener(MessageListAdapter.onItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    private void notifyItemCountSelectedChanged() {
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onSelected(mItemCountSelected);
        }
    }

    /**
     * Resets only the counter; the checked flags on the beans stay as they are.
     */
    public void clearItemCountSelected() {
        mItemCountSelected = 0;
        notifyItemCountSelectedChanged();
    }

    public interface onItemSelectedListener {
        void onSelected(int num);
    }

    /**
     * After the one row changes, the row at position 0 is set checked only if every message row is
     * checked. Example: with three messages and two already checked, checking the third leaves no
     * unchecked message, so row 0 stays checked. The posted task rebinds only the clicked row and
     * passes row 0 to OnBindViewListener without rebinding it.
     */
    private void selectItem(boolean isChecked, final int position) {
        mList.get(position).setChecked(isChecked);
        // The counter is adjusted by one rather than recounted. This is correct only because the
        // click listener always passes the opposite of the row's current flag.
        mItemCountSelected += isChecked ? 1 : -1;
        notifyItemCountSelectedChanged();
        mList.get(0).setChecked(true);
        for (MessageStatusBean messageStatusBean : mList) {
            int type = messageStatusBean.getType();
            if (type != TYPE_DAY && type != TYPE_HEADER && !messageStatusBean.isChecked()) {
                mList.get(0).setChecked(false);
                break;
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                notifyItemChangedIsAnim(position, false);
                setHeadDataChange(mList.get(0), false);
            }
        });
    }

    /**
     * Sets the flag on every row, including day and header rows. The count becomes the source size
     * because every source message has a row in mList.
     */
    public void selectAll(boolean isChecked) {
        Iterator<MessageStatusBean> it = mList.iterator();
        while (it.hasNext()) {
            it.next().setChecked(isChecked);
        }
        mItemCountSelected = isChecked ? mOriginalList.size() : 0;
        notifyItemCountSelectedChanged();
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                notifyByAnim(false);
                setHeadDataChange(mList.get(0), false);
            }
        });
    }

    /**
     * Changes only the edit flags; the checked flags and the counter are left as they are. The
     * refresh is animated.
     */
    public void selectAllEdit(boolean isEdit) {
        Iterator<MessageStatusBean> it = mList.iterator();
        while (it.hasNext()) {
            it.next().setEdit(isEdit);
        }
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                notifyByAnim(true);
            }
        });
    }
    
    /**
     * Scans the source list, so day and header rows never appear in the result.
     */
    public List<MessageStatusBean> getCheckedData() {
        ArrayList checkedList = new ArrayList();
        for (MessageStatusBean messageStatusBean : mOriginalList) {
            if (messageStatusBean.isChecked()) {
                checkedList.add(messageStatusBean);
            }
        }
        return checkedList;
    }

    /**
     * For alarm type, the selection first spreads to unchecked messages that share a msgSrcId with
     * a checked one. Example: if A with id "x" is checked and B with id "x" is not, both are
     * removed. Nothing is notified here.
     */
    public void deleteChecked(int type) {
        if (type == TYPE_MESSAGE_ALARM) {
            List<MessageStatusBean> checkedData = getCheckedData();
            for (MessageStatusBean messageStatus : mOriginalList) {
                if (!messageStatus.isChecked()) {
                    for (MessageStatusBean bean : checkedData) {
                        if (messageStatus.getData() != null && bean.getData() != null && messageStatus.getData().getMsgSrcId() != null &&
                                bean.getData().getMsgSrcId() != null && messageStatus.getData().getMsgSrcId().equals(bean.getData().getMsgSrcId())) {
                            messageStatus.setChecked(true);
                        }
                    }
                }
            }
        }

        Iterator<MessageStatusBean> iterator = mOriginalList.iterator();
        while (iterator.hasNext()) {
            MessageStatusBean messageStatus = iterator.next();
            if (messageStatus.isChecked() && messageStatus.getType() != TYPE_DAY) {
                iterator.remove();
            }
        }
        // All remaining messages are unchecked, so the rebuild sets the count to zero, but the
        // selection listener is not told.
        mList = changeData(false);
    }

    public void deleteCheckedAndAnim(int type) {
        deleteChecked(type);
        notifyByAnim(false);
    }

    /**
     * Removes the first source message with a matching id. It then removes the matching display
     * row in place, without a rebuild, so RecyclerView can animate the range removal.
     */
    public void deleteItem(String msgSrcId) {
        for (int i = 0; i < mOriginalList.size(); i++) {
            if (TextUtils.equals(mOriginalList.get(i).getData().getMsgSrcId(), msgSrcId)) {
                mOriginalList.remove(i);
                break;
            }
        }

        // removePresence is the number of rows removed and removeType is the first removed
        // position; -1 means no row matched.
        int removePresence = -1;
        int removeType = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getData() == null || !TextUtils.equals(mList.get(i).getData().getMsgSrcId(), msgSrcId) || mList.get(i).getType() == TYPE_DAY) {
                continue;
            }
            // the day header goes too when its only message is removed
            if ((i == mList.size() - 1 || mList.get(i + 1).getType() == TYPE_DAY)
                    && mList.get(i - 1).getType() == TYPE_DAY) {
                removePresence = 2;
                removeType = i - 1;
                mList.remove(i);
                // Index i is removed first so that index i-1 still points at the day row.
                mList.remove(i - 1);
            } else {
                mList.remove(i);
                removePresence = 1;
                removeType = i;
            }
            break;
        }

        if (removeType != -1) {
            notifyItemRangeRemoved(removeType, removePresence);
        }
    }

    /**
     * Display message rows are the same objects as the source beans, so the source list sees the
     * change too. Checked flags are left set, and each row is rebound on its own.
     */
    public void hasReadChecked() {
        for (int i = 0; i < mList.size(); i++) {
            MessageStatusBean status = mList.get(i);
            if (status.isChecked()
                    && status.getType() != TYPE_DAY
                    && status.getType() != TYPE_HEADER) {

                mList.get(i).getData().setHasNotRead(false);
                notifyItemChangedIsAnim(i, false);
            }
        }
    }

    /**
     * Updates both lists: the first pass marks source messages, and the second pass marks the
     * matching display rows and records their positions. Day and header rows are skipped in both
     * passes.
     */
    public void hasReadItem(String msgSrcId) {
        ArrayList<Integer> changedPositions = new ArrayList<>();
        for (int i = 0; i < mOriginalList.size(); i++) {
            if ((TextUtils.equals(mOriginalList.get(i).getData().getMsgSrcId(), msgSrcId) || (msgSrcId == null && mOriginalList.get(i).getData().getMsgSrcId() == null))
                    && mOriginalList.get(i).getType() != TYPE_DAY && mOriginalList.get(i).getType() != TYPE_HEADER) {
                mOriginalList.get(i).getData().setHasNotRead(false);
            }
        }

        for (int i = 0; i < mList.size(); i++) {
            MessageBean messageItem = mList.get(i).getData();
            if (mList.get(i).getType() != TYPE_DAY && mList.get(i).getType() != TYPE_HEADER
                    && (TextUtils.equals(messageItem.getMsgSrcId(), msgSrcId) || (msgSrcId == null && messageItem.getMsgSrcId() == null))) {
                mList.get(i).getData().setHasNotRead(false);
                changedPositions.add(i);
            }
        }

        // Positions are notified only after the scan, each as a single-row change without
        // animation.
        if (!changedPositions.isEmpty()) {
            Iterator<Integer> iterator = changedPositions.iterator();
            while (iterator.hasNext()) {
                notifyItemChangedIsAnim(iterator.next(), false);
            }
        }
    }

    /**
     * The second argument is isAnim when called from onBindViewHolder and false after selection
     * changes.
     */
    private void setHeadDataChange(MessageStatusBean messageStatusBean, boolean isEdit) {
        if (mOnBindViewListener != null) {
            mOnBindViewListener.onBindViewHolder(messageStatusBean, isEdit);
        }
    }

    public void setOnBindViewListener(MessageListAdapter.OnBindViewListener onBindViewListener) {
        mOnBindViewListener = onBindViewListener;
    }

    /**
     * Receives the header or position-0 row after it binds and after each selection change.
     */
    public interface OnBindViewListener {
        void onBindViewHolder(MessageStatusBean messageStatusBean, boolean isEdit);
    }
}
