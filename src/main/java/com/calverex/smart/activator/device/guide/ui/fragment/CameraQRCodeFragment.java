/*
 * Shows a QR-code page for camera setup. The network name, password and token travel through the
 * fragment's arguments, are read back in initBundle, and feed the presenter that builds the code.
 * Display texts and the animation address come from the targeted device category when it has
 * display data, and otherwise from the base page. The presenter is created in providePresenter,
 * asked for the code in initData and torn down in onDestroy.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.os.Bundle;

import app.util.DataUtils;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.device.guide.ui.fragment.basepage.BaseQRCodePageFragment;
import com.calverex.smart.activator.device.guide.ui.presenter.CameraQRCodeFragmentPresenter;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;

import org.jetbrains.annotations.Nullable;

public class CameraQRCodeFragment extends BaseQRCodePageFragment<CameraQRCodeFragmentPresenter> {
    /**
     * Category chosen for activation, read from the shared activator context in initBundle; it may
     * be null, and each getter below handles that case.
     */
    public CategoryLevelThirdBean levelThirdBean;
    private CameraQRCodeFragmentPresenter qrCodeFragmentPresenter;
    private String mSsid;
    private String mPass;
    private String mToken;

    /**
     * Packs ssid and pass through the helper and adds the token separately; the three keys must
     * match the ones read in initBundle.
     */
    public static CameraQRCodeFragment newInstance(String ssid, String pass, String token) {
        CameraQRCodeFragment fragment = new CameraQRCodeFragment();
        Bundle bundle = DataUtils.createBundle(
                "config_ssid", ssid,
                "config_pass", pass);
        bundle.putString("config_token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public String getQcScanTips() {
        // Falls back to the base text only when the category or its display data is missing; a
        // present display with a null tip still returns null. The two getters below follow the
        // same rule.
        if (levelThirdBean != null && levelThirdBean.getDisplay() != null) {
            return levelThirdBean.getDisplay().getQcScanTips();
        } else {
            return super.getQcScanTips();
        }
    }

    @Nullable
    @Override
    public String getQcVoiceBtn() {
        if (levelThirdBean != null && levelThirdBean.getDisplay() != null) {
            return levelThirdBean.getDisplay().getQcVoiceBtn();
        } else {
            return super.getQcVoiceBtn();
        }
    }

    @Nullable
    @Override
    public String getQcScanGifUrl() {
        if (levelThirdBean != null && levelThirdBean.getDisplay() != null) {
            return levelThirdBean.getDisplay().getQcScanGifUrl();
        } else {
            return super.getQcScanGifUrl();
        }
    }

    @Override
    public void initBundle(@Nullable Bundle bundle) {
        super.initBundle(bundle);
        // With no arguments the three fields stay null, but the category is still loaded.
        if (null != bundle) {
            mSsid = bundle.getString("config_ssid");
            mPass = bundle.getString("config_pass");
            mToken = bundle.getString("config_token");
        }
        levelThirdBean = ActivatorContext.INSTANCE.getTargetActivatorCategory();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter field is set in providePresenter, so this relies on the base class having
        // called that before initData.
        qrCodeFragmentPresenter.createQRCode();
    }

    @Override
    public boolean onBackDown() {
        return super.onBackDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrCodeFragmentPresenter.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activator_fragment_qrcode_camera_layout;
    }

    @Nullable
    @Override
    public CameraQRCodeFragmentPresenter providePresenter() {
        // Built from the values read in initBundle, so initBundle must run first or the presenter
        // receives nulls; the field keeps this instance for initData and onDestroy.
        qrCodeFragmentPresenter = new CameraQRCodeFragmentPresenter(getActivity(), this, mSsid, mPass, mToken);
        return qrCodeFragmentPresenter;
    }
}
