package com.calverex.smart.activator.search.result.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.activator.search.result.util.RelationBean;
import com.calverex.smart.activator.ui.kit.bean.ThingActivatorSubRelationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing the room of a newly paired device: one room at most, a second tap clears it. */
@RunWith(RobolectricTestRunner.class)
public class BindRoomItemAdapterTest {

    private final List<RelationBean> rooms = new ArrayList<>(Arrays.asList(
            new RelationBean(new ThingActivatorSubRelationBean(1L, "Kitchen"), false),
            new RelationBean(new ThingActivatorSubRelationBean(2L, "Bedroom"), false)));
    private final List<String> clicked = new ArrayList<>();
    private RecyclerView list;

    private TextView tag(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTag);
    }

    private void show() {
        Context context = ApplicationProvider.getApplicationContext();
        BindRoomItemAdapter adapter = new BindRoomItemAdapter(context, rooms);
        adapter.setOnItemClickListener(bean -> clicked.add(bean.getBean().getName()));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Test
    public void tappingARoomChoosesOnlyThatRoom() {
        show();
        assertEquals("Kitchen", tag(0).getText().toString());
        tag(0).performClick();
        tag(1).performClick();
        assertFalse(rooms.get(0).isChoose());
        assertTrue(rooms.get(1).isChoose());
        assertEquals(Arrays.asList("Kitchen", "Bedroom"), clicked);
    }

    @Test
    public void tappingTheChosenRoomAgainLeavesNoRoom() {
        show();
        tag(1).performClick();
        tag(1).performClick();
        assertFalse(rooms.get(0).isChoose());
        assertFalse(rooms.get(1).isChoose());
    }
}
