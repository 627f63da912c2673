/*
 * Drives a device category picker: it asks an INDeviceTypeModel for level-one tabs, level-two
 * groups and level-three detail, and turns the answers into view calls. The model is built with
 * this presenter's mHandler, and its results come back as messages that handleMessage dispatches
 * by what code. Those branches show tabs, fill the grid, report errors, open the tip flow or show
 * a guide. The three level-one lists and currentLevel1Index are shared state: queryDefaultShowData
 * fills them before queryCategoryLevel2Data indexes into them. A static handler and runnable close
 * the sale notice dialog automatically, and onDestroy cancels that pending close and clears the
 * model's memory tier.
 */
package com.calverex.smart.activator.home.entrance.devicelist.contract.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelTwoBean;
import com.calverex.smart.activator.core.kit.bean.LinkModeMiniProgramBean;
import com.calverex.smart.activator.core.kit.bean.ThingGuideInfoBean;
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.smart.activator.home.entrance.devicelist.DeviceListQuitHelper;
import com.calverex.smart.activator.home.entrance.devicelist.contract.model.NDeviceTypeModel;
import com.calverex.smart.activator.home.entrance.devicelist.contract.model.interfaces.INDeviceTypeModel;
import com.calverex.smart.activator.home.entrance.devicelist.contract.view.IDeviceTypeView;
import com.calverex.smart.activator.home.entrance.devicelist.utils.ProgressUtil;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.bean.GrideData;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.uispecs.component.toast.ThingToast;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypePresenter extends BasePresenter {
    /**
     * Shared by all instances. It holds only the most recently posted close runnable, and that is
     * the one onDestroy removes.
     */
    private static Runnable dialogRunnable;
    /**
     * Created on the main looper by the first notice dialog and never reset afterwards.
     */
    private static Handler dialogHandler;
    private Activity mContext;
    private IDeviceTypeView mView;
    /**
     * Index of the selected level-one tab. queryDefaultShowData resets it to 0, and
     * queryCategoryLevel2Data compares against it to skip repeat taps.
     */
    private int currentLevel1Index;
    private INDeviceTypeModel inDeviceTypeModel;
    /**
     * level1Names, level1Codes and level1Types are parallel lists, so entry i of each describes
     * the same tab. getDefaultShowData fills all three together.
     */
    private List<String> level1Names = new ArrayList();
    private List<String> level1Codes = new ArrayList();
    private List<Integer> level1Types = new ArrayList();
    /**
     * Set from the first level-one item only, true when its card type is 1. It makes
     * parseLevel2Data give header rows a span of 2 instead of 3.
     */
    private boolean isBigCard = false;

    public DeviceTypePresenter(Activity activity, IDeviceTypeView iDeviceTypeView) {
        super(activity);
        this.mContext = activity;
        this.mView = iDeviceTypeView;
        // The model receives mHandler so it can post results that handleMessage reads.
        this.inDeviceTypeModel = new NDeviceTypeModel(this.mContext, this.mHandler);
        refreshCacheGatewayConfigureInfoData();
    }

    /**
     * Converts the groups to grid rows and passes them to the view. It then clears any loading
     * indicator that showHideProgress started.
     */
    private void getCategoryLevel2ShowData(List<CategoryLevelTwoBean> list) {
        List<GrideData> gridDataList = parseLevel2Data(list);
        this.mView.showCategoryLevel2(gridDataList);
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
    }

    /**
     * Appends to the level-one lists without clearing them, so a second call adds duplicate tabs.
     * The card background and big-card flags come from item 0 only; for example, card types [1, 0]
     * give isBigCard true. Null or empty input returns before the view is called.
     */
    private void getDefaultShowData(List<CategoryLevelOneBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean cardBackground = true;
        for (int i = 0; i < list.size(); i++) {
            this.level1Names.add(list.get(i).getName());
            this.level1Codes.add(list.get(i).getLevel1Code());
            this.level1Types.add(Integer.valueOf(list.get(i).getType()));
            if (i == 0) {
                CategoryLevelOneBean categoryLevelOneBean = list.get(i);
                cardBackground = categoryLevelOneBean.isCardBackground();
                this.isBigCard = categoryLevelOneBean.getCardType() == 1;
            }
        }
        this.mView.showCategoryLevel1(this.level1Names, this.level1Codes, this.level1Types, cardBackground, this.isBigCard);
    }

    /**
     * Flattens groups into rows in input order, and a group with null level-three items adds
     * nothing. Otherwise a header row is added (view type 0, span 2 for big cards, else 3) unless
     * the tag code is "undefined", followed by one row per item (view type 1, span 1). Group A
     * with 3 items and group B tagged undefined with 2 items give 1 header, 3 item rows and 2 item
     * rows, 6 rows in total.
     */
    private List<GrideData> parseLevel2Data(List<CategoryLevelTwoBean> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (CategoryLevelTwoBean categoryLevelTwoBean : list) {
                if (categoryLevelTwoBean.getLevel3Items() != null) {
                    if (!TextUtils.equals(categoryLevelTwoBean.getTagCode(), "undefined")) {
                        GrideData grideData = new GrideData();
                        grideData.setTitle(categoryLevelTwoBean.getName());
                        if (this.isBigCard) {
                            grideData.setSpanCount(2);
                        } else {
                            grideData.setSpanCount(3);
                        }
                        grideData.setViewType(0);
                        arrayList.add(grideData);
                    }
                    for (CategoryLevelThirdBean categoryLevelThirdBean : categoryLevelTwoBean.getLevel3Items()) {
                        GrideData grideData2 = new GrideData();
                        grideData2.setSpanCount(1);
                        grideData2.setViewType(1);
                        grideData2.setCategoryLevelThirdBean(categoryLevelThirdBean);
                        arrayList.add(grideData2);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Shows loading and asks for mini program entries for the product ID. Both callbacks hide the
     * loading first, and failure shows the server's error message as a toast.
     */
    private static void goToMiniProgram(Context context, String pid) {
        ProgressUtil.showLoading(context);
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().getMiniProgramPathByPid(pid, new Business.ResultListener<ArrayList<LinkModeMiniProgramBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<LinkModeMiniProgramBean> arrayList, String apiName) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                ThingToast.show(context, businessResponse.errorMsg);
                ThingActivatorLogKt.loge("", "getMiniProgramPathByPid failure : " + businessResponse.errorCode + " --- " + businessResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<LinkModeMiniProgramBean> arrayList, String apiName) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                ThingActivatorLogKt.logi("", "getMiniProgramPathByPid success : " + arrayList.toString());
                // An empty result shows the contact string instead of routing. Otherwise only the
                // first entry's H5 URL is opened.
                if (arrayList.isEmpty()) {
                    ThingToast.show(context, context.getString(R.string.contact));
                    return;
                }
                UrlRouter.execute(context, arrayList.get(0).getH5JumpUrl());
            }
        });
    }

    /**
     * Checks run in this order: hide loading, stop on a null bean, then show any non-empty sale
     * text as a notice for 1000 ms and stop. A null or empty link mode list ends the call with no
     * effect.
     */
    public static void gotoTipActivity(Context context, CategoryLevelThirdBean categoryLevelThirdBean, CategoryLevelThirdBean outGatewayInfo, CategoryLevelThirdBean innerGatewayInfo, String targetId, boolean isFinish) {
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
        if (categoryLevelThirdBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(categoryLevelThirdBean.getSale())) {
            showUserNoticeDialog(context, categoryLevelThirdBean.getSale(), 1000L);
            return;
        }
        List<Integer> linkModeTypes = categoryLevelThirdBean.getLinkModeTypes();
        if (linkModeTypes != null && !linkModeTypes.isEmpty()) {
            ThingActivatorLogKt.logi("", "linkmode = " + linkModeTypes);
            // The bean becomes the target category before either route. AP_H5 or BT_H5 in the list
            // wins over any other mode, so [AP_H5, other] still goes to the mini program.
            ActivatorContext.INSTANCE.setTargetActivatorCategory(categoryLevelThirdBean);
            if (linkModeTypes.contains(Integer.valueOf(ConfigModeEnum.AP_H5.getType())) || linkModeTypes.contains(Integer.valueOf(ConfigModeEnum.BT_H5.getType()))) {
                goToMiniProgram(context, categoryLevelThirdBean.getPid());
            } else {
                DeviceListQuitHelper.INSTANCE.gotoTipActivity(context, categoryLevelThirdBean, outGatewayInfo, innerGatewayInfo, targetId, isFinish);
            }
        }
    }

    /**
     * Posts showLoading to mHandler instead of calling it directly. The finishing check is
     * repeated inside the runnable because the activity can begin finishing before the post runs.
     */
    private void showHideProgress() {
        Activity activity = this.mContext;
        if (activity != null && !activity.isFinishing() && !this.mContext.isFinishing()) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity context = DeviceTypePresenter.this.mContext;
                    if (context != null && !context.isFinishing() && !DeviceTypePresenter.this.mContext.isFinishing()) {
                        ProgressUtil.showLoading(DeviceTypePresenter.this.mContext);
                    }
                }
            });
        }
    }

    private static void showUserNoticeDialog(Context context, String notice, long dismissDelayMillis) {
        // Tapping outside cannot dismiss the dialog. It closes itself after dismissDelayMillis
        // milliseconds on the main looper.
        final Dialog dialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View noticeView = LayoutInflater.from(context).inflate(R.layout.config_user_notice_layout, null);
        TextView textView = (TextView) noticeView.findViewById(R.id.tv_user_notice_content);
        // With empty notice text, the TextView keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(notice)) {
            textView.setText(notice);
        }
        dialog.setContentView(noticeView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (dialogHandler == null) {
            dialogHandler = new Handler(Looper.getMainLooper());
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        // Replaces the previous runnable, so when two notices open close together, onDestroy can
        // cancel only the later close.
        dialogRunnable = runnable;
        dialogHandler.postDelayed(runnable, dismissDelayMillis);
    }

    /**
     * Takes the fast path only when the memory tier holds all three: the detail for (type, code)
     * and both gateway beans. It then copies display, lead, link modes and manual data onto the
     * given bean and opens the tip flow at once. Any miss shows loading and requests the detail.
     * That answer arrives as message 1061111, which reads the gateway beans through the getCache
     * getters rather than the memory tier.
     */
    public void gotoConfigTipsView(CategoryLevelThirdBean categoryLevelThirdBean, int type, String code) {
        if (categoryLevelThirdBean == null) {
            return;
        }
        CategoryLevelThirdBean memoryCacheThirdDetailData = this.inDeviceTypeModel.getMemoryCacheThirdDetailData(type, code);
        CategoryLevelThirdBean memoryCacheCableGatewayBean = this.inDeviceTypeModel.getMemoryCacheCableGatewayBean();
        CategoryLevelThirdBean memoryCacheWifiGatewayBean = this.inDeviceTypeModel.getMemoryCacheWifiGatewayBean();
        if (memoryCacheThirdDetailData != null && memoryCacheCableGatewayBean != null && memoryCacheWifiGatewayBean != null) {
            categoryLevelThirdBean.setDisplay(memoryCacheThirdDetailData.getDisplay());
            categoryLevelThirdBean.setEnableLead(memoryCacheThirdDetailData.isEnableLead());
            categoryLevelThirdBean.setLinkModes(memoryCacheThirdDetailData.getLinkModes());
            categoryLevelThirdBean.setManualType(memoryCacheThirdDetailData.getManualType());
            categoryLevelThirdBean.setManualUrl(memoryCacheThirdDetailData.getManualUrl());
            // For type 1, the code is copied into an empty product ID; type 1, code "x" and an
            // empty pid give pid "x".
            if (type == 1 && TextUtils.isEmpty(categoryLevelThirdBean.getPid())) {
                categoryLevelThirdBean.setPid(code);
            }
            gotoTipActivity(this.mContext, categoryLevelThirdBean, memoryCacheCableGatewayBean, memoryCacheWifiGatewayBean, null, false);
            return;
        }
        showHideProgress();
        this.inDeviceTypeModel.requestCategoryLevel3DataDetail(categoryLevelThirdBean, type, code);
    }

    /**
     * Handled what codes act and then return true, and every other code goes to BasePresenter.
     * message.obj is cast to Result before the switch.
     */
    @Override
    public boolean handleMessage(Message message) {
        Result result = (Result) message.obj;
        switch (message.what) {
            // Forwards the error code and text to the view, then hides loading.
            case 1011111:
                this.mView.getErrMsg(result.getErrorCode(), result.getError());
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                    break;
                }
                break;
            // Shows the tabs, then reads the first tab's groups from getCacheCategoryLevel2Data,
            // not the memory tier, and shows them. An empty list only hides loading.
            case 1021111:
                List<CategoryLevelOneBean> list = (List) result.obj;
                getDefaultShowData(list);
                if (list.size() > 0) {
                    CategoryLevelOneBean categoryLevelOneBean = list.get(0);
                    getCategoryLevel2ShowData(this.inDeviceTypeModel.getCacheCategoryLevel2Data(categoryLevelOneBean.getLevel1Code(), categoryLevelOneBean.getType()));
                    break;
                }
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                break;
            // Level-two groups requested by queryCategoryLevel2Data.
            case 1041111:
                getCategoryLevel2ShowData((List) result.obj);
                break;
            // Level-three detail requested by gotoConfigTipsView, routed with gateway beans from
            // the getCache getters.
            case 1061111:
                gotoTipActivity(this.mContext, (CategoryLevelThirdBean) result.obj, this.inDeviceTypeModel.getCacheCableGatewayBean(), this.inDeviceTypeModel.getCacheWifiGatewayBean(), null, false);
                break;
            case 1081111:
                this.mView.showGuideSecond((ThingGuideInfoBean) result.obj);
                break;
            default:
                return super.handleMessage(message);
        }
        return true;
    }

    /**
     * Does nothing once the global preference "config_guide_step" is true. Otherwise it hands the
     * check to the model, and a 1081111 message shows the guide bean it carries.
     */
    public void judgeConfigGuideSecond() {
        if (ThingSecurityPreferenceGlobalUtil.getBoolean("config_guide_step")) {
            return;
        }
        this.inDeviceTypeModel.judgeConfigGuideSecond();
    }

    /**
     * Clears the target category that gotoTipActivity sets, empties the model's memory tier and
     * cancels the pending notice close, so it cannot run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivatorContext.INSTANCE.setTargetActivatorCategory(null);
        this.inDeviceTypeModel.cleanMemoryCache();
        Handler handler = dialogHandler;
        if (handler != null) {
            handler.removeCallbacks(dialogRunnable);
        }
    }

    public void queryCategoryLevel2Data(int index) {
        // Tapping the current tab does nothing. index must be a valid index into the level-1 lists.
        if (index == this.currentLevel1Index) {
            return;
        }
        // Logs the tab click using the name and code at the same index, before any state changes.
        ThingActivatorEventPointsUploadKit.getInstance().firstLevelClick(this.level1Names.get(index), this.level1Codes.get(index));
        // Updated before the request, so a second tap on the same tab while it loads is ignored.
        this.currentLevel1Index = index;
        showHideProgress();
        this.inDeviceTypeModel.requestCategoryLevel2Data(this.level1Codes.get(index), this.level1Types.get(index).intValue());
    }

    /**
     * Resets the selection to tab 0, matching the 1021111 branch, which shows the first tab's
     * groups.
     */
    public void queryDefaultShowData() {
        showHideProgress();
        this.inDeviceTypeModel.requestCategoryLevel1Data();
        this.currentLevel1Index = 0;
    }

    private void refreshCacheGatewayConfigureInfoData() {
        ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().requestGatewayConfigureInfoData(new Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> arrayList, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CategoryLevelThirdBean> arrayList, String apiName) {
            }
        });
    }
}
