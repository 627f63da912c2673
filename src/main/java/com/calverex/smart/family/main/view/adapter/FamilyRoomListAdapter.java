/*
 * Drives a RecyclerView screen for setting up a family: a gray spacer, an editable header with the
 * family name and location, a section title, one checkable row per RoomCheckBean, an "add other
 * room" footer and a closing gray spacer. getItemViewType maps each position to one of these
 * types, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder
 * to its bind method. Edits and taps go out through four listener interfaces set by the caller.
 * The adapter keeps the typed family name and location in fields, so a rebound header shows what
 * the user last entered.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.base.utils.SizeUtils;
import com.calverex.smart.family.base.utils.ThemeAdaptUtils;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.utils.MapEntranceHelper;
import com.calverex.smart.family.utils.RoomUtils;
import com.calverex.smart.uispecs.component.edittext.CleanEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The item count is the room count plus getExtraItemCount(). With 4 rooms and room support on,
 * that gives 9 positions: 0 gray, 1 header, 2 title, 3 to 6 rooms, 7 footer and 8 gray.
 */
public class FamilyRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<RoomCheckBean> mDataList = new ArrayList<>();
    private OnHomeNameChangeListener mHomeNameChangeListener;
    private OnLocationHeaderClickListener mLocationHeaderClickListener;
    private OnAddOtherRoomClickListener mAddOtherRoomClickListener;
    /**
     * Starts empty so that the header shows the "set location" hint until a non-empty location
     * arrives.
     */
    private String mLocation = "";
    private String mFamilyName = "";
    /**
     * When true, the header's name input and location text get extra left margins (11dp and 20dp).
     */
    private boolean mForComplete;

    /**
     * These are only distinct type keys; their numbers carry no meaning beyond that.
     */
    private static final int TYPE_HEADER = 11;
    private static final int TYPE_TITLE = 13;
    private static final int TYPE_LIST = 14;
    private static final int TYPE_FOOTER = 15;
    private static final int TYPE_EMPTY_SPACE = 10;
    private OnRoomListStateChangeListener mRoomListStateChangeListener;

    public FamilyRoomListAdapter(Context context, boolean mForComplete) {
        mContext = context;
        this.mForComplete = mForComplete;
    }

    @Override
    public int getItemViewType(int position) {
        // The first three positions are fixed. Every other position is the footer, the spacer just
        // after it, or a room row.
        if (position <= 2) {
            if (position == 0) {
                return TYPE_EMPTY_SPACE;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == 2) {
                return TYPE_TITLE;
            }
        } else {
            if (position == getFooterPosition()) {
                return TYPE_FOOTER;
            }

            if (position == getFooterPosition() + 1) {
                return TYPE_EMPTY_SPACE;
            }
        }
        return TYPE_LIST;
    }

    /**
     * An empty or null location keeps the previous one. The family name is always replaced, even
     * by null or "", which the header bind then shows as the hint.
     */
    public void notifyHeaderSetChanged(String location, String familyName) {
        if (!TextUtils.isEmpty(location)) {
            mLocation = location;
        }
        mFamilyName = familyName;
        // Only the header row is rebound, so the room rows keep their check state and scroll
        // position.
        notifyItemChanged(getHeaderPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LIST:
                onBindRoomTileViewHolder(holder);
                break;
            case TYPE_HEADER:
                onBindHeaderViewHolder(holder);
                break;
            case TYPE_TITLE:
                onBindSectionTitleViewHolder(holder);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // Each layout is inflated without a parent, so RecyclerView supplies the row's
                // layout params.
                View headerView = View.inflate(mContext, R.layout.family_recycle_item_create_header, null);
                return new FamilyRoomListAdapter.HomeHeaderViewHolder(headerView);

            case TYPE_TITLE:
                View titleView = View.inflate(mContext, R.layout.family_recycle_item_section_title, null);
                return new FamilyRoomListAdapter.HomeSectionTitleViewHolder(titleView);

            case TYPE_LIST:
                View listView = View.inflate(mContext, R.layout.family_recycle_item_room_choose, null);
                return new FamilyRoomListAdapter.SimpleRoomViewHolder(listView);

            case TYPE_FOOTER:
                View footerView = View.inflate(mContext, R.layout.family_recycle_item_other_footer, null);
                return new HomeAddOtherRoomVH(footerView);
            case TYPE_EMPTY_SPACE:
            default:
                // The gray spacer reuses RoomDragTouchAdapter's holder. Unknown types also fall
                // back to it, so this method never returns null.
                RoomDragTouchAdapter.GrayBgViewHolder bgViewHolder = new RoomDragTouchAdapter.GrayBgViewHolder(View.inflate(mContext, R.layout.family_recycle_item_gray_bg, null));
                return bgViewHolder;
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the sel flags toggled by row taps
     * are visible in the caller's own list.
     */
    public void setData(List<RoomCheckBean> datas) {
        mDataList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return getExtraItemCount();
        }
        return mDataList.size() + getExtraItemCount();
    }

    /**
     * Without room support only two extra rows are counted. The position logic in getItemViewType
     * stays the same.
     */
    private int getExtraItemCount() {
        //分区标题、背景色块（顶+底）、其它组件数目
        if (RoomUtils.isSupportRoom(mContext)) {
            return 3 + 1 + 1;
        }
        return 2;
    }

    /** 底部View position */
    private int getFooterPosition() {
        //加上顶部背景、Header、SectionTitle
        return (mDataList == null ? 0 : mDataList.size()) + 2 + 1;
    }

    private int getHeaderPosition() {
        return 1;
    }

    private void onBindRoomTileViewHolder(@NonNull RecyclerView.ViewHolder _holder) {
        SimpleRoomViewHolder holder = (SimpleRoomViewHolder) _holder;
        // Room rows start at adapter position 3, so subtracting 3 gives the index into mDataList.
        // The index is captured at bind time and used later by the click handler.
        final int realPosition = _holder.getAdapterPosition() - 3;
        holder.tvRoomName.setText(mDataList.get(realPosition).name);

        ThemeAdaptUtils.adaptCheckBox(holder.ivRight, mDataList.get(realPosition).sel);
        holder.ivRight.setOnClickListener(v -> {
            // Flips the selection in place, rebinds only this row to redraw the checkbox, and then
            // hands the whole list to the listener.
            mDataList.get(realPosition).sel = !mDataList.get(realPosition).sel;
            notifyItemChanged(holder.getAdapterPosition());
            if (mRoomListStateChangeListener != null) {
                mRoomListStateChangeListener.onListStateChanged(mDataList);
            }
        });
    }

    private void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder _holder) {
        HomeHeaderViewHolder holder = (HomeHeaderViewHolder) _holder;
        CleanEditText editText = holder.editText;
        // A recycled header still holds the watcher from its last bind. Removing it before setText
        // stops the programmatic text from firing a name change, and keeps watchers from piling up
        // on the same EditText.
        if (holder.nameWatcher != null) {
            editText.removeTextChangedListener(holder.nameWatcher);
        }
        if (mForComplete) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.inputContainer.getLayoutParams();
            lp.leftMargin = SizeUtils.dp2px(11);
            holder.inputContainer.setLayoutParams(lp);
        }
        // The clear icon is shown only when there is text to clear.
        if (!TextUtils.isEmpty(mFamilyName)) {
            editText.setText(mFamilyName);
            editText.showRight(true);
        } else {
            editText.setText("");
            editText.setHint(mContext.getString(R.string.input_family_name));
            editText.showRight(false);
        }

        // The watcher is stored on the holder so the next bind of this holder can detach it.
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener hears every keystroke and gets the full current text each time.
                if (mHomeNameChangeListener != null) {
                    mHomeNameChangeListener.onNameChanged(s);
                }
                editText.showRight(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving the text here lets a later rebind of the header restore what the user
                // typed.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    mFamilyName = editText.getText().toString();
                } else {
                    mFamilyName = "";
                }
            }
        };
        editText.addTextChangedListener(holder.nameWatcher);

        editText.setOnRightListener(new CleanEditText.RightDrawableListener() {
            @Override
            public void onRightDrawableClick(View view) {
                // The field is cleared and the listener notified before setText(""). That setText
                // also reaches the watcher attached above.
                mFamilyName = "";
                if (mHomeNameChangeListener != null) {
                    mHomeNameChangeListener.onNameChanged("");
                }

                editText.setText("");
                editText.showRight(false);
            }
        });


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable editable = editText.getText();
                if (editable != null) {
                    // Puts the cursor at the end of the text whenever focus changes, whether it is
                    // gained or lost.
                    Selection.setSelection(editable, editText.getText().length());
                }
            }
        });

        L.d("FamilyRoomListAdapter", "show map entrance: " + MapEntranceHelper.showMapEntrance());
        // The location row is only ever hidden here. When the map entrance is allowed, the row
        // keeps the visibility it was inflated with.
        if (!MapEntranceHelper.showMapEntrance()) {
            holder.itemLocation.setVisibility(View.GONE);
        }

        if (mForComplete) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvLocation.getLayoutParams();
            lp.leftMargin = SizeUtils.dp2px(20);
            holder.tvLocation.setLayoutParams(lp);
        }

        // An empty location shows the hint and leaves the text untouched; otherwise the stored
        // location is shown.
        if (TextUtils.isEmpty(mLocation)) {
            holder.tvLocation.setHint(mContext.getString(R.string.set_location));
        } else {
            holder.tvLocation.setText(mLocation);
        }
        // Both the location text and its arrow open the same location callback.
        holder.tvLocation.setOnClickListener(v -> {
            if (mLocationHeaderClickListener != null) {
                mLocationHeaderClickListener.onLocationClick();
            }
        });

        holder.ivRightArrow.setOnClickListener(v -> {
            if (mLocationHeaderClickListener != null) {
                mLocationHeaderClickListener.onLocationClick();
            }
        });
    }

    private void onBindSectionTitleViewHolder(@NonNull RecyclerView.ViewHolder _holder) {
        HomeSectionTitleViewHolder holder = (HomeSectionTitleViewHolder) _holder;
        holder.tvTitle.setText(mContext.getText(R.string.which_room_has_device));
        holder.tvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.thing_theme_color_b1));
        int paddingLeft = SizeUtils.dp2px(16);
        int paddingTop = SizeUtils.dp2px(18);
        int paddingBottom = SizeUtils.dp2px(12);
        // Right padding is 0, and the left, top and bottom values are converted from 16, 18 and 12
        // dp into pixels.
        holder.tvTitle.setPadding(paddingLeft, paddingTop, 0, paddingBottom);
    }

    private void onBindFooterViewHolder(@NonNull RecyclerView.ViewHolder _holder) {
        HomeAddOtherRoomVH holder = (HomeAddOtherRoomVH) _holder;
        // The handler is reattached on every bind. It reads the listener field at click time, so a
        // listener set after binding still receives the tap.
        holder.tvAddOtherRoom.setOnClickListener(v -> {
            if (mAddOtherRoomClickListener != null) {
                mAddOtherRoomClickListener.onAddOtherRoom();
            }
        });
    }

    public void setOnAddOtherRoomClickListener(OnAddOtherRoomClickListener listener) {
        mAddOtherRoomClickListener = listener;
    }

    public void setOnHomeNameChangedListener(OnHomeNameChangeListener listener) {
        mHomeNameChangeListener = listener;
    }

    public void setOnLocationClickListener(OnLocationHeaderClickListener listener) {
        mLocationHeaderClickListener = listener;
    }

    public void setOnRoomListStateChangeListener(OnRoomListStateChangeListener listener) {
        mRoomListStateChangeListener = listener;
    }

    public interface OnHomeNameChangeListener {
        void onNameChanged(CharSequence newName);
    }

    public interface OnLocationHeaderClickListener {
        void onLocationClick();
    }

    public interface OnRoomListStateChangeListener {
        void onListStateChanged(List<RoomCheckBean> roomList);
    }

    public interface OnAddOtherRoomClickListener {
        void onAddOtherRoom();
    }

    public static class HomeAddOtherRoomVH extends RecyclerView.ViewHolder {
        public TextView tvAddOtherRoom;

        public HomeAddOtherRoomVH(@NonNull View itemView) {
            super(itemView);
            // The footer layout must contain tv_add_other_room. Otherwise this field is null and
            // the footer bind fails when it sets the click handler.
            tvAddOtherRoom = itemView.findViewById(R.id.tv_add_other_room);
        }
    }

    public static class HomeSectionTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public HomeSectionTitleViewHolder(View v) {
            super(v);
            tvTitle = itemView.findViewById(R.id.tv);
        }
    }

    public static class HomeHeaderViewHolder extends RecyclerView.ViewHolder {
        public CleanEditText editText;
        public FrameLayout inputContainer;
        public TextView tvLocation;
        public ImageView ivRightArrow;
        public RelativeLayout itemName;
        public RelativeLayout itemLocation;
        /**
         * Holds the watcher attached during the last bind so onBindHeaderViewHolder can remove it
         * before attaching a new one.
         */
        public TextWatcher nameWatcher;

        public HomeHeaderViewHolder(View v) {
            super(v);
            editText = itemView.findViewById(R.id.et_home_name);
            inputContainer = itemView.findViewById(R.id.name_input_container);

            // A new header starts with its clear icon hidden until the bind finds a non-empty
            // name.
            editText.showRight(false);
            tvLocation = itemView.findViewById(R.id.tv_location);
            ivRightArrow = itemView.findViewById(R.id.iv_location_arrow);
            itemName = itemView.findViewById(R.id.family_creation_name_item);
            itemLocation = itemView.findViewById(R.id.family_creation_location_item);
        }
    }

    /**
     * Shows one room's name next to an icon used as a checkbox. ThemeAdaptUtils sets the icon from
     * the room's sel flag.
     */
    public static class SimpleRoomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRoomName;
        public ImageView ivRight;

        public SimpleRoomViewHolder(View v) {
            super(v);
            tvRoomName = itemView.findViewById(R.id.tv_room);
            ivRight = itemView.findViewById(R.id.iv_check);
        }
    }

}
