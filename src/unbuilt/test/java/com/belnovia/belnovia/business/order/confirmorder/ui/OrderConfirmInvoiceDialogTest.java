package com.belnovia.belnovia.business.order.confirmorder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belnovia.belnovia.business.order.confirmorder.model.InvoiceTypeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

/**
 * Waits with the start group in src/unbuilt: the invoice dialog of the confirm-order screen needs
 * BaseDialogFragment and the address picker, which only come into the build with the whole group.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmInvoiceDialogTest {

    /** A paper company invoice is handed on only once its title and VAT number are filled in. */
    @Test
    public void paperCompanyInvoiceNeedsTitleAndVatNumber() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InvoiceTypeBean paper = new InvoiceTypeBean();
        paper.setKpValue(3);
        paper.setCanUse(1);
        OrderConfirmBean.AddressBean address = new OrderConfirmBean.AddressBean();
        address.setName("张三");
        address.setMobile("13800000000");
        address.setProvinceId(33);
        address.setProvinceName("浙江省");
        address.setCityName("杭州市");
        address.setDistricName("西湖区");
        address.setStreetName("文新街道");
        address.setAddress("文一西路1号");

        OrderConfirmInvoiceDialog dialog = new OrderConfirmInvoiceDialog();
        dialog.invoiceTypes = Collections.singletonList(paper);
        dialog.addressBean = address;
        OrderInvoiceBean[] handedOn = {null};
        dialog.listener = (noInvoice, invoice) -> handedOn[0] = invoice;
        dialog.show(activity.getSupportFragmentManager(), "invoice_dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        InvoiceNormalPaperView form = dialog.normalPaperView;
        assertEquals("张三", form.takerNameEdit.getText().toString());
        form.titleCompanyButton.performClick();
        dialog.okButton.performClick();
        assertNull(handedOn[0]);
        assertTrue(dialog.isAdded());

        form.companyNameEdit.setText("示例科技有限公司");
        form.companyTaxEdit.setText("91330100MA000000X");
        dialog.okButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, handedOn[0].getInvoiceType());
        assertEquals(2, handedOn[0].getInvoiceKind());
        assertEquals("示例科技有限公司", handedOn[0].getInvoiceTitle());
        assertEquals("13800000000", handedOn[0].getInvoicePhoneNum());
        assertEquals("浙江省", handedOn[0].getInvoiceProvinceName());
        assertFalse(dialog.isAdded());
    }
}
