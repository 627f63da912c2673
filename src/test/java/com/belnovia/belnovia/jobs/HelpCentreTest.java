package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.help.questionlist.ui.QuestionListActivity;
import com.belnovia.belnovia.business.usercenter.help.ui.HelpAndServiceActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The help centre (/view/helpCenter): the common questions by group as the shop API holds them; a
 * question opens its answer, and marking it solved reaches the server; a group's "more" lists all its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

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
    public void aQuestionShowsItsAnswerAndTakesTheMark() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/helpCenter").navigation(host.current);
        host.run(30000, h -> h.current instanceof HelpAndServiceActivity && UserScreens.shows(h, "如何修改昵称？"));
        assertTrue(host.texts().contains("订单与配送"));

        assertTrue(host.tap("id_item_faq_common_question_item_content_one_iv"));
        host.run(30000, h -> h.texts().stream().anyMatch(t -> t.contains("点击昵称即可修改")));
        assertTrue(host.tap("tv_app_help_and_service_detail_solve"));
        host.run(30000, h -> h.shop().helpAndShares.faqMarks.containsKey(1));
        assertEquals(Arrays.asList(1), host.shop().helpAndShares.faqMarks.get(1));

        assertTrue(host.tap("tv_app_help_and_service_detail_close"));
        host.run(1000, h -> false);
        assertTrue(host.tap("id_item_faq_common_question_item_more_iv"));
        host.run(30000, h -> h.current instanceof QuestionListActivity && UserScreens.shows(h, "如何注销账号？"));
        assertTrue(host.texts().contains("如何注销账号？"));

        // the phone turned while a question's answer is shown: the list page is made anew
        assertTrue(host.tapText("如何注销账号？"));
        host.run(30000, h -> h.showsFragment("QuestionDetailDialog"));
        assertTrue(host.showsFragment("QuestionDetailDialog"));
        host.current.recreate();
        host.run(1000, h -> h.current.isDestroyed());
        assertTrue(host.current.isDestroyed());
    }
}
