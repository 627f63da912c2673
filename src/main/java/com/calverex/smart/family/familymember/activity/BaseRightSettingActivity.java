/*
 * Provides the shared role-picker dialog for member screens: showRightSettingDialog builds a
 * bottom sheet, capped at half the screen height, that lists FamilyRightAdapter menu items in a
 * RecyclerView. A tapped item of type 0, 1 or 2 becomes role 1, 0 or -1. That role is stored in
 * currentSelectedRole and handed to onRoleSelected, which subclasses override. Save and cancel
 * buttons are added only when getFooterManager returns non-null, and they report the current role
 * to the confirm and cancel hooks. The public rule id and room lists start as null and are read by
 * subclasses.
 */
package com.calverex.smart.family.familymember.activity;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.bean.RoomAuthBean;
import com.calverex.smart.family.familymember.adapter.FamilyRightAdapter;
import com.calverex.smart.family.familymember.view.IRightSettingView;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.IFooterManager;
import com.calverex.smart.uispecs.component.util.Utils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

public abstract class BaseRightSettingActivity extends BaseActivity implements
        IRightSettingView {
    /**
     * Seeded from roleType each time the dialog is shown and overwritten by item taps, so the
     * footer buttons report the latest choice.
     */
    private int currentSelectedRole;
    public int[] footImages={R.drawable.family_arrow, R.drawable.family_add_icon};//箭头和加号
    /**
     * Holds only the most recently shown dialog. Each show replaces it, and
     * cancelRightSettingDialog dismisses that one.
     */
    private ThingCommonDialog customDialog;
    public List< String > selectedRuleIds=null;//自定义权限选中的ID需要传给服务端
    public List<RoomAuthBean> selectedRooms=null;//自定义权限中选中的房间

    /**
     * Passed unchanged to every FamilyRightAdapter this class creates.
     */
    private int adapterType;
    public BaseRightSettingActivity(int adapterType){
        this.adapterType=adapterType;
    }
    public void cancelRightSettingDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }
    @Override
    public void showRightSettingDialog(Context context, int memberType, int roleType, @Nullable Long rootId, List<CustomRole> customRoles) {
        currentSelectedRole = roleType;
        RecyclerView recyclerView = new RecyclerView(context);
        List<FamilyRightAdapter.MenuItem> menuItemList= FamilyRightAdapter.MenuItem
                .get(context,memberType,roleType,rootId,customRoles);
        FamilyRightAdapter familyRightAdapter = new FamilyRightAdapter(context,
                adapterType, menuItemList, new FamilyRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FamilyRightAdapter adapter, FamilyRightAdapter.MenuItem menuItem) {
                // Types other than 0, 1 and 2 change nothing. Each handled type clears the
                // adapter's custom options before reporting, and it passes along the item's
                // customRole.
                switch (menuItem.type){
                    case 0:
                        currentSelectedRole=1;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog,currentSelectedRole,menuItem.customRole);
                        break;
                    case 1:
                        currentSelectedRole=0;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog,currentSelectedRole,menuItem.customRole);
                        break;
                    case 2:
                        currentSelectedRole=-1;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog,currentSelectedRole,menuItem.customRole);
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(familyRightAdapter);
        ThingCommonDialog.Builder customDialogBuilder = new ThingCommonDialog.Builder(this)
                .setTitle(context.getString(R.string.family_role_setting))
                .setCustomView(recyclerView)
                .setCancelable(true)
                .setDismissOnTouchOutside(true)
                .setFromBottom(true)
                .setMaxHeight(Utils.getScreenDispalyHeight(context)/2);
        // The returned manager is only tested for null here. The buttons get their own listeners,
        // which pass null as args.
        if(getFooterManager(context,context.getString(R.string.cancel),context.getString(R.string.save))!=null)
        {
            IThingCommonDialog.OnClickListener onClickListener =
                    (dialog, which) -> onRightSettingConfirm(customDialog,currentSelectedRole,null);
            customDialogBuilder.setPositiveButton(context.getString(R.string.save), onClickListener)
                    .setNegativeButton(context.getString(R.string.cancel),
                            (dialog, which) -> onRightSettingCancel(customDialog,currentSelectedRole,null));
        }
        // The button listeners read customDialog at click time, so they act on the dialog assigned
        // here.
        customDialog=customDialogBuilder.create();
        customDialog.show();
    }
    /**
     * The default hooks do nothing and return false; subclasses override the ones they need.
     */
    public boolean onRightSettingConfirm(ThingCommonDialog dialog, int role, Object args) {
        return false;
    }

    public boolean onRightSettingCancel(ThingCommonDialog dialog, int role, Object args) {
        return false;
    }

    public void onRoleSelected(ThingCommonDialog dialog, int role, @Nullable CustomRole customRole) {
    }
    /**
     * The default manager is wired to the same confirm and cancel hooks with the caller's args,
     * and being non-null it turns the dialog's buttons on. A subclass that returns null turns them
     * off.
     */
    public IFooterManager getFooterManager(Context context, String cancelText, String confirmText){
        return new FooterConfirmAndCancelManager(context,cancelText,confirmText, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object args) {
                return onRightSettingCancel(customDialog,currentSelectedRole,args);
            }

            @Override
            public boolean onConfirm(Object args) {
                return onRightSettingConfirm(customDialog,currentSelectedRole,args);
            }
        });
    }


}
