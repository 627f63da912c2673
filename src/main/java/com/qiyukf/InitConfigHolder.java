/*
 * Saves a login info and SDK options pair as JSON and rebuilds it later. toJson writes the login
 * info and a push-init view of the options obtained through PushInitOptions.from; fromJson reads
 * that object back field by field into a PushInitOptions, then copies each of those fields into a
 * fresh SDKOptions. Only options covered by this mapping survive the round trip; any other
 * SDKOptions field keeps the value a new SDKOptions starts with.
 */
package com.qiyukf;

import androidx.annotation.Nullable;

import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.SecondTimeoutConfig;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class InitConfigHolder {

    /**
     * Either part may be null; toJson then omits its key, and fromJson leaves the options null
     * when their key is absent.
     */
    @Nullable
    private final LoginInfo loginInfo;
    @Nullable
    private final SDKOptions sdkOptions;

    /**
     * Stores the references as given; nothing is copied or validated.
     */
    public InitConfigHolder(@Nullable LoginInfo loginInfo, @Nullable SDKOptions sdkOptions) {
        this.loginInfo = loginInfo;
        this.sdkOptions = sdkOptions;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt stores nothing when the value is null, so a missing login info leaves no key
            // rather than a JSON null.
            json.putOpt("KEY_LOGIN_INFO", loginInfo == null ? null : loginInfo.toJson());

            PushInitOptions initSDKOptions = PushInitOptions.from(sdkOptions);
            // A null conversion result leaves the options key out entirely.
            if (initSDKOptions != null) {

                json.putOpt("KEY_SDK_OPTIONS_INIT_PUSH", initSDKOptions.toJson());
            }
        } catch (JSONException e) {
            // A JSON failure is only printed; the object built so far is still returned, so the
            // result can lack the options even when the login info was written.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null for null input; any other object produces a holder, whatever keys it contains.
     */
    @Nullable
    public static InitConfigHolder fromJson(@Nullable JSONObject json) {

        if (json == null) {
            return null;
        }
        // optJSONObject returns null for a missing or non-object value, and that null is passed
        // straight to LoginInfo.fromJson.
        LoginInfo loginInfo = LoginInfo.fromJson(json.optJSONObject("KEY_LOGIN_INFO"));
        JSONObject optionJson = json.optJSONObject("KEY_SDK_OPTIONS_INIT_PUSH");
        PushInitOptions initSdkOption;
        // Without the options key no SDKOptions is built, and the holder carries null options.
        if (optionJson == null) {
            initSdkOption = null;
        } else {
            // Each field is set explicitly, so any PushInitOptions field without a matching read
            // here keeps whatever its constructor gives.
            initSdkOption = new PushInitOptions();
            // String options read with a null fallback stay null when absent, unlike the
            // empty-string fallback used for the push content type below.
            initSdkOption.appKey = optionJson.optString("KEY_APP_KEY", null);
            // Boolean defaults differ per key: when absent, preload attach, process priority,
            // server preload, back-off reconnect, LBS optimize, NT server and open log fall back
            // to true, and all the others to false.
            initSdkOption.useAssetServerAddressConfig = optionJson.optBoolean("KEY_USE_ASSET_SERVER_ADDRESS_CONFIG", false);
            initSdkOption.sdkStorageRootPath = optionJson.optString("KEY_SDK_STORAGE_ROOT_PATH", null);
            initSdkOption.databaseEncryptKey = optionJson.optString("KEY_DATABASE_ENCRYPT_KEY", null);
            initSdkOption.preloadAttach = optionJson.optBoolean("KEY_PRELOAD_ATTACH", true);
            // Numeric defaults when absent are thumbnail size 350, server time fetch interval
            // 2000, CDN request interval 3000 and core process start timeout -1; for example, an
            // options object holding only the app key yields thumbnailSize 350.
            initSdkOption.thumbnailSize = optionJson.optInt("KEY_THUMBNAIL_SIZE", 350);
            initSdkOption.sessionReadAck = optionJson.optBoolean("KEY_SESSION_READ_ACK", false);
            initSdkOption.improveSDKProcessPriority = optionJson.optBoolean("KEY_IMPROVE_S_D_K_PROCESS_PRIORITY", true);
            // Nested configs are read with optJSONObject, so a missing or non-object value reaches
            // each fromJson as null.
            initSdkOption.serverConfig = ServerAddresses.fromJson(optionJson.optJSONObject("KEY_SERVER_CONFIG"));
            initSdkOption.preLoadServers = optionJson.optBoolean("KEY_PRE_LOAD_SERVERS", true);
            initSdkOption.teamNotificationMessageMarkUnread = optionJson.optBoolean("KEY_TEAM_NOTIFICATION_MESSAGE_MARK_UNREAD", false);
            initSdkOption.useXLog = optionJson.optBoolean("KEY_USE_X_LOG", false);
            initSdkOption.animatedImageThumbnailEnabled = optionJson.optBoolean("KEY_ANIMATED_IMAGE_THUMBNAIL_ENABLED", false);
            initSdkOption.asyncInitSDK = optionJson.optBoolean("KEY_ASYNC_INIT_S_D_K", false);
            initSdkOption.reducedIM = optionJson.optBoolean("KEY_REDUCED_I_M", false);
            initSdkOption.checkManifestConfig = optionJson.optBoolean("KEY_CHECK_MANIFEST_CONFIG", false);
            initSdkOption.mixPushConfig = MixPushConfig.fromJson(optionJson.optJSONObject("KEY_MIX_PUSH_CONFIG"));
            initSdkOption.enableBackOffReconnectStrategy = optionJson.optBoolean("KEY_ENABLE_BACK_OFF_RECONNECT_STRATEGY", true);
            initSdkOption.enableLBSOptimize = optionJson.optBoolean("KEY_ENABLE_L_B_S_OPTIMIZE", true);
            initSdkOption.enableTeamMsgAck = optionJson.optBoolean("KEY_ENABLE_TEAM_MSG_ACK", false);
            initSdkOption.shouldConsiderRevokedMessageUnreadCount = optionJson.optBoolean("KEY_SHOULD_CONSIDER_REVOKED_MESSAGE_UNREAD_COUNT", false);
            initSdkOption.useNtServer = optionJson.optBoolean("KEY_USE_NT_SERVER", true);
            initSdkOption.loginCustomTag = optionJson.optString("KEY_LOGIN_CUSTOM_TAG", null);
            initSdkOption.disableAwake = optionJson.optBoolean("KEY_DISABLE_AWAKE", false);
            initSdkOption.fetchServerTimeInterval = optionJson.optLong("KEY_FETCH_SERVER_TIME_INTERVAL", 2000L);
            initSdkOption.reportImLog = optionJson.optBoolean("KEY_REPORT_IM_LOG", false);
            initSdkOption.customPushContentType = optionJson.optString("KEY_CUSTOM_PUSH_CONTENT_TYPE", "");
            initSdkOption.notifyStickTopSession = optionJson.optBoolean("KEY_NOTIFY_STICK_TOP_SESSION", false);
            initSdkOption.enableForegroundService = optionJson.optBoolean("KEY_ENABLE_FOREGROUND_SERVICE", false);
            initSdkOption.cdnRequestDataInterval = optionJson.optInt("KEY_CDN_REQUEST_DATA_INTERVAL", 3000);
            initSdkOption.rollbackSQLCipher = optionJson.optBoolean("KEY_ROLLBACK_S_Q_L_CIPHER", false);
            initSdkOption.coreProcessStartTimeout = optionJson.optInt("KEY_CORE_PROCESS_START_TIMEOUT", -1);
            initSdkOption.clearTimeTagAtBeginning = optionJson.optBoolean("KEY_CLEAR_TIME_TAG_AT_BEGINNING", false);
            initSdkOption.enableDatabaseBackup = optionJson.optBoolean("KEY_ENABLE_DATABASE_BACKUP", false);
            initSdkOption.captureDeviceInfoConfig = CaptureDeviceInfoConfig.fromJson(optionJson.optJSONObject("KEY_CAPTURE_DEVICE_INFO_CONFIG"));
            initSdkOption.secondTimeoutForSendMessage = SecondTimeoutConfig.fromJson(optionJson.optJSONObject("KEY_SECOND_TIMEOUT_FOR_SEND_MESSAGE"));
            // Read without a fallback, so an absent value comes back as an empty string rather
            // than null.
            initSdkOption.flutterSdkVersion = optionJson.optString("KEY_FLUTTER_SDK_VERSION");
            initSdkOption.openLog = optionJson.optBoolean("KEY_OPEN_LOG", true);
        }

        // The copy is one-to-one, field by field under the same names, so adding a key means
        // updating both the read block above and this copy block.
        SDKOptions sdkOptions = null;
        if (initSdkOption != null) {
            sdkOptions = new SDKOptions();
            sdkOptions.appKey = initSdkOption.appKey;
            sdkOptions.useAssetServerAddressConfig = initSdkOption.useAssetServerAddressConfig;
            sdkOptions.sdkStorageRootPath = initSdkOption.sdkStorageRootPath;
            sdkOptions.databaseEncryptKey = initSdkOption.databaseEncryptKey;
            sdkOptions.preloadAttach = initSdkOption.preloadAttach;
            sdkOptions.thumbnailSize = initSdkOption.thumbnailSize;
            sdkOptions.sessionReadAck = initSdkOption.sessionReadAck;
            sdkOptions.improveSDKProcessPriority = initSdkOption.improveSDKProcessPriority;
            sdkOptions.serverConfig = initSdkOption.serverConfig;
            sdkOptions.preLoadServers = initSdkOption.preLoadServers;
            sdkOptions.teamNotificationMessageMarkUnread = initSdkOption.teamNotificationMessageMarkUnread;
            sdkOptions.useXLog = initSdkOption.useXLog;
            sdkOptions.animatedImageThumbnailEnabled = initSdkOption.animatedImageThumbnailEnabled;
            sdkOptions.asyncInitSDK = initSdkOption.asyncInitSDK;
            sdkOptions.reducedIM = initSdkOption.reducedIM;
            sdkOptions.checkManifestConfig = initSdkOption.checkManifestConfig;
            sdkOptions.mixPushConfig = initSdkOption.mixPushConfig;
            sdkOptions.enableBackOffReconnectStrategy = initSdkOption.enableBackOffReconnectStrategy;
            sdkOptions.enableLBSOptimize = initSdkOption.enableLBSOptimize;
            sdkOptions.enableTeamMsgAck = initSdkOption.enableTeamMsgAck;
            sdkOptions.shouldConsiderRevokedMessageUnreadCount = initSdkOption.shouldConsiderRevokedMessageUnreadCount;
            sdkOptions.useNtServer = initSdkOption.useNtServer;
            sdkOptions.loginCustomTag = initSdkOption.loginCustomTag;
            sdkOptions.disableAwake = initSdkOption.disableAwake;
            sdkOptions.fetchServerTimeInterval = initSdkOption.fetchServerTimeInterval;
            sdkOptions.reportImLog = initSdkOption.reportImLog;
            sdkOptions.customPushContentType = initSdkOption.customPushContentType;
            sdkOptions.notifyStickTopSession = initSdkOption.notifyStickTopSession;
            sdkOptions.enableForegroundService = initSdkOption.enableForegroundService;
            sdkOptions.cdnRequestDataInterval = initSdkOption.cdnRequestDataInterval;
            sdkOptions.rollbackSQLCipher = initSdkOption.rollbackSQLCipher;
            sdkOptions.coreProcessStartTimeout = initSdkOption.coreProcessStartTimeout;
            sdkOptions.clearTimeTagAtBeginning = initSdkOption.clearTimeTagAtBeginning;
            sdkOptions.enableDatabaseBackup = initSdkOption.enableDatabaseBackup;
            sdkOptions.captureDeviceInfoConfig = initSdkOption.captureDeviceInfoConfig;
            sdkOptions.secondTimeoutForSendMessage = initSdkOption.secondTimeoutForSendMessage;
            sdkOptions.flutterSdkVersion = initSdkOption.flutterSdkVersion;
            sdkOptions.openLog = initSdkOption.openLog;
        }

        // Either argument may be null here; the getters simply return what was stored.
        return new InitConfigHolder(loginInfo, sdkOptions);
    }

    @Nullable
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Null when the options key was absent during fromJson, or when null was passed to the
     * constructor.
     */
    @Nullable
    public SDKOptions getSdkOptions() {
        return sdkOptions;
    }
}
