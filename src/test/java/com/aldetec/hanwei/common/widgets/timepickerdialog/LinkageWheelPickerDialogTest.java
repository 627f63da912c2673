package com.aldetec.hanwei.common.widgets.timepickerdialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The three-wheel picker (address, room, time pickers of the kitchen and user screens). */
@RunWith(RobolectricTestRunner.class)
public class LinkageWheelPickerDialogTest {

    private FragmentActivity activity;
    private int[] picked;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        picked = null;
    }

    private static LinkageDataBean node(int id, String name, LinkageDataBean... children) {
        LinkageDataBean bean = new LinkageDataBean(id, name);
        for (LinkageDataBean child : children) {
            bean.getLinkageDataBeans().add(child);
        }
        return bean;
    }

    private LinkageWheelPickerDialog show(LinkageWheelPickerDialog.Builder builder) {
        builder.config.onSelectChangedListener = indexes -> picked = indexes;
        LinkageWheelPickerDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "picker");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void linkedWheelsFollowTheFirstChoiceAndConfirmReportsAllThree() {
        LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
        builder.config.title = "选择地区";
        builder.config.linkage = true;
        builder.config.linkageDataList.add(node(1, "广东", node(11, "广州", node(111, "天河")), node(12, "深圳", node(121, "南山"))));
        builder.config.linkageDataList.add(node(2, "浙江", node(21, "杭州", node(211, "西湖"), node(212, "滨江"))));
        LinkageWheelPickerDialog dialog = show(builder);
        Dialog shown = dialog.getDialog();

        assertEquals("选择地区", ((TextView) shown.findViewById(R.id.tv_common_date_wheel_title)).getText().toString());
        WheelView first = shown.findViewById(R.id.common_date_wheel_1);
        WheelView second = shown.findViewById(R.id.common_date_wheel_2);
        WheelView third = shown.findViewById(R.id.common_date_wheel_3);
        assertArrayEquals(new String[]{"广州", "深圳"}, second.getDisplayedValues());

        first.setCurrentItem(1);
        assertArrayEquals(new String[]{"杭州"}, second.getDisplayedValues());
        assertArrayEquals(new String[]{"西湖", "滨江"}, third.getDisplayedValues());
        third.setCurrentItem(1);

        shown.findViewById(R.id.tv_common_date_wheel_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{1, 0, 1}, picked);
    }

    @Test
    public void separateListsHideTheWheelsWithoutDataAndCancelReportsNothing() {
        ArrayList<LinkageDataBean> speeds = new ArrayList<>();
        speeds.add(new LinkageDataBean(1, "低速"));
        speeds.add(new LinkageDataBean(2, "中速"));
        LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder().addDataList(speeds);
        builder.config.defaultIndexes = new int[]{1};
        Dialog shown = show(builder).getDialog();

        WheelView first = shown.findViewById(R.id.common_date_wheel_1);
        assertEquals(1, first.getCurrentItem());
        assertEquals(View.GONE, shown.findViewById(R.id.common_date_wheel_2).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.common_date_wheel_3).getVisibility());

        shown.findViewById(R.id.tv_common_date_wheel_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(picked);
    }

    @Test
    public void aPickerShownWhenTheActivityIsRecreatedIsClosedWithoutACrash() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
        builder.config.linkageDataList.add(node(1, "广东", node(11, "广州", node(111, "天河"))));
        show(builder);

        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
