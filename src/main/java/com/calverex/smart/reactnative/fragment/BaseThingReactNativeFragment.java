/*
 * Abstract fragment that hosts a React Native root view and forwards its lifecycle callbacks to a
 * delegate supplied by the subclass. onCreateView inflates the container layout, finds the root
 * view and attaches the subclass's loaded listener. onViewCreated then creates the delegate. Until
 * that point the delegate is null, so the activity result, permission, resume, pause and destroy
 * callbacks are silently skipped. A back press that React Native does not consume is routed to the
 * host activity's back dispatcher.
 */
package com.calverex.smart.reactnative.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.calverex.react_native_container.R;
import com.calverex.smart.reactnative.delegate.BaseThingReactDelegate;
import com.calverex.smart.reactnative.view.ThingReactRootView;
import com.calverex.stencil.base.fragment.BaseFragment;

/**
 * RN Container Fragment
 */
public abstract class BaseThingReactNativeFragment extends BaseFragment implements DefaultHardwareBackBtnHandler {

    /**
     * Null until onViewCreated runs, and replaced each time the view is recreated; every
     * forwarding method null-checks it.
     */
    private BaseThingReactDelegate mDelegate;

    /**
     * Set in onCreateView. The inflated layout must contain a view with id
     * thing_fragment_reactroot, or the listener call on the next line throws NullPointerException.
     */
    public ThingReactRootView mThingReactRootView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public BaseThingReactDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * React Native calls this when JS does not handle the back press. Only AppCompatActivity hosts
     * get default back behaviour; under any other activity the press is dropped.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        FragmentActivity activity = getActivity();
        if(activity!=null && activity instanceof AppCompatActivity){
            ((AppCompatActivity)activity).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Called from onViewCreated on every view creation. Returning null disables all lifecycle
     * forwarding for that view.
     */
    public abstract BaseThingReactDelegate createReactDelegate();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mDelegate!=null){
            mDelegate.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getReactRootView(inflater,container);
        mThingReactRootView = view.findViewById(R.id.thing_fragment_reactroot);
        mThingReactRootView.setReactRootViewLoadedListener(getReactRootViewLoadedListener());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDelegate!=null){
            mDelegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mDelegate!=null){
            mDelegate.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mDelegate!=null){
            mDelegate.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mDelegate!=null){
            mDelegate.onResume(this);
        }
    }

    @Override
    public String getPageName() {
        // Uses the concrete subclass's simple name, so a subclass MyPanelFragment reports
        // "MyPanelFragment".
        return getClass().getSimpleName();
    }

    public abstract ThingReactRootView.ReactRootViewLoadedListener getReactRootViewLoadedListener();

    /**
     * Subclasses may supply another layout, but it must still contain the thing_fragment_reactroot
     * view.
     */
    public View getReactRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_rn_container,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, for example on return from the back stack, the previous
        // delegate is destroyed first so only one delegate is live at a time.
        if(mDelegate!=null){
            mDelegate.onDestroy();
        }
        mDelegate = createReactDelegate();
        if(mDelegate!=null){
            mDelegate.onCreate(savedInstanceState);
        }
    }
}
