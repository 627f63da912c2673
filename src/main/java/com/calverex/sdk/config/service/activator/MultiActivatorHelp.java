package com.calverex.sdk.config.service.activator;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 存放多方案设备的 uuid 或经 ThingBleUtil.convertMac 转换后的 mac。
 */
public enum MultiActivatorHelp {
    INSTANCE;

    private static final String TAG = "MultiActivatorHelp";

    /**
     * Uuids and converted macs share one set, so any stored string matches in either lookup.
     * Because the set is copy-on-write, it can be read without locking while other threads add to
     * it.
     */
    private final Set<String> multiUuidOrMacSet = new CopyOnWriteArraySet<>();
    /**
     * 清理缓存数据。
     */
    public void clearMacOrUuidSet() {
        L.i(TAG, "clearMacOrUuidSet");
        multiUuidOrMacSet.clear();
    }

    /**
     * check mac in set.
     * 判断 mac 是否在集合中
     */
    public boolean isMacInSet(String mac) {
        // Empty input never matches. The mac goes through the same ThingBleUtil.convertMac used on
        // insertion, so both sides compare in one form.
        if (TextUtils.isEmpty(mac)) return false;

        if (multiUuidOrMacSet.isEmpty()) return false;

        String lowMac = ThingBleUtil.convertMac(mac);

        return multiUuidOrMacSet.contains(lowMac);
    }

    /**
     * check uuid exist in set.
     * 判断 uuid 是否存在于集合中
     */
    public boolean isUuidInSet(String uuid) {
        if (TextUtils.isEmpty(uuid)) return false;

        if (multiUuidOrMacSet.isEmpty()) return false;

        // The uuid is compared as given, without conversion.
        return multiUuidOrMacSet.contains(uuid);
    }

    /**
     * Puts the uuid of the {@link MultiModeActivatorBean} in the set, else its mac, else its address.
     * Mac and address are converted with {@link ThingBleUtil#convertMac(String)}.
     * 优先存放 uuid，其次 mac，再次 address
     */
    public void putUuidOrMacInSet(MultiModeActivatorBean multiModeActivatorBean) {
        // Only one key per bean is stored. A bean stored by uuid is not found by isMacInSet for
        // its mac.
        if (multiModeActivatorBean == null) return;

        if (!TextUtils.isEmpty(multiModeActivatorBean.uuid)) {
            AfterMarketUtils.logConcatInfo(new StringBuilder("put uuid:"),
                    multiModeActivatorBean.uuid,
                    ", in set",TAG);
            multiUuidOrMacSet.add(multiModeActivatorBean.uuid);
        } else if (!TextUtils.isEmpty(multiModeActivatorBean.mac)) {
            AfterMarketUtils.logConcatInfo(new StringBuilder("put mac:"),
                    multiModeActivatorBean.mac,
                    ", in set",TAG);
            multiUuidOrMacSet.add(ThingBleUtil.convertMac(multiModeActivatorBean.mac));
        } else if (!TextUtils.isEmpty(multiModeActivatorBean.address)) {
            AfterMarketUtils.logConcatInfo(new StringBuilder("put address:"),
                    multiModeActivatorBean.address,
                    ", in set",TAG);
            multiUuidOrMacSet.add(ThingBleUtil.convertMac(multiModeActivatorBean.address));
        }
    }

}
