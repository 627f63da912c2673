package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardAddDialogFragment;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardListFragment;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardUseIntroduceDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Cash gift cards (/view/giftCardManager): the user binds a card by its secret from the card list's add
 * button; the shop gives the card to the user and the usable list shows it with its face value.
 */
@RunWith(RobolectricTestRunner.class)
public class CashGiftCardBindTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** The card rows of the tab shown, laid out on screen. */
    private static int shownCards() {
        if (!(host.current instanceof CashGiftCardActivity)) return 0;
        for (Fragment fragment : ((CashGiftCardActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CashGiftCardListFragment && fragment.isResumed() && fragment.getUserVisibleHint()) {
                RecyclerView rows = ((CashGiftCardListFragment) fragment).cardRecycler;
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                rows.layout(0, 0, 1080, rows.getMeasuredHeight());
                return rows.getChildCount();
            }
        }
        return 0;
    }

    @Test
    public void bindACardBySecret() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));

        ARouter.getInstance().build("/view/giftCardManager").navigation(host.current);
        host.run(30000, h -> h.current instanceof CashGiftCardActivity && h.tap("tv_cash_gift_card_add_btn"));
        host.run(2000, h -> false);
        CashGiftCardAddDialogFragment dialog = null;
        for (Fragment fragment : ((CashGiftCardActivity) host.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CashGiftCardListFragment && ((CashGiftCardListFragment) fragment).addDialog != null) {
                dialog = ((CashGiftCardListFragment) fragment).addDialog;
            }
        }
        assertTrue(dialog != null && dialog.getView() != null);
        // the secret typed into the dialog's field
        dialog.cardPasswordInput.editText.setText("CASH-100-0001");
        assertTrue(dialog.getView().findViewById(R.id.tv_bind_card).performClick());

        host.run(30000, h -> shownCards() > 0);
        assertEquals(PHONE, host.shop().cashCards.get(0).owner);
        assertEquals(1, shownCards());
        assertTrue(host.texts().toString(), host.texts().toString().contains("100.00"));

        // the phone turned while the card's usage text is shown: the dialog made anew shows it again
        host.run(3000, h -> h.tapText("使用说明"));
        host.run(2000, h -> h.showsFragment("CashGiftCardUseIntroduceDialogFragment"));
        ActivityController<?> cards = ReflectionHelpers.getField(shadowOf(host.current), "controller");
        host.current = cards.recreate().get();
        host.run(1000, h -> false);
        Fragment intro = host.fragments().stream()
                .filter(shown -> shown instanceof CashGiftCardUseIntroduceDialogFragment).findFirst().get();
        assertEquals("全国服务站通用", ((CashGiftCardUseIntroduceDialogFragment) intro).decText.getText().toString());
    }
}
