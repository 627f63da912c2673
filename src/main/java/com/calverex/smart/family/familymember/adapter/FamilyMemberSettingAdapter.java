/*
 * Backs a RecyclerView screen for one family member: a header row with name, avatar, account and
 * role, one row per security device, and a footer row with invitation, removal and home-card sync
 * actions. Position 0 is always the header, positions 1 to n map to the device list, and the last
 * position is the footer. Every row reads its state from a single MemberWrapper, whose permission
 * flags are derived once from the member's role and the editing user's role. Callers push changes
 * through the notify methods, which update the wrapper or device list and then ask RecyclerView to
 * rebind only the header or the whole list. Clicks are forwarded to three listener interfaces.
 */
package com.calverex.smart.family.familymember.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.base.utils.FamilyRightUtils;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids are consecutive values from 23 (header 23, device 24, footer 25); they only
     * need to be distinct from each other.
     */
    public static final int TYPE_HEADER = 23;
    public static final int TYPE_SECURITY_DEVICE = TYPE_HEADER + 1;
    public static final int TYPE_FOOTER = TYPE_SECURITY_DEVICE + 1;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MemberWrapper mMemberData;
    /**
     * May be replaced with null through notifySecurityDeviceData; item count, view type and header
     * binding all treat null as an empty list.
     */
    private List<MemberDeviceBean> mSecurityProductList = new ArrayList<>();

    private FamilyPermissionBean mFamilyPermissionBean;
    private OnMemberHeaderClickListener mHeaderClickListener;
    private OnMemberFooterClickListener mFooterClickListener;
    private OnSecurityDeviceClickListener mDeviceClickListener;
    private AbsDynamicDrawableService dynamicDrawableS;

    public FamilyMemberSettingAdapter(Context context, MemberWrapper memberData) {
        this.mContext = context;
        this.mMemberData = memberData;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The dynamic drawable service may be absent; the icon binders check it for null and fall
        // back to the bundled resource.
        dynamicDrawableS = (AbsDynamicDrawableService) MicroContext.findServiceByInterface(AbsDynamicDrawableService.class.getName());
    }

    /**
     * Adds ALIGN_PARENT_END to a view so it moves to the row's end once the arrow beside it is
     * hidden. The view's layout params must be RelativeLayout params, or the cast fails. The rule
     * is only ever added here, never removed.
     */
    private void layoutAfterViewGone(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        view.setLayoutParams(lp);
    }

    private void onBindDeviceViewHolder(SecurityDeviceViewHolder holder, int position) {
        // Device rows start at position 1 because the header takes position 0, so with three
        // devices positions 1, 2 and 3 read indexes 0, 1 and 2.
        int index = position - 1;
        MemberDeviceBean memberDeviceBean = mSecurityProductList.get(index);
        // With no icon URL, the default avatar resource is used. A themed URI from the dynamic
        // service replaces it when that service exists and returns non-null; otherwise the plain
        // resource URI is kept.
        if (TextUtils.isEmpty(memberDeviceBean.icon)) {
            int defResId = R.drawable.personal_user_icon_default;
            Uri uri = UriUtil.getUriForResourceId(defResId);
            if (null != dynamicDrawableS) {
                uri = dynamicDrawableS.swapRes2Uri(defResId);
                if (null == uri) {
                    uri = UriUtil.getUriForResourceId(defResId);
                }
            }
            holder.ivDevice.setImageURI(uri);
        } else {
            holder.ivDevice.setImageURI(Uri.parse(memberDeviceBean.icon));
        }
        holder.tvDeviceName.setText(memberDeviceBean.deviceName);
        holder.tvRoomName.setText(memberDeviceBean.room);
        // Any relation value other than 0 shows the bound text.
        holder.tvRelation.setText(memberDeviceBean.relation == 0 ? R.string.family_relation_unbind : R.string.family_relation_bind);
        // The arrow follows the editor's operate right, not the member's admin flag, so every
        // device row of one screen gets the same arrow state.
        if (mMemberData.isCanOperate()) {
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.GONE);
            layoutAfterViewGone(holder.tvRelation);
        }

        // The listener is read when the click happens, so one set after binding still receives the
        // device id.
        holder.itemView.setOnClickListener(v -> {
            if (mDeviceClickListener != null) {
                mDeviceClickListener.onDeviceClick(memberDeviceBean.devId);
            }
        });
    }

    private void onBindFooterViewHolder(MemberFooterViewHolder holder) {
        // Invitation actions show for a member with no positive id who is not disabled. Remove
        // shows for any non-zero id when not disabled. An id of 0 shows only the invitation
        // actions, a positive id only remove, and a negative id both.
        if (mMemberData.getMemberData().getMemberId() <= 0L && !mMemberData.isDisable()) {
            holder.llInvitationOperation.setVisibility(View.VISIBLE);
        } else {
            holder.llInvitationOperation.setVisibility(View.GONE);
        }
        if ((!mMemberData.isDisable()) && (mMemberData.getMemberData().getMemberId() != 0L)) {
            holder.tvRemoveMember.setVisibility(View.VISIBLE);
        } else {
            holder.tvRemoveMember.setVisibility(View.GONE);
        }

        // Hidden by default on every bind so a recycled footer does not keep an earlier visible
        // state. It is shown only when the wrapper allows sync and the whole-house service is
        // found and reports support.
        holder.llMemberSyncHomecard.setVisibility(View.GONE);
        if (mMemberData.isCanSycnHome) {
            AbsWholeHouseService wholeHouseService = (AbsWholeHouseService) MicroContext.getServiceManager().findServiceByInterface(AbsWholeHouseService.class.getName());
            if (wholeHouseService != null && wholeHouseService.isSupportWholeHouse()) {
                holder.llMemberSyncHomecard.setVisibility(View.VISIBLE);
            }
        }

        // Without a footer listener at bind time, no click handlers are attached; the visibility
        // changes above still apply.
        if (mFooterClickListener == null) {
            return;
        }
        holder.tvInviteAgain.setOnClickListener(v -> mFooterClickListener.onInviteAgain());
        holder.tvCancelInvite.setOnClickListener(v -> mFooterClickListener.onInvitationCancel());
        holder.tvRemoveMember.setOnClickListener(v -> mFooterClickListener.onMemberRemove());
        holder.llMemberSyncHomecard.setOnClickListener(v -> mFooterClickListener.onSyncHomeCard());
    }

    private void onBindHeaderViewHolder(MemberHeaderViewHolder holder) {
        holder.tvName.setText(mMemberData.getMemberData().getMemberName());
        // The name arrow and tap affordance stay for members the editor administers or for the
        // editor's own entry; otherwise the name slides to the row end.
        if ((!mMemberData.isAdmin()) && (!mMemberData.isOwn())) {
            holder.ivNameArrow.setVisibility(View.GONE);
            layoutAfterViewGone(holder.tvName);
        } else {
            holder.ivNameArrow.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mMemberData.getMemberData().getHeadUrl())) {
            int defResId = R.drawable.personal_user_icon_default;
            Uri uri = UriUtil.getUriForResourceId(defResId);
            if (null != dynamicDrawableS) {
                uri = dynamicDrawableS.swapRes2Uri(defResId);
                if (null == uri) {
                    uri = UriUtil.getUriForResourceId(defResId);
                }
            }
            holder.ivAvatar.setImageURI(uri);
        } else {
            holder.ivAvatar.setImageURI(Uri.parse(mMemberData.getMemberData().getHeadUrl()));
        }

        // The account text comes from MemberWrapper.getAccountInfo, which may replace the raw
        // account with an unbound, invitation or not-logged-in label.
        holder.tvAccount.setText(mMemberData.getAccountInfo(mContext));
        // The account arrow shows only for a member with no account, whom the editor administers
        // and who has a non-zero id. When hidden, the text moves to the end, except for a
        // temporary user, whose arrow is turned back on just below.
        if (TextUtils.isEmpty(mMemberData.getMemberData().getAccount()) && mMemberData.isAdmin() && mMemberData.getMemberData().getMemberId() != 0L) {
            holder.ivAccountArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivAccountArrow.setVisibility(View.GONE);
            if (!mMemberData.isTemporaryUser()) {
                layoutAfterViewGone(holder.tvAccount);
            }
        }
        if (mMemberData.isTemporaryUser()) {
            holder.ivAccountArrow.setVisibility(View.VISIBLE);
        }
        holder.rlRole.setVisibility(View.VISIBLE);
        // The role label is resolved from both the numeric role and the custom role.
        holder.tvRole.setText(FamilyRightUtils.getMemberTypeNameRes(mContext, mMemberData.getMemberData().getRole(), mMemberData.getMemberData().getCustomRole()));
        // A disabled member (the editor's own entry, or one the editor does not administer) gets
        // no role arrow.
        if (mMemberData.isDisable()) {
            holder.ivRoleArrow.setVisibility(View.GONE);
            layoutAfterViewGone(holder.tvRole);
        } else {
            holder.ivRoleArrow.setVisibility(View.VISIBLE);
        }
        // The section title above the device rows appears only when at least one device will
        // follow the header.
        if (mSecurityProductList != null && mSecurityProductList.size() != 0) {
            holder.tvSecurityTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSecurityTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these setters mutates the shared MemberBean and then rebinds only position 0. The
     * wrapper's derived flags such as isAdmin and isDisable are not recomputed.
     */
    public void notifyAccountSetChanged(String account) {
        mMemberData.getMemberData().setAccount(account);
        notifyHeaderDataSetChanged();
    }

    public void notifyAvailableRooms(int count) {
        mMemberData.getAvailableRoom().updateAvailableData(count);
        notifyHeaderDataSetChanged();
    }

    public void notifyAvailableScenes(int count) {
        mMemberData.getAvailableScene().updateAvailableData(count);
        notifyHeaderDataSetChanged();
    }

    /**
     * The bean is only stored here; rebinding position 0 re-runs the header binder.
     */
    public void notifyFamilyPermission(FamilyPermissionBean permissionBean) {
        mFamilyPermissionBean = permissionBean;
        notifyItemChanged(0);
    }

    /**
     * Replaces the whole wrapper and rebinds every row, so footer and device rows pick up the new
     * flags too.
     */
    public void notifyHeaderDataSetChanged(MemberWrapper memberData) {
        this.mMemberData = memberData;
        notifyDataSetChanged();
    }

    public void notifyMemberNameSetChanged(String name) {
        mMemberData.getMemberData().setMemberName(name);
        notifyHeaderDataSetChanged();
    }

    public void notifyRoleSetChanged(int role, CustomRole customRole) {
        mMemberData.getMemberData().setRole(role);
        mMemberData.getMemberData().setCustomRole(customRole);
        notifyHeaderDataSetChanged();
    }

    /**
     * Stores the given list reference and rebinds everything, because the item count and the
     * footer position both depend on its size.
     */
    public void notifySecurityDeviceData(List<MemberDeviceBean> deviceList) {
        mSecurityProductList = deviceList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses getItemViewType, so the cast in each case matches the holder created for
        // that type in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((MemberHeaderViewHolder) holder);
                break;

            case TYPE_SECURITY_DEVICE:
                onBindDeviceViewHolder((SecurityDeviceViewHolder) holder, position);
                break;

            case TYPE_FOOTER:
                onBindFooterViewHolder((MemberFooterViewHolder) holder);
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            holder = new MemberHeaderViewHolder(
                    mLayoutInflater.inflate(R.layout.family_recycle_item_member_header, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            holder = new MemberFooterViewHolder(
                    mLayoutInflater.inflate(R.layout.family_recycle_item_member_footer, parent, false));
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.family_recycle_item_security_device, parent, false);
            holder = new SecurityDeviceViewHolder(view);
        }
        return holder;
    }

    private void notifyHeaderDataSetChanged() {
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present, so an empty or null device list still yields two
        // rows, and three devices yield five.
        return 2 + (mSecurityProductList != null ? mSecurityProductList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }

        // Position 0 was handled above. Positions 1 to the list size are devices, and anything
        // past that is the footer, so with three devices position 4 is the footer.
        if (position > 0 && mSecurityProductList != null && mSecurityProductList.size() > 0 && position <= mSecurityProductList.size()) {
            return TYPE_SECURITY_DEVICE;
        }
        return TYPE_FOOTER;
    }

    public MemberWrapper getMemberWrapper() {
        return mMemberData;
    }

    public void setOnMemberFooterClickListener(OnMemberFooterClickListener listener) {
        this.mFooterClickListener = listener;
    }

    /**
     * The header holder attaches these clicks in its constructor, so this must be called before
     * the header row is first created or the header rows stay without click handlers.
     */
    public void setOnMemberHeaderClickListener(OnMemberHeaderClickListener listener) {
        this.mHeaderClickListener = listener;
    }

    public void setOnSecurityDeviceClickListener(OnSecurityDeviceClickListener listener) {
        this.mDeviceClickListener = listener;
    }

    public static class MemberFooterViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llInvitationOperation;
        public RelativeLayout llMemberSyncHomecard;
        public TextView tvInviteAgain;
        public TextView tvCancelInvite;
        public TextView tvRemoveMember;

        public MemberFooterViewHolder(@NonNull View itemView) {
            super(itemView);
            llInvitationOperation = itemView.findViewById(R.id.ll_invite_operation);
            llMemberSyncHomecard = (RelativeLayout) itemView.findViewById(R.id.rl_member_sync_homecard);
            tvInviteAgain = itemView.findViewById(R.id.tv_invite_again);
            tvCancelInvite = itemView.findViewById(R.id.tv_invite_cancel);
            tvRemoveMember = itemView.findViewById(R.id.tv_remove_member);
        }
    }

    public static class SecurityDeviceViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView ivDevice;
        public TextView tvRoomName;
        public TextView tvDeviceName;
        public TextView tvRelation;
        public ImageView ivArrow;

        public SecurityDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDevice = itemView.findViewById(R.id.iv_device);
            tvRoomName = itemView.findViewById(R.id.tv_room_name);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvRelation = itemView.findViewById(R.id.tv_device_relation);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }


    /**
     * Holds the member being viewed, the editing user and that user's role, and derives the
     * permission flags every row binder reads. The flags are computed once in init, so later
     * changes to the member through its setters leave them as they were.
     */
    public static class MemberWrapper {
        private User editor;
        private MemberBean member;
        private boolean isAdmin;
        private boolean isOwn;
        private boolean isDisable;
        private boolean isCanSycnHome;
        private boolean isCustom = false;

        private boolean canOperate;
        private int editorRole;

        private AvailableExtraData availableRoom;
        private AvailableExtraData availableScene;

        public MemberWrapper(MemberBean memberData, int editorRole, User editor) {
            this.member = memberData;
            this.editorRole = editorRole;
            this.editor = editor;
            init();
        }

        /**
         * Later checks override earlier ones. It starts with the account or the unbound label. A
         * member with id 0 and a positive invitation id shows the invalid label when status is 4
         * and the waiting label otherwise. A temporary editor viewing their own entry always gets
         * the not-logged-in label.
         */
        private String getAccountInfo(Context context) {
            String accountInfo = TextUtils.isEmpty(member.getAccount()) ? context.getString(R.string.family_relation_unbind) : member.getAccount();
            if (member.getMemberId() == 0 && member.getInvitationId() > 0) {
                accountInfo = context.getString(member.getMemberStatus() == 4 ? R.string.family_invitation_invalid : R.string.home_wait_join);
            }
            if (editor != null && editor.getUserType() == 8 && TextUtils.equals(member.getUid(), editor.getUid())) {
                accountInfo = context.getString(R.string.family_not_login);
            }
            return accountInfo;
        }

        private void init() {
            // Editor must be non-null here, although getAccountInfo and isTemporaryUser tolerate a
            // null editor.
            isOwn = TextUtils.equals(editor.getUid(), member.getUid());
            isCustom = member.getRole() == -1;
            canOperate = editorRole >= 1;
            // The editor administers a member only when the member's role is strictly lower and
            // the editor role is at least 1. With editor role 2, a member of role 1 is
            // administered, but a member of role 2 is not.
            isAdmin = member.getRole() < editorRole && editorRole >= 1;
            isDisable = isOwn || !isAdmin;
            // Sync is allowed only when all hold: not own entry, editor role exactly 2, member id
            // positive, status not 1, and a non-empty account.
            isCanSycnHome = isOwn || editorRole != 2 || member.getMemberId() <= 0 || member.getMemberStatus() == 1 || TextUtils.isEmpty(member.getAccount()) ? false : true;

            // Both counters start at 0 with the add icon at 22 by 22, matching what
            // updateAvailableData chooses for a zero count.
            availableRoom = new AvailableExtraData(0, R.drawable.family_add_icon, 22, 22);
            availableScene = new AvailableExtraData(0, R.drawable.family_add_icon, 22, 22);
        }

        /**
         * Same condition as the last override in getAccountInfo, checked again from the current
         * member and editor on each call.
         */
        public boolean isTemporaryUser() {
            return editor != null && editor.getUserType() == 8 && TextUtils.equals(member.getUid(), editor.getUid());
        }

        public AvailableExtraData getAvailableRoom() {
            return availableRoom;
        }

        public AvailableExtraData getAvailableScene() {
            return availableScene;
        }

        public MemberBean getMemberData() {
            return member;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public boolean isCanOperate() {
            return canOperate;
        }

        /**
         * Unlike the other flags, this one is recomputed from the current role on every call, so
         * it reflects a role changed after construction.
         */
        public boolean isCustomized() {
            isCustom = member.getRole() == -1;
            return isCustom;
        }

        public boolean isDisable() {
            return isDisable;
        }

        public boolean isOwn() {
            return isOwn;
        }

        public void setAccount(String account) {
            member.setAccount(account);
        }

        /**
         * Pairs a count with the icon to draw next to it and that icon's width and height.
         */
        public static class AvailableExtraData {
            private int count;
            private int imageRes;
            private int imageWidth;
            private int imageHeight;

            public AvailableExtraData(int count, int imageRes, int imageWidth, int imageHeight) {
                this.count = count;
                this.imageRes = imageRes;
                this.imageWidth = imageWidth;
                this.imageHeight = imageHeight;
            }

            /**
             * A non-zero count, including a negative one, switches to the arrow at 8 by 14; zero
             * switches back to the add icon at 22 by 22.
             */
            public void updateAvailableData(int count) {
                this.count = count;
                if (count != 0) {
                    this.imageRes = R.drawable.family_arrow;
                    this.imageWidth = 8;
                    this.imageHeight = 14;
                } else {
                    this.imageRes = R.drawable.family_add_icon;
                    this.imageWidth = 22;
                    this.imageHeight = 22;
                }
            }

            public int getCount() {
                return count;
            }

            public int getImageHeight() {
                return imageHeight;
            }

            public int getImageRes() {
                return imageRes;
            }

            public int getImageWidth() {
                return imageWidth;
            }

            /**
             * Changes only the count; the icon and size keep whatever updateAvailableData last
             * chose.
             */
            public void setCount(int count) {
                this.count = count;
            }


        }
    }

    /**
     * Non-static so it can read the adapter's header listener when it is constructed.
     */
    public class MemberHeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlName;
        public RelativeLayout rlAccount;
        public RelativeLayout rlRole;
        public RelativeLayout rlPermission;
        public SimpleDraweeView ivAvatar;
        public TextView tvName;
        public TextView tvAccount;
        public TextView tvRole;
        public TextView tvSecurityTitle;
        public ImageView ivNameArrow;
        public ImageView ivAccountArrow;
        public ImageView ivRoleArrow;

        public MemberHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            rlName = itemView.findViewById(R.id.rl_member_name);
            rlAccount = itemView.findViewById(R.id.rl_linked_account);
            rlRole = itemView.findViewById(R.id.rl_member_role);

            ivAvatar = itemView.findViewById(R.id.iv_head_icon);
            tvName = itemView.findViewById(R.id.tv_member_name);
            tvAccount = itemView.findViewById(R.id.tv_member_account);
            tvRole = itemView.findViewById(R.id.tv_member_role);
            tvSecurityTitle = itemView.findViewById(R.id.tv_security_section_title);
            ivNameArrow = itemView.findViewById(R.id.iv_name_arrow);
            ivAccountArrow = itemView.findViewById(R.id.iv_account_arrow);
            ivRoleArrow = itemView.findViewById(R.id.iv_role_arrow);
            initListeners();
        }

        /**
         * Runs once per holder creation; if the listener is still null then, these rows never get
         * click handlers, even after a listener is set later.
         */
        private void initListeners() {
            if (mHeaderClickListener == null) {
                return;
            }
            rlName.setOnClickListener(v -> mHeaderClickListener.onMemberNameClick());
            rlAccount.setOnClickListener(v -> mHeaderClickListener.onLinkedAccountClick());
            rlRole.setOnClickListener(v -> mHeaderClickListener.onMemberRoleClick());
        }
    }

    /**
     * onPermissionSwitch is declared, but no binder in this adapter calls it.
     */
    public interface OnMemberHeaderClickListener {
        void onMemberNameClick();

        void onLinkedAccountClick();

        void onMemberRoleClick();

        void onPermissionSwitch(boolean checked);
    }

    public interface OnMemberFooterClickListener {
        void onInviteAgain();

        void onInvitationCancel();

        void onMemberRemove();

        void onSyncHomeCard();
    }

    /**
     * Receives the device id of the tapped row.
     */
    public interface OnSecurityDeviceClickListener {
        void onDeviceClick(String devId);
    }

}
