/*
 * Gives callers one shared scene-operations object that passes each call to a scene service taken
 * from the plugin manager, and converts between the two callback interfaces. getInstance creates
 * the object lazily and repoints it at the given scene id on each later call, so every operation
 * acts on the id passed last. Execution checks the local scene store first and falls back to cloud
 * execution by id. onDestroy releases the session and the service and clears the shared reference.
 */
package com.calverex.sdk.scenelib;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.scene.utils.CovertCompatUtil;
import com.calverex.smart.home.sdk.api.IThingHomeScene;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.api.IThingNewScenePlugin;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.sdk.api.IResultCallback;

public class HomeSceneImpl implements IThingHomeScene {
    /**
     * Created with the instance and released by onDestroy, which sets it to null so that a second
     * onDestroy skips it.
     */
    private SceneSession sceneSession;
    /**
     * Every getInstance call overwrites this, so executeScene, deleteScene and
     * deleteSceneWithHomeId act on the id from the latest call, even through a reference obtained
     * earlier.
     */
    private String sceneId;

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built object
     * that another thread published.
     */
    private static volatile HomeSceneImpl instance = null;

    private ISceneService sceneService;

    private HomeSceneImpl(String sceneId) {
        this.sceneId = sceneId;
        sceneSession = new SceneSession();
        // The service is fetched once per instance, and onDestroy destroys it together with the
        // session.
        sceneService = PluginManager.service(IThingNewScenePlugin.class).sceneServiceInstance();
    }

    /**
     * Example: getInstance("a") creates the object with id "a". A later getInstance("b") returns
     * the same object with its id now "b", so executeScene on the first reference runs "b".
     */
    public static HomeSceneImpl getInstance(String sceneId) {
        if (null == instance) {
            synchronized (HomeSceneImpl.class) {
                if (null == instance) {
                    instance = new HomeSceneImpl(sceneId);
                } else {
                    instance.setSceneId(sceneId);
                }
            }
        } else {
            instance.setSceneId(sceneId);
        }
        return instance;
    }

    @Override
    public void executeScene(IResultCallback resultCallback) {
        // A scene found in the local store runs from its converted NormalScene. A null lookup,
        // such as for an id that is not stored locally, falls back to cloud execution by id alone.
        SceneBean sceneBean = SceneStore.getInstance().getSceneById(sceneId);
        if (null == sceneBean) {
            sceneService.executeService().executeSceneOnCloud(sceneId, resultCallback);
        } else {
            NormalScene normalScene = CovertCompatUtil.sceneBeanToNormalScene(sceneBean, true);
            sceneService.executeService().executeScene(normalScene, resultCallback);
        }
    }

    @Override
    public void onDestroy() {
        if (sceneSession != null) {
            sceneSession.onDestroy();
            sceneSession = null;
        }
        // Clearing the shared reference makes the next getInstance construct a new object with a
        // new session and service.
        instance = null;
        sceneService.onDestroy();
    }

    private void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void deleteScene(IResultCallback resultCallback) {
        // Converts the service's typed callback into the result-less one. The Boolean is dropped,
        // so any delivered value is reported as onSuccess, and a null resultCallback is allowed;
        // the methods below convert the same way.
        sceneService.baseService().deleteScene(sceneId, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void deleteSceneWithHomeId(Long homeId, IResultCallback resultCallback) {
        // Sends homeId together with the stored sceneId, not with an id argument.
        sceneService.baseService().deleteSceneWithHomeId(homeId, sceneId, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * disableScene, enableScene and enableSceneWithTime act on their id argument, not on the
     * stored sceneId.
     */
    @Override
    public void disableScene(String id, IResultCallback resultCallback) {
        sceneService.baseService().disableAutomation(id, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void enableScene(String id, IResultCallback resultCallback) {
        sceneService.baseService().enableAutomation(id, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void enableSceneWithTime(String id, int time, IResultCallback resultCallback) {
        sceneService.baseService().enableAutomationWithTime(id, time, new com.calverex.smart.scene.api.IResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void modifyScene(SceneBean sceneBean, IThingResultCallback<SceneBean> resultCallback) {
        // Uses the bean's own id rather than the stored sceneId and passes null as the first
        // service argument. It converts the returned NormalScene back to a SceneBean, with false
        // as the flag, before reporting it.
        sceneService.baseService().modifyScene(null, sceneBean.getId(), CovertCompatUtil.sceneBeanToNormalScene(sceneBean, true), new com.calverex.smart.scene.api.IResultCallback<NormalScene>() {
            @Override
            public void onSuccess(NormalScene result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(CovertCompatUtil.normalSceneToSceneBean(result, false));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
