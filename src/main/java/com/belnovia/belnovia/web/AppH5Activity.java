/*
 * Hosts H5 pages in the bridge WebView and extends BaseH5Activity with page-load tracking, native
 * exits for marked URLs, and event-bus reactions to login, logout and jump requests. It also
 * reports network changes to the page, handles task rewards, saves images on long press and
 * registers many JavaScript handlers. reloadData registers the bus observers and creates the
 * NetWatchdog, which onResume starts and onStop and onDestroy stop. pageLoaded, set by the
 * WebViewClient, gates the reload on resume. Back handling depends on navigationMode and on
 * needBackToHome, which ARouter fills from the intent or the page sets through setNeedFinish.
 */
package com.belnovia.belnovia.web;

import app.text.LogUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.aliyun.player.alivcplayerexpand.util.NetWatchdog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syverio.commonutilslib.UiUtil;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.BridgeWebViewClient;
import com.syverio.jsbridge.CallBackFunction;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.belnovia.Base64Js;
import com.belnovia.belnovia.business.usercenter.task.model.TaskGainBean;
import com.belnovia.belnovia.business.usercenter.task.viewmodel.TaskViewModel;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterBrowseRewardDialogFragment;
import com.belnovia.belnovia.photopicker.GlideEngine;
import com.belnovia.belnovia.web.jsapi.AppCommonShare;
import com.belnovia.belnovia.web.jsapi.AppShareWeChat;
import com.belnovia.belnovia.web.jsapi.ApplicationSettingBridge;
import com.belnovia.belnovia.business.message.mine.ui.MessageCenterActivity;
import com.belnovia.belnovia.web.jsapi.CallPhone;
import com.belnovia.belnovia.web.jsapi.FinishWeb;
import com.belnovia.belnovia.web.jsapi.GetAppId;
import com.belnovia.belnovia.web.jsapi.GetCameraPermission;
import com.belnovia.belnovia.web.jsapi.GetLocation;
import com.belnovia.belnovia.web.jsapi.GetLocationPermission;
import com.belnovia.belnovia.web.jsapi.GetMapInfo;
import com.belnovia.belnovia.web.jsapi.GetMiniProgramPageInfo;
import com.belnovia.belnovia.web.jsapi.GetNetWorkStatusBridge;
import com.belnovia.belnovia.web.jsapi.GetPushStatusBridge;
import com.belnovia.belnovia.web.jsapi.GetSiteInfo;
import com.belnovia.belnovia.web.jsapi.GetStatusBarHeight;
import com.belnovia.belnovia.web.jsapi.GetStoragePermission;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;
import com.belnovia.belnovia.web.jsapi.IsPushOpenBridge;
import com.belnovia.belnovia.web.jsapi.NfcSupport;
import com.belnovia.belnovia.web.jsapi.OrderPayBridge;
import com.belnovia.belnovia.web.jsapi.PopToHome;
import com.belnovia.belnovia.web.jsapi.PopToUser;
import com.belnovia.belnovia.web.jsapi.PushUpgrade;
import com.belnovia.belnovia.web.jsapi.RefreshSmartDeviceListBridge;
import com.belnovia.belnovia.web.jsapi.ReportNotifyBridge;
import com.belnovia.belnovia.web.jsapi.SavePhotoBridge;
import com.belnovia.belnovia.web.jsapi.ShareActivityBridge;
import com.belnovia.belnovia.web.jsapi.ShareCommunityBridge;
import com.belnovia.belnovia.web.jsapi.ShareCourseBridge;
import com.belnovia.belnovia.web.jsapi.ShareGoodsBridge;
import com.belnovia.belnovia.web.jsapi.ShareHealthBridge;
import com.belnovia.belnovia.web.jsapi.ShareRecruitBridge;
import com.belnovia.belnovia.web.jsapi.ShareVipProfitsBridge;
import com.belnovia.belnovia.web.jsapi.SignInCompleteBridge;
import com.belnovia.belnovia.web.jsapi.ToGroupMedicineBridge;
import com.belnovia.belnovia.web.jsapi.ToVideoPlayer;
import com.belnovia.belnovia.web.jsapi.ToWxPay;
import com.belnovia.belnovia.web.jsapi.UpdateStatusBar;
import com.belnovia.belnovia.web.jsapi.VibrationFeedback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * APP版本使用该类来实现H5
 */
public class AppH5Activity extends BaseH5Activity {

  /**
   * Filled from the intent extra of the same key by the ARouter injector, and set to true when the
   * page calls setNeedFinish. When it is true, back with no web history opens /view/main.
   */
  @Autowired(name = "key_need_back_to_home")
  public boolean needBackToHome;//是否需要回到首页

  /**
   * Created in reloadData, started in onResume, stopped in onStop, and stopped and cleared in
   * onDestroy. The null checks in those methods cover calls made before it exists or after it is
   * cleared.
   */
  public NetWatchdog netWatchdog;

  // 是否页面加载完成
  public boolean pageLoaded;

  //回调数据
  public CallBackFunction pendingCallback;

  public com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback pendingJumpTask;

  //1、去首页，其他、返回上一页
  public int navigationMode;

  /**
   * Created in initTaskViews. onTaskCompleted dereferences it, so initTaskViews must run before a
   * task can complete.
   */
  public TaskViewModel taskViewModel;

  /**
   * Empty override: the base class's version is not called, so this step applies no WebView
   * settings.
   */
  @Override
  public void setupWebViewSettings() {
  }

  /**
   * Wraps AppWebViewClient so it tracks loading state and intercepts exit and blank-target URLs
   * before normal routing.
   */
  @Override
  public BridgeWebViewClient createWebViewClient() {
    return new AppWebViewClient(webView) {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared at every page start, so onResume does not reload a page that is still loading.
        pageLoaded = false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        pageLoaded = true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL that contains the viewExit string anywhere closes the activity. Returning true
        // tells the WebView the load is handled and must not proceed.
        if (!TextUtils.isEmpty(url) && url.contains("belnovia://service/viewExit")) {
          finish();
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

      // Unlike the string overload, this one also sends URLs marked _openWith=webView_Blank to
      // WebActivityJumpProxy. Whether that rule applies depends on which overload the WebView
      // calls.
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The exit check comes first, so a URL carrying both markers closes the page rather than
        // opening a new one.
        if (!TextUtils.isEmpty(url) && url.contains("belnovia://service/viewExit")) {
          finish();
          return true;
        }
        if (!TextUtils.isEmpty(url) && url.contains("_openWith=webView_Blank")) {
          WebActivityJumpProxy.jump(AppH5Activity.this, url);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
      }


      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
      }
    };
  }

  @Override
  public void reloadData() {
    super.reloadData();
    // Observers are bound to this activity as lifecycle owner, so they stop delivering once it is
    // destroyed.
    LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
        .observe(this, eventBusBean -> {
          // Acts only on a login-success event whose data equals needRefreshWhenLogin, ignoring
          // case.
          if (eventBusBean != null && LoginEventBusBean.MSG_LOGIN_SUCCESS == eventBusBean.getEventType()) {
            //data-这个参数非空并且非空字符串 needRefreshWhenLogin
            String dataParam = eventBusBean.getData();
            if (!TextUtils.isEmpty(dataParam) && dataParam.equalsIgnoreCase("needRefreshWhenLogin")) {
              if (webView != null) {
                // The contains check stops repeated logins from appending the marker again:
                // ...?a=1 becomes ...?a=1&activeCount=1 once and stays that way. url is
                // dereferenced directly, so this path assumes the base class has set it.
                if (!url.contains("&activeCount=1")) {
                  url = url.concat("&activeCount=1");
                }
                webView.loadUrl(url);
              }
            }
          }
        });
    // Turns a jump request into a native-jump URL. It starts from BASE_PATH plus /jumpToActivity?,
    // adds parameters chosen by the target class, appends the remaining data and the class name,
    // then hands the URI to KgJumpManager.
    LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class)
        .observe(this, eventBusBean -> {
          if (eventBusBean != null) {
            Class<? extends Activity> mActivityClass = eventBusBean.getActivityClass();
            LinkedHashMap<String, String> data = eventBusBean.getData();
            if (mActivityClass != null) {
              StringBuilder url = new StringBuilder(BasePath.BASE_PATH + "/jumpToActivity?");
              // isAssignableFrom is called on the requested class, so each branch matches when the
              // requested class is the listed class or one of its supertypes.
              if (mActivityClass.isAssignableFrom(BindSmartDeviceActivityWrapper.class)) {
                // This branch adds a fixed wrap=2 and removes no data keys, so every data entry
                // goes out through the generic loop below.
                url.append("&wrap=").append("2");
              } else if (mActivityClass.isAssignableFrom(MessageCenterActivity.class)
                  && data != null) {
                // msgTypeCode is appended and then removed, so the generic loop does not add it a
                // second time.
                if (data.containsKey("msgTypeCode")) {
                  url.append("&msgTypeCode=").append(data.get("msgTypeCode"));
                  data.remove("msgTypeCode");
                }
              } else if (mActivityClass.isAssignableFrom(LiveEventBus.class) && data != null) {
                LiveEventBus.config().setContext(getApplicationContext());
                if (data.containsKey("key")) {
                  LiveEventBus.get(data.get("key"))
                      .post(data.get("value"));
                  data.remove("key");
                  data.remove("value");
                }
              } else {
                // Other classes forward jumpTarget and groups, removing each so the loop skips
                // them.
                if (data != null) {
                  if (data.containsKey("jumpTarget")) {
                    url.append("&jumpTarget=").append(data.get("jumpTarget"));
                    data.remove("jumpTarget");
                  }

                  if (data.containsKey("groups")) {
                    url.append("&groups=").append(data.get("groups"));
                    data.remove("groups");
                  }
                }
              }
              // Every entry left in data is appended as &key=value, in the LinkedHashMap's
              // insertion order.
              if (data != null && data.size() > 0) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                  url.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                }
              }
              if (!url.toString().contains(BasePath.BASE_PATH)) {
                url.insert(0, BasePath.BASE_PATH);
              }
              // Example: a MessageCenterActivity request with data msgTypeCode=3 and id=7 yields
              // BASE_PATH/jumpToActivity?&msgTypeCode=3&id=7&activityClass= followed by the
              // class's full name.
              url.append("&activityClass=")
                  .append(mActivityClass.getName());
              Uri mWebUri = Uri.parse(url.toString());
              KgJumpManager.getInstance().jumpToKgH5(AppH5Activity.this, mWebUri);
            }
          }
        });
    // A second login-event observer handles logout. It calls the page's loginOut function and only
    // logs the returned value.
    LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
        .observe(this, eventBusBean -> {
          if (eventBusBean != null) {
            boolean isLoginOut = LoginEventBusBean.MSG_LOGIN_OUT == eventBusBean.getEventType();
            if (isLoginOut && webView != null) {
              webView.evaluateJavascript("javascript:loginOut();", value -> {
                LogUtils.d("jsBridge setNotLoginCouponGray = " + value);
              });
            }
          }
        });

    // Each ic_store_back string is reposted 100 ms later through RxbusSubject as a HOME_SELECT_TAB
    // message carrying the same string.
    LiveEventBus.get("ic_store_back", String.class).observe(this, event ->
        UiUtil.postDelayed(() -> RxbusSubject.post(RxBusModel.create(RxBusConst.HOME_SELECT_TAB, event)), 100));

    //绑定设备成功之后关闭绑定页面
    LiveEventBus.get("key_bind_success_close_page", String.class)
        .observe(this, s -> finish());
    // A login link tapped in the page while signed out opens its target once the login succeeds.
    LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class).observe(this, new AppH5ActivityObserver(this, 0));
    // These observers run in addition to the lambdas above, so each jump-proxy and login event
    // reaches both. The integer is passed through to AppH5ActivityObserver.
    LiveEventBus.get("event_bus_login", LoginEventBusBean.class).observe(this, new AppH5ActivityObserver(this, 1));

    // Watching does not begin here; onResume starts it.
    netWatchdog = new NetWatchdog(this);
    netWatchdog.setNetChangeListener(new MyNetChangeListener());
  }

  /**
   * Pushes the new network state to the page through the bridge's default send: 2 for mobile data,
   * 1 for Wi-Fi and 0 for no network. It logs whether the page replied success.
   */
  public class MyNetChangeListener implements NetWatchdog.NetChangeListener {

    @Override
    public void onWifiTo4G() {
      //当前是4G
      webView.send("2", new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
          // Only the exact reply success counts; null or any other string is logged as a failure.
          if (TextUtils.equals("success", data)) {
            LogUtils.i("通知h5当前4g成功");
          } else {
            LogUtils.e("通知h5当前4g失败");
          }
        }
      });
    }

    @Override
    public void on4GToWifi() {
      //当前是WIFI
      webView.send("1", new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
          if (TextUtils.equals("success", data)) {
            LogUtils.i("通知h5当前wifi成功");
          } else {
            LogUtils.e("通知h5当前wifi失败");
          }
        }
      });
    }

    @Override
    public void onNetDisconnected() {
      //当前是无网络
      webView.send("0", new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
          if (TextUtils.equals("success", data)) {
            LogUtils.i("通知h5当前无网成功");
          } else {
            LogUtils.e("通知h5当前无网失败");
          }
        }
      });
    }
  }

  @Override
  public void initWebView() {
    super.initWebView();
    // A long press on an image opens the save sheet for it. Other targets return false and keep
    // the default long-press handling.
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
            hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
          if (!TextUtils.isEmpty(hitTestResult.getExtra())) {
            showSaveDialog(hitTestResult.getExtra());
          }
          // The press is consumed for images even when the extra is empty, so no sheet appears and
          // default handling is skipped.
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Wires the browse-task chain: onTaskCompleted reports a page view, the pvResult observer then
   * claims the reward, and the gainResult observer shows the reward dialog.
   */
  @Override
  public void initTaskViews() {
    super.initTaskViews();

    taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
    // Any pvResult value triggers gainTask for the current taskId; the bean is not inspected.
    taskViewModel.pvResult.observe(this, new Observer<BaseBean>() {
      @Override
      public void onChanged(BaseBean baseBean) {
        // 浏览指定页面上报成功之后，开始领奖
        taskViewModel.gainTask(taskId);
      }
    });
    taskViewModel.gainResult.observe(this, new Observer<TaskGainBean>() {
      @Override
      public void onChanged(TaskGainBean taskGainBean) {
        String rewardValue = taskGainBean.getRewardValue();
        // A null, empty or "0" reward value shows nothing. For example, "20" passes and "0"
        // returns early.
        boolean showToast = !TextUtils.isEmpty(rewardValue) && !TextUtils.equals(rewardValue, "0");
        if (!showToast) {
          return;
        }
        // Only reward types 1 and 3 get the dialog; other types are dropped even when they carry a
        // value.
        if (taskGainBean.getRewardType() == 1 || taskGainBean.getRewardType() == 3) {
          SignResultBean taskRewardResultBean = new SignResultBean();
          taskRewardResultBean.setRewardType(taskGainBean.getRewardType());
          taskRewardResultBean.setRewardTypeValue(rewardValue);
          TaskGainBean.RewardCouponBean couponBean = taskGainBean.getRewardCouponBean();
          if (couponBean != null) {
            if (couponBean.getEndTime() > 0) {
              // The end time is multiplied by 1000 before formatting, so it is treated as seconds;
              // 1000 becomes 1000000 ms. A value of 0 or less leaves the end date unset.
              String endDate = TimeUtil.formatTime(couponBean.getEndTime() * 1000, "yyyy年MM月dd日");
              taskRewardResultBean.setCouponEndTime(endDate);
            }
            // The coupon id, converted to a string, and the coupon seq are set only when the gain
            // bean carries a coupon.
            taskRewardResultBean.setCouponId(couponBean.getId() + "");
            taskRewardResultBean.setMyCouponSeq(couponBean.getSeq());
          }

          TaskCenterBrowseRewardDialogFragment fragment = new TaskCenterBrowseRewardDialogFragment();
          fragment.rewardResult = taskRewardResultBean;
          // Tapping the dialog's left button also closes this activity.
          fragment.leftListener = new DialogLifeCallback() {
            @Override
            public void callback(Object obj) {
              AppH5Activity.this.finish();
            }
          };
          fragment.show(getSupportFragmentManager(), "");
        }
      }
    });
  }

  @Override
  public void onTaskCompleted() {
    // Starts the report-then-claim chain for taskId. taskViewModel must already exist, so
    // initTaskViews has to have run.
    taskViewModel.reportPv(taskId);
  }

  /**
   * Reuses the phone/IM bottom-sheet layout: the phone button is relabelled to save the image, the
   * IM button is hidden, and cancel only dismisses the sheet.
   */
  private void showSaveDialog(String url) {
    BottomSheetDialog dialog = new BottomSheetDialog(this);
    View sheetView = LayoutInflater.from(this).inflate(R.layout.app_dialog_bottom_sheet_tel, null);
    SuperButton tvTel = sheetView.findViewById(R.id.tv_phone);
    SuperButton tvCustomer = sheetView.findViewById(R.id.tv_im);
    View tvCancel = sheetView.findViewById(R.id.tv_bottom_cancel);
    tvTel.setText("保存图片到手机");
    tvCustomer.setVisibility(View.GONE);
    // The sheet is dismissed before saveImg starts, so the loading indicator shown by the save
    // appears without it.
    tvTel.setOnClickListener(v -> {
      dialog.dismiss();
      saveImg(url);
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.setContentView(sheetView);
    dialog.show();
    // Clears the sheet container's default background so only the inflated layout's own background
    // shows.
    View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
    bottomSheet.setBackgroundResource(android.R.color.transparent);
  }


  /**
   * 保存图片
   */
  protected void saveImg(String base64) {
    // The argument is passed unchanged as the loader's url; the long-press path supplies the image
    // address from the hit test.
    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
    builder.url = base64;
    new ImageLoaderOptions(builder).loadBitmap(
        new ImageLoaderCallback() {
          @Override
          public void onLoadingStarted(String url, ImageLoadOpera opera) {
            String str = "保存图片中...";
            // The loading text is wrapped in a grey font tag and rendered through Html.fromHtml.
            AppH5Activity.this.showCommonLoading(Html.fromHtml(
                "<font color='#808080'>" + str + "</font>"));
          }

          @Override
          public void onLoadingComplete(Bitmap bitmap) {
            AppH5Activity.this.hideCommonLoading();
            // processPhoto writes the bitmap as a JPEG through the content resolver. An empty
            // returned path is treated as a failed save.
            String filePath =
                CommonUtil.processPhoto(getContentResolver(), bitmap, Bitmap.CompressFormat.JPEG);
            if (!TextUtils.isEmpty(filePath)) {
              UiUtil.showTopToast(AppH5Activity.this, "图片已保存至相册");
            } else {
              UiUtil.showTopToast(AppH5Activity.this, "图片保存失败，请稍后再试");
            }
          }

          @Override
          public void onLoadingFailed() {
            AppH5Activity.this.hideCommonLoading();
            UiUtil.showTopToast(AppH5Activity.this, "图片保存失败，请稍后再试");
          }

          @Override
          public void onLoadingCancelled() {

          }
        }
    );
  }

  @Override
  public void registerJsHandlers() {
    // Maps each handler name that page JavaScript can call to its native handler; most handlers
    // receive this activity.
    webView.registerHandler("getUserInfo", new GetUserInfo(this));
    webView.registerHandler("getLocation", new GetLocation(this));
    webView.registerHandler("getSiteInfo", new GetSiteInfo(this));
    webView.registerHandler("callPhone", new CallPhone(this));
    webView.registerHandler("getStatusBarHeight", new GetStatusBarHeight(this));
    webView.registerHandler("share", new AppCommonShare(this));
    webView.registerHandler("shareWx", new AppShareWeChat(this));
    //finish当前的WebView页面
    webView.registerHandler("pop", new FinishWeb(this));
    webView.registerHandler("getLocationPermission", new GetLocationPermission(this));
    webView.registerHandler("getCameraPermission", new GetCameraPermission(this));
    webView.registerHandler("getStoragePermission", new GetStoragePermission(this));
    webView.registerHandler("getNativeMapInfo", new GetMapInfo(this));
    webView.registerHandler("toWxPay", new ToWxPay(this));
    webView.registerHandler("videoPlayer", new ToVideoPlayer(this));
    //返回AppId
    webView.registerHandler("getAppId", new GetAppId());
    //跳转到首页
    webView.registerHandler("popToHome", new PopToHome());
    //返回到个人中心
    webView.registerHandler("popToUser", new PopToUser());
    //推送升级
    webView.registerHandler("pushUpgrade", new PushUpgrade(this));
    //更改状态栏样式
    webView.registerHandler("updateStatusBarStyle", new UpdateStatusBar(this));
    webView.registerHandler("tapImpactFeedback", new VibrationFeedback(this));
    //用户签到完成
    webView.registerHandler("userCheckInCompletion", new SignInCompleteBridge(this));
    //是否开启通知
    webView.registerHandler("isPushOpen", new IsPushOpenBridge(this));
    //跳转到应用设置界面
    webView.registerHandler("applicationSetting", new ApplicationSettingBridge(this));
    webView.registerHandler("orderPay", new OrderPayBridge(this));
    webView.registerHandler("shareGoods", new ShareGoodsBridge(this));
    webView.registerHandler("shareActivity", new ShareActivityBridge(this));
    webView.registerHandler("shareRecruit", new ShareRecruitBridge(this));
    webView.registerHandler("reportNotify", new ReportNotifyBridge(this));
    webView.registerHandler("getPushStatus", new GetPushStatusBridge(this));
    webView.registerHandler("shareVipProfits", new ShareVipProfitsBridge(this));
    webView.registerHandler("shareHealthActivity", new ShareHealthBridge(this));
    webView.registerHandler("shareHealthCourse", new ShareCourseBridge(this));
    webView.registerHandler("setCommonTitleBarShow", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // Forwards the raw data string as a BELNOVIA_STORE_FRAGMENT_TITLE event and never calls
        // the callback, so the page gets no reply.
        LiveEventBus.get(EventKeys.BELNOVIA_STORE_FRAGMENT_TITLE, String.class).post(data);
      }
    });
    webView.registerHandler("supportNfc", new NfcSupport(this));
    webView.registerHandler("setTopRightBar", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
      }
    });
    webView.registerHandler("setNeedFinish", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // From now on, back or goBackOrFinish without web history routes to /view/main; the data
        // is ignored.
        needBackToHome = true;
      }
    });
    webView.registerHandler("shareCommunity", new ShareCommunityBridge(this));
    webView.registerHandler("choosePhoto", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // The selection is returned through the page's choosePhotoSuccess function, not this
        // callback. The stored callback only has to be non-null for that call to happen.
        pendingCallback = function;
        choosePhotos(data);
      }
    });
    webView.registerHandler("getNetworkStatus", new GetNetWorkStatusBridge(this));
    webView.registerHandler("toGroupMedicine", new ToGroupMedicineBridge(this));
    webView.registerHandler("savePhoto", new SavePhotoBridge(this));
    //打开小程序
    webView.registerHandler("openMiniProgram", new GetMiniProgramPageInfo(this));
    webView.registerHandler("popToHomePage", new RefreshSmartDeviceListBridge(this));
  }

  /**
   * Lets the user pick up to 9 minus the given number of images. It encodes each one as a JPEG
   * data URL with its original size and passes the whole list to the page's choosePhotoSuccess.
   */
  public void choosePhotos(String data) {
    int code;
    try {
      // Null or non-numeric data throws NumberFormatException and counts as 0, which allows the
      // full 9.
      code = Integer.valueOf(data);
    } catch (NumberFormatException e) {
      code = 0;
    }
    int maxCount = 9 - code;
    // Example: data "4" allows 5 images. "9" or more returns without opening the gallery and sends
    // no reply to the page.
    if (maxCount <= 0) {
      return;
    }
    // On Android Q and later the picker is asked for transformed copies, which onResult reads
    // through getAndroidQToPath; older versions read getPath.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(GlideEngine.getInstance())
        .maxSelectNum(maxCount)
        .isPageStrategy(true, true)
        .isCompress(false)
        .isEnableCrop(false)
        .imageSpanCount(3)
        .isAndroidQTransform(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> result) {
            Base64Js base64Js = new Base64Js();
            ArrayList<Base64Js.ListBean> beanList = new ArrayList<>();
            for (LocalMedia media : result) {
              String mAndroidQFileImgUrl;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mAndroidQFileImgUrl = media.getAndroidQToPath();
              } else {
                mAndroidQFileImgUrl = media.getPath();
              }
              // Items with no usable path are skipped, so the list can be shorter than the
              // selection.
              if (TextUtils.isEmpty(mAndroidQFileImgUrl)) {
                continue;
              }
              BitmapFactory.Options options = new BitmapFactory.Options();
              // The first decode reads bounds only. It supplies the MIME type for the data-URL
              // prefix and the dimensions reported as imgSize.
              options.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(mAndroidQFileImgUrl, options);
              String type = options.outMimeType;
              Base64Js.ListBean bean = new Base64Js.ListBean();
              String base64 = "data:" + type + ";base64,";
              Bitmap bitmap = null;
              if (mAndroidQFileImgUrl != null && mAndroidQFileImgUrl.length() >= 1) {
                File file = new File(mAndroidQFileImgUrl);
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                int reqSize = 1;
                // The sample size is the file length in whole MiB, at least 1. A 3.5 MiB file
                // gives 3, which BitmapFactory rounds down to the power of two 2, decoding at half
                // width and height.
                int inSampleSize = (int) (file.length() / (1024 * 1024));
                if (inSampleSize > 0) {
                  reqSize = inSampleSize;
                }
                options1.inSampleSize = reqSize;
                bitmap = BitmapFactory.decodeFile(file.getPath(), options1);
              }
              // A file that cannot be decoded is skipped.
              if (bitmap == null) {
                continue;
              }
              // The bitmap is rotated by the degree BitmapUtil reads from the file and re-encoded
              // as JPEG at quality 100.
              Bitmap rotatedBitmap = BitmapUtil.rotateBitmap(BitmapUtil.readPictureDegree(mAndroidQFileImgUrl), bitmap);
              ByteArrayOutputStream stream = new ByteArrayOutputStream();
              rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
              // NO_WRAP keeps the Base64 on one line, which the single-quoted JavaScript string
              // literal below needs, since a line break would end that literal.
              base64 = base64 + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
              bean.setBase64Bitmap(base64);
              // The size comes from the bounds decode, so it is the original width x height, such
              // as 4000x3000, not the sampled bitmap's size.
              bean.setImgSize(options.outWidth + "x" + options.outHeight);
              beanList.add(bean);
            }
            base64Js.setList(beanList);
            if (pendingCallback != null) {
              // The JSON is placed inside single quotes in a javascript: call, so the page
              // receives it as one string argument.
              webView.evaluateJavascript("javascript:choosePhotoSuccess('" + JsonUtil.toJson(base64Js) + "')",
                  new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                      LogUtils.i("choosePhotoSuccess: s" + s);
                    }
                  });
            }
          }

          @Override
          public void onCancel() {

          }
        });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With web history, navigationMode 1 opens /view/main and any other value steps back in the
    // WebView. Both consume the key.
    if (KeyEvent.KEYCODE_BACK == keyCode && webView != null && webView.canGoBack()) {
      if (navigationMode == 1) {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/main");
      } else {
        webView.goBack();
      }
      return true;
    } else if (KeyEvent.KEYCODE_BACK == keyCode && needBackToHome) {
      com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/main");
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void goBackOrFinish() {
    // Steps back when history exists. Otherwise it opens /view/main if needBackToHome is set and
    // always finishes. navigationMode is not consulted here.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      if (needBackToHome) {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/main");
      }
      finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (netWatchdog != null) {
      // Watching resumes each time the activity returns to the foreground.
      netWatchdog.startWatch();
    }

    //是否需要再次刷新页面
    if (!TextUtils.isEmpty(url) && url.contains("_reloadWhenViewAppear=true") && pageLoaded) {
      webView.reload();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (netWatchdog != null) {
      // Watching stops whenever the activity is no longer visible; onResume restarts it.
      netWatchdog.stopWatch();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (netWatchdog != null) {
      // The watchdog is stopped and then cleared, so later lifecycle callbacks skip it through
      // their null checks.
      netWatchdog.stopWatch();
      netWatchdog = null;
    }
  }

}
