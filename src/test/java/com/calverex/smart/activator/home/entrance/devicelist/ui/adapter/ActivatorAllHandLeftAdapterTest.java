package com.calverex.smart.activator.home.entrance.devicelist.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.smart.activator.home.entrance.devicelist.interfaces.IHandClickCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The add-device home's category column: the chosen category stands out, a tap reports its row. */
@RunWith(RobolectricTestRunner.class)
public class ActivatorAllHandLeftAdapterTest {

    @Test
    public void chosenCategoryIsBoldAndATapReportsItsRow() {
        Context context = ApplicationProvider.getApplicationContext();
        List<Integer> tapped = new ArrayList<>();
        ActivatorAllHandLeftAdapter adapter = new ActivatorAllHandLeftAdapter(context,
                new ArrayList<>(Arrays.asList("Electrical", "Lighting", "Sensors")),
                new IHandClickCallBack() {
                    @Override
                    public void leftClick(int position) {
                        tapped.add(position);
                    }

                    @Override
                    public void rightClick(CategoryLevelThirdBean thirdBean, int type, String id) {
                    }
                });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setCheckedPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1920);

        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_config_left_item);
        TextView chosen = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_config_left_item);
        assertEquals("Lighting", chosen.getText().toString());
        assertEquals(Typeface.BOLD, chosen.getTypeface().getStyle());
        assertEquals(ContextCompat.getColor(context, R.color.thing_theme_color_b_activator_n1), chosen.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.thing_theme_color_b_activator_n3), first.getCurrentTextColor());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList(2), tapped);
    }
}
