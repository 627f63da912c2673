package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckHistoryActivity;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckResultActivity;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MyHealthReportActivity;
import com.belnovia.belnovia.business.smartscale.MeasurementReportActivity;
import com.belnovia.belnovia.business.smartscale.SmartScaleHomeActivity;
import com.belnovia.belnovia.shopapi.HealthRecords;

import java.time.LocalDate;
import java.time.Period;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Health reports: the fingertip checks' history opens a check's report (heart rate, oxygen, pressure),
 * the body-fat scale's measurement reports list the weights and body fat, and the pulse diagnosis' reports list
 * the hand measured under a header for each month, each as the shop API holds them for the user; the scale's home shows the user's health record.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportsTest {

    private static final String PHONE = "13800000001";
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
    public void fingertipBodyFatAndPulseReports() throws Exception {
        HealthRecords health = host.shop().health;
        health.fingerCheck(PHONE, 72, 98, 30f);
        health.bodyFat(PHONE, "60.5", 22.5, "{}");
        health.record(PHONE, 170, 2, "1990-06-01");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/healthFingerCheckHistory").navigation(host.current);
        host.run(30000, h -> h.current instanceof FingerCheckHistoryActivity && UserScreens.shows(h, "各项指标正常"));
        assertTrue(host.texts().contains("100"));
        android.view.View score = host.current.findViewById(com.belnovia.belnovia.R.id.point);
        while (!(score.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) score = (android.view.View) score.getParent();
        score.performClick();
        host.run(30000, h -> h.current instanceof FingerCheckResultActivity && UserScreens.shows(h, "72"));
        assertTrue("heart rate", host.texts().contains("72"));
        assertTrue("oxygen", host.texts().contains("98"));

        ARouter.getInstance().build("/view/measureReport").navigation(host.current);
        host.run(30000, h -> h.current instanceof MeasurementReportActivity && UserScreens.shows(h, "60.5"));
        assertTrue(UserScreens.shows(host, "22.5%"));

        // No pulse report yet and the list answers "list": null: the page offers its city's stores instead.
        health.noPulseReportsAsNull = true;
        ARouter.getInstance().build("/view/myHealthReport").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyHealthReportActivity && UserScreens.shows(h, "徐汇健康驿站"));
        assertTrue("the stores of 上海 for no reports", UserScreens.shows(host, "徐汇健康驿站"));
        health.pulseReport(PHONE, 1);

        ARouter.getInstance().build("/view/myHealthReport").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyHealthReportActivity && UserScreens.shows(h, "左手食指"));
        assertEquals(1, ((MyHealthReportActivity) host.current).reportAdapter.getData().size());

        // The first report dates from an earlier month and two more come: in the list, newest first,
        // a row bound again after the rows below it shows no header, as the row above it has its month.
        health.pulseReports.get(PHONE).get(0).put("report_create_time", System.currentTimeMillis() / 1000L - 40L * 24 * 3600);
        health.pulseReport(PHONE, 2);
        health.pulseReport(PHONE, 2);
        ARouter.getInstance().build("/view/myHealthReport").navigation(host.current);
        host.run(30000, h -> h.current instanceof MyHealthReportActivity && ((MyHealthReportActivity) h.current).reportAdapter.getData().size() == 3);
        MyHealthReportActivity reports = (MyHealthReportActivity) host.current;
        reports.reportAdapter.notifyItemChanged(1);
        host.run(1000, h -> false);
        assertEquals(android.view.View.GONE, reports.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.belnovia.belnovia.R.id.tv_report_list_date).getVisibility());

        // the scale's home shows the user's health record: height, age and gender
        ARouter.getInstance().build("/view/smartScaleHome").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartScaleHomeActivity && ProgramHost.findText(h.current.getWindow().getDecorView(), "170cm") != null);
        SmartScaleHomeActivity scale = (SmartScaleHomeActivity) host.current;
        assertEquals("170cm", scale.heightText.getText().toString());
        assertEquals(Period.between(LocalDate.of(1990, 6, 1), LocalDate.now()).getYears() + "岁", scale.ageText.getText().toString());
        assertEquals("女", scale.sexText.getText().toString());
    }
}
