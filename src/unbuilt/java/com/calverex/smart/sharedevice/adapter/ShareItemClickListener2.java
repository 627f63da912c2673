/*
 * Single click listener that routes a click to one of three adapters' static handlers, chosen by
 * the type code given at construction; adapter and target are cast to the types that code expects.
 */
package com.calverex.smart.sharedevice.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;

public final class ShareItemClickListener2 implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object target;

    public ShareItemClickListener2(RecyclerView.Adapter adapter, Object target, int type) {
        this.type = type;
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            // Type 0 needs a ShareByPersonAdapter and its ViewHolder, type 1 a
            // MatterShareManagerAdapter and an OperationalFabricInfo; a mismatch throws
            // ClassCastException.
            case 0: {
                ShareByPersonAdapter.dispatchPersonItemClick((ShareByPersonAdapter) this.adapter, (ShareByPersonAdapter.ViewHolder) this.target, v);
                break;
            }
            case 1: {
                MatterShareManagerAdapter.forwardItemClick((MatterShareManagerAdapter) this.adapter, (OperationalFabricInfo) this.target, v);
                break;
            }
            // Any other type, such as 2, goes to MemberShareManagerAdapter with a
            // SharedUserInfoExtBean target.
            default: {
                MemberShareManagerAdapter.forwardItemClick((MemberShareManagerAdapter) this.adapter, (SharedUserInfoExtBean) this.target, v);
            }
        }
    }
}
