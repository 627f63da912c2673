/*
 * Backs the range hood screens with one view model that sends device commands and schedule changes
 * and publishes their results as LiveData. Most operations call an endpoint on rangeHoodApi,
 * unwrap the general response, and put the success value on their own MutableLiveData. When
 * mockMode is set, they instead edit the shared local beans and publish at once, with no request.
 * Failures never reach LiveData; each request that takes an IServerFailureObserver hands errors to
 * it. Mock schedule changes also broadcast the edited airChangeInfoBean on a LiveEventBus key, and
 * locate chains a location fix with a site lookup whose outcome lands in a static field of
 * RangeHoodSelectListActivity.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.location.callback.BdLocationCallback;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.api.LocationForm;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.api.RangeHoodApi;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.BindDeviceBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.GasCookerLeaveHomeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.IsPositionedBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBindDeviceRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodHolidayRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodLightingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodNewHouseRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOneKeyRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirChangeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirVolumeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodPeakRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.disposables.Disposable;

/**
 * The UI observes the public LiveData fields; a caller triggers a method and reads its outcome
 * from the matching field rather than from a return value.
 */
public class RangeHoodViewModel extends BaseViewModel {
    /**
     * A single API proxy per view model instance, shared by every request method below.
     */
    public RangeHoodApi rangeHoodApi = ApiPrimary.create(RangeHoodApi.class);
    /**
     * Each operation has its own LiveData, so an observer of one channel never sees another's
     * results, even when several channels carry the same BaseBean type.
     */
    public MutableLiveData<RangeHoodBean> rangeHoodLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> holidayLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> newHouseLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> peakLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> oneKeyLiveData = new MutableLiveData<>();
    public MutableLiveData<AirChangeInfoBean> airChangeInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> operateLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> lightingLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> airChangeLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> airVolumeLiveData = new MutableLiveData<>();
    public MutableLiveData<BindDeviceBean> bindDeviceLiveData = new MutableLiveData<>();
    public MutableLiveData<IsPositionedBean> isPositionedLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> airChangeSwitchLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> leaveHomeLiveData = new MutableLiveData<>();
    /**
     * Filled by locate only for fixes that name a city longer than one character, and set before
     * the site lookup for that fix starts.
     */
    public MutableLiveData<BDLocation> locationLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> delayLiveData = new MutableLiveData<>();

    /**
     * Local state written only by the mock branches; server successes publish their own objects
     * and never write into these fields, since the handler parameters shadow them.
     */
    public RangeHoodBean rangeHoodBean = new RangeHoodBean();
    /**
     * Shared result handed to every mock success, so each mock observer receives this same
     * instance.
     */
    public BaseBean baseBean = new BaseBean();
    /**
     * Air change schedule edited by the mock schedule setters and switchAirChange, then
     * republished by getAirChangeInfo and posted on the event bus.
     */
    public AirChangeInfoBean airChangeInfoBean = new AirChangeInfoBean();

    // When set, operations update the local beans instead of calling the server.
    public boolean mockMode;
    public Disposable disposable;

    public RangeHoodViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Always goes to the server, with no mock branch; the unwrapped BindDeviceBean is published on
     * bindDeviceLiveData.
     */
    public final void bindDevice(RangeHoodBindDeviceRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        // Pattern shared by every request here: unwrap the general response, apply the shared
        // scheduler transformer, bind the subscription to this view model as its AutoDispose
        // scope, then split the outcome between the two handlers.
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.bindDevice(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BindDeviceBean>() {
                    @Override
                    public void handleServerSuccess(BindDeviceBean bindDeviceBean) {
                        bindDeviceLiveData.setValue(bindDeviceBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        // The failure observer is called directly, so passing null makes a failed
                        // request throw NullPointerException.
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void getRangeHoodInfo(String deviceId, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        // The mock path ignores deviceId, marks the shared bean with device status 1 and publishes
        // that same instance, so observers see whatever earlier mock setters wrote into it.
        if (mockMode) {
            rangeHoodBean.setDeviceStatus(1);
            rangeHoodLiveData.setValue(rangeHoodBean);
            return;
        }
        RangeHoodInfoRequestForm requestForm = new RangeHoodInfoRequestForm();
        requestForm.setDeviceId(deviceId);
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.readLoopState(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<RangeHoodBean>() {
                    @Override
                    public void handleServerSuccess(RangeHoodBean rangeHoodBean) {
                        // The server's bean is published as is; the rangeHoodBean field stays
                        // unchanged.
                        rangeHoodLiveData.setValue(rangeHoodBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void getAirChangeInfo(String deviceId, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        // Mock mode republishes the local schedule, which reflects the most recent mock holiday,
        // peak, new house, one-key or switch call.
        if (mockMode) {
            airChangeInfoLiveData.setValue(airChangeInfoBean);
            return;
        }
        RangeHoodInfoRequestForm requestForm = new RangeHoodInfoRequestForm();
        requestForm.setDeviceId(deviceId);
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.getLoopAirChangeInfo(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<AirChangeInfoBean>() {
                    @Override
                    public void handleServerSuccess(AirChangeInfoBean infoBean) {
                        airChangeInfoLiveData.setValue(infoBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setOperate(RangeHoodOperateRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        // Mock mode replaces rangeHoodBean with a fresh instance that holds only the requested
        // switch state, so values set by earlier mock calls are dropped; after setLighting then
        // setOperate, a mock getRangeHoodInfo publishes the switch state and device status 1
        // without the earlier lighting value.
        if (mockMode) {
            rangeHoodBean = new RangeHoodBean();
            // The state is turned into a string by concatenating an empty string, so 1 becomes
            // "1".
            rangeHoodBean.setChouYanJiState(requestForm.getChouYanJiState() + "");
            operateLiveData.setValue(baseBean);
            return;
        }

        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.operateLoopState(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        operateLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setLighting(RangeHoodLightingRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // Stores the lighting value as a string on the existing bean, where it stays until a
            // mock setOperate replaces the bean.
            rangeHoodBean.setZhaoMingState(requestForm.getZhaoMing() + "");
            lightingLiveData.setValue(baseBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.operateLighting(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        lightingLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setHoliday(RangeHoodHolidayRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // Holiday schedules are job type 1 with an end date and a single start and end time
            // window.
            airChangeInfoBean.setJobType(1);
            airChangeInfoBean.setEndDate(requestForm.getEndDate());
            airChangeInfoBean.setStartTime(requestForm.getStartTime());
            airChangeInfoBean.setEndTime(requestForm.getEndTime());
            holidayLiveData.setValue(baseBean);
            // The event bus post happens only in mock mode; the server path below signals success
            // through holidayLiveData alone.
            LiveEventBus.get("event_key_change_air_success").post(airChangeInfoBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.setLoopAirChangeHoliday(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        holidayLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setNewHouse(RangeHoodNewHouseRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // New house schedules are job type 3 with two start, duration and air volume slots;
            // the third slot is not written, so values left by an earlier mock peak call remain on
            // the shared bean.
            airChangeInfoBean.setJobType(3);
            airChangeInfoBean.setEndDate(requestForm.getEndDate());
            airChangeInfoBean.setStartTime(requestForm.getStartTime());
            airChangeInfoBean.setDuration(requestForm.getDuration());
            airChangeInfoBean.setAirVolume(requestForm.getAirVolume());
            airChangeInfoBean.setStartTime2(requestForm.getStartTime2());
            airChangeInfoBean.setDuration2(requestForm.getDuration2());
            airChangeInfoBean.setAirVolume2(requestForm.getAirVolume2());
            newHouseLiveData.setValue(baseBean);
            LiveEventBus.get("event_key_change_air_success").post(airChangeInfoBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.setLoopAirChangeNewHouse(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        newHouseLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setPeak(RangeHoodPeakRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // Peak schedules are job type 2, the one mode here that fills all three start,
            // duration and air volume slots.
            airChangeInfoBean.setJobType(2);
            airChangeInfoBean.setEndDate(requestForm.getEndDate());
            airChangeInfoBean.setStartTime(requestForm.getStartTime());
            airChangeInfoBean.setDuration(requestForm.getDuration());
            airChangeInfoBean.setAirVolume(requestForm.getAirVolume());
            airChangeInfoBean.setStartTime2(requestForm.getStartTime2());
            airChangeInfoBean.setDuration2(requestForm.getDuration2());
            airChangeInfoBean.setAirVolume2(requestForm.getAirVolume2());
            airChangeInfoBean.setStartTime3(requestForm.getStartTime3());
            airChangeInfoBean.setDuration3(requestForm.getDuration3());
            airChangeInfoBean.setAirVolume3(requestForm.getAirVolume3());

            peakLiveData.setValue(baseBean);
            LiveEventBus.get("event_key_change_air_success").post(airChangeInfoBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.setLoopAirChangePeak(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        peakLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setOneKey(RangeHoodOneKeyRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // One-key is job type 4 and writes just a start time and duration; end date and the
            // other slots keep whatever an earlier mock call left.
            airChangeInfoBean.setJobType(4);
            airChangeInfoBean.setStartTime(requestForm.getStartTime());
            airChangeInfoBean.setDuration(requestForm.getDuration());

            oneKeyLiveData.setValue(baseBean);
            LiveEventBus.get("event_key_change_air_success").post(airChangeInfoBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.setLoopAirChangeOneKey(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        oneKeyLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setAirVolume(RangeHoodOperateAirVolumeRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            // The requested air volume is stored as a string on the shared bean.
            rangeHoodBean.setFengLiang(requestForm.getFengLiang() + "");
            airVolumeLiveData.setValue(baseBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.operateLoopAirVolume(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        airVolumeLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    public final void setAirChangeMode(RangeHoodOperateAirChangeRequestForm requestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        if (mockMode) {
            rangeHoodBean.setMoShi(requestForm.getMoShi() + "");
            // In mock mode the chosen mode also sets the stored air volume: mode 1 gives "2", mode
            // 2 gives "3", mode 3 gives "1", and any other value, 0 included, gives "0"; a request
            // with mode 2 leaves moShi "2" and fengLiang "3".
            int moShi = requestForm.getMoShi();
            switch (moShi) {
                case 1:
                    rangeHoodBean.setFengLiang("2");
                    break;
                case 2:
                    rangeHoodBean.setFengLiang("3");
                    break;
                case 3:
                    rangeHoodBean.setFengLiang("1");
                    break;
                default:
                    rangeHoodBean.setFengLiang("0");
                    break;
            }
            airChangeLiveData.setValue(baseBean);
            return;
        }
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.operateLoopAirChange(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        airChangeLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Requests coarse and fine location together through PermissionUtil; it publishes nothing to
     * this view model's LiveData.
     */
    public final void requestLocationPermission(final AppBaseActivity activity) {
        String[] strings = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtil.requestPermissions(activity, new PermissionUtil.IPermissionListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        }, strings);
    }

    /**
     * Sends the leave-home setting for the given ssid, with no mock branch. The pairing type is
     * read from the static MainActivity.pairingType at call time, so the request carries whatever
     * value that field holds then.
     */
    public final void leaveHome(String ssid, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        GasCookerLeaveHomeRequestForm requestForm = new GasCookerLeaveHomeRequestForm();
        requestForm.setSsid(ssid);
        requestForm.setParingType(MainActivity.pairingType);
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.setCookerLeaveHome(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        leaveHomeLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Calls queryIsPositioned with no arguments and no mock branch and publishes the
     * IsPositionedBean it returns.
     */
    public final void checkPositioned(final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.queryIsPositioned())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<IsPositionedBean>() {
                    @Override
                    public void handleServerSuccess(IsPositionedBean isPositionedBean) {
                        isPositionedLiveData.setValue(isPositionedBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Checks the GPS provider alone, so a device locating through another provider still counts as
     * disabled; locate uses the answer to pick its failure message.
     */
    public final boolean isGpsEnabled(AppBaseActivity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Requests a location through the app-wide location service on App.instance; the callback
     * either stores and publishes the fix and then looks up the matching site, or shows a failure
     * toast.
     */
    public final void locate(final AppBaseActivity activity) {
        App.instance.locationService.requestLocation(new BdLocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                // A fix counts only when it is non-null and names a city; otherwise the user gets
                // a toast, worded to ask for GPS to be switched on when that provider is off.
                if (null != location && !TextUtils.isEmpty(location.getCity())) {
                    String city = location.getCity();
                    // A one-character city name passes the outer check but is dropped here:
                    // nothing is stored, published or toasted.
                    if (!TextUtils.isEmpty(city) && city.length() > 1) {
                        LocationForm locationForm = new LocationForm();
                        // Coordinates are sent and stored as decimal strings made by string
                        // concatenation.
                        locationForm.setLatitude(location.getLatitude() + "");
                        locationForm.setLongitude(location.getLongitude() + "");

                        // The last good fix is kept in shared preferences under these keys, both
                        // as separate coordinate strings and as the whole location object.
                        SharedPreferencesHelper.getInstance(activity).putString("mingqijia_site_location_lat", location.getLatitude() + "");
                        SharedPreferencesHelper.getInstance(activity).putString("mingqijia_site_location_lon", location.getLongitude() + "");

                        SharedPreferencesHelper.getInstance(activity).putObject("sp_key_get_baidu_location", location);
                        // postValue may be called from any thread, so this works regardless of
                        // which thread runs the location callback.
                        locationLiveData.postValue(location);

                        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.getSiteByLocation(locationForm))
                                .compose(RxSchedulersUtils.applySchedulers())
                                .as(AutoDispose.autoDisposable(RangeHoodViewModel.this))
                                .subscribe(new GeneralObserverSubscriber<SiteBean>() {
                                    @Override
                                    public void handleServerSuccess(SiteBean siteBean) {
                                        // A site with an empty name is ignored. Otherwise the
                                        // saved site id, defaulting to 1 when none is saved, is
                                        // compared with the returned one; a saved 1 and a returned
                                        // 5 set pendingSiteId to 5, while a returned 1 leaves it
                                        // unchanged. The saved id itself is not updated here.
                                        if (!TextUtils.isEmpty(siteBean.getSiteName())) {
                                            int localSiteId = SharedPreferencesHelper.getInstance(activity).getInt("mingqijia_site_id", 1);
                                            if (siteBean.getSiteId() != localSiteId) {
                                                RangeHoodSelectListActivity.pendingSiteId = siteBean.getSiteId();
                                            }
                                        }
                                    }

                                    @Override
                                    public void handleServerFailure(Throwable e, int code, String msg) {

                                    }
                                });

                    }
                } else {
                    // The GPS check only chooses the wording; both branches report failure and
                    // publish nothing.
                    if (!isGpsEnabled(activity)) {
                        activity.showToast("定位失败，请打开GPS定位按钮");
                    } else {
                        activity.showToast("定位失败");
                    }
                }
            }
        });
    }

    /**
     * Turns the air change schedule off: mock mode resets the job type to 0 and broadcasts the
     * bean like the schedule setters, while the server path calls deleteLoopAirChangeInfo with a
     * request built from the device id alone.
     */
    public final void switchAirChange(String deviceId, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {

        if (mockMode) {
            airChangeInfoBean.setJobType(0);
            airChangeSwitchLiveData.setValue(baseBean);
            LiveEventBus.get("event_key_change_air_success").post(airChangeInfoBean);
            return;
        }
        RangeHoodOperateAirChangeRequestForm requestForm = new RangeHoodOperateAirChangeRequestForm();
        requestForm.setDeviceId(deviceId);
        AfterMarketUtils.applyGeneralResponse(rangeHoodApi.deleteLoopAirChangeInfo(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        airChangeSwitchLiveData.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        iServerFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }
}
