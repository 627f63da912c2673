package com.calverex.smart.plugin.tuniaiassistantmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.android.universal.base.TUNIChannelType;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SingleReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The AI assistant plugin as a mini-app calls it: history kept in its Room database. */
@RunWith(RobolectricTestRunner.class)
public class TUNIAIAssistantManagerTest {

    private static JSONObject await(CountDownLatch latch, AtomicReference<String> answer) throws InterruptedException {
        assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
        return JSON.parseObject(answer.get());
    }

    /** The container calls the plugin on a worker thread; Room refuses the main thread. */
    private static <T> T onWorker(java.util.concurrent.Callable<T> work) throws Exception {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    private static TUNIAIAssistantManager manager() throws Exception {
        return onWorker(() -> new TUNIAIAssistantManager(new TUNIContext(ApplicationProvider.getApplicationContext(), TUNIChannelType.MINI_APP)));
    }

    private static String single(TUNIAIAssistantManager manager, SingleReq req) throws Exception {
        return onWorker(() -> {
            AtomicReference<String> answer = new AtomicReference<>();
            manager.getSingleAIAssistant(req, answer::set, answer::set);
            return answer.get();
        });
    }

    @Test
    public void anInsertedMessageIsReadBackByItsPrimaryId() throws Exception {
        TUNIAIAssistantManager manager = manager();
        InsertInfo info = new InsertInfo();
        info.code = "200";
        info.message = "hello";
        info.requestId = "req-1";
        info.source = 2;
        info.data = "{\"type\":\"TEXT\",\"nlg\":\"It is sunny\"}";
        info.type = "TEXT";

        CountDownLatch inserted = new CountDownLatch(1);
        AtomicReference<String> insertAnswer = new AtomicReference<>();
        manager.insertAIAssistantInfo(info, data -> { insertAnswer.set(data); inserted.countDown(); },
                data -> { insertAnswer.set(data); inserted.countDown(); });
        JSONObject insertResult = await(inserted, insertAnswer);
        assertEquals(0, insertResult.getIntValue("errorCode"));
        long primaryId = insertResult.getJSONObject("data").getLongValue("primaryId");

        SingleReq req = new SingleReq();
        req.primaryId = primaryId;
        JSONObject row = JSON.parseObject(single(manager, req)).getJSONObject("data");
        assertNotNull(row);
        assertEquals("req-1", row.getString("requestId"));
        assertEquals(200, row.getIntValue("code"));
        assertEquals("TEXT", row.getString("type"));
    }

    @Test
    public void aMessageSentWithoutTheAssistantConnectionIsStoredWithTheSendFailure() throws Exception {
        TUNIAIAssistantManager manager = manager();
        SendReq req = new SendReq();
        req.type = "skill";
        req.block = "turn on the light";

        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<String> answer = new AtomicReference<>();
        manager.sendAIAssistant(req, data -> { answer.set(data); sent.countDown(); },
                data -> { answer.set(data); sent.countDown(); });
        JSONObject result = await(sent, answer);

        assertEquals(0, result.getIntValue("errorCode"));
        assertEquals("-2001", result.getJSONObject("data").getString("code"));
        SingleReq single = new SingleReq();
        single.primaryId = result.getJSONObject("data").getLong("primaryId");
        assertEquals("SKILL_FINISH", JSON.parseObject(single(manager, single)).getJSONObject("data").getString("type"));
    }

    @Test
    public void readingAMissingRowWithoutAnIdIsAnError() throws Exception {
        assertEquals(50002, JSON.parseObject(single(manager(), new SingleReq())).getIntValue("errorCode"));
    }
}
