package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calverex.smart.R;

/**
 * Starts and closes screens with the app's transitions. Animation codes: -1 none, 0 forward
 * (slide in from the right), 1 back (slide out to the right), 2 fade, 3 slide up from the bottom,
 * 4 slide down to the bottom, 5 scale in, 6 scale out; any other code keeps the system transition.
 */
public class ActivityUtils {

    public static void startActivity(Activity activity, Intent intent, int animation, boolean destroyCurrent) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
        if (destroyCurrent) {
            activity.finish();
        }
        overridePendingTransition(activity, animation);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animation,
                                              boolean destroyCurrent) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        if (destroyCurrent) {
            activity.finish();
        }
        overridePendingTransition(activity, animation);
    }

    public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode, int animation) {
        if (fragment == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
        overridePendingTransition(fragment.getActivity(), animation);
    }

    public static void back(Activity activity) {
        back(activity, 1);
    }

    public static void back(Activity activity, int animation) {
        activity.finish();
        overridePendingTransition(activity, animation);
    }

    public static void overridePendingTransition(Activity activity, int animation) {
        if (activity == null) {
            return;
        }
        switch (animation) {
            case -1:
                activity.overridePendingTransition(0, 0);
                break;
            case 0:
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 2:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none);
                break;
            case 4:
                activity.overridePendingTransition(R.anim.slide_none, R.anim.slide_top_to_bottom);
                break;
            case 5:
                activity.overridePendingTransition(R.anim.stencil_scale_in, R.anim.slide_none);
                break;
            case 6:
                activity.overridePendingTransition(R.anim.slide_none, R.anim.stencil_scale_out);
                break;
            default:
                break;
        }
    }
}
