package com.calverex.smart.archer.api.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.archer.api.bean.IThingBaseData;

/** The page lifecycle a cell follows, and making and binding its view. */
public interface IArcherCellLifecycle {
    void onCreate(Context context);

    /** The cell's own view, or null for the built-in row of its CellType. */
    View onCreateView(ViewGroup parent);

    /** Fills the view; data returned is shown in the built-in row. */
    IThingBaseData onBindView(View view);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
