package com.calverex.smart.activator.ui.kit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.api.MicroContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gateway-kind chooser: tapping a kind tells the pairing page which one and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ConfigGatewayDialogTest {

    @Test
    public void tappingAKindReportsItsPositionAndCloses() {
        MicroContext.init(ApplicationProvider.getApplicationContext());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ConfigGatewayDialog dialog = new ConfigGatewayDialog(activity, Arrays.asList("Zigbee gateway", "Bluetooth gateway"),
                "Choose a gateway", "The device needs a gateway", new ConfigGatewayDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        picked.add(position);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue(dialog.isShowing());

        list.getChildAt(1).performClick();

        assertEquals(Arrays.asList(1), picked);
        assertFalse(dialog.isShowing());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
