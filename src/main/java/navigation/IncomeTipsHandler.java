/*
 * Serves three callback interfaces from one class whose three untyped fields mean different things
 * depending on the constructor used. Built with the first constructor, it handles the income-tips
 * dialog button, treating target as IncomeCashOutActivity and payload as IncomeTipsDialog. Built
 * with the navigation constructor, it navigates on a menu selection and then closes the hosting
 * drawer or hides the hosting bottom sheet. Each method casts the fields, so calling one on an
 * instance built for another throws ClassCastException.
 */
package navigation;

import android.graphics.BitmapFactory;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.Openable;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qiyukf.unicorn.widget.flowlayout.TagFlowLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeCashOutActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeTipsDialog;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutCallback;

import java.util.ArrayList;

public final class IncomeTipsHandler implements NavigationView.OnNavigationItemSelectedListener, TagFlowLayout.OnTagClickListener, com.belnovia.belnovia.business.usercenter.income.ui.IncomeTipsDialog.OnClickButtonListener {
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public IncomeTipsHandler(Object target, Object payload, boolean flag) {
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    // Either starts a WeChat login or opens the share sheet for new-user invitations.
    @Override
    public final void onButtonClick() {
        int defaultFlag = IncomeCashOutActivity.DEFAULT_FLAG;
        // Both casts assume the first constructor received the activity and the dialog, and the
        // dialog is dismissed before either branch runs.
        IncomeCashOutActivity activity = (IncomeCashOutActivity)this.target;
        ((IncomeTipsDialog)this.payload).dismiss();
        if(this.flag) {
            activity.hideCommonLoading();
            // Without the WeChat app installed, only a warning toast is shown and no auth request
            // is sent.
            if(!activity.wxApi.isWXAppInstalled()) {
                activity.showToast(activity.getResources().getString(R.string.login_weixin_install_warning));
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mqj";
            activity.wxApi.sendReq(req);
            return;
        }
        ShareLibBean bean = new ShareLibBean();
        bean.title = "快来注册示例商城，领取最高50元新人现金大礼包！";
        bean.thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_new_user_share);
        // The mini-program path is read from the activity's shareBean, so that bean must already
        // be set when the button is clicked.
        bean.miniProgramPath = activity.shareBean.getShareUrl();
        ShareViewIcons icons = new ShareViewIcons(activity);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0x101);
        icons.buildIcons(list);
        ShareBuilder builder = new ShareBuilder();
        builder.fragmentManager = activity.getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = bean;
        builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
        builder.resultListener = new CashOutCallback(activity, 4);
        builder.itemClickListener = AfterMarketUtils.instance;
        builder.build(activity);
    }

    /**
     * Navigation constructor: target holds the NavController and payload holds the NavigationView
     * that onNavigationItemSelected later closes or hides.
     */
    public IncomeTipsHandler(NavController navController, boolean flag, NavigationView navigationView) {
        this.target = navController;
        this.flag = flag;
        this.payload = navigationView;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        // Delegates entirely to the static h, passing the held target and bean, the flag and the
        // click arguments, and returns its boolean result unchanged.
        return MsgViewHolderCardMessage.h((MsgViewHolderCardMessage)this.target, (CardMessageAttachment.CardBean)this.payload, this.flag, view, position, flowLayout);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        NavigationView navigationView = (NavigationView) this.payload;
        // flag is forwarded as the third argument of onNavDestinationSelected, and the container
        // is touched only when that call reports the item as handled.
        boolean handled = NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target, this.flag);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // A parent that implements Openable, such as DrawerLayout, is closed; otherwise the
            // nearest bottom-sheet behavior up the tree, if there is one, is set to hidden.
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            } else {
                BottomSheetBehavior<?> bottomSheetBehavior = findBottomSheetBehavior(navigationView);
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        return handled;
    }

    /**
     * Climbs parent by parent until it reaches a view with CoordinatorLayout.LayoutParams, and
     * returns that view's behavior only if it is a BottomSheetBehavior. The search stops at the
     * first such view whatever its behavior is, and returns null on reaching a non-View parent.
     * Example: a NavigationView in a LinearLayout inside a CoordinatorLayout recurses once, to the
     * LinearLayout, and its behavior is returned.
     */
    private static BottomSheetBehavior<?> findBottomSheetBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            ViewParent parent = view.getParent();
            return parent instanceof View ? findBottomSheetBehavior((View) parent) : null;
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        return behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior<?>) behavior : null;
    }
}
