package com.calverex.smart.family.main.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.family.FamilyRoomUseCase;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The rooms offered for a new home: fetched from the cloud, shown as chips, a tap picks one. */
@RunWith(RobolectricTestRunner.class)
public class RoomRecommendListAdapterTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putRecommendRooms("Living room", "Bedroom", "Kitchen");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    @Test
    public void theOfferedRoomsAreShownAndATapPicksOne() throws Exception {
        AtomicReference<List<RoomCheckBean>> rooms = new AtomicReference<>();
        new FamilyRoomUseCase().getRecommendRoomList(0, new IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>>() {
            @Override public void onSuccess(BizResponseData<List<RoomCheckBean>> data) { rooms.set(data.data); }
            @Override public void onError(String errorCode, String errorMessage) { }
        });
        for (int i = 0; i < 500 && rooms.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = new ArrayList<>();
        for (RoomCheckBean room : rooms.get()) names.add(room.name);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomRecommendListAdapter adapter = new RoomRecommendListAdapter(activity);
        AtomicReference<String> picked = new AtomicReference<>();
        adapter.setOnRecommendRoomClickListener(picked::set);
        adapter.notifyDataSetChanged(names);
        assertEquals(3, adapter.getItemCount());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        TextView chip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_room_name);
        assertEquals("Bedroom", chip.getText().toString());
        chip.performClick();
        assertEquals("Bedroom", picked.get());
    }
}
