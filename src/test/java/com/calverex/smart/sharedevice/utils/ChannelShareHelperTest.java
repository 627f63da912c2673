package com.calverex.smart.sharedevice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;
import com.calverex.smart.sharemanager.bean.ShareItemBean;
import com.calverex.smart.sharemanager.constant.ShareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The share sheet's channel codes: each app's code leads back to its share type; others share through "more". */
@RunWith(RobolectricTestRunner.class)
public class ChannelShareHelperTest {

    @Test
    public void everyChannelLeadsBackToItsShareType() {
        Context context = ApplicationProvider.getApplicationContext();
        List<ShareItemBean> items = new ArrayList<>();
        for (ShareType type : ShareType.values()) {
            items.add(new ShareItemBean(android.R.string.ok, android.R.drawable.ic_menu_share, type));
        }
        ArrayList<BaseShareChannel> channels = ChannelShareHelper.convertToInnerShareChannelList(context, items);

        assertEquals(items.size(), channels.size());
        for (int i = 0; i < items.size(); i++) {
            ShareType type = items.get(i).getType();
            ShareType back = ChannelShareHelper.getShareTypeByChannel(ChannelShareHelper.getShareChannelType(channels.get(i)));
            assertEquals(type == ShareType.TYPE_APP ? ShareType.TYPE_MORE : type, back);
        }
    }

    @Test
    public void anUnknownChannelHasNoShareType() {
        assertNull(ChannelShareHelper.getShareTypeByChannel(9));
        assertTrue(ChannelShareHelper.convertToInnerShareChannelList(ApplicationProvider.getApplicationContext(), null).isEmpty());
    }
}
