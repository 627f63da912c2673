package com.calverex.utilscore.filedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OkHttpDownloadProxyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] firmware = new byte[20000];

    private final StringBuilder finished = new StringBuilder();
    private int errorCode;
    private String errorMsg;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ota/fw.bin", exchange -> {
            exchange.sendResponseHeaders(200, firmware.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String track(String url, String saveName) {
        Context context = ApplicationProvider.getApplicationContext();
        OkHttpDownloadProxy proxy = OkHttpDownloadProxy.getInstance();
        String key = proxy.getOkhttpDownloader(context, null, url, folder.getRoot().getAbsolutePath(), saveName, null);
        proxy.setListener(key, new Downloader.OnDownloaderListener() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onDownloadFinish(String file) {
                finished.append(file);
            }

            @Override
            public void onDownloadError(int code, String msg) {
                errorCode = code;
                errorMsg = msg;
            }
        });
        return key;
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && finished.length() == 0 && errorCode == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startedDownloadSavesTheFileUnderItsNameAndReportsThePath() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ota/fw.bin";
        String key = track(url, "fw.bin");

        OkHttpDownloadProxy.getInstance().start(key);
        waitForAnswer();

        File saved = new File(folder.getRoot(), "fw.bin");
        assertEquals(saved.getAbsolutePath(), finished.toString());
        assertArrayEquals(firmware, Files.readAllBytes(saved.toPath()));
        // The temporary ".download" file is renamed, not left behind.
        assertFalse(new File(folder.getRoot(), "fw.bin.download").exists());
    }

    @Test
    public void addressThatIsNotAUrlFailsWithCodeMinus5() throws Exception {
        String key = track("not a url", "fw.bin");

        OkHttpDownloadProxy.getInstance().start(key);
        waitForAnswer();

        assertEquals(-5, errorCode);
        assertNotNull(errorMsg);
        assertTrue(errorMsg, errorMsg.contains("-5"));
        assertEquals("", finished.toString());
    }
}
