/*
 * Packs three untyped arguments with an integer selector, so that unrelated static calls can be
 * queued and run later as one Runnable class. These calls come from restart, health, web view,
 * push, panel, thumbnail, cell and keyboard code. Arguments are cast only inside run(). A type
 * value paired with arguments of the wrong classes therefore fails with ClassCastException when
 * the runnable executes, not when it is built.
 */
package com.calverex.smart.device.restart.business;

import android.util.Pair;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calverex.smart.device.restart.bean.DeviceRestartBaseResponse;
import com.calverex.smart.group.mvp.presenter.AbstractPresenter;
import com.calverex.smart.health.HealthDataManager;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.store.StoreCommon;
import com.calverex.smart.ipc.panel.api.base.utils.UploadFileHelper$fileUpload$1;
import com.calverex.smart.jsbridge.utils.BaseWebViewClient;
import com.calverex.smart.messagepush.impl.MessagePushImpl;
import com.calverex.smart.panel.react_native.ui.ThingPanelContainerFragment;
import com.calverex.smart.plugin.tunicommonmediamanager.videothumbnail.VideoThumbnailWrapper;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.widget.ThingTextView;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;

/**
 * Shared runnable; {@code type} selects which deferred call runs.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;

    public final Object objectArg;

    public final Object otherArg;

    /**
     * Despite its name, this field is not always a String: case 4 casts it to Function1, case 9 to
     * ThingCommonCell and the default case to KeyEvent.
     */
    public final Object stringArg;

    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.objectArg = obj;
        this.otherArg = obj2;
        this.stringArg = obj3;
    }

    /**
     * Unlike the first constructor, this one puts its second argument in stringArg and its third
     * in otherArg. The same values in the same order therefore land in different fields depending
     * on which overload is chosen.
     */
    public DispatchRunnable(Object obj, String str, Object obj2, int i) {
        this.type = i;
        this.stringArg = str;
        this.objectArg = obj;
        this.otherArg = obj2;
    }

    /**
     * The leading String becomes stringArg, and objectArg and otherArg take the remaining two
     * arguments in order.
     */
    public DispatchRunnable(String str, Object obj, Object obj2, int i) {
        this.type = i;
        this.stringArg = str;
        this.objectArg = obj;
        this.otherArg = obj2;
    }

    @Override
    public final void run() {
        // Cases 0 to 9 each call a fixed static method, and any other type value, including
        // negatives, reaches the keyboard responder in the default branch. The order of arguments
        // in each call differs from the field order; for example, case 2 passes stringArg before
        // objectArg.
        switch (this.type) {
            case 0:
                DeviceRestartManager.handleRestartResultDispatch((DeviceRestartBaseResponse) this.objectArg, (DeviceRestartManager) this.otherArg, (String) this.stringArg);
                break;
            case 1:
                AbstractPresenter.showErrorTipFor((AbstractPresenter) this.objectArg, (String) this.stringArg, (String) this.otherArg);
                break;
            case 2:
                HealthDataManager.dispatchApiRequest((String) this.stringArg, (String) this.objectArg, (HealthDataService.HealthCallback) this.otherArg);
                break;
            case 3:
                StoreCommon.resolveBigDataChannel((List) this.objectArg, (String) this.stringArg, (LocalConfigBean) this.otherArg);
                break;
            case 4:
                UploadFileHelper$fileUpload$1.dispatchFailure((IOException) this.objectArg, (Call) this.otherArg, (Function1) this.stringArg);
                break;
            case 5:
                BaseWebViewClient.applyToWebView((String) this.stringArg, (WebView) this.objectArg, (Pair) this.otherArg);
                break;
            case 6:
                MessagePushImpl.pushMusicToDevice((MessagePushImpl) this.objectArg, (String) this.stringArg, (DeviceBean) this.otherArg);
                break;
            case 7:
                ThingPanelContainerFragment.onLoadingTimeout((ThingPanelContainerFragment) this.objectArg, (String) this.stringArg, (String) this.otherArg);
                break;
            case 8:
                VideoThumbnailWrapper.clearThumbnailDirectory((String) this.stringArg, (Function2) this.objectArg, (Function2) this.otherArg);
                break;
            case 9:
                ThingCommonCell.bindText((CharSequence) this.objectArg, (ThingTextView) this.otherArg, (ThingCommonCell) this.stringArg);
                break;
            default:
                KeyEmbedderResponder.a((KeyEmbedderResponder) this.objectArg, (KeyboardMap.KeyPair) this.otherArg, (KeyEvent) this.stringArg);
        }
    }
}
