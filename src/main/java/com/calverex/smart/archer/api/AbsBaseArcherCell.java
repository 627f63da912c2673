package com.calverex.smart.archer.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.archer.api.bean.IThingBaseData;
import com.calverex.smart.archer.api.cell.IArcherCell;

/** A cell that knows its page (to ask for a new bind) and does nothing on the lifecycle calls it doesn't override. */
public abstract class AbsBaseArcherCell implements IArcherCell {
    private IArcherContainerControl containerControl;

    public IArcherContainerControl getContainerControl() {
        return containerControl;
    }

    public void setContainerControl(IArcherContainerControl containerControl) {
        this.containerControl = containerControl;
    }

    /**
     * Shows, as IArcherCell's default says; written out here because a Kotlin cell extending this
     * Java class does not inherit the interface's default body.
     */
    @Override
    public Object show(kotlin.coroutines.Continuation<? super Boolean> continuation) {
        return Boolean.TRUE;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return null;
    }

    @Override
    public IThingBaseData onBindView(View view) {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
