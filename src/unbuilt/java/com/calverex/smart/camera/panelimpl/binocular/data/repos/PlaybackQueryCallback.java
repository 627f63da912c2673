/*
 * One callback class serving two unrelated interfaces: a playback day-query result listener and a
 * camera-setting intercept callback. The constructor used decides what the three Object fields
 * hold. Only the matching method may then be called: the setting-model constructor pairs with
 * onContinue, and the repository constructor pairs with onResult.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos;

import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult;
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingInterceptCallback;
import com.calverex.smart.ipc.panelmore.model.CameraSettingModel;

import java.util.List;

public final class PlaybackQueryCallback implements PlayBackDataQueryHelper.QueryResultListener, IThingCameraSettingInterceptCallback {
    public final Object owner;
    public final Object payload;
    public final Object resolver;
    public final boolean flag;

    /**
     * This layout serves onContinue, holding a setting model, a camera function and a string
     * value.
     */
    public PlaybackQueryCallback(CameraSettingModel cameraSettingModel, ICameraFunc cameraFunc, String value, boolean flag) {
        this.owner = cameraSettingModel;
        this.payload = cameraFunc;
        this.resolver = value;
        this.flag = flag;
    }

    /**
     * This layout serves onResult, holding a repository, a list and a promise resolver.
     */
    public PlaybackQueryCallback(boolean flag, CamPlaybackTimePieceRepository camPlaybackTimePieceRepository, List list, Promise.Resolve resolve) {
        this.flag = flag;
        this.owner = camPlaybackTimePieceRepository;
        this.payload = list;
        this.resolver = resolve;
    }

    @Override
    public final void onContinue() {
        // Resumes the setting change after an intercept, passing back the stored function, value
        // and flag.
        CameraSettingModel.continueAfterIntercept((CameraSettingModel) this.owner, (ICameraFunc) this.payload, (String) this.resolver, this.flag);
    }

    @Override
    public final void onResult(QueryDataByDayAndPageResult queryDataByDayAndPageResult) {
        // Hands the day query result, together with the stored flag, list and resolver, to the
        // repository's result handler.
        CamPlaybackTimePieceRepository$getPlaybackDataByDay$1.handleQueryResult(this.flag, (CamPlaybackTimePieceRepository) this.owner, (List) this.payload, (Promise.Resolve) this.resolver, queryDataByDayAndPageResult);
    }
}
