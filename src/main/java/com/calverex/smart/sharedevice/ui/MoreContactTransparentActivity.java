/*
 * Lists saved share contacts and shares the current device with a contact the user taps, or
 * removes a contact through a swipe-out delete button. onCreate builds the views and adapter
 * first, then looks up the device and the Matter share service, and only then creates the
 * presenter, which asks for the first load. The presenter answers through the view methods here:
 * contact lists go to the adapter, a share success toasts and closes, a share failure toasts, and
 * a delete success raises a flag and reloads. On finish the flag turns into result code 103.
 */
package com.calverex.smart.sharedevice.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareByPersonAdapter;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.sharedevice.presenter.MoreContactPresenter;
import com.calverex.smart.sharedevice.view.IMoreContractInfoView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

public class MoreContactTransparentActivity extends BaseActivity implements IMoreContractInfoView {


  private static final String TAG = "MoreContactTransparentActivity";


  /**
   * Method references, so the recycler view calls buildSwipeMenu to build each row's menu and
   * handleDeleteMenuClick when a menu button is pressed.
   */
  private final SwipeMenuCreator swipeMenuCreator = this::buildSwipeMenu;
  private final SwipeMenuItemClickListener menuItemClickListener =
      this::handleDeleteMenuClick;

  /**
   * Taken from the device cache in initData; it stays null if the device plugin is missing or the
   * cache has no such id, and then contact taps do nothing.
   */
  private DeviceBean mDeviceBean;
  /**
   * Set once any delete succeeds and never cleared, so finish reports result 103 even if the
   * screen later closes after a successful share.
   */
  private boolean isDeletedSharedContract;
  private ShareByPersonAdapter mSharePersonAdapter;

  private MoreContactPresenter mMoreContactPresenter;

  private String mDevId;
  /**
   * May be null after lookup; handleContactClick checks it before showing the Matter warning.
   */
  private AbsMatterDeviceShareService mMatterService;


  /**
   * The confirm dialog shows the contact's name and account, and only the confirm button asks the
   * presenter to add the device to that contact.
   */
  private void addDevsToMemberDialog(ShareDevicesContactListResultBean.ContactBean contactBean) {

    FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
        getString(R.string.thing_device_share_user_name) + "：" + contactBean.getName() + "\n" + getString(R.string.account) + "：" + contactBean.getUsername(),
        getString(R.string.thing_device_share_confirm),
        getString(R.string.cancel), true, new BooleanConfirmAndCancelListener() {
      @Override
      public boolean onConfirm(Object data) {
        L.d(TAG, "addDevsToMember");
        mMoreContactPresenter.addDevsToMember(contactBean);
        return true;
      }

      @Override
      public boolean onCancel(Object data) {
        return true;
      }
    });
  }

  private void initPresenter() {
    mMoreContactPresenter = new MoreContactPresenter(this, this);
    // The first load uses argument 1, the same value that deleteSharedContractSuccess uses to
    // reload.
    mMoreContactPresenter.refreshMoreContact(1);
  }

  private void initTitle() {
    setDisplayHomeAsUpEnabled();
    hideTitleBarLine();


    setTitle(getString(R.string.thing_share_more_contacts_title));

  }


  /**
   * Three cases: no cached device does nothing; a tripartite Matter device that is offline first
   * shows the Matter warning and opens the confirm dialog only on continue (nothing at all if the
   * service is null); any other device goes straight to the confirm dialog.
   */
  private void handleContactClick(ShareDevicesContactListResultBean.ContactBean contactBean, int pos) {

    if (null != mDeviceBean) {
      if (mDeviceBean.isTripartiteMatter() && !mDeviceBean.getIsOnline()) {
        if (null != mMatterService) {
          mMatterService.showTripartiteMatterWarnDialog(this, new ITripartiteMatterWarnCallback() {
            @Override
            public void onContinue() {
              addDevsToMemberDialog(contactBean);

            }

            @Override
            public void onCancel() {

            }
          });
        }
      } else {
        addDevsToMemberDialog(contactBean);
      }
    }


  }


  /**
   * Every row gets a single red delete button in its right menu, as tall as the row and as wide as
   * the thing_mg_72 dimension; the left menu stays empty.
   */
  private void buildSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_72);
    SwipeMenuItem deleteItem = new SwipeMenuItem(this)
        .setBackground(R.drawable.sharedevice_shape_delete_red)
        .setText(R.string.thing_delete)
        .setTextColor(Color.WHITE)
        .setWidth(width)
        .setHeight(height);
    rightMenu.addMenuItem(deleteItem);
  }

  /**
   * The menu is closed first, and the row position and contact are read before the dialog opens,
   * so confirm deletes that contact's uid with the position captured at swipe time.
   */
  private void handleDeleteMenuClick(SwipeMenuBridge swipeMenuBridge) {
    swipeMenuBridge.closeMenu();
    final int adapterPosition = swipeMenuBridge.getAdapterPosition();
    final ShareDevicesContactListResultBean.ContactBean contactBean = mSharePersonAdapter.getData().get(adapterPosition);
    int direction = swipeMenuBridge.getDirection();
    // Only direction -1 opens the delete dialog; the other direction is ignored, and
    // buildSwipeMenu only puts a button in the right menu.
    if (direction == -1) {
      FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
          getString(R.string.delete_share_contacts),
          getString(R.string.thing_delete),
          getString(R.string.cancel), true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
              mMoreContactPresenter.deleteSharedContract(contactBean.uid, adapterPosition);
              return true;
            }

            @Override
            public boolean onCancel(Object data) {
              return true;
            }
          });
    }
  }


  /**
   * The position is not used; the whole list is reloaded with the same argument 1 as the first
   * load.
   */
  @Override
  public void deleteSharedContractSuccess(int position) {
    isDeletedSharedContract = true;
    mMoreContactPresenter.refreshMoreContact(1);

  }

  @Override
  public void finish() {
    // The result code is set only after a successful delete; otherwise finish sets no result here.
    if (isDeletedSharedContract) {
      setResult(103);
    }
    super.finish();
  }

  @Override
  public String getPageName() {
    return "MoreContactTransparentActivity";
  }

  /**
   * Must run before any contact tap, since handleContactClick needs mDeviceBean and
   * mMatterService; the device id comes from the SHARE_DEVICE_ID extra.
   */
  public void initData() {
    mMatterService = (AbsMatterDeviceShareService) MicroContext.getServiceManager().findServiceByInterface(AbsMatterDeviceShareService.class.getName());

    mDevId = getIntent().getStringExtra("SHARE_DEVICE_ID");
    IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
    if (null != thingDevicePlugin) {
      mDeviceBean = thingDevicePlugin.getDevListCacheManager().getDev(mDevId);
    }

  }

  /**
   * The adapter is created here, so initView must run before initPresenter, because the
   * presenter's list callback writes into it.
   */
  public void initView() {

    SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.smrv);
    // 配置RecyclerView
    RecyclerViewUtils.initRecycler(recyclerView);
    SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout_container);
    mSharePersonAdapter = new ShareByPersonAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    recyclerView.setSwipeMenuCreator(swipeMenuCreator);
    recyclerView.setAdapter(mSharePersonAdapter);
    // Makes the first child of the swipe layout transparent.
    swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));
    // Both indicators are turned off at start.
    swipeLayout.setLoadingMore(false);
    swipeLayout.setRefreshing(false);

    // click share person to shared dev
    mSharePersonAdapter.setOnItemClickListener(this::handleContactClick);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sharedevice_recycle_choose_contact_person);
    initToolbar();
    initTitle();
    // Order matters: views and the adapter exist before initData reads the device, and both come
    // before initPresenter starts the load that fills the adapter.
    initView();
    initData();
    initPresenter();
  }

  @Override
  public void onDestroy() {
    if (mMoreContactPresenter != null) {
      // The presenter is told to stop before the activity is torn down; the null check covers a
      // destroy that comes before initPresenter ran.
      mMoreContactPresenter.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void queryDevUserListSuccess(List<ShareDevicesContactListResultBean.ContactBean> listBeen) {
    // Each result list is handed to the adapter's addData, including the reload after a delete.
    mSharePersonAdapter.addData(listBeen);
  }

  @Override
  public void sharedDeviceFailed(String errorCode, String errorMsg) {
    // The error code and message are not shown; the user always sees the same share-failed text.
    ToastUtil.showToast(this, getString(R.string.thing_share_fail));
  }

  @Override
  public void sharedDeviceSuccess() {
    showToast(getString(R.string.thing_share_succeed));
    // Closing goes through finish, so a delete made earlier on this screen still yields result
    // 103.
    finish();
  }
}
