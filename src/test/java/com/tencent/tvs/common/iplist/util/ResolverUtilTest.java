package com.tencent.tvs.common.iplist.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.tencent.tvs.common.iplist.data.DomainIpList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The speaker SDK's IP-list cache file, as the online resolver reads it back. */
@RunWith(RobolectricTestRunner.class)
public class ResolverUtilTest {

    private static final String ENTRY = "{\"host\":\"192.0.2.7\",\"port\":8080,\"isp\":\"ctcc\"}";

    @Test
    public void cachedListIsReadBackWithItsTime() {
        String json = "{\"lastUpdated\":1700000000000,\"services\":{\"tvs.example.com\":{\"ipList\":[" + ENTRY + "]}}}";

        Pair<Map<String, DomainIpList>, Long> cached =
                ResolverUtil.parseServices(json, new String[]{"tvs.example.com"});

        assertEquals(Long.valueOf(1700000000000L), cached.second);
        DomainIpList list = cached.first.get("tvs.example.com");
        assertEquals(1, list.ipList.size());
        assertEquals("192.0.2.7", list.ipList.get(0).ip);
        assertEquals(8080, list.ipList.get(0).port);
    }

    @Test
    public void domainMissingFromCacheStartsEmptyAndTimeIsNotRead() {
        String json = "{\"services\":{\"tvs.example.com\":{\"ipList\":[" + ENTRY + "]}}}";

        Pair<Map<String, DomainIpList>, Long> cached =
                ResolverUtil.parseServices(json, new String[]{"tvs.example.com", "new.example.com"});

        assertEquals(Long.valueOf(0L), cached.second);
        assertTrue(cached.first.get("new.example.com").ipList.isEmpty());
    }

    @Test
    public void cacheWithAllDomainsButNoTimeIsRejected() {
        String json = "{\"services\":{\"tvs.example.com\":{\"ipList\":[" + ENTRY + "]}}}";

        assertNull(ResolverUtil.parseServices(json, new String[]{"tvs.example.com"}));
    }
}
