package com.calverex.smart.camera.base.pad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.calverex.basic.split.LargeScreen;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.stencil.base.activity.PadStyleAdapter;

/**
 * The pad style of a camera page (its HD class). Shown in the pad style, the page does not turn the
 * device: full screen and back are laid out in place through the page's {@link FakeConfigurator},
 * and the window's full-screen flag is left alone. Otherwise the page turns as on a phone, and its
 * sizes are those of the window it is shown in.
 */
public class CameraPanelStyleDelegator {
    private final Activity activity;
    private final FakeConfiguratorGetter getter;
    private final PadStyleAdapter padStyleAdapter = new PadStyleAdapter() {
    };

    public CameraPanelStyleDelegator(Activity activity, FakeConfiguratorGetter getter) {
        this.activity = activity;
        this.getter = getter;
    }

    /** Before the page builds itself: nothing to set up, the style is read as it is asked. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The app is shown in the pad style. */
    public boolean isPadLandscape() {
        return LargeScreenUtil.showAsPad(activity);
    }

    public void switchToLandscape() {
        if (isPadLandscape()) {
            getter.getFakeConfigurator().fakeConfigurationChanged(true);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void switchToPortrait() {
        if (isPadLandscape()) {
            getter.getFakeConfigurator().fakeConfigurationChanged(false);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Width of the window the page is shown in, in pixels. */
    public int getScreenWidth() {
        return LargeScreen.getSafeAreaSize(activity)[0];
    }

    public int getScreenHeight() {
        return LargeScreen.getSafeAreaSize(activity)[1];
    }

    /** The video's frame in the window: its whole width at 16:9 in portrait, the whole window in full screen. */
    public RelativeLayout.LayoutParams getLayoutParamsForVideoViewNew(Activity activity, boolean portrait) {
        int width = getScreenWidth();
        return new RelativeLayout.LayoutParams(width, portrait ? width * 9 / 16 : getScreenHeight());
    }

    public PadStyleAdapter getCustomPadStyleAdapter() {
        return padStyleAdapter;
    }

    /** The page sets its own orientation. */
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    /** Only a page that turns the device sets and clears the window's full-screen flag. */
    public boolean operateWindowFullScreenFlag() {
        return !isPadLandscape();
    }
}
