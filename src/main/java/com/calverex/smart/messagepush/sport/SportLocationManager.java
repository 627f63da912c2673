/*
 * Tracks an outdoor workout from location fixes. A single lazily created instance picks one
 * location provider and receives its fixes through onLocation. Each accepted fix adds to the
 * running distance and active time, feeds SportUtils to get pace, rate, mileage, steps and
 * calorie, and is posted on the SDK event bus as a new SportLocationEvent. start, pause, recover
 * and end move statusType between 1, 3 and 2 and start or stop the provider. All session state
 * sits in the one instance's fields, and onLocation reads mRequest, so start has to run before
 * fixes are processed.
 */
package com.calverex.smart.messagepush.sport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.calverex.listener.ILocation;
import com.calverex.listener.ILocationManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.location.util.MapUtil;
import com.calverex.smart.messagepush.api.bean.SportBean;
import com.calverex.smart.messagepush.api.bean.SportLocationEvent;
import com.calverex.smart.messagepush.api.bean.SportRequest;
import com.calverex.smart.messagepush.impl.ExerciseType;
import com.calverex.smart.messagepush.utils.SportUtils;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.stencil.bean.location.LocationBean;
import com.calverex.stencil.bean.location.LocationParam;
import com.calverex.stencil.location.AmapLocationService;
import com.calverex.stencil.location.GoogleLocationService;
import com.calverex.stencil.location.SystemLocationService;

import java.util.ArrayList;

public class SportLocationManager implements ILocationManager {

    /**
     * Created on the first getInstance call and kept for the life of the process, so session
     * fields carry over between workouts until start resets them.
     */
    private static SportLocationManager locationManager;
    private SportLocationEvent sportLocationEvent;
    /**
     * Sum of the positive per-fix distances from MapUtil.calculateDistance since the last start.
     */
    private int allDistance = 0;
    /**
     * Active time in milliseconds. The first fix adds the time since startTime, each later fix
     * adds the gap since the previous fix, and pause adds the gap up to the pause.
     */
    private long locationTime = 0;
    private long startTime;
    /**
     * Set only by recover, as wall time since start minus active time, so it is the total paused
     * time so far, not just the last pause.
     */
    private long pauseTime = 0;
    /**
     * Fixes that passed the pace check, in arrival order; start clears it.
     */
    private final ArrayList<SportBean> locationModelList = new ArrayList<>();
    /**
     * 0 before any start, 1 after start or recover, 3 after pause, 2 after end.
     */
    private int statusType = 0;
    @Nullable
    private final ILocation mLocation;
    private SportRequest mRequest;
    private String mDevId;
    /**
     * Previous fix, used as the origin of the next distance. It is also replaced by fixes that
     * fail the pace check.
     */
    private LocationBean mLocationInfo;
    /**
     * Time of the previous fix in milliseconds; 0 means there is none since start or pause.
     */
    private long lastLocationTime = 0;

    /**
     * The provider is picked here, once. The manager passes itself as the callback, so fixes come
     * back to onLocation.
     */
    private SportLocationManager() {
        L.i("MessagePush_TAG","SportLocationManager");
        mLocation = getLocationManager();
    }

    /**
     * Looks the service up in MicroServiceManager. When it is missing, the exception is thrown and
     * caught only to log a stack trace, and the finally block returns null.
     */
    private ILocation getGoogleLocationService() {
        GoogleLocationService service = (GoogleLocationService) MicroServiceManager.getInstance().findServiceByInterface(
                GoogleLocationService.class.getName());
        if (service != null) {
            return service.getGoogleMap(MicroContext.getApplication(),this);
        } else {
            try {
                throw new ClassNotFoundException("can't acquire google map class");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                L.e("MessagePush_TAG","can't acquire  google map  class");
            } finally {
                return null;
            }
        }
    }

    /**
     * The inner check under the class lock stops two racing first callers from both building an
     * instance.
     */
    public static SportLocationManager getInstance() {

        if (locationManager == null) {
            synchronized (SportLocationManager.class) {
                if (locationManager == null) {
                    locationManager = new SportLocationManager();
                }
            }
        }

        return locationManager;
    }

    /**
     * Non-foreign accounts try Amap first. If Amap is missing, they use Google when Play services
     * report SUCCESS and the Google service exists, and the system service otherwise. Foreign
     * accounts skip Google when Play services are unavailable and fall back to Amap and then
     * system. When Play services are available they try Google, then Amap, then system. A null
     * result means every tried lookup failed.
     */
    @Nullable
    private ILocation getLocationManager() {

        int status;
        if (!ThingBaseSdk.isForeignAccount()) { //中国
            L.i("MessagePush_TAG","amap");
            if (getAmapLocationService() != null) {
                return getAmapLocationService();
            } else {
                status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MicroContext.getApplication());
                if (status != ConnectionResult.SUCCESS) {
                    L.e("MessagePush_TAG","google map unused, status:" + status);
                    return getSystemLocationService();
                }

                if (getGoogleLocationService() != null) {
                    return getGoogleLocationService();
                } else {
                    return getSystemLocationService();
                }
            }
        } else { //境外
            L.i("MessagePush_TAG","google");
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MicroContext.getApplication());
            if (status != ConnectionResult.SUCCESS) {
                L.e("MessagePush_TAG","google map unused, status:" + status);
                if (getAmapLocationService() != null) {
                    return getAmapLocationService();
                } else {
                    return getSystemLocationService();
                }
            }

            if (getGoogleLocationService() != null) {
                return getGoogleLocationService();
            } else {
                if (getAmapLocationService() != null) {
                    return getAmapLocationService();
                } else {
                    return getSystemLocationService();
                }
            }
        }
    }

    /**
     * Posts status 2 at most once per session. Posting does nothing if no event exists yet. The
     * provider is stopped even when the session was already ended.
     */
    public void end(String devId) {

        L.i("MessagePush_TAG","SportLocationManager end");
        if (statusType != 2) {
            statusType = 2;
            postAndSendData(2);
        }

        if (mLocation != null) {
            mLocation.stop();
        }
    }

    /**
     * Same lookup and null fallback as the Google lookup, but for the Amap service.
     */
    public ILocation getAmapLocationService() {
        AmapLocationService service = (AmapLocationService) MicroServiceManager.getInstance().findServiceByInterface(
                AmapLocationService.class.getName());
        if (service != null) {
            return service.getLocationMap(MicroContext.getApplication(),this);
        } else {
            try {
                throw new ClassNotFoundException("can't acquire amap  class");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                L.e("MessagePush_TAG","can't acquire  amap   class");
            } finally {
                return null;
            }
        }
    }

    /**
     * Returns the last event built by onLocation, or null before the first accepted fix after
     * start. Its statusType may since have been overwritten by postAndSendData.
     */
    public SportLocationEvent getSportLocationEvent() {

        if (sportLocationEvent != null) {
            L.i("MessagePush_TAG","SportLocationEvent:" + sportLocationEvent.toString());
        } else {
            L.w("MessagePush_TAG","SportLocationEvent is null");
        }
        return sportLocationEvent;
    }

    public int getCurrentDistance() {
        return allDistance;
    }

    /**
     * Same lookup and null fallback, for the system location service; it is the last resort in
     * getLocationManager.
     */
    public ILocation getSystemLocationService() {
        SystemLocationService service = (SystemLocationService) MicroServiceManager.getInstance().findServiceByInterface(
                SystemLocationService.class.getName());
        if (service != null) {
            return service.getLocationMap(MicroContext.getApplication(),this);
        } else {
            try {
                throw new ClassNotFoundException("can't acquire system map  class");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                L.e("MessagePush_TAG","can't acquire  system map   class");
            } finally {
                return null;
            }
        }
    }

    /**
     * Called by the provider for each fix. A null fix only logs, then still reaches the stop check
     * at the end.
     */
    @Override
    public void onLocation(LocationBean location) {

        SportBean sportBean;
        long time = 0;
        double pace = 0;
        double rate = 0;
        double mileage = 0;
        int step = 0;
        int calorie = 0;
        double latitude = 0;
        double longitude = 0;
        int distance = 0;

        if (location == null) {
            L.w("MessagePush_TAG","location is null");
        } else {
            latitude = location.getLocationComplianceBean().getFineLat();
            longitude = location.getLocationComplianceBean().getFineLon();
            L.i("MessagePush_TAG","Compliance lat:" + latitude +", lon:" + longitude);
            // The first fix after start or pause has no origin, so its distance stays 0.
            if (mLocationInfo != null) {
                distance = MapUtil.calculateDistance(
                        mLocationInfo.getLocationComplianceBean().getFineLat(),
                        mLocationInfo.getLocationComplianceBean().getFineLon(),
                        latitude,
                        longitude
                );
            }
            L.i("MessagePush_TAG","onLocation distance:" + distance);
            sportBean = new SportBean();
            sportBean.latitude = latitude;
            sportBean.longitude = longitude;
            sportBean.distance = distance;
            // Runs only while no active time has been counted yet. Example: startTime at 0 and
            // first fix at 3000 ms gives locationTime 3000.
            if (locationTime == 0) {
                locationTime += System.currentTimeMillis() - startTime;
            }

            // Pace is the segment distance over whole seconds, using long division. Example: a
            // 5400 ms gap becomes 5 s before SportUtils.getRate.
            if (lastLocationTime > 0) {
                time = System.currentTimeMillis() - lastLocationTime;
                pace = SportUtils.getRate(distance, (time / 1000));
            }
            L.i("MessagePush_TAG","pace:" + pace);
            // The timestamp and origin are updated before the pace check. A rejected fix therefore
            // still becomes the baseline for the next one.
            lastLocationTime = System.currentTimeMillis();
            mLocationInfo = location;

            // A rejected fix returns here. It adds no time, no distance and no list entry, posts
            // no event and skips the stop check below.
            if (!isRunningMileageOk(pace)) {
                L.e("MessagePush_TAG","mileage Invalid data");
                return;
            }

            // time is above 0 only when a previous fix existed, so the first fix adds no gap.
            if (time > 0) {
                sportBean.timeInterval = time;
                locationTime += time;
            }
            L.i("MessagePush_TAG","locationTime:" + locationTime);
            if (distance > 0) {
                allDistance += distance;
            }
            L.i("MessagePush_TAG","allDistance:" + allDistance);
            if (allDistance > 0) {
                mileage = SportUtils.getMileage(allDistance);
            }
            L.i("MessagePush_TAG","mileage:" + mileage);
            // Steps and calorie need the request's height and weight; without a request both stay
            // 0.
            if (mRequest != null) {
                step = SportUtils.getStepCount(allDistance, mRequest.height);

                calorie = SportUtils.getCalorie(step, mRequest.height, mRequest.weight);
            }
            L.i("MessagePush_TAG","step:" + step + ", calorie:" + calorie);
            // Session-wide rate: total distance over whole active seconds, unlike pace, which
            // covers only the last segment.
            rate = SportUtils.getRate(allDistance, (locationTime / 1000));
            L.i("MessagePush_TAG","rate:" + rate);

            SportBean bean = new SportBean();
            if (locationModelList.size() > 0) {
                bean = locationModelList.get((locationModelList.size() - 1));

            }

            // Compares with the last stored fix using exact double equality. It only logs; the fix
            // is still appended below.
            if (bean.latitude == sportBean.latitude && bean.longitude == sportBean.longitude){
                L.w("MessagePush_TAG","sportBean no movement");
            }

            locationModelList.add(sportBean);

            // Cycling replaces the step-based calorie with one from the overall rate, weight and
            // locationTime in milliseconds.
            if (mRequest.exerciseType.equals(ExerciseType.OUTDOOR_CYCLING.getForPanel())) {
                calorie = SportUtils.getRideCalorie(rate, mRequest.weight, locationTime);
                L.i("MessagePush_TAG","riding calorie:" + calorie);
            }
            // If filling fails part way, the new partly filled event stays in sportLocationEvent
            // and is still posted.
            try {
                sportLocationEvent = new SportLocationEvent();
                sportLocationEvent.exerciseType = mRequest.exerciseType;
                sportLocationEvent.sportInitiator = mRequest.sportInitiator;
                sportLocationEvent.latitude = latitude;
                sportLocationEvent.longitude = longitude;
                sportLocationEvent.step = step;
                sportLocationEvent.calorie = calorie;
                sportLocationEvent.statusType = statusType;
                sportLocationEvent.startTime = startTime;
                sportLocationEvent.locationTime = locationTime;
                sportLocationEvent.pauseTime = pauseTime;
                sportLocationEvent.mileage = mileage;
                sportLocationEvent.rate = rate;
                sportLocationEvent.pace = pace;
                sportLocationEvent.devId = mDevId;
                // The event holds a copy of the manager's list, so later fixes and the clear()
                // in start do not show through in events already handed out.
                sportLocationEvent.locations = new ArrayList<>(locationModelList);
            } catch (Exception e) {
                L.e("MessagePush_TAG","onLocation: " + e.getMessage());
            }
            postAndSendData(statusType);
        }
        // A fix arriving after end stops the provider again and clears the origin and startTime.
        if (mLocation != null && statusType == 2) {
            mLocation.stop();
            L.w("MessagePush_TAG","location is stop");
            mLocationInfo = null;
            startTime = 0;
        }
    }

    /**
     * Rejects a fix when its pace is above the limit for the exercise type: 40 for outdoor run, 20
     * for outdoor walk, 100 for other or unknown types. A pace equal to the limit passes. Example:
     * a run at 40.0 is kept and one at 40.1 is dropped. The first fix after start or pause has
     * pace 0, so it always passes.
     */
    private boolean isRunningMileageOk(double rate) {

        ExerciseType exerciseType = ExerciseType.getTypeByForPanel(mRequest.exerciseType);

        boolean result = true;
        if (exerciseType == null) {
            if (rate > 100) {
                result = false;
            }
        } else {
            switch (exerciseType) {
                case OUTDOOR_RUN:
                    if (rate > 40) {
                        result = false;
                    }
                    break;
                case OUTDOOR_WALK:
                    if (rate > 20) {
                        result = false;
                    }
                    break;
                default:
                    if (rate > 100) {
                        result = false;
                    }
                    break;
            }
        }

        return result;
    }

    /**
     * Stops the provider and credits the time since the last fix. Example: last fix at 100 s and
     * pause at 103 s adds 3000 ms. It clears the timestamp and origin, so the first fix after
     * recovering yields no distance.
     */
    public void pause(String devId) {

        statusType = 3;
        if (mLocation != null) {
            mLocation.stop();
        }
        if (lastLocationTime > 0) {
            long time = System.currentTimeMillis() - lastLocationTime;
            if (time > 0) {
                locationTime += time;
            }
        }
        lastLocationTime = 0;
        mLocationInfo = null;
    }

    /**
     * Example: start at 0 s, recover at 600 s with 480 s active gives pauseTime 120000 ms.
     * lastLocationTime is set to now, so the next fix's gap counts from the recovery and not from
     * the pause.
     */
    public void recover(String devId) {

        pauseTime = System.currentTimeMillis() - startTime - locationTime;
        L.i("MessagePush_TAG","pauseTime:" + pauseTime);

        statusType = 1;
        lastLocationTime = System.currentTimeMillis();
        if (mLocation != null) {
            LocationParam param = new LocationParam();
            param.setInterval(5000L);
            mLocation.start(param);
        }
    }

    /**
     * Ignored while status is 1. From 0, 2 or 3 it discards all earlier session data, including a
     * paused session, and requests fixes every 5000 ms.
     */
    public void start(@NonNull SportRequest request) {
        L.i("MessagePush_TAG","SportLocationManager start");

        if (statusType == 1) {
            L.e("MessagePush_TAG","location already starting");
            return;
        }
        sportLocationEvent = null;
        mRequest = request;
        mDevId = request.devId;
        allDistance = 0;
        statusType = 1;
        locationTime = 0;
        lastLocationTime = 0;
        mLocationInfo = null;
        pauseTime = 0;
        locationModelList.clear();
        startTime = System.currentTimeMillis();
        if (mLocation != null) {
            LocationParam param = new LocationParam();
            param.setInterval(5000L);
            mLocation.start(param);
        }
    }

    /**
     * Does nothing until onLocation has built an event. It overwrites statusType on that same
     * shared event before posting it. A missing request is only logged.
     */
    private void postAndSendData(int statusType) {
        L.i("MessagePush_TAG","postAndSendData");
        if (sportLocationEvent == null) {
            L.e("MessagePush_TAG","sportLocationEvent is null");
            return;
        }
        if (mRequest == null) {
            L.e("MessagePush_TAG","mRequest is null");
        }
        sportLocationEvent.statusType = statusType;
        ThingSmartSdk
                .getEventBus()
                .post(sportLocationEvent);
    }
}
