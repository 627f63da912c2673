package com.calverex.smart.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Making a home and listing the user's homes, as the home screens' models ask for them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyUseCaseTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:3,name:'Flat',geoName:'Main St',role:2,familyStatus:2,rooms:[]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static <T> Object await(java.util.function.Consumer<IFamilyDataCallback<BizResponseData<T>>> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new IFamilyDataCallback<BizResponseData<T>>() {
            @Override public void onSuccess(BizResponseData<T> data) { result.set(data.data); }
            @Override public void onError(String errorCode, String errorMessage) { result.set(errorCode); }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewHomeWithItsRoomsIsListed() throws Exception {
        FamilyUseCase useCase = new FamilyUseCase();
        FamilyBean made = (FamilyBean) this.<FamilyBean>await(cb -> useCase.createFamily(
                new CreateFamilyRequestBean("Cabin", 8.5, 47.3, "Lake Rd", Arrays.asList("Kitchen", "Loft")), cb));
        assertEquals("Cabin", made.getFamilyName());
        assertEquals(2, made.getRooms().size());

        List<FamilyBean> homes = (List<FamilyBean>) this.<List<FamilyBean>>await(useCase::getFamilyList);
        assertEquals(2, homes.size());
        FamilyBean cabin = homes.get(0).getHomeId() == made.getHomeId() ? homes.get(0) : homes.get(1);
        assertEquals("Lake Rd", cabin.getAddress());
        assertEquals("Loft", cabin.getRooms().get(1).getName());
    }

    @Test
    public void aHomeWithoutANameIsRefused() throws Exception {
        Object result = this.<FamilyBean>await(cb -> new FamilyUseCase().createFamily(
                new CreateFamilyRequestBean(" ", 0, 0, null, null), cb));
        assertEquals("HOME_NAME_EMPTY", result);
    }
}
