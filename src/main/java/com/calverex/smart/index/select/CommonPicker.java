/*
 * Fluent builder for an index selection dialog: setters store options, a result callback and
 * location data in fields, and show() copies them into a new IndexSelectDialogFragment that it
 * displays under a fixed tag. The builder keeps only weak references to the host Activity,
 * Fragment and FragmentManager. locateComplete looks up the displayed fragment by the same tag to
 * forward location updates, so it reaches a dialog only after show() has added one.
 */
package com.calverex.smart.index.select;

import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.index.select.api.IThingOptionCallback;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.model.LocatedAreaOptionEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>分类列表选择</p>
 */
public class CommonPicker {

    /**
     * Fragment tag shared by show() and locateComplete to find the displayed dialog.
     */
    private static final String TAG = "CityPicker";
    /**
     * 上下文
     */
    private WeakReference<FragmentActivity> mContext;
    private WeakReference<Fragment>  mFragment;
    /**
     * Holds the child fragment manager when built from a Fragment and the support fragment manager
     * when built from an Activity; show() and locateComplete both use it.
     */
    private WeakReference<FragmentManager> mFragmentManager;
    /**
     * 位置类
     */
    private LocatedAreaOptionEntity mLocation;
    private int mAnimStyle;
    private boolean openLocation = false;
    /**
     * Search is on and location is off unless the caller changes them.
     */
    private boolean enableSearch = true;

    private String title;

    /**
     * 是否开启动画效果
     */
    private boolean enableAnim;
    /**
     * 选择数据结果回调
     */
    private IThingOptionCallback mIThingOptionCallback;
    /**
     * Empty list until addAllOption replaces it; the given list is kept by reference, not copied.
     */
    private List<IThingOptionEntity> mAllOption = new ArrayList<>();


    private CommonPicker() {
    }


    public static CommonPicker from(Fragment fragment) {
        return new CommonPicker(fragment);
    }

    /**
     * Fragment 构造
     */
    private CommonPicker(Fragment fragment) {
        // The manager is set after delegating because the two-argument constructor leaves it
        // unset.
        this(fragment.getActivity(),fragment);
        mFragmentManager = new WeakReference<>(fragment.getChildFragmentManager());
    }


    /**
     * 保存 Activity 和 Fragment 的弱引用
     */
    private CommonPicker(FragmentActivity context,Fragment fragment) {
        mContext = new WeakReference<>(context);
        mFragment = new WeakReference<>(fragment);
    }

    public static CommonPicker from(FragmentActivity context) {
        return new CommonPicker(context);
    }

    /**
     * FragmentActivity 构造
     */
    private CommonPicker(FragmentActivity context) {
        this(context,null);
        mFragmentManager = new WeakReference<>(context.getSupportFragmentManager());
    }



    public CommonPicker addAllOption(List<IThingOptionEntity> allOption) {
        mAllOption = allOption;
        return this;
    }

    public CommonPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    /**
     * 设置动画
     */
    public CommonPicker setAnimationStyle(@StyleRes int animationStyle) {
        this.mAnimStyle = animationStyle;
        return this;
    }


    public CommonPicker setEnableSearch(boolean enableSearch) {
        this.enableSearch = enableSearch;
        return this;
    }

    /**
     * 设置定位的城市，如果获取到定位信息，可以调用该方法，改变默认的“定位中”
     */
    public CommonPicker setLocatedCity(LocatedAreaOptionEntity location) {
        this.mLocation = location;
        return this;
    }

    public CommonPicker setOnPickListener(IThingOptionCallback pickListener) {
        this.mIThingOptionCallback = pickListener;
        return this;
    }

    public CommonPicker setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
        return this;
    }

    public CommonPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public void locateComplete(LocatedAreaOptionEntity locatedCity, int status) {
        // If no dialog with TAG is currently in the manager, the location update is dropped.
        IndexSelectDialogFragment pickerFragment = (IndexSelectDialogFragment) mFragmentManager.get().findFragmentByTag(TAG);
        if (pickerFragment != null) {
            pickerFragment.locationChanged(locatedCity, status);
        }
    }

    /**
     * 打开城市选择面板
     */
    public void show() {
        FragmentManager fm = mFragmentManager.get();

        FragmentTransaction ft = fm.beginTransaction();
        // An existing dialog under TAG is removed in its own committed transaction, and a fresh
        // transaction is started for the new one, so only one picker stays attached.
        Fragment pre = fm.findFragmentByTag(TAG);
        if (pre != null) {
            ft.remove(pre).commit();
            ft = fm.beginTransaction();
        }
         // Adding the transaction to the back stack lets a Back press undo it.
         ft.addToBackStack(null);
        // Values are copied once here, so builder setter calls made after show() do not reach this
        // dialog.
        IndexSelectDialogFragment pickerFragment = IndexSelectDialogFragment.newInstance(enableAnim);
        pickerFragment.setLocatedCity(mLocation);
        pickerFragment.setAnimationStyle(mAnimStyle);
        pickerFragment.setOnPickListener(mIThingOptionCallback);
        pickerFragment.setEnableSearch(enableSearch);
        pickerFragment.setOpenLocation(openLocation);
        pickerFragment.setTitle(title);
        pickerFragment.addAllOption(mAllOption);
        pickerFragment.show(ft, TAG);
    }
}
