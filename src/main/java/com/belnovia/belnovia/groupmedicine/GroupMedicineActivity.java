package com.belnovia.belnovia.groupmedicine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaretor.hk.member.sdk.view.UmpWebActivity;

/**
 * 集团问诊
 */
@Route(path = "/view/groupMedicine")
public class GroupMedicineActivity extends UmpWebActivity {
}
