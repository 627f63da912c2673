/*
 * Binds family members into rows that show an avatar, the member name and, when present, the
 * account. When a member has no head URL, the avatar falls back to a default icon, which a theme
 * drawable service may swap for a themed URI. A row click reports the member and its adapter
 * position at click time to the registered listener.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService;

import java.util.List;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.MemberViewHolder> {
    private List<MemberBean> members;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Looked up once per adapter. It may be null, in which case the bundled default icon resource
     * is used directly.
     */
    private AbsDynamicDrawableService dynamicDrawableS = (AbsDynamicDrawableService) MicroContext.findServiceByInterface(AbsDynamicDrawableService.class.getName());

    public FamilyMemberAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void notifyDataSetChanged(List<MemberBean> memberBeans){
        this.members = memberBeans;
        this.notifyDataSetChanged();
    }
    public FamilyMemberAdapter(Context context, List<MemberBean> members) {
        this.mContext = context;
        this.members = members;
    }

    @NonNull
    @Override
    public FamilyMemberAdapter.MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberViewHolder(View.inflate(mContext, R.layout.family_recycle_item_member, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final MemberViewHolder holder, int position) {
        final MemberBean memberBean = this.members.get(position);
        // A null or empty head URL takes the default-icon path. The themed URI is used only when
        // the service exists and returns a non-null value, otherwise the resource URI is used.
        if (TextUtils.isEmpty(memberBean.getHeadUrl())) {
            final int default_drawable = R.drawable.personal_user_icon_default;
            Uri uri = UriUtil.getUriForResourceId(default_drawable);
            if (dynamicDrawableS != null) {
                uri = dynamicDrawableS.swapRes2Uri(default_drawable);
                if (uri == null) {
                    uri = UriUtil.getUriForResourceId(default_drawable);
                }
            }
            holder.mIvHeadIcon.setImageURI(uri);
        } else {
            holder.mIvHeadIcon.setImageURI(Uri.parse(memberBean.getHeadUrl()));
        }
        holder.tv_member_name.setText(memberBean.getMemberName());

        // Both branches set visibility because recycled holders may still show an earlier member's
        // account.
        if (!TextUtils.isEmpty(memberBean.getAccount())){
            holder.tv_member_account.setVisibility(View.VISIBLE);
            holder.tv_member_account.setText(memberBean.getAccount());
        }else {
            holder.tv_member_account.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it reflects any moves since
                // binding. It can be RecyclerView.NO_POSITION (-1) if the row has been removed.
                if (mListener != null) mListener.onItemClick(memberBean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return members == null ? 0 : members.size();
    }

    public final class MemberViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIvHeadIcon;
        private TextView tv_member_name;
        private TextView tv_member_account;
        private TextView tv_admin;
        private ImageView iv_arrow;

        private MemberViewHolder(View itemView) {
            super(itemView);
            mIvHeadIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_head_icon);
            tv_member_name = (TextView) itemView.findViewById(R.id.member_name);
            tv_member_account = (TextView) itemView.findViewById(R.id.member_account);
            tv_admin = (TextView) itemView.findViewById(R.id.tv_admin);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            itemView.setBackgroundResource(R.drawable.family_selector_normal);
            // Admin tag and arrow are always hidden in rows built by this adapter.
            tv_admin.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MemberBean bean, int position);
    }
}
