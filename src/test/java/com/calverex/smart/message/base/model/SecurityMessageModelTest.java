package com.calverex.smart.message.base.model;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.sdk.bean.message.MessageBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The alarm list's filters: devices, event kinds and a time span (seconds) together; 0, 0 is no span. */
public class SecurityMessageModelTest {

    private static MessageBean message(String id, String src, String kind, long time) {
        MessageBean bean = new MessageBean();
        bean.setId(id);
        bean.setMsgSrcId(src);
        bean.setMsgTypeContent(kind);
        bean.setTime(time);
        return bean;
    }

    private static List<String> ids(List<MessageBean> list) {
        List<String> ids = new ArrayList<>();
        for (MessageBean bean : list) ids.add(bean.getId());
        return ids;
    }

    @Test
    public void filtersCombine() {
        ArrayList<MessageBean> all = new ArrayList<>(Arrays.asList(
                message("a", "door", "Opened", 100), message("b", "door", "Closed", 200),
                message("c", "smoke", "Opened", 300)));
        SecurityMessageModel model = new SecurityMessageModel();
        model.setFilterParams(null, 0L, 0L, null);
        assertEquals(Arrays.asList("a", "b", "c"), ids(model.filter(all)));

        model.setMsgCodes(Collections.singletonList("Opened"));
        assertEquals(Arrays.asList("a", "c"), ids(model.filter(all)));

        model.setMsgSrcIds(Collections.singletonList("door"));
        assertEquals(Collections.singletonList("a"), ids(model.filter(all)));

        model.setMsgSrcIds(new ArrayList<>());
        model.setFilterDate(250L, 400L);
        assertEquals(Collections.singletonList("c"), ids(model.filter(all)));
    }
}
