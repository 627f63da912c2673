package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.MyMessageData;
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The AI assistant's connection: one websocket to the assistant service, whose address is the
 * {@code thing.ai.ws.url} setting. Each message sent carries its request id and home; every
 * message received (JSON of {@link MyMessageData}) goes to the one listener set. Text (nlg)
 * fragments are also kept per home and request in {@link TextNlgQueueManager}, so a late
 * listener can start from the whole text.
 */
public class AIServiceManager {

    public static final String URL_PROPERTY = "thing.ai.ws.url";

    /** The data type of a text fragment of an answer. */
    private static final String TYPE_TEXT = "TEXT";

    public interface OnMessageListener {
        void onMessage(MyMessageData myMessageData);
    }

    private static final class Holder {
        private static final AIServiceManager INSTANCE = new AIServiceManager();
    }

    public static AIServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private volatile OnMessageListener listener;
    private volatile WebSocket webSocket;
    private volatile boolean open;

    private AIServiceManager() {
    }

    public void setOnListener(OnMessageListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Opens the connection unless one is open or opening. Without an address nothing is opened
     * and every send fails.
     */
    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            L.w(Utils.TAG, "AIServiceManager.connect: no " + URL_PROPERTY + " set");
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open = true;
                L.i(Utils.TAG, "AIServiceManager connected");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                dispatch(text);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, @Nullable Response response) {
                L.e(Utils.TAG, "AIServiceManager connection failed: " + t);
                closed(socket);
            }
        });
    }

    private synchronized void closed(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
            open = false;
        }
    }

    private void dispatch(String text) {
        MyMessageData message;
        try {
            message = JSON.parseObject(text, MyMessageData.class);
        } catch (Exception e) {
            L.e(Utils.TAG, "AIServiceManager bad message: " + e);
            return;
        }
        if (message == null) {
            return;
        }
        if (message.getData() != null && TYPE_TEXT.equals(message.getData().getType())) {
            TextNlgQueueManager.INSTANCE.addMidText(message.getHomeId(), message.getRequestId(), message.getData().getNlg());
        }
        OnMessageListener current = listener;
        if (current != null) {
            current.onMessage(message);
        }
    }

    /**
     * Sends one message; false when there is no open connection or the socket refuses it.
     */
    public boolean sendMessage(String requestId, long homeId, String type, String block, Map<String, String> options, String session) {
        WebSocket socket = webSocket;
        if (socket == null || !open) {
            return false;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("requestId", requestId);
        body.put("homeId", homeId);
        body.put("type", type);
        body.put("block", block);
        body.put("options", options);
        body.put("session", session);
        return socket.send(JSON.toJSONString(body));
    }
}
