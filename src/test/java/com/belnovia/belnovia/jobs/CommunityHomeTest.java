package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.community.CommunityFragment;
import com.belnovia.belnovia.web.H5Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The community home: its page fails to load while the phone is offline, so the no-network view with
 * the refresh button shows in its place; a refresh that loads the page shows the page again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aFailedLoadShowsTheRefreshView() throws Exception {
        host.startToMain(new boolean[1]);
        CommunityFragment community = new CommunityFragment();
        ((FragmentActivity) host.current).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, community).commitNow();
        WebViewClient client = shadowOf(community.webView).getWebViewClient();
        String page = H5Path.communityHomeUrl;
        // The web engine starts the page, finds no network and ends the load.
        client.onPageStarted(community.webView, page, null);
        client.onReceivedError(community.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", page);
        client.onPageFinished(community.webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, community.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, community.webView.getVisibility());

        // The user taps refresh once the network is back, and the page loads.
        community.refreshButton.performClick();
        client.onPageStarted(community.webView, page, null);
        client.onPageFinished(community.webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, community.emptyView.getVisibility());
        assertEquals(View.VISIBLE, community.webView.getVisibility());
    }
}
