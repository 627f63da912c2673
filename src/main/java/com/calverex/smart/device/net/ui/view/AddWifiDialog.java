/*
 * Bottom dialog where the user confirms a WiFi name and enters a password before a connect
 * callback fires. The base constructor has already inflated and bound the views by the time this
 * constructor runs. This constructor then wires the clicks and a name watcher, subscribes to
 * network and GPS LiveData, and fills in the name from the current WiFi. setSSID rereads the WiFi
 * name, permission and GPS state and redraws the hint line and connect row, and
 * handleNetworkChange and handleGpsChange both just rerun it. The ssid field is shared by the
 * watcher, setSSID and the connect path, and its value is what the listener receives.
 */
package com.calverex.smart.device.net.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.wifiutil.GpsLiveData;
import com.calverex.smart.device.net.ui.wifiutil.NetworkLiveData;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.NetworkUtils;
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.utils.ActivityUtils;

/**
 * function: WiFi configuration dialog
 */
public class AddWifiDialog extends BaseBottomDialog {
    /**
     * Receives the name and password; while it is null, connect clicks are only logged.
     */
    private ClickAddWifiDialogListener listener;
    /**
     * Cast to Activity and LifecycleOwner below, so the dialog must be built from an Activity that
     * is also a LifecycleOwner, or those casts throw ClassCastException. It is still null while
     * the base constructor runs onCreate, which is why initView uses getContext().
     */
    private final Context context;
    private ImageView changeWifi;
    /**
     * permissionTip is shared by the permission hint and the no-WiFi hint; in setSSID the later
     * writer wins.
     */
    private TextView tvCancel, tvConnect, permissionTip;
    private EditText etName, etPassword;
    private ImageView ivEye, ivLoading;
    private LinearLayout llConnect;
    /**
     * False means masked; each eye tap flips it, so the first tap reveals the password.
     */
    private boolean passwordOn;
    /**
     * Name handed to the listener; set in setSSID and overwritten by the name watcher on every
     * edit, including edits made through setText.
     */
    private String ssid;
    private DialogObserver networkObserver, gpsObserver;

    public interface ClickAddWifiDialogListener {
        void onClickConnect(String ssid, String password);
    }

    public AddWifiDialog(@NonNull Context context, String connectText) {
        // The base constructor calls onCreate, which binds every view field, so tvConnect and the
        // other views are already set below; these fields must keep no initializer, or Java would
        // reset them to null after super returns.
        super(context);
        // The back key and taps outside cannot close the dialog; only the cancel button or the
        // caller can.
        setCancelable(false);
        this.context = context;
        tvConnect.setText(connectText);
        initClick();
        initObserver();
        // Runs after initClick so the name watcher sees the text it sets and updates ssid and the
        // connect row.
        setSSID();
    }

    /**
     * Opens the screen for the first missing piece: the system location settings when GPS is off,
     * otherwise the app's details page when location permission is missing; when both are in place
     * nothing happens. Reached only from the confirm button of showOpenLocationInfoDialog.
     */
    private void checkLocationPermission() {
        //check GPS switch
        boolean checkSystemGPSLocation = PermissionUtil.checkSystemGPSLocation(context);
        if (!checkSystemGPSLocation) {
            //If the GPS switch is off, prompt to open the GPS switch
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityUtils.startActivity((Activity) context, intent, 0, false);
        } else {
            // Check location permission (system location permission is mandatory)
            boolean checkOneLocationPermission = PermissionUtil.checkOneLocationPermission(context);
            if (!checkOneLocationPermission) {
                //If location permission is not turned on, jump to the app details page
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PermissionUtil.getPackageName(context), null));
                ActivityUtils.startActivity((Activity) context, intent, 0, false);
            }
        }

    }

    private void initClick() {
        // openWifiSettings takes a View and returns void, so the method reference fits
        // View.OnClickListener.
        changeWifi.setOnClickListener(AddWifiDialog::openWifiSettings);
        // The integer picks the action in AddWifiClickListener: 0 is cancel, 1 is the eye, 2 is
        // connect.
        tvCancel.setOnClickListener(new AddWifiClickListener(this, 0));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Null text disables the connect row and clears ssid; otherwise ssid follows the
                // text and the row is enabled at full alpha only for non-empty text. The text is
                // not trimmed here, unlike in setSSID, so a name made only of spaces enables the
                // row until setSSID runs again.
                if (s == null) {
                    llConnect.setEnabled(false);
                    llConnect.setAlpha(0.2f);
                    ssid = null;
                } else {
                    ssid = s.toString();
                    llConnect.setAlpha(!TextUtils.isEmpty(ssid) ? 1.0f : 0.2f);
                    llConnect.setEnabled(!TextUtils.isEmpty(ssid));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivEye.setOnClickListener(new AddWifiClickListener(this, 1));
        llConnect.setOnClickListener(new AddWifiClickListener(this, 2));
    }

    private void initObserver() {
        // Both observers are bound to the host's lifecycle; onStop() removes them and onStart()
        // registers them again.
        networkObserver = new DialogObserver(this, 0);
        NetworkLiveData.getInstance().observe((LifecycleOwner) context, networkObserver);

        //GPS switch observer
        gpsObserver = new DialogObserver(this, 1);
        GpsLiveData.getInstance().observe((LifecycleOwner) context, gpsObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LiveData ignores a second observe with the same observer and owner, so on the first
        // start, after initObserver has registered both, this has no effect.
        NetworkLiveData.getInstance().observe((LifecycleOwner) context, networkObserver);
        GpsLiveData.getInstance().observe((LifecycleOwner) context, gpsObserver);
    }

    @Override
    protected void onStop() {
        // Unregistered before the base stop logic; while stopped, network and GPS changes no
        // longer reach the dialog.
        NetworkLiveData.getInstance().removeObserver(networkObserver);
        GpsLiveData.getInstance().removeObserver(gpsObserver);
        super.onStop();
    }

    @Override
    public void onCreate() {
        initView();
    }

    @SensorsDataInstrumented
    public static void openWifiSettings(View v) {
        Wifi.INSTANCE.openWifiSetting();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initView() {
        // Goes through BaseBottomDialog.setContentView, which wraps the layout on pads.
        setContentView(R.layout.net_pool_dialog_net_set);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        permissionTip = (TextView) findViewById(R.id.permissionTip);
        tvConnect = (TextView) findViewById(R.id.tv_connect);
        etName = (EditText) findViewById(R.id.et_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        ivEye = (ImageView) findViewById(R.id.iv_password_eye);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        changeWifi = (ImageView) findViewById(R.id.change_wifi);
        llConnect = (LinearLayout) findViewById(R.id.ll_connect);
        String select = getContext().getString(R.string.thing_net_pool_select_wifi);
        tvTitle.setText(select);
    }

    /**
     * Moves the cursor to the end of the password after its input type changes; skipped when the
     * text is empty.
     */
    private void setSelection() {
        if (!TextUtils.isEmpty(etPassword.getText())) {
            etPassword.setSelection(etPassword.getText().toString().length());
        }

    }

    /**
     * Static entry points that forward to the private handlers; AddWifiClickListener uses the
     * first three.
     */
    public static void togglePasswordVisibility(final AddWifiDialog dialog, View v) {
        dialog.togglePasswordVisibilityImpl(v);
    }

    public static void dismissDialog(final AddWifiDialog dialog, View v) {
        dialog.dismissDialogImpl(v);
    }

    public static void connectWifi(final AddWifiDialog dialog, View v) {
        dialog.connectWifiImpl(v);
    }

    public static void handleNetworkChange(final AddWifiDialog dialog, Integer networkState) {
        dialog.handleNetworkChangeImpl(networkState);
    }

    public static void handleGpsChange(final AddWifiDialog dialog, Boolean isOpen) {
        dialog.handleGpsChangeImpl(isOpen);
    }

    /**
     * Asks the user to confirm connecting without a password. On confirm, the listener and ssid
     * are read as they stand at that moment and pwd is passed, which connectWifiImpl gives as
     * empty; cancel does nothing.
     */
    private void showNoPasswordDialog(final String pwd) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", getContext().getString(R.string.thing_net_pool_input_password_empty_tip), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                listener.onClickConnect(ssid, pwd);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Sets visibility from isShow but always rebuilds the text. The string is its trimmed form
     * plus one trailing space, and the link runs from the end of the tips prefix up to, but not
     * including, that space. For example, a 10-character prefix in a 25-character string links
     * indices 10 to 23. If the string is no longer than the prefix plus the space, plain text with
     * no link is shown.
     */
    private void showNoPermissionTip(boolean isShow) {
        permissionTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        String text = g_2.e(context, R.string.wifi_to_open_permission, new StringBuilder().append(context.getString(R.string.wifi_permission_tips)).append(" "));
        SpannableString spanString = new SpannableString(text.trim() + " ");
        int indexStart = context.getString(R.string.wifi_permission_tips).length();
        int indexEnd = spanString.length() - 1;
        if (indexStart >= indexEnd) {
            permissionTip.setText(text);
        } else {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    // Opens a confirm dialog whose confirm button leads to
                    // checkLocationPermission.
                    showOpenLocationInfoDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the theme's M4 color without underline; the transparent
                    // highlight set below keeps taps from leaving a background.
                    ds.setColor(ThingTheme.INSTANCE.getM4());
                    ds.setUnderlineText(false);
                }
            };
            spanString.setSpan(clickableSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            permissionTip.setMovementMethod(LinkMovementMethod.getInstance());
            permissionTip.setHighlightColor(Color.TRANSPARENT);
            permissionTip.setText(spanString);
        }
    }

    /**
     * Does nothing when isShow is false, leaving the tip as showNoPermissionTip set it. When
     * shown, it clears the name field, which through the watcher sets ssid to an empty string and
     * disables the connect row. It then builds the link text the same way as showNoPermissionTip,
     * with the link opening WiFi settings.
     */
    private void showNoWifiTip(boolean isShow) {
        if (isShow) {
            permissionTip.setVisibility(View.VISIBLE);
            etName.setText("");
        } else {
            return;
        }
        String text = g_2.e(context, R.string.thing_permission_manager_go_settings, new StringBuilder().append(context.getString(R.string.thing_ez_current_no_wifi)).append(" "));
        SpannableString spanString = new SpannableString(text.trim() + " ");
        int indexStart = context.getString(R.string.thing_ez_current_no_wifi).length();
        int indexEnd = spanString.length() - 1;
        if (indexStart >= indexEnd) {
            permissionTip.setText(text);
        } else {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    Wifi.INSTANCE.openWifiSetting();
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThingTheme.INSTANCE.getM4());
                    ds.setUnderlineText(false);
                }
            };
            spanString.setSpan(clickableSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            permissionTip.setMovementMethod(LinkMovementMethod.getInstance());
            permissionTip.setHighlightColor(Color.TRANSPARENT);
            permissionTip.setText(spanString);
        }

    }

    // Show Turn on location information pop-up window
    private void showOpenLocationInfoDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, getContext().getString(R.string.thing_simple_confirm_title), getContext().getString(R.string.wifi_to_open_permission_tip),
                getContext().getString(R.string.setup), getContext().getString(R.string.thing_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Go to open location permission related page
                        checkLocationPermission();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    public void setClickAddWifiDialogListener(ClickAddWifiDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Locks connect and cancel and shows the spinner; a later name edit or setSSID call sets the
     * connect row's enabled state again from the name.
     */
    public void setLoading(boolean loading) {
        llConnect.setEnabled(!loading);
        tvCancel.setEnabled(!loading);
        ivLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with no current SSID and NetworkUtils.isEnabled false, the no-WiFi hint replaces
     * the permission hint and the name is cleared. With an SSID that differs from the field, the
     * field takes it and the cursor moves to its end. With no SSID but isEnabled true, whatever
     * the user typed stays and becomes ssid.
     */
    public void setSSID() {
        ssid = Wifi.INSTANCE.currentSSID();
        boolean isLack = !PermissionUtil.checkGpsAndLocationPermission(context);
        showNoPermissionTip(isLack);
        //If ssid is not get, the information about WiFi and data is displayed
        boolean shouldShowWifiTip = TextUtils.isEmpty(ssid) && !NetworkUtils.INSTANCE.isEnabled();
        showNoWifiTip(shouldShowWifiTip);
        // setText fires the watcher, which sets ssid again to the same value.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.equals(ssid, etName.getText().toString().trim())) {
            etName.setText(ssid);
            etName.setSelection(ssid.length());
        }
        // Falls back to the typed text, so a manually entered name is what the listener receives.
        if (TextUtils.isEmpty(ssid)) {
            ssid = etName.getText().toString();
        }
        // Uses the trimmed text, so a name made only of spaces keeps the row disabled and dimmed.
        llConnect.setEnabled(!TextUtils.isEmpty(etName.getText().toString().trim()));
        llConnect.setAlpha(TextUtils.isEmpty(etName.getText().toString().trim())  ? 0.2f : 1.0f);
    }

    @SensorsDataInstrumented
    private void togglePasswordVisibilityImpl(View v) {
        // passwordOn ^= true flips the flag and yields its new value, so this branch runs when the
        // password becomes masked. 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 +
        // 128); 144 below is TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90).
        if(!(passwordOn ^= true))
                {
                        this.ivEye.setImageResource(R.drawable.net_pool_password_off);
                        this.etPassword.setInputType(129);
                        this.setSelection();
        }
        else
        {
            this.ivEye.setImageResource(R.drawable.net_pool_password_on);
            this.etPassword.setInputType(144);
            this.setSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void dismissDialogImpl(View v) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void connectWifiImpl(View v) {
        // Without a listener the click is only logged. An empty password asks for confirmation
        // instead of connecting, and the click is logged before that early return, so each path
        // logs once.
        if (this.listener != null)
        {
            if (TextUtils.isEmpty(etPassword.getText())) {
                showNoPasswordDialog("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String password = etPassword.getText().toString();
            listener.onClickConnect(ssid, password);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both change handlers ignore their argument and rerun setSSID, which rereads all the state
     * itself.
     */
    private void handleNetworkChangeImpl(Integer networkState) {
        setSSID();
    }

    private void handleGpsChangeImpl(Boolean isOpen) {
        setSSID();
    }
}
