/*
 * Backs the family settings list, which has three parts: a header row of family fields at position
 * 0, one row per member, and a footer row of actions after the last member. The owner passes in
 * the member list and the admin flag through notifyDataSetChanged(List, boolean), the owner flag
 * through setOwner, and the header's FamilyBean through a constructor or updateHead.
 * onBindViewHolder reads these flags to show or hide arrows and rows. Taps on the header and
 * footer go to OnHeadFootClickListener, and taps on a member row go to OnItemClickListener with
 * that row's MemberBean.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.share.ShareExpiryDateFormatter;
import com.calverex.smart.family.utils.MapEntranceHelper;
import com.calverex.smart.family.utils.RoomUtils;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;
import com.calverex.smart.uispecs.component.AdaptiveItemView;
import com.calverex.smart.uispecs.component.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilySettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list passed to notifyDataSetChanged as is, without copying it; member i is shown
     * at adapter position i + 1 because the header takes position 0.
     */
    private List<MemberBean> members = new ArrayList<>();
    private Context mContext;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_MEMBERS = 1;
    private static final int TYPE_FOOT = 2;
    /**
     * isAdmin controls the header arrows and the add-member button; isOwner controls the
     * permission row and the text of the leave button. Neither flag refreshes the list when it
     * changes; the new value shows on the next bind.
     */
    private boolean isAdmin;
    private boolean isOwner;
    private FamilyBean mFamilyBean;
    private OnHeadFootClickListener mHeadFootListener;
    private OnItemClickListener mListener;
    /**
     * Field initializers run before the constructor body, so this service is ready when either
     * constructor reads the current user from it.
     */
    private IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
    private User currentUser;
    /**
     * This service may be null; the avatar code checks for that and falls back to the bundled
     * default icon.
     */
    private AbsDynamicDrawableService dynamicDrawableS = (AbsDynamicDrawableService) MicroContext.findServiceByInterface(AbsDynamicDrawableService.class.getName());

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public FamilySettingAdapter(Context context) {
        this.mContext = context;
        // The current user is read once here, so the not-logged-in check in member rows uses this
        // snapshot and not the live user.
        currentUser = userPlugin.getUserInstance().getUser();
    }

    public FamilySettingAdapter(Context context, FamilyBean familyBean) {
        this.mContext = context;
        this.mFamilyBean = familyBean;
        currentUser = userPlugin.getUserInstance().getUser();
    }


    /**
     * With 3 members, position 0 is the header, positions 1 to 3 are members and 4 is the footer.
     * With a null or empty list, position 0 is the header and 1 is the footer, which matches the
     * count of 2 returned by getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        //head
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position > 0 && members != null && members.size() > 0 && position <= members.size()) {
            return TYPE_MEMBERS;
        }
        return TYPE_FOOT;
    }

    public void setOnHeadFootClickListener(OnHeadFootClickListener listener) {
        mHeadFootListener = listener;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only position 0 is redrawn, so member rows and the footer keep their current binding.
     */
    public void updateHead(FamilyBean familyBean) {
        mFamilyBean = familyBean;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // The extra 2 covers the header and the footer, which are always present.
        return members != null ? 2 + members.size() : 2;
    }

    /**
     * Replaces the list reference and the admin flag together, then redraws every row, because the
     * admin flag affects the header arrows and the footer button as well as the member data.
     */
    public void notifyDataSetChanged(List<MemberBean> data, boolean isAdmin) {
        this.members = data;
        this.isAdmin = isAdmin;
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_HEAD:
                // The layout is inflated with no parent, so the layout parameters on the XML root
                // are not applied; RecyclerView gives the row default parameters instead.
                viewHolder = new HeadViewHolder(View.inflate(mContext, R.layout.family_recycle_item_setting_head, null));
                break;

            case TYPE_FOOT:
                viewHolder = new FootViewHolder(View.inflate(mContext, R.layout.family_recycle_item_setting_bottom, null));
                break;

            case TYPE_MEMBERS:
            default:
                viewHolder = new MemberViewHolder(View.inflate(mContext, R.layout.family_recycle_item_member, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEAD:
                HeadViewHolder headHolder = (HeadViewHolder) holder;
                if (mFamilyBean != null) {
                    headHolder.aiv_family_name.setSubtitle(mFamilyBean.getFamilyName());
                    List<?> rooms = mFamilyBean.getRooms();
                    if (rooms != null) {
                        // The room count replaces the "%s" placeholder in the string; for example,
                        // 4 rooms gives that string with 4 in place of %s. A null room list shows
                        // 0.
                        headHolder.aiv_room_manage.setSubtitle(mContext.getString(R.string._room).replace("%s", "" + rooms.size()));
                    } else {
                        headHolder.aiv_room_manage.setSubtitle(mContext.getString(R.string._room).replace("%s", "0"));
                    }

                    // An empty address shows a prompt to set the location. If the address is set
                    // but the city is empty, this branch leaves the subtitle unchanged.
                    if (TextUtils.isEmpty(mFamilyBean.getAddress())) {
                        headHolder.aiv_family_location.setSubtitle(mContext.getString(R.string.thing_family_set_family_location_gosetting));
                    } else {
                        L.i("FamilySettingAdapter", "getLocationCity:" + mFamilyBean.getLocationCity());
                        if (!TextUtils.isEmpty(mFamilyBean.getLocationCity())) {
                            headHolder.aiv_family_location.setSubtitle(mFamilyBean.getLocationCity());
                        }
                    }
                }

                if (!isAdmin) {
                    headHolder.aiv_family_name.hideArrow();
                    headHolder.aiv_room_manage.hideArrow();
                    headHolder.aiv_family_location.hideArrow();
                } else {
                    headHolder.aiv_family_name.showArrow();
                    headHolder.aiv_room_manage.showArrow();
                    headHolder.aiv_family_location.showArrow();
                }
                if (isOwner) {
                    headHolder.aiv_family_permission.setVisibility(View.VISIBLE);
                } else {
                    headHolder.aiv_family_permission.setVisibility(View.GONE);
                }

                //兼容地图入口消失功能
                L.d("FamilySettingAdapter", "show map entrance: " + MapEntranceHelper.showMapEntrance());
                // When the map entrance is turned off, the location row is hidden whether or not
                // an address is set.
                if (!MapEntranceHelper.showMapEntrance()) {
                    headHolder.aiv_family_location.setVisibility(View.GONE);
                }

                break;

            case TYPE_FOOT:
                FootViewHolder footHolder = (FootViewHolder) holder;
                if (!isAdmin) {
                    footHolder.tv_add_member.setVisibility(View.GONE);
                } else {
                    footHolder.tv_add_member.setVisibility(View.VISIBLE);
                }
                // The same button shows the delete-family text for the owner and the remove text
                // for everyone else; both cases call onLeaveFamilyClick.
                footHolder.tv_leave_family.setText(isOwner ? R.string.family_delete : R.string.family_remove);
                break;

            case TYPE_MEMBERS:
            default:
                MemberViewHolder memberHolder = (MemberViewHolder) holder;
                // Subtract 1 to skip the header row; getItemViewType only sends positions 1 to
                // members.size() here.
                final MemberBean memberBean = members.get(position - 1);

                Uri uri = null;

                // When the member has no head URL, the bundled default icon is used, replaced by
                // the dynamic drawable service's URI if that service exists and returns a non-null
                // one.
                if (TextUtils.isEmpty(memberBean.getHeadUrl())) {
                    uri = UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default);
                    //账号头像替换
                    if (dynamicDrawableS != null) {
                        uri = dynamicDrawableS.swapRes2Uri(R.drawable.personal_user_icon_default);
                        if (uri == null) {
                            uri = UriUtil.getUriForResourceId(R.drawable.personal_user_icon_default);
                        }
                    }
                } else {
                    uri = Uri.parse(memberBean.getHeadUrl());
                }

                memberHolder.mIvHeadIcon.setImageURI(uri);

                memberHolder.tv_member_name.setText(memberBean.getMemberName());
                // Reset on every bind because status 3 hides the whole row and the holder may be
                // reused for another member.
                memberHolder.itemView.setVisibility(View.VISIBLE);
                // Both subtitle colors are reset to the normal color first, because statuses 1 and
                // 4 can switch one of them to the warning color.
                memberHolder.tv_member_account.setTextColor(mContext.getResources().getColor(R.color.family_themed_list_item_subtitle_color));
                memberHolder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.family_themed_list_item_subtitle_color));
                switch (memberBean.getMemberStatus()) {
                    case 1:
                        memberHolder.tv_member_account.setVisibility(View.VISIBLE);
                        memberHolder.tv_member_account.setText(mContext.getString(R.string.home_wait_join));
                        // memberId 0 with a positive invitationId marks a pending invitation;
                        // getMemberRoleName then shows its validity period in tv_admin, which is
                        // drawn in the warning color here.
                        if (memberBean.getMemberId() == 0 && memberBean.getInvitationId() > 0) {
                            memberHolder.tv_admin.setTextColor(mContext.getResources().getColor(R.color.family_themed_warning_color));
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(memberBean.getAccount())) {
                            memberHolder.tv_member_account.setVisibility(View.GONE);
                        } else {
                            memberHolder.tv_member_account.setVisibility(View.VISIBLE);
                            memberHolder.tv_member_account.setText(memberBean.getAccount());
                        }
                        break;
                    case 4:
                        memberHolder.tv_member_account.setVisibility(View.VISIBLE);
                        memberHolder.tv_member_account.setTextColor(mContext.getResources().getColor(R.color.family_themed_warning_color));
                        memberHolder.tv_member_account.setText(mContext.getResources().getString(R.string.family_invitation_invalid));
                        break;
                    case 3:
                        // The row is only hidden; it still counts in getItemCount and keeps its
                        // adapter position.
                        memberHolder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        memberHolder.tv_member_account.setVisibility(View.GONE);
                        break;
                }

                memberHolder.tv_admin.setText(getMemberRoleName(memberBean));

                // A new listener is set on each bind so that it holds the MemberBean for this
                // position and not the one from an earlier bind.
                memberHolder.rl_family_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(memberBean);
                        }
                    }
                });
                memberHolder.rl_family_member.setContentDescription(mContext.getString(R.string.auto_test_familyset_memberlist));
                //用户类型为 8 的当前用户显示未登录
                if (currentUser != null && currentUser.getUserType() == 8 && TextUtils.equals(memberBean.getUid(), currentUser.getUid())) {
                    // Only the text is replaced; if the status branch hid tv_member_account, it
                    // stays hidden.
                    memberHolder.tv_member_account.setText(R.string.family_not_login);
                }
        }
    }


    /**
     * Uses the same pending-invitation test as the status-1 color branch, so the period text and
     * the warning color show together.
     */
    private String getMemberRoleName(MemberBean bean) {
        if (bean.getMemberId() == 0 && bean.getInvitationId() > 0) {
            return ShareExpiryDateFormatter.getDatePeriod(mContext, bean.getValidTime());
        } else {
            return getMemberRoleNameByRole(bean);
        }
    }

    /**
     * Roles 1, 2 and 0 map to the manager, owner and ordinary-member strings; -1 returns the
     * member's custom role name; any other value returns an empty label.
     */
    private String getMemberRoleNameByRole(MemberBean bean) {
        int role = bean.getRole();
        if (role == 1) {
            return mContext.getString(R.string.thing_manager);
        } else if (role == 2) {
            return mContext.getString(R.string.thing_owner);
        } else if (role == 0) {
            return mContext.getString(R.string.family_ordinary_member);
        } else if (role == -1) {
            return bean.getCustomRoleName();
        } else {
            return "";
        }
    }


    /**
     * A non-static inner class, so the click handlers can reach mHeadFootListener and mContext in
     * the adapter. Titles and click handlers are set once when the holder is created, not on each
     * bind.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public AdaptiveItemView aiv_family_name;
        public AdaptiveItemView aiv_room_manage;
        public AdaptiveItemView aiv_family_location;
        public AdaptiveItemView aiv_family_permission;

        public HeadViewHolder(View itemView) {
            super(itemView);
            aiv_family_name = itemView.findViewById(R.id.aiv_family_name);
            aiv_room_manage = itemView.findViewById(R.id.aiv_room_manage);
            aiv_family_location = itemView.findViewById(R.id.aiv_family_location);
            aiv_family_permission = itemView.findViewById(R.id.aiv_family_permission);
            aiv_family_name.setTitle(R.string.family_name);
            aiv_room_manage.setTitle(R.string.room_manage);
            aiv_family_location.setTitle(R.string.family_location);
            aiv_family_permission.setTitle(R.string.family_perms_manage);

            ViewUtil.preventRepeatedClick(aiv_family_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check here, unlike the footer handlers, so
                    // setOnHeadFootClickListener must be called before the user can tap the header
                    // rows.
                    mHeadFootListener.onFamilyNameClick();
                }
            });
            aiv_family_name.setContentDescription(mContext.getString(R.string.auto_test_familyset_name));
            ViewUtil.preventRepeatedClick(aiv_room_manage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeadFootListener.onRoomManageClick();
                }
            });
            aiv_room_manage.setContentDescription(mContext.getString(R.string.auto_test_familyset_room));
            // Room support is checked only when the holder is created, so a change in support does
            // not update a header that already exists.
            if (!RoomUtils.isSupportRoom(mContext)) {
                aiv_room_manage.setVisibility(View.GONE);
            }
            ViewUtil.preventRepeatedClick(aiv_family_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeadFootListener.onLocationClick();
                }
            });
            aiv_family_location.setContentDescription(mContext.getString(R.string.auto_test_familyset_location));
            ViewUtil.preventRepeatedClick(aiv_family_permission, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeadFootListener.onPermissionClick();
                }
            });
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_leave_family;
        public TextView tv_add_member;
        public RelativeLayout rl_transfer_owner;

        public FootViewHolder(View itemView) {
            super(itemView);
            tv_leave_family = itemView.findViewById(R.id.tv_leave_family);
            tv_add_member = itemView.findViewById(R.id.tv_add_member);
            rl_transfer_owner = itemView.findViewById(R.id.rl_transfer_family);

            // The footer handlers check for a null listener, so a tap before one is set does
            // nothing.
            tv_leave_family.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadFootListener != null) {
                        mHeadFootListener.onLeaveFamilyClick();
                    }
                }
            });
            tv_leave_family.setContentDescription(mContext.getString(R.string.auto_test_familyset_remove));

            tv_add_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadFootListener != null) {
                        mHeadFootListener.onAddMemberClick();
                    }
                }
            });
            tv_add_member.setContentDescription(mContext.getString(R.string.auto_test_familyset_memberadd));

            // The adapter never changes this row's visibility; whether it shows comes from the
            // layout.
            rl_transfer_owner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadFootListener != null) {
                        mHeadFootListener.onTransferClick();
                    }
                }
            });
        }
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mIvHeadIcon;
        public TextView tv_member_account;
        public TextView tv_member_name;
        public View rl_family_member;
        public TextView tv_admin;

        public MemberViewHolder(final View itemView) {
            super(itemView);
            mIvHeadIcon = itemView.findViewById(R.id.iv_head_icon);
            // 0xFF makes the avatar fully opaque.
            mIvHeadIcon.setImageAlpha(0xFF);
            tv_member_name = itemView.findViewById(R.id.member_name);
            tv_member_account = itemView.findViewById(R.id.member_account);
            rl_family_member = itemView.findViewById(R.id.rl_family_member);
            tv_admin = itemView.findViewById(R.id.tv_admin);

        }
    }

    public interface OnHeadFootClickListener {
        void onAddShareClick();

        void onFamilyNameClick();

        void onRoomManageClick();

        void onLocationClick();

        void onPermissionClick();

        void onAddMemberClick();

        void onLeaveFamilyClick();

        void onTransferClick();
    }

    public interface OnItemClickListener {
        void onItemClick(MemberBean memberBean);
    }
}
