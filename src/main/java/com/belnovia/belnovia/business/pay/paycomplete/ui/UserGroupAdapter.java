/*
 * RecyclerView adapter for a grid of group-member avatars. It shows itemCount cells: the first
 * displayCount take their user from groupUsers and show an avatar, with the creator marked, and
 * the rest show an add icon. The caller sets the public fields directly and has to notify the
 * adapter itself, since nothing here does.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;

import java.util.List;

public class UserGroupAdapter extends RecyclerView.Adapter {
    /**
     * Used only to convert the host border width from dp to pixels.
     */
    public Context context;
    /**
     * May stay null while displayCount is 0, since it is read only for positions below
     * displayCount.
     */
    public List<MySpellGroupDetailBean.GroupUsersBean> groupUsers;
    public int itemCount;  // 列表展示的总团员数
    public int displayCount;  // 已有团员数

    public UserGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserGroupViewHolder userHolder = (UserGroupViewHolder) holder;
        // groupUsers must hold at least displayCount entries, or get() throws
        // IndexOutOfBoundsException. Positions at or past displayCount are reset to an empty slot.
        if (position < displayCount) {
            MySpellGroupDetailBean.GroupUsersBean user = groupUsers.get(position);
            // isCreator 1 marks the group host, who gets a red 2dp border and the host label.
            // Other members get their avatar loaded with no border and no host label.
            if (user.getIsCreator() == 1) {
                userHolder.avatarView.setBorderColor(0xffe74d4d);
                userHolder.avatarView.setBorderWidth(UiUtil.dp2px(context, 2.0f));
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.target = userHolder.avatarView;
                builder.url = user.getAvatar();
                builder.placeholder = R.drawable.app_ic_user_avrtar_default;
                builder.build().load();
                userHolder.hostView.setVisibility(View.VISIBLE);
            } else {
                // The border is reset because a recycled holder may still carry the host's 2dp
                // border.
                userHolder.avatarView.setBorderWidth(0);
                userHolder.hostView.setVisibility(View.GONE);
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.target = userHolder.avatarView;
                builder.url = user.getAvatar();
                builder.placeholder = R.drawable.app_ic_user_avrtar_default;
                builder.build().load();
            }
        } else {
            // setImageResource replaces whatever avatar the recycled holder last showed, and the
            // border and host label are cleared for the same reason.
            userHolder.avatarView.setBorderWidth(0);
            userHolder.avatarView.setImageResource(R.drawable.app_my_spell_group_user_icon_add);
            userHolder.hostView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_spell_group_detail_users_grid, parent, false);
        return new UserGroupViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // itemCount alone sets the cell count: with itemCount 5 and displayCount 3, positions 0 to
        // 2 show users and 3 to 4 show the add icon; if itemCount is below displayCount, the extra
        // users are not shown.
        return itemCount;
    }

    /**
     * The view lookups run once per holder, not on every bind.
     */
    public class UserGroupViewHolder extends RecyclerView.ViewHolder {
        public CircularImageView avatarView;
        public AppCompatTextView hostView;

        public UserGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_spell_group_detail_group_user_avatar);
            hostView = itemView.findViewById(R.id.tv_spell_group_detail_group_user_host);
        }
    }
}
