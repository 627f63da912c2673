/*
 * Bridges mini-program navigation and mini-widget dialogs for a plugin host, reporting results
 * through success or error channel callbacks. Navigation goes to a base plugin service that is
 * looked up once per instance. Opening a widget builds a query URL, asks the widget service for a
 * dialog and stores it by dialogId, so that dismissMiniWidget can close it later. Each dialog's
 * dismiss listener clears its entry and, if onWidgetDismiss registered the dialogId, sends a
 * widgetDismiss event; offWidgetDismiss removes that registration. The open, dismiss and listener
 * calls do their work inside ThreadEnv.ui() tasks.
 */
package com.calverex.smart.plugin.tunibaseminiprogrammanager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppBasePluginService;
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService;
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback;
import com.zenlanex.smart.gzlminiapp.open.callback.MiniAppResultCallback;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.MiniWidgetDeploysBean;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.MiniWidgetDialogBean;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.ToMiniProgramBean;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ThingRequireApi(types = {
        AbsMiniAppBasePluginService.class,
        AbsMiniWidgetService.class
})
public class TUNIBaseMiniProgramManager extends ThingBaseUniPlugin implements ITUNIBaseMiniProgramManagerSpec {

    // Open widget dialogs keyed by dialogId; an entry is added when the widget service returns a
    // dialog and removed by that dialog's dismiss listener.
    Map<String, Dialog> mWidgetDialogMap = new ConcurrentHashMap<>();
    // dialogIds whose dismissal should be sent as an event; this is a plain HashSet, and its add
    // and remove calls run inside ThreadEnv.ui() tasks.
    Set<String> dismissListeners = new HashSet<>();

    public TUNIBaseMiniProgramManager(TUNIContext uniContext) {
        super(uniContext);
    }

    @WorkerThread
    @Override
    public void navigateToMiniProgram(@NonNull ToMiniProgramBean params,
                                      ITUNIChannelCallback<ThingPluginResult> success,
                                      ITUNIChannelCallback<ThingPluginResult> error) {
        // The service comes from a field filled once when the instance is built, so if it was not
        // found then, every call ends in the error branch.
        AbsMiniAppBasePluginService service = basePluginService;
        if (service != null) {
            // The caller's bean is changed in place: a map is created if needed, and two
            // navigation flags are written into it before it is passed on.
            if (params.extraData == null) {
                params.extraData = new HashMap<>();
            }
            params.extraData.put("aiPtChannel", params.aiPtChannel);
            // True only when aiPtType equals "preview"; a null aiPtType compares unequal and gives
            // false.
            params.extraData.put("ignoreAiPtChannelCache", TextUtils.equals("preview", params.aiPtType));

            // onSuccess reports success without passing the returned object on, and onFail
            // forwards the plugin error unchanged.
            service.navigateToMiniProgram(getUniContext(), params.appId, params.path,
                    params.extraData, params.envVersion, params.shortLink, params.position,
                    new MiniAppResultCallback() {
                        @Override
                        public void onSuccess(@Nullable Object o) {
                            TUNIResultUtil.success(success);
                        }

                        @Override
                        public void onFail(TUNIPluginError tuniPluginError) {
                            TUNIResultUtil.error(error, tuniPluginError);
                        }
                    });
        } else {
            TUNIResultUtil.error(error, TUNIPluginError.INTERNAL_ERROR, "-1", "Service is null");
        }
    }

    // This is an instance field initialiser, so the lookup runs during construction, after the
    // superclass constructor.
    private final AbsMiniAppBasePluginService basePluginService = MicroContext.findServiceByInterface(AbsMiniAppBasePluginService.class.getName());

    @Override
    public void widgetDismiss(MiniWidgetDialogBean params) {
        // Without a context the event is dropped silently; otherwise the event name, the dialogId
        // and the bean go to the event bus.
        if (getUniContext() == null) return;
        TUNIEventBus.sendEvent(getUniContext(), "TUNIBaseMiniProgramManager.widgetDismiss", params.dialogId, params);
    }

    @Override
    public void dismissMiniWidget(@NonNull MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // If no dialog is stored, this reports success at once. An
                // unknown dialogId or a missing activity still reports success, and a failing
                // dismiss is only logged.
                if (mWidgetDialogMap == null || mWidgetDialogMap.size() == 0) {
                    TUNIResultUtil.success(success);
                    return;
                }
                // Dismissing fires the listener set in openMiniWidget, which removes this entry
                // and may send the widgetDismiss event; with no activity attached, the dialog is
                // left as it is.
                Dialog dialog = mWidgetDialogMap.get(params.dialogId);
                if (dialog != null && getActivity() != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TUNIResultUtil.success(success);
            }
        });
    }


    @Override
    public void offWidgetDismiss(@NonNull MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // Success is always reported. An open dialog stops reporting its dismissal
                // because the set is read when it closes.
                dismissListeners.remove(params.dialogId);
                TUNIResultUtil.success(success);
            }
        });
    }

    @Override
    public void onWidgetDismiss(@NonNull MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                // Registration is by dialogId alone, so it may come before or after
                // openMiniWidget; the set is read when the dialog closes, and repeated calls keep
                // a single entry.
                dismissListeners.add(params.dialogId);
                TUNIResultUtil.success(success);
            }
        });
    }

    @Override
    public void openMiniWidget(@NonNull MiniWidgetDeploysBean bean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        ThreadEnv.ui().execute(new Runnable() {
            @Override
            public void run() {
                String path = String.format("godzilla://%s", bean.appId);
                if (!TextUtils.isEmpty(bean.pagePath)) {
                    path = String.format("%s/%s", path, bean.pagePath);
                }
                // Each optional parameter is preceded by & only when something is already in the
                // builder, so the query never starts with a separator.
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(bean.deviceId)) {
                    stringBuilder.append(String.format("miniDeviceId=%s", bean.deviceId));
                }
                if (!TextUtils.isEmpty(bean.groupId)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(String.format("miniGroupId=%s", bean.groupId));
                }
                if (!TextUtils.isEmpty(bean.style)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(String.format("miniWidgetStyle=%s", bean.style));
                }
                if (!TextUtils.isEmpty(bean.version)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(String.format("miniAppVersion=%s", bean.version));
                }
                if (bean.versionType != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    // versionType is written as its enum name in lower case.
                    stringBuilder.append(String.format("miniVersionType=%s", bean.versionType.name().toLowerCase(Locale.CHINA)));
                }
                // From here on, autoCache, position and autoDismiss are always appended; position
                // must be non-null, because its name() is called.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(String.format("miniAutoCache=%s", bean.autoCache));
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(String.format("miniPosition=%s", bean.position.name().toLowerCase(Locale.CHINA)));
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(String.format("miniAutoDismiss=%s", bean.autoDismiss));
                String pathResult;
                if (path.contains("?")) {
                    pathResult = stringBuilder.insert(0, path + "&").toString();
                } else {
                    pathResult = stringBuilder.insert(0, path + "?").toString();
                }

                // Looked up on every open, unlike the navigation service, which is kept in a
                // field.
                AbsMiniWidgetService absMiniWidgetService = MicroServiceManager.getInstance().findServiceByInterface(AbsMiniWidgetService.class.getName());
                // Without an activity or the widget service, INTERNAL_ERROR is reported.
                if (getUniContext() != null && getUniContext().getActivity() != null && absMiniWidgetService != null) {
                    absMiniWidgetService.showMiniWidgetDialog(getUniContext().getActivity(), pathResult, new IMiniAppResultCallback<Dialog>() {
                        @Override
                        public void result(Dialog res) {
                            // A null dialog from the service is reported as INTERNAL_ERROR, and
                            // nothing is stored.
                            if (res == null) {
                                TUNIResultUtil.error(error, TUNIPluginError.INTERNAL_ERROR);
                                return;
                            }
                            // Opening again with the same dialogId replaces the stored dialog; the
                            // earlier one is not closed here and can no longer be reached through
                            // dismissMiniWidget.
                            mWidgetDialogMap.put(bean.dialogId, res);
                            res.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Removes the entry only if it still points at this dialog, so
                                    // an older dialog that closes later does not drop a newer one
                                    // opened with the same dialogId.
                                    if (mWidgetDialogMap.get(bean.dialogId) == res) {
                                        mWidgetDialogMap.remove(bean.dialogId);
                                    }
                                    // The registration stays after the event, so later dialogs
                                    // with this dialogId also report their dismissal until
                                    // offWidgetDismiss runs.
                                    if (dismissListeners.contains(bean.dialogId)) {
                                        MiniWidgetDialogBean widgetDialogBean = new MiniWidgetDialogBean();
                                        widgetDialogBean.dialogId = bean.dialogId;
                                        widgetDismiss(widgetDialogBean);
                                    }
                                }
                            });
                            // Success is sent only after the dialog is stored and its listener
                            // attached, so a later dismissMiniWidget can find it.
                            TUNIResultUtil.success(success);
                        }
                    });
                } else {
                    TUNIResultUtil.error(error, TUNIPluginError.INTERNAL_ERROR);
                }

            }
        });
    }
}
