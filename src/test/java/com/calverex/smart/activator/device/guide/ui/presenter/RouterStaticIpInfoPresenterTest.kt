package com.calverex.smart.activator.device.guide.ui.presenter

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The static IP page's address check: four dot-separated numbers from 0 to 255 (documentation addresses). */
class RouterStaticIpInfoPresenterTest {

    private val presenter = RouterStaticIpInfoPresenter()

    @Test
    fun fourPartsInRangePass() {
        assertTrue(presenter.check("192.0.2.10"))
        assertTrue(presenter.check("255.255.255.0"))
    }

    @Test
    fun missingOutOfRangeSignedOrLetteredPartsFail() {
        assertFalse(presenter.check("192.0.2"))
        assertFalse(presenter.check("192.0.2."))
        assertFalse(presenter.check("192.0.2.256"))
        assertFalse(presenter.check("192.0.2.-1"))
        assertFalse(presenter.check("192.0.x.1"))
    }
}
