package com.calverex.smart.activator.ui.kit.analysis;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tracking points of the pairing flows. Every point goes to the app's stat service with the
 * current flow's id ("utm_rtid") and entry type; a new flow id starts when an entry is recorded.
 * When no stat service is registered nothing is reported.
 */
public final class ThingActivatorEventPointsUploadKit {

    private static final ThingActivatorEventPointsUploadKit INSTANCE = new ThingActivatorEventPointsUploadKit();

    private String currentRtId = UUID.randomUUID().toString();
    private String currentEntranceType = "";

    private ThingActivatorEventPointsUploadKit() {
    }

    public static ThingActivatorEventPointsUploadKit getInstance() {
        return INSTANCE;
    }

    public String getCurrentRtId() {
        return currentRtId;
    }

    public String getCurrentEntranceType() {
        return currentEntranceType;
    }

    private void upload(String eventId, Map<String, Object> params) {
        final StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService == null) {
            return;
        }
        Map<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        all.put("utm_rtid", currentRtId);
        all.put("activatorEntryType", currentEntranceType);
        statService.eventObjectMap(eventId, all);
    }

    private void upload(String eventId) {
        upload(eventId, null);
    }

    private void uploadLinkMode(String eventId, int linkMode) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_mode", linkMode);
        upload(eventId, params);
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A point whose id the caller names. */
    public void eventUpload(String eventId) {
        upload(eventId);
    }

    /** An entry into pairing ("auto", "manual", "scan", "panel", "popwindow") starts a new flow. */
    public void eventEntryTypeUpload(String entryType) {
        eventEntryTypeUpload(entryType, null);
    }

    public void eventEntryTypeUpload(String entryType, String category) {
        currentRtId = UUID.randomUUID().toString();
        currentEntranceType = entryType == null ? "" : entryType;
        Map<String, Object> params = new HashMap<>();
        if (category != null) {
            params.put("category", category);
        }
        upload("activator_entry", params);
    }

    public void firstLevelClick(String name, String code) {
        upload("activator_first_level_click", params("name", name, "code", code));
    }

    public void thirdCategoryUpload(String category, String pid) {
        upload("activator_third_category_click", params("category", category, "pid", pid));
    }

    public void discoverPopWindowExpose() {
        upload("activator_discover_popwindow_expose");
    }

    // Auto scan page

    public void autoScanExpose(boolean wifi, boolean bluetooth) {
        upload("activator_auto_scan_expose", params("wifi", wifi, "bluetooth", bluetooth));
    }

    public void exposeAutoScanIcon(boolean hasDevice) {
        upload("activator_auto_scan_icon_expose", params("has_device", hasDevice));
    }

    public void clickAutoScanIcon(boolean hasDevice) {
        upload("activator_auto_scan_icon_click", params("has_device", hasDevice));
    }

    public void exposeAutoScanResult() {
        upload("activator_auto_scan_result_expose");
    }

    public void changeAutoScanWifiState(boolean enabled) {
        upload("activator_auto_scan_state_change", params("enabled", enabled));
    }

    public void clickAutoScanWifiConfig() {
        upload("activator_auto_scan_wifi_config_click");
    }

    public void clickAutoScanBleConfig() {
        upload("activator_auto_scan_ble_config_click");
    }

    public void uploadScanDevListCount(int count) {
        upload("activator_scan_dev_list_count", params("count", count));
    }

    public void bleTemplateDevCountUpload(int count) {
        upload("activator_ble_template_dev_count", params("count", count));
    }

    public void bleTemplateStartConfigUpload() {
        upload("activator_ble_template_start_config");
    }

    public void clickManualInput() {
        upload("activator_manual_input_click");
    }

    public void manualSubActiveEntrance() {
        upload("activator_manual_sub_active_entrance");
    }

    public void manualSubActiveSuccess() {
        upload("activator_manual_sub_active_success");
    }

    // Device guide and reset pages

    public void exposeDeviceResetGuidePage(int linkMode) {
        uploadLinkMode("activator_device_reset_guide_expose", linkMode);
    }

    public void exposeDeviceGuideChangeLinkModeDialog(List<Integer> linkModes, int selectedLinkMode) {
        upload("activator_change_link_mode_dialog_expose",
                params("link_modes", String.valueOf(linkModes), "link_mode", selectedLinkMode));
    }

    public void clickDeviceGuidePageNextStep(CategoryLevelThirdBean category, int page, int total, String type, int linkMode) {
        upload("activator_device_guide_next_click", params(
                "category", category == null ? null : category.getCategory(),
                "pid", category == null ? null : category.getPid(),
                "page", page, "total", total, "type", type, "link_mode", linkMode));
    }

    // Wi-Fi input pages and dialogs

    public void exposeWifiConnectPage(int linkMode) {
        uploadLinkMode("activator_wifi_connect_page_expose", linkMode);
    }

    public void clickWifiNextStep(boolean locationPermission, boolean autoFillPassword, int linkMode, String source) {
        upload("activator_wifi_next_click", params("location_permission", locationPermission,
                "auto_fill_password", autoFillPassword, "link_mode", linkMode, "source", source));
    }

    public void clickWifiListItem(int wifiType, int signalLevel) {
        upload("activator_wifi_list_item_click", params("wifi_type", wifiType, "signal_level", signalLevel));
    }

    public void clickChangeWifi(String type) {
        upload("activator_change_wifi_click", params("type", type));
    }

    public void exposeChangeWifiDialog(int linkMode) {
        uploadLinkMode("activator_change_wifi_dialog_expose", linkMode);
    }

    public void clickChangeWifiDialogCancel(int linkMode) {
        uploadLinkMode("activator_change_wifi_dialog_cancel", linkMode);
    }

    public void exposeWifiConnectDialog(int linkMode) {
        uploadLinkMode("activator_wifi_connect_dialog_expose", linkMode);
    }

    public void clickWifiConnectDialogGoSetting(int linkMode) {
        uploadLinkMode("activator_wifi_connect_dialog_go_setting", linkMode);
    }

    public void clickWifiConnectDialogIgnore(int linkMode) {
        uploadLinkMode("activator_wifi_connect_dialog_ignore", linkMode);
    }

    public void exposeLocationDialog(int linkMode) {
        uploadLinkMode("activator_location_dialog_expose", linkMode);
    }

    public void clickLocationDialogGoSetting(int linkMode) {
        uploadLinkMode("activator_location_dialog_go_setting", linkMode);
    }

    public void clickLocationDialogIgnore(int linkMode) {
        uploadLinkMode("activator_location_dialog_ignore", linkMode);
    }

    public void clickSSidOpenLocationPermission() {
        upload("activator_ssid_open_location_click");
    }

    public void exposeWifiNotConnectDialog() {
        upload("activator_wifi_not_connect_dialog_expose");
    }

    public void clickWifiNotConnectDialogConfirm() {
        upload("activator_wifi_not_connect_dialog_confirm");
    }

    public void clickWifiNotConnectDialogCancel() {
        upload("activator_wifi_not_connect_dialog_cancel");
    }

    public void exposeWifi24GDialog() {
        upload("activator_wifi_24g_dialog_expose");
    }

    public void clickWifi24GDialogWifiItem() {
        upload("activator_wifi_24g_dialog_item_click");
    }

    public void clickWifi24GDialogRefresh() {
        upload("activator_wifi_24g_dialog_refresh");
    }

    public void clickWifi24GDialogManualInput() {
        upload("activator_wifi_24g_dialog_manual_input");
    }

    public void wifiInputPageContinue() {
        upload("activator_wifi_input_continue");
    }

    public void wifiInputPageSwitchWifi() {
        upload("activator_wifi_input_switch_wifi");
    }

    // Hotspot (AP) pages

    public void exposeHotspotPage() {
        upload("activator_hotspot_page_expose");
    }

    public void exposeHotspotChooseList() {
        upload("activator_hotspot_choose_list_expose");
    }

    public void clickHotspotPageGoConnectBtn() {
        upload("activator_hotspot_go_connect_click");
    }

    public void exposeHotspotPageReconnect() {
        upload("activator_hotspot_reconnect_expose");
    }

    public void clickHotspotPageReconnect() {
        upload("activator_hotspot_reconnect_click");
    }

    public void exposeHotspotPageBleWifiDialog() {
        upload("activator_hotspot_ble_wifi_dialog_expose");
    }

    public void clickHotspotPageBleWifiDialog() {
        upload("activator_hotspot_ble_wifi_dialog_click");
    }

    public void showHotspotsErrorBuried() {
        upload("activator_hotspot_error");
    }

    /** Whether the device's hotspot was among the nearby networks: 1 yes, 0 no, 2 unknown. */
    public void apPageApInAroundWifi(int state) {
        upload("activator_ap_in_around_wifi", params("state", state));
    }

    public void apPage5GNotPass() {
        upload("activator_ap_check_5g_fail");
    }

    public void apPageHostPoolNotPass() {
        upload("activator_ap_check_host_pool_fail");
    }

    public void apPageIpNotPass() {
        upload("activator_ap_check_ip_fail");
    }

    public void apPageSameNotPass() {
        upload("activator_ap_check_same_fail");
    }

    // QR code page

    public void clickQrcodePageHelp(int linkMode) {
        uploadLinkMode("activator_qrcode_help_click", linkMode);
    }

    public void clickQrcodePageFinish(int linkMode) {
        uploadLinkMode("activator_qrcode_finish_click", linkMode);
    }

    // Search and activation

    public void searchResultPageStartEZ(String token) {
        upload("activator_search_start_ez", params("token", token));
    }

    public void clickQuitSearchResult(int linkMode) {
        uploadLinkMode("activator_search_result_quit", linkMode);
    }

    public void clickCancelActive(int linkMode, String uniqueId) {
        upload("activator_cancel_active_click", params("link_mode", linkMode, "unique_id", uniqueId));
    }

    public void clickCancelActiveFlow(String page, int linkMode) {
        upload("activator_cancel_flow_click", params("page", page, "link_mode", linkMode));
    }

    public void exposeCancelActiveDialog(int linkMode) {
        uploadLinkMode("activator_cancel_active_dialog_expose", linkMode);
    }

    public void clickCancelActiveContinue(int linkMode) {
        uploadLinkMode("activator_cancel_active_continue", linkMode);
    }

    public void clickCommonLink(String page) {
        upload("activator_common_link_click", params("page", page));
    }

    public void exposeActiveFailurePage(int linkMode) {
        uploadLinkMode("activator_active_failure_expose", linkMode);
    }

    public void clickActiveFailurePageRetry(int linkMode) {
        uploadLinkMode("activator_active_failure_retry", linkMode);
    }

    public void clickActiveFailurePageFeedback() {
        upload("activator_active_failure_feedback");
    }

    public void activatorBindLinkUpload(String uuid) {
        upload("activator_bind_link", params("uuid", uuid));
    }

    public void bindLinkResultUpload(String uuid, String devId, boolean success, String errMsg) {
        upload("activator_bind_link_result",
                params("uuid", uuid, "dev_id", devId, "success", success, "err_msg", errMsg));
    }

    /** A Matter commissioning step: result 1 success, 0 failure, -1 not set. */
    public void matterActiveStepTrack(int result, String step, int stepIndex, int stepTotal, int verifyResult, String errCode) {
        upload("activator_matter_step", params("result", result, "step", step, "step_index", stepIndex,
                "step_total", stepTotal, "verify_result", verifyResult, "err_code", errCode));
    }
}
