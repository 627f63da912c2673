package com.belnovia.belnovia.business.login;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckLoginUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        RequestConstant.token = "";
        SharedPreferencesHelper.getInstance(context).putString("mingqijia_user_token", "");
    }

    @Test
    public void storedTokenCountsAsSignedInEvenWithoutTheInMemoryOne() {
        SharedPreferencesHelper.getInstance(context).putString("mingqijia_user_token", "stored-token");
        assertTrue(CheckLoginUtil.checkLogin(context));
    }
}
