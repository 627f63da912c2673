package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help and feedback: the helpAndFeedBack route lists the user's feedback threads the cloud holds;
 * a new feedback goes through choosing its kind and the form to the cloud and joins the list; a thread opens
 * its messages with the service's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putFeedbackType("{hdId:'lamp1',hdType:2,title:'Desk lamp'}")
                .putFeedbackType("{hdId:'app',hdType:1,title:'App problems'}")
                .putFeedbackThread("{hdId:'lamp1',hdType:2,title:'Desk lamp',messages:[{id:1,content:'It blinks',type:0,ctime:1700000000000},"
                        + "{id:2,content:'Please update its firmware',type:1,ctime:1700000600000}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void threadsNewFeedbackAndReplies() throws Exception {
        host.startToMain(new boolean[1]);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "helpAndFeedBack"));
        host.run(30000, h -> h.texts().contains("Please update its firmware"));
        assertEquals("FeedbackActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tap("btn_add_feedback"));
        host.run(30000, h -> h.texts().contains("App problems"));
        ListView types = host.current.findViewById(R.id.lv_feedback_type);
        types.performItemClick(types.getChildAt(1), 1, 1);
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("AddFeedbackActivity"));
        ((EditText) host.current.findViewById(R.id.message)).setText("The app closes on start");
        ((EditText) host.current.findViewById(R.id.et_phone)).setText("ann@example.com");
        assertTrue(host.tap("tv_send"));
        host.run(30000, h -> h.cloud().findFeedbackThread("app") != null && h.current.isFinishing());
        assertEquals("The app closes on start",
                host.cloud().findFeedbackThread("app").getJSONArray("messages").getJSONObject(0).getString("content"));
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "helpAndFeedBack"));
        host.run(30000, h -> h.texts().contains("The app closes on start"));
        assertTrue(host.texts().toString(), host.texts().contains("App problems"));

        ListView threads = host.current.findViewById(R.id.lv_feedback_list);
        threads.performItemClick(threads.getChildAt(0), 0, 0);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FeedbackListActivity") && h.texts().contains("It blinks"));
        assertTrue(host.texts().toString(), host.texts().contains("Please update its firmware"));
    }
}
