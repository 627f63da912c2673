/*
 * Checks connectivity and manages one no-network fragment in a host FragmentManager. resetFragment
 * returns a fragment ready for use, showOrAddFragment adds it to a container the first time and
 * shows it after that, and hideFragment hides it. Every transaction is committed with
 * commitAllowingStateLoss, so it can run after state was saved, and the change may be lost on
 * restore. One shared instance comes from getInstance.
 */
package com.aldetec.hanwei.common.base.ui.nonetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * @Description:  无网络数据异常管理  用于显示Fragment
 */
public class CommonNoNetWorkUtils {

    //判断网络连接
    public static boolean isNetworkConnected(Context context) {
        // A null context or a missing service counts as offline rather than an error.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A fragment that is not attached is reused. An attached one is removed and replaced by a new
     * instance, and a null argument also gets a new instance.
     */
    public final CommonNoNetWorkFragment resetFragment(FragmentManager manager, CommonNoNetWorkFragment fragment) {

        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();

            boolean hasCommit = false;

            if (fragment.isAdded()) {
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
                hasCommit = true;
            }
            if (!hasCommit) {
                return fragment;
            }
        }
        return new CommonNoNetWorkFragment();
    }

    public final void hideFragment(FragmentManager manager, CommonNoNetWorkFragment fragment) {
        FragmentTransaction ft = manager.beginTransaction();
        //如果之前没有添加过
        if (!fragment.isAdded() && fragment.getFragmentManager() == null) {
            return;
        }
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    public final void showOrAddFragment(int fragmentFrameLayoutId, FragmentManager manager, CommonNoNetWorkFragment fragment) {

        FragmentTransaction ft = manager.beginTransaction();
        if (!fragment.isAdded() &&
                fragment.getFragmentManager() == null) {
            ft.add(fragmentFrameLayoutId, fragment);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    public static class Holder {
        public final static CommonNoNetWorkUtils INSTANCE = new CommonNoNetWorkUtils();
    }

    public static CommonNoNetWorkUtils getInstance() {
        return Holder.INSTANCE;
    }

}
