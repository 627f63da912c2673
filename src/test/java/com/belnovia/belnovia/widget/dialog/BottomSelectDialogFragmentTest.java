package com.belnovia.belnovia.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomSelectDialogFragmentTest {

    /** The after-sale reason sheet marks the chosen reason; tapping another hands its position on and closes. */
    @Test
    public void tappingAChoiceHandsItsPositionOnAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CommonBottomSelectBean> items = new ArrayList<>();
        for (String text : new String[]{"未收到货", "已收到货"}) {
            CommonBottomSelectBean bean = new CommonBottomSelectBean();
            bean.setItemText(text);
            items.add(bean);
        }
        BottomSelectDialogFragment dialog = new BottomSelectDialogFragment();
        dialog.title = "货物状态";
        dialog.selectedIndex = 0;
        dialog.dataList = items;
        int[] chosen = {-1};
        dialog.onClickSelectListener = position -> chosen[0] = position;
        dialog.show(activity.getSupportFragmentManager(), "");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = findList(dialog.getView());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        TextView first = (TextView) list.getChildAt(0);
        TextView second = (TextView) list.getChildAt(1);
        assertEquals(BottomSelectDialogAdapter.COLOR_SELECTED, first.getCurrentTextColor());
        assertEquals("已收到货", second.getText().toString());

        second.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chosen[0]);
        assertFalse(dialog.isAdded());
    }

    private static RecyclerView findList(View root) {
        android.view.ViewGroup group = (android.view.ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }
}
