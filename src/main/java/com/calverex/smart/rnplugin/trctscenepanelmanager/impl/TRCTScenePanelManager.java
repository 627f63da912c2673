/*
 * Exposes scene and automation operations to React Native JavaScript as a native module, and
 * relays each call to whichever backend accepts it. Each bridged method first offers the request
 * to a plug-in service found through MicroContext: mPlugSceneRNApi handles data queries and
 * saving, and mPlugSceneRNRouter handles page flows. Only when that plug-in is absent or answers
 * UNPROCESSED does the method fall back to the ScenePanelUtils base and log services or to
 * mSceneRouteService. Results arrive asynchronously and are converted, mostly through
 * SceneAndAutoModel and TRCTCommonUtil, into bridge values for the JS success or failure callback.
 * The host lifecycle frames this: initialize registers the listener, onHostResume lazily builds
 * the presenter, and onHostDestroy releases the presenter and the three services.
 */
package com.calverex.smart.rnplugin.trctscenepanelmanager.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.rnplugin.trctscenepanelmanager.ITRCTScenePanelManagerSpec;
import com.calverex.smart.rnplugin.trctscenepanelmanager.model.SceneAndAutoModel;
import com.calverex.smart.rnplugin.trctscenepanelmanager.presenter.ThingRCScenePresenter;
import com.calverex.smart.rnplugin.trctscenepanelmanager.utils.ScenePanelUtils;
import com.calverex.smart.scene.business.service.SceneRNRouterService;
import com.calverex.smart.scene.business.util.MicroServiceUtil;
import com.calverex.smart.scene.edit.plug.api.rn.AbsPlugSceneRNRouterService;
import com.calverex.smart.scene.edit.plug.api.rn.AbsPlugSceneRNService;
import com.calverex.smart.scene.edit.plug.api.rn.IPlugSceneRNApi;
import com.calverex.smart.scene.edit.plug.api.rn.IPlugSceneRNRouter;
import com.calverex.smart.scene.edit.plug.api.rn.IResultCallback;
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.SceneStatusType;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogItem;
import com.calverex.smart.scene.model.log.ExecuteLogList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * Answers JS only through the callbacks it is given, never through return values. The query
 * methods invoke success and failure without null checks, so JS must always pass both. The
 * page-flow methods guard each callback and tolerate a missing one. A React Native Callback may be
 * invoked only once, so each result handler below chooses between the two rather than calling
 * both.
 */
public class TRCTScenePanelManager extends ReactContextBaseJavaModule implements ITRCTScenePanelManagerSpec, LifecycleEventListener {

    /**
     * Built lazily in onHostResume and destroyed in onHostDestroy, so it is null before the first
     * resume that has an activity and after each destroy. No bridged method in this class reads
     * it.
     */
    private ThingRCScenePresenter mPresenter;

    /**
     * Passed as the first argument of every L call in this class. It is not the JS module name,
     * which getName returns separately.
     */
    private static final String TAG = "TRCTScenePanelManager";

    /**
     * Fallback for the page-flow methods and for the isIr branch of saveSceneAction. It may be
     * null and every use checks for that. When neither it nor the router plug-in is present, a
     * page-flow call does nothing and fires no callback.
     */
    private SceneRNRouterService mSceneRouteService;
    /**
     * First choice for the page-flow methods. Any response other than UNPROCESSED means the router
     * took the request, and the method returns without touching mSceneRouteService.
     */
    private IPlugSceneRNRouter mPlugSceneRNRouter;

    /**
     * First choice for the data queries, the automation toggle and saveSceneAction. Like the
     * router it may be null, in which case the ScenePanelUtils services are called directly.
     */
    private IPlugSceneRNApi mPlugSceneRNApi;

    /**
     * Resolves all three services once, when the module is created, rather than per call. The same
     * instances then serve every bridged method until onHostDestroy calls their onDestroy.
     */
    public TRCTScenePanelManager(ReactApplicationContext context){
        super(context);

        mSceneRouteService = MicroServiceUtil.INSTANCE.getSceneRnRouterService();
        // Looked up by the abstract base's class name but stored as the interface type, which is
        // why onHostDestroy has to downcast before it can call onDestroy.
        mPlugSceneRNApi = MicroContext.findServiceByInterface(AbsPlugSceneRNService.class.getName());
        mPlugSceneRNRouter = MicroContext.findServiceByInterface(AbsPlugSceneRNRouterService.class.getName());
    }

    @Override
    public String getName() {
        // JS reaches the module under this name, which differs from both the class name and TAG.
        // Changing it breaks every JS caller.
        return "TYRCTScenePanelManager";
    }

    @Override
    public void initialize() {
        // Without this registration the onHost callbacks never arrive, so the presenter is never
        // created and the services are never destroyed.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        // All three conditions must hold. The null check stops repeated resumes from building a
        // second presenter. The activity and active-instance checks defer creation to a resume
        // where an activity is in front and the bridge is live. After onHostDestroy clears the
        // field, the next qualifying resume builds a fresh presenter.
        if (mPresenter == null && getCurrentActivity() != null  && getReactApplicationContext()
                .hasActiveCatalystInstance()
        ) {
            mPresenter = new ThingRCScenePresenter(getReactApplicationContext());
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Teardown runs in this order: the presenter, then the route service, the plug-in API and
        // the router. Only the presenter field is cleared, so a later onHostResume can rebuild it;
        // the three service fields keep their references.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.onDestroy();
        }

        // The fields are typed as interfaces, but onDestroy belongs to the abstract base classes.
        // Each service is therefore released only when it really is an instance of that base.
        if (mPlugSceneRNApi != null && mPlugSceneRNApi instanceof AbsPlugSceneRNService ) {
            ((AbsPlugSceneRNService)mPlugSceneRNApi).onDestroy();
        }

        if (mPlugSceneRNRouter != null && mPlugSceneRNRouter instanceof AbsPlugSceneRNRouterService ) {
            ((AbsPlugSceneRNRouterService)mPlugSceneRNRouter).onDestroy();
        }
    }

    /**
     * Returns every scene and automation of the current home, as converted by
     * SceneAndAutoModel.convertToSceneAndAuto. The plug-in path and the base-service fallback use
     * identical handlers. A non-null list goes to success, even when it is empty. A null list or
     * an error calls failure with no arguments, which discards the code and message.
     */
    @ReactMethod
    @Override
    public void getAllSceneAndAuto(Callback success, Callback failure) {
        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            // The home id comes from ScenePanelUtils at call time, not from the JS side, so JS
            // cannot query another home through this method.
            PlugSceneResponse response = mPlugSceneRNApi.getAllSceneAndAuto(ScenePanelUtils.Companion.getHomeId(), new IResultCallback<List<NormalScene>>() {
                @Override
                public void onSuccess(List<NormalScene> result) {
                    if (result != null) {
                        SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                        success.invoke(sceneAndAutoModel.convertToSceneAndAuto(result));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
            // UNPROCESSED means the plug-in declined the request. Any other value means the
            // plug-in owns the reply, and returning here keeps the fallback from also answering
            // the same JS callbacks.
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        // The fallback takes the scene.api IResultCallback, a different type from the plug-in's
        // IResultCallback, so the handler body is repeated rather than shared.
        ScenePanelUtils.Companion.getSceneBaseService().getSimpleSceneAll(ScenePanelUtils.Companion.getHomeId(), new com.calverex.smart.scene.api.IResultCallback<List<NormalScene>>() {
            @Override
            public void onSuccess(List<NormalScene> result) {
                if (result != null) {
                    SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                    success.invoke(sceneAndAutoModel.convertToSceneAndAuto(result));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                failure.invoke();
            }
        });
    }

    /**
     * Reads the "panel_transmission" bundle from the current activity's intent and returns it to
     * JS. Without that bundle, JS receives only taskPosition -1. With it, JS receives every bundle
     * entry, with executorProperty turned from JSON text into a nested object. When there is no
     * current activity, neither callback is invoked, and failure is not called on any path.
     */
    @ReactMethod
    @Override
    public void getInititalExtraInfo(Callback success, Callback failure) {
        if (getCurrentActivity() != null) {
            WritableMap map = new WritableNativeMap();
            Bundle extraBundle = getCurrentActivity().getIntent().getBundleExtra("panel_transmission");
            if (extraBundle == null) {
                // -1 is returned as the task position when the launching intent carried no bundle.
                map.putInt("taskPosition", -1);
            } else {
                // Arguments.fromBundle replaces the map built above, so the -1 default never mixes
                // into a transmitted bundle.
                map = Arguments.fromBundle(extraBundle);
                String actionExcuter = map.getString("executorProperty");
                Map resultMap = null;
                try {
                    // The entry is read as a string, parsed with fastjson into a Map, and written
                    // back under the same key as a native map. For example, the text
                    // {"power":true} becomes an object whose power field is true. If parsing or
                    // conversion throws, the exception is printed, the entry keeps its original
                    // string value, and success is still invoked.
                    resultMap = JSON.parseObject(actionExcuter, Map.class);
                    WritableMap type = Arguments.makeNativeMap(resultMap);
                    map.putMap("executorProperty", type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            success.invoke(map);
        }
    }

    @ReactMethod
    @Override
    public void saveSceneAction(ReadableMap map) {
        Bundle bundle = new Bundle();

        bundle.putString("devId",map.getString("devId"));
        bundle.putInt("taskPosition",map.getInt("taskPosition"));
        bundle.putString("actionExcutor",map.getString("actionExcutor"));
        bundle.putString("executorProperty", JSON.toJSONString(map.getMap("executorProperty").toHashMap()));
        bundle.putString("extraProperty",JSON.toJSONString(map.getMap("extraProperty").toHashMap()));

        ReadableMap actionDisplay = map.getMap("actionDisplayNew");
        JSON.toJSONString(actionDisplay);
        bundle.putString("actionDisplayNew",JSON.toJSONString(actionDisplay.toHashMap()));

        // Chooses between the isIr branch and the UrlRouter branch below. It stays false unless
        // the launching intent sets it, and it is ignored when the plug-in handles the save.
        boolean isIr = false;
        Activity currentActivity = getCurrentActivity();
        if (currentActivity!=null) {
            // The "panel_transmission" bundle wins: the "extraInfo" bundle is consulted only when
            // it is absent, and the two are never merged. In either bundle, bizType must have been
            // stored as an Integer, since the cast throws for any other type.
            Bundle compatibilityData = currentActivity.getIntent().getBundleExtra("panel_transmission");
            if (compatibilityData==null){
                // extraInfo may itself be missing. In that case neither bizType nor isIr is set,
                // and a save the plug-in declines goes to UrlRouter.
                Bundle extras = currentActivity.getIntent().getBundleExtra("extraInfo");

                if (extras!=null){
                    if (extras.get("bizType")!=null){
                        bundle.putInt("bizType",(Integer) extras.get("bizType"));
                    }

                    if (extras.get("internalBiz")!=null){
                        // Bundle.getBoolean returns false when the stored value is not a Boolean,
                        // so a flag stored under another type selects the UrlRouter path.
                        isIr = extras.getBoolean("internalBiz");
                    }

                }

            } else {
                if (compatibilityData.get("bizType")!=null){
                    bundle.putInt("bizType",(Integer) compatibilityData.get("bizType"));
                }

                if (compatibilityData.get("internalBiz")!=null){
                    isIr = compatibilityData.getBoolean("internalBiz");
                }
            }
        }

        // 场景插件调用
        if (mPlugSceneRNApi == null || mPlugSceneRNApi.saveSceneAction(bundle) == PlugSceneResponse.UNPROCESSED) {
            // Reached when there is no plug-in API or the plug-in answered UNPROCESSED. The ||
            // short-circuits, so the plug-in's saveSceneAction is called only when the plug-in
            // exists. The isIr route also needs mSceneRouteService; without it, the save goes to
            // UrlRouter even when isIr is true.
            if (isIr  && mSceneRouteService != null){
                L.i(TAG, "saveSceneAction by SceneRouteService" );
                // requireNonNull throws if the activity has gone since it was read above. The
                // callback ignores both outcomes, so the activity is finished below without
                // waiting for this save to report back.
                mSceneRouteService.saveIrAction(Objects.requireNonNull(getCurrentActivity()), bundle, new com.calverex.smart.scene.business.service.Callback() {

                    @Override
                    public void failure(@NonNull Object... args) {

                    }

                    @Override
                    public void success(@NonNull Object... args) {

                    }
                });
            } else {
                L.i(TAG, "saveSceneAction by UrlRouter target: createRNSceneTask" );
                // Builds the route with the application context rather than with the activity that
                // is finished below, and passes the whole bundle as extras.
                UrlRouter.execute(UrlRouter.makeBuilder(getReactApplicationContext().getApplicationContext(), "createRNSceneTask")
                        .putExtras(bundle));
            }
        } else {
            L.i(TAG, "saveSceneAction by PlugSceneRNApi" );
        }

        // Runs on every path, including when the plug-in took the save, so the panel closes right
        // after the bundle is handed off.
        if(currentActivity!=null){
            currentActivity.finish();
        }
    }


    /**
     * Opens a color dialog and returns the chosen value to JS as a map that
     * TRCTCommonUtil.parseToWritableMap builds from the string form of result[0]. An empty result,
     * a null first element or any exception during conversion calls failure with no arguments.
     * Both JS callbacks are null-checked, so JS may omit either.
     */
    @ReactMethod
    @Override
    public void showColorfulDialog(ReadableMap map, Callback success, Callback failure) {
        // One adapter serves both the router plug-in and the route-service fallback, so conversion
        // and failure rules are the same whichever backend answers.
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    // The array is checked for null as well as emptiness, because @NonNull on
                    // varargs does not stop a caller from passing a null array.
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        // toString() turns whatever object came back into text before parsing, so
                        // result[0] need not be a String.
                        success.invoke(TRCTCommonUtil.parseToWritableMap(result[0].toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            // toHashMap gives the plug-in plain Java collections instead of a bridge map.
            // requireNonNull throws when no activity is current, so this method must only be
            // called while the panel activity is in front.
            PlugSceneResponse response = mPlugSceneRNRouter.showColorDialog(Objects.requireNonNull(getCurrentActivity()), map.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        if (mSceneRouteService != null) {
            // The route service takes its own Callback type, so this anonymous wrapper forwards
            // both outcomes into the shared adapter.
            mSceneRouteService.showColorDialog(Objects.requireNonNull(getCurrentActivity()), map.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });
        }
    }

    /**
     * Relays an edit-action request built from the JS map with toHashMap. success receives
     * result[0] exactly as the backend produced it, with no parsing. An empty result, a null first
     * element or a failure outcome calls failure with no arguments.
     */
    @ReactMethod
    @Override
    public void editAction(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        // If Callback.invoke rejects the value's type, the exception lands in the
                        // catch below and failure is invoked instead.
                        success.invoke(result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            // Follows the same order as the other page flows: the router plug-in goes first and
            // the method returns unless it answers UNPROCESSED. The route service runs only after
            // a decline or when there is no router plug-in.
            PlugSceneResponse response = mPlugSceneRNRouter.editAction(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            // requireNonNull is evaluated again here, so a fallback reached after the activity has
            // disappeared throws instead of calling the route service.
            mSceneRouteService.editAction(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });
        }
    }

    /**
     * Relays a create-action request and returns result[0] unchanged to JS. Unlike editAction,
     * every result and error is also passed to L.d through Arrays.deepToString. Strings tagged 1
     * come from the route-service wrapper and those tagged 2 from the shared adapter, so one
     * fallback outcome produces both.
     */
    @ReactMethod
    @Override
    public void createAction(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                // Arrays.deepToString renders nested arrays element by element and a null array as
                // "null", so this line runs safely before the null check below.
                L.d(TAG, "createAction success2: " + Arrays.deepToString(result));
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        success.invoke(result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                L.d(TAG, "createAction failure2: " + Arrays.deepToString(error));
                if (failure != null) {
                    failure.invoke();
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            // The plug-in receives the JS map as plain Java collections, and its response alone
            // decides whether the route-service block below runs.
            PlugSceneResponse response = mPlugSceneRNRouter.createAction(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            // The tagged string here comes before forwarding, so the adapter's own tagged string
            // follows it for the same outcome.
            mSceneRouteService.createAction(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    L.d(TAG, "createAction success1: " + Arrays.deepToString(result));
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    L.d(TAG, "createAction failure1: " + Arrays.deepToString(error));
                    callback.failure(error);
                }
            });
        }
    }

    /**
     * Relays an edit-condition request with the same adapter rules as editAction. success gets
     * result[0] untouched. A null or empty result, a thrown exception or a failure outcome all
     * collapse into a no-argument failure call, so JS cannot see why the call failed.
     */
    @ReactMethod
    @Override
    public void editCondition(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        success.invoke(result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        };
        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            // A response other than UNPROCESSED ends the method here; any reply then arrives
            // through the adapter.
            PlugSceneResponse response = mPlugSceneRNRouter.editCondition(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.editCondition(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });
        }
    }

    /**
     * Mirrors editCondition except for the backend method it calls. Keep the two adapters in step
     * when changing how results are delivered.
     */
    @ReactMethod
    @Override
    public void createCondition(ReadableMap readableMap, final Callback success, final Callback failure) {

        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        success.invoke(result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        };
        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            PlugSceneResponse response = mPlugSceneRNRouter.createCondition(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        if (mSceneRouteService != null) {
            mSceneRouteService.createCondition(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Unlike the map-based flows, sends the request as one JSON string: TRCTCommonUtil.parseToMap
     * turns the ReadableMap into a Java map, which fastjson then serializes. The adapter ignores
     * any payload and calls success or failure with no arguments, so JS learns only which outcome
     * occurred.
     */
    @ReactMethod
    @Override
    public void bindSigMeshBtn(ReadableMap readableMap, final Callback success, final Callback failure) {

        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                if (null != success) {
                    success.invoke();
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (null != failure) {
                    failure.invoke();
                }
            }
        };
        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            // The JSON text is built separately for each backend, so the fallback call below
            // serializes the same map again.
            PlugSceneResponse response = mPlugSceneRNRouter.bindSigMeshBtn(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.bindSigMeshBtn(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Sends the request as JSON text like bindSigMeshBtn, but returns data on both outcomes.
     * success gets result[0] through parseToWritableMap, and failure gets error[0] converted the
     * same way when it is present. For example, an error array holding one value x reaches JS as
     * failure(parseToWritableMap(x)), while an empty or null array gives a bare failure().
     */
    @ReactMethod
    @Override
    public void createManualWithoutGateway(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        // result[0] goes to parseToWritableMap as an object, not through toString
                        // as in showColorfulDialog.
                        success.invoke(TRCTCommonUtil.parseToWritableMap(result[0]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                L.d(TAG, "createManualWithoutGateway failure2: " + Arrays.deepToString(error));
                try {
                    // The null == failure test routes a missing callback into the first branch,
                    // where the inner check then does nothing. This keeps the else branch from
                    // invoking a null failure.
                    if (error == null || error.length <= 0 || error[0] == null || null == failure) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else {
                        failure.invoke(TRCTCommonUtil.parseToWritableMap(error[0]));
                    }
                } catch (Exception e) {
                    // Reached when converting error[0] throws. JS still gets a bare failure call,
                    // so error details arrive only when conversion succeeds.
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            PlugSceneResponse response = mPlugSceneRNRouter.createManualWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.createManualWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    L.d(TAG, "createManualWithoutGateway failure1: " + Arrays.deepToString(error));
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Counterpart of createManualWithoutGateway, with the same JSON request and the same
     * conversion on both outcomes. Only the backend method and the tagged strings differ.
     */
    @ReactMethod
    @Override
    public void editManualWithoutGateway(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        success.invoke(TRCTCommonUtil.parseToWritableMap(result[0]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                L.d(TAG, "editManualWithoutGateway failure2: " + Arrays.deepToString(error));
                try {
                    if (error == null || error.length <= 0 || error[0] == null || null == failure) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else {
                        failure.invoke(TRCTCommonUtil.parseToWritableMap(error[0]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            PlugSceneResponse response = mPlugSceneRNRouter.editManualWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.editManualWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    L.d(TAG, "editManualWithoutGateway failure1: " + Arrays.deepToString(error));
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Exposed to JS as clearActionInDev but calls clearActionInDevWithoutGateway on both backends.
     * The request travels as JSON text, and both outcomes reach JS with no arguments.
     */
    @ReactMethod
    @Override
    public void clearActionInDev(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                if (null != success) {
                    success.invoke();
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (null != failure) {
                    failure.invoke();
                }
            }
        };

        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            PlugSceneResponse response = mPlugSceneRNRouter.clearActionInDevWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.clearActionInDevWithoutGateway(Objects.requireNonNull(getCurrentActivity()), JSON.toJSONString(TRCTCommonUtil.parseToMap(readableMap)), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Passes the map through toHashMap and returns result[0] unmodified. It follows the same
     * decline-then-fallback order and adapter rules as editAction.
     */
    @ReactMethod
    @Override
    public void openPreConditionPage(ReadableMap readableMap, final Callback success, final Callback failure) {
        com.calverex.smart.scene.edit.plug.api.rn.Callback callback = new com.calverex.smart.scene.edit.plug.api.rn.Callback() {
            @Override
            public void success(@NonNull Object... result) {
                try {
                    if (result == null || result.length <= 0 || result[0] == null) {
                        if (failure != null) {
                            failure.invoke();
                        }
                    } else if (success != null) {
                        success.invoke(result[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            }

            @Override
            public void failure(@NonNull Object... error) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        };
        // 路由方式调用
        if (mPlugSceneRNRouter != null) {
            PlugSceneResponse response = mPlugSceneRNRouter.openPreConditionPage(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), callback);
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        if (mSceneRouteService != null) {
            mSceneRouteService.openPreConditionPage(Objects.requireNonNull(getCurrentActivity()), readableMap.toHashMap(), new com.calverex.smart.scene.business.service.Callback() {
                @Override
                public void success(@NonNull Object... result) {
                    callback.success(result);
                }

                @Override
                public void failure(@NonNull Object... error) {
                    callback.failure(error);
                }
            });

        }
    }

    /**
     * Reports whether one scene is enabled. The scene detail is fetched, isEnabled is put in a
     * HashMap keyed by sceneId, and the map's toString text goes through TRCTCommonUtil.toResult
     * before reaching success. For an enabled scene with id "s1", that text is {s1=true}, Java's
     * map format rather than JSON. A null scene or an error calls failure with no arguments.
     */
    @ReactMethod
    @Override
    public void getAutoStatus(String sceneId,final Callback success, final Callback failure) {

        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            // sceneId from JS is passed on without an emptiness check, unlike devId in
            // getSceneAndAuto. The home id again comes from ScenePanelUtils.
            PlugSceneResponse response = mPlugSceneRNApi.getAutoStatus(ScenePanelUtils.Companion.getHomeId(), sceneId, new IResultCallback<NormalScene>() {
                @Override
                public void onSuccess(NormalScene result) {
                    if (result != null) {
                        boolean status = result.isEnabled();
                        HashMap map = new HashMap();
                        map.put(sceneId, status);
                        success.invoke(TRCTCommonUtil.toResult(map.toString()));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        ScenePanelUtils.Companion.getSceneBaseService().getSceneDetail(ScenePanelUtils.Companion.getHomeId(), sceneId, new com.calverex.smart.scene.api.IResultCallback<NormalScene>() {
            @Override
            public void onSuccess(NormalScene result) {
                if (result != null) {
                    boolean status = result.isEnabled();
                    HashMap map = new HashMap();
                    map.put(sceneId, status);
                    success.invoke(TRCTCommonUtil.toResult(map.toString()));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                failure.invoke();
            }
        });

    }
    /**
     * 开启/关闭自动化场景
     **/

    @ReactMethod
    @Override
    public void enableScene(String sceneId, boolean actionType, final Callback success, final Callback failure) {
        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            // The plug-in receives the requested state as a flag. The fallback below instead picks
            // between two service methods: true maps to enableAutomation and false to
            // disableAutomation.
            PlugSceneResponse response = mPlugSceneRNApi.enableScene(sceneId, actionType, new IResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result != null) {
                        // success receives the backend's Boolean as it is. Only a null Boolean
                        // counts as failure, so a false result still reaches success.
                        success.invoke(result);
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        if (actionType) {
            ScenePanelUtils.Companion.getSceneBaseService().enableAutomation(sceneId, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result != null) {
                        success.invoke(result);
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
        } else {
            // Both branches share the same result rules, so false from either service reaches JS
            // through success, not failure.
            ScenePanelUtils.Companion.getSceneBaseService().disableAutomation(sceneId, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result != null) {
                        success.invoke(result);
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
        }
    }

    /**
     * Fetches one page of execution logs for the current home. JS numbers arrive as doubles, so
     * startTime, endTime and lastRecordTime are narrowed with longValue, which drops any fraction:
     * 1234.9 becomes 1234. Every key is read without a presence check. lastId and lastRecordTime
     * are passed to the backend unchanged.
     */
    @ReactMethod
    @Override
    public void getSceneLog(ReadableMap readableMap, final Callback success, final Callback failure) {

        long startTime = Double.valueOf(readableMap.getDouble("startTime")).longValue();

        long endTime = Double.valueOf(readableMap.getDouble("endTime")).longValue();

        // size from JS becomes the query count limit for both backends.
        int queryCountLimit = readableMap.getInt("size");

        String lastId = readableMap.getString("lastId");

        long lastRecordTime = Double.valueOf(readableMap.getDouble("lastRecordTime")).longValue();

        long homeId = ScenePanelUtils.Companion.getHomeId();
        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            PlugSceneResponse response = mPlugSceneRNApi.getSceneLog(homeId, startTime, endTime, queryCountLimit, lastId, lastRecordTime, new IResultCallback<ExecuteLogList>() {
                @Override
                public void onSuccess(ExecuteLogList result) {
                    if (result != null) {
                        // Only the datas list of the page is converted by convertToSceneLogs; no
                        // other part of ExecuteLogList reaches JS.
                        List<ExecuteLogItem> datas = result.getDatas();
                        SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                        success.invoke(sceneAndAutoModel.convertToSceneLogs(datas));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        ScenePanelUtils.Companion.getSceneLogService().getExecuteLogAll(homeId, startTime, endTime, queryCountLimit, lastId, lastRecordTime, new com.calverex.smart.scene.api.IResultCallback<ExecuteLogList>() {
            @Override
            public void onSuccess(ExecuteLogList result) {
                if (result != null) {
                    List<ExecuteLogItem> datas = result.getDatas();
                    SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                    success.invoke(sceneAndAutoModel.convertToSceneLogs(datas));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(String code, String error) {
                failure.invoke();
            }

        });

    }


    /**
     * Uses the same paging parameters, narrowing and conversion as getSceneLog, plus devId. devId
     * is read without an emptiness check and sent with every request. The fallback calls
     * getDeviceLogAll instead of getExecuteLogAll.
     */
    @ReactMethod
    @Override
    public void getDeviceLog(ReadableMap readableMap, final Callback success, final Callback failure) {
        long homeId = ScenePanelUtils.Companion.getHomeId();
        String devId = readableMap.getString("devId");
        long startTime = Double.valueOf(readableMap.getDouble("startTime")).longValue();
        long endTime = Double.valueOf(readableMap.getDouble("endTime")).longValue();
        int queryCountLimit = readableMap.getInt("size");
        String lastId = readableMap.getString("lastId");
        long lastRecordTime = Double.valueOf(readableMap.getDouble("lastRecordTime")).longValue();

        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            PlugSceneResponse response = mPlugSceneRNApi.getDeviceLog(homeId, devId, startTime, endTime, queryCountLimit, lastId, lastRecordTime, new IResultCallback<ExecuteLogList>() {
                @Override
                public void onSuccess(ExecuteLogList result) {
                    if (result != null) {
                        List<ExecuteLogItem> datas = result.getDatas();
                        SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                        success.invoke(sceneAndAutoModel.convertToSceneLogs(datas));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }

        ScenePanelUtils.Companion.getSceneLogService().getDeviceLogAll(homeId, devId, startTime, endTime, queryCountLimit, lastId, lastRecordTime, new com.calverex.smart.scene.api.IResultCallback<ExecuteLogList>() {
            @Override
            public void onSuccess(ExecuteLogList result) {
                if (result != null) {
                    List<ExecuteLogItem> datas = result.getDatas();
                    SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                    success.invoke(sceneAndAutoModel.convertToSceneLogs(datas));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(String code, String error) {
                failure.invoke();
            }

        });

    }


    /**
     * Fetches the execution detail of one scene over a time range. returnType from JS becomes
     * limitType, and startTime and endTime are truncated to long as in the log methods. The
     * returned list is converted by convertToSceneDetail. A null list or an error calls failure
     * with no arguments.
     */
    @ReactMethod
    @Override
    public void getLogDetail(ReadableMap readableMap, final Callback success, final Callback failure) {
        long homeId = ScenePanelUtils.Companion.getHomeId();
        String sceneId = readableMap.getString("sceneId");
        long startTime = Double.valueOf(readableMap.getDouble("startTime")).longValue();
        long endTime = Double.valueOf(readableMap.getDouble("endTime")).longValue();
        int limitType = readableMap.getInt("returnType");
        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            PlugSceneResponse response = mPlugSceneRNApi.getLogDetail(homeId, sceneId, startTime, endTime, limitType, new IResultCallback<List<ExecuteLogDetail>>() {
                @Override
                public void onSuccess(List<ExecuteLogDetail> result) {
                    if (result != null) {
                        SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();

                        success.invoke(sceneAndAutoModel.convertToSceneDetail(result));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        ScenePanelUtils.Companion.getSceneLogService().getExecuteLogDetail(homeId, sceneId, startTime, endTime, limitType, new com.calverex.smart.scene.api.IResultCallback<List<ExecuteLogDetail>>() {

            @Override
            public void onSuccess(List<ExecuteLogDetail> result) {
                if (result != null) {
                    SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                    success.invoke(sceneAndAutoModel.convertToSceneDetail(result));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(String code, String error) {
                failure.invoke();
            }

        });
    }


    /**
     * 查询某个设备下面有哪些场景，包括某个设备作为执行设备或者条件设备
     */
    @ReactMethod
    @Override
    public void getSceneAndAuto(String devId, final Callback success, final Callback failure) {
        // Rejects a null or empty devId before any backend call, since TextUtils.isEmpty covers
        // both cases. failure is invoked first, and the message goes to L.e afterwards.
        if (TextUtils.isEmpty(devId)) {
            failure.invoke();
            L.e(TAG, "DevId is null from RN!");
            return;
        }

        // 场景插件调用
        if (mPlugSceneRNApi != null) {
            // The plug-in also receives devId, yet its reply is still filtered here by the same
            // rule the fallback uses.
            PlugSceneResponse response = mPlugSceneRNApi.getSceneAndAuto(devId, ScenePanelUtils.Companion.getHomeId(), new IResultCallback<List<NormalScene>>() {
                @Override
                public void onSuccess(List<NormalScene> result) {
                    // An empty or fully filtered list still goes to success as an empty
                    // conversion; only a null list reaches failure.
                    List<NormalScene> sceneList = new ArrayList<>();
                    if (result != null) {
                        for (NormalScene sceneBean : result) {
                            // A scene is kept when hasDevice finds devId among its conditions or
                            // actions and its outOfWork value differs from SCENE_STATE_INVALID's
                            // type. For example, take scene A with devId as a condition entity,
                            // scene B with devId in an action but marked invalid, and scene C
                            // without devId: only A is returned.
                            if (hasDevice(sceneBean, devId) && sceneBean.getOutOfWork() != SceneStatusType.SCENE_STATE_INVALID.getType()) {
                                sceneList.add(sceneBean);
                            }
                        }
                        SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                        success.invoke(sceneAndAutoModel.convertToSceneAndAuto(sceneList));
                    } else {
                        failure.invoke();
                    }
                }

                @Override
                public void onError(@Nullable String code, @Nullable String error) {
                    failure.invoke();
                }
            });
            if (response != PlugSceneResponse.UNPROCESSED) {
                return;
            }
        }
        // Fallback path: the home's full getSimpleSceneAll list goes through the same filter and
        // conversion as the plug-in branch.
        ScenePanelUtils.Companion.getSceneBaseService().getSimpleSceneAll(ScenePanelUtils.Companion.getHomeId(), new com.calverex.smart.scene.api.IResultCallback<List<NormalScene>>() {
            @Override
            public void onSuccess(List<NormalScene> result) {
                List<NormalScene> sceneList = new ArrayList<>();
                if (result != null) {
                    for (NormalScene sceneBean : result) {
                        if (hasDevice(sceneBean, devId) && sceneBean.getOutOfWork() != SceneStatusType.SCENE_STATE_INVALID.getType()) {
                            sceneList.add(sceneBean);
                        }
                    }
                    SceneAndAutoModel sceneAndAutoModel = new SceneAndAutoModel();
                    success.invoke(sceneAndAutoModel.convertToSceneAndAuto(sceneList));
                } else {
                    failure.invoke();
                }
            }

            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                failure.invoke();

            }
        });
    }

    /**
     * Tests whether devId is the entity of any condition of the scene, or failing that, of any
     * action. Conditions are scanned first, and each loop stops at the first match.
     * TextUtils.equals is null-safe, so entries with null entity ids simply fail to match the
     * non-empty devId, and a null condition or action list counts as no match. The primitive
     * result is boxed on return and unboxed again by the callers' &&.
     */
    private Boolean hasDevice(NormalScene sceneBean, String devId) {
        boolean recombineSuccess = false;
        if (sceneBean.getConditions() != null) {
            for (SceneCondition sceneProperty : sceneBean.getConditions()) {
                if (TextUtils.equals(sceneProperty.getEntityId(), devId)) {
                    recombineSuccess = true;
                    break;
                }
            }
        }
        // Actions are checked only when no condition matched, which skips the second scan without
        // changing the answer.
        if (!recombineSuccess) {
            if (sceneBean.getActions() != null) {
                for (SceneAction action : sceneBean.getActions()) {
                    if (TextUtils.equals(action.getEntityId(), devId)) {
                        recombineSuccess = true;
                        break;
                    }
                }
            }
        }
        return recombineSuccess;
    }

    @Override
    public void createScene(ReadableMap readableMap) {
    }

    @Override
    public void createAuto(ReadableMap readableMap) {
    }


    @Override
    public void deleteAuto(ReadableMap readableMap) {
    }

    @Override
    public void openRecommendSceneDetail(ReadableMap readableMap, final Callback success, final Callback failure) {
        L.w(TAG, "openRecommendSceneDetail impl transfer to ThingUniPlugin");
    }
}
