/*
 * Keeps per-device connection capability flags as bits of one int, cached in a map and written
 * through to shared preferences on every change. Each flag pair has a known bit (bit 0 for
 * pre-connect, bit 2 for real connect) that its setter always turns on, and a supported bit (1 and
 * 3) set to the result. Because of this, the isSupport checks return false until a result has been
 * stored. Bit 4 works the other way round: setSupportOptimize(false) sets it, and
 * isSupportOptimize reports true while it is clear.
 */
package com.calverex.smart.camera.optimize;

import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class OptimizeConfiguration implements IOptimizeConfiguration {

        private static final String TAG = "CameraConnectOptimizer";
        private static final int BIT_PRECONNECT_SUPPORT = 0;
        private static final int BIT_PRECONNECT_ENABLE = 1;
        private static final int BIT_REALCONNECT_SUPPORT = 2;
        private static final int BIT_REALCONNECT_ENABLE = 3;
        private static final int BIT_TOTAL_SUPPORT = 4;
        private Map<String, Integer> logicMap = new HashMap<>();
        private SharedPreferencesUtil mSp;

        /**
         * On the first access for a device, the stored value (default 0) is loaded and cached.
         * Later reads come only from the map.
         */
        private int getCapacity(String devId) {
            if (!logicMap.containsKey(devId)) {
                int spValue = getSp().getIntValue(devId, 0);
                logicMap.put(devId, spValue);
            }

            Integer capacity = logicMap.get(devId);
            return capacity == null ? 0 : capacity;
        }

        /**
         * One instance serves every device; the devId is the key passed to getIntValue and
         * putIntValue.
         */
        private SharedPreferencesUtil getSp() {
            if (mSp == null) {
                mSp = new SharedPreferencesUtil(null, TAG);
            }
            return mSp;
        }

        /**
         * Map and preferences are updated together, so the cached and stored values match after
         * each setter.
         */
        private void set(String devId, int value) {
            logicMap.put(devId, value);
            getSp().putIntValue(devId, value);
        }

        @Override
        public void setSupportOptimize(String devId, boolean result) {
            int capacity = getCapacity(devId);
            // An inverted bit: passing true clears bit 4 and passing false sets it, matching the
            // negation in isSupportOptimize.
            int resultCapacity = result ? setBitFalse(capacity, BIT_TOTAL_SUPPORT) : setBitTrue(capacity, BIT_TOTAL_SUPPORT);
            set(devId, resultCapacity);
        }

        @Override
        public void setSupportPreConnect(String devId, boolean result) {
            // Example: from a fresh value of 0, setSupportPreConnect(true) gives 0b11 = 3. A later
            // setSupportRealConnect(false) sets bit 2 and clears bit 3, giving 7, so
            // isGetRealConnectConfig is true while isSupportRealConnect is false.
            int capacity = getCapacity(devId);
            capacity = setBitTrue(capacity, BIT_PRECONNECT_SUPPORT);
            int resultCapacity = result ? setBitTrue(capacity, BIT_PRECONNECT_ENABLE) : setBitFalse(capacity, BIT_PRECONNECT_ENABLE);
            set(devId, resultCapacity);
        }

        @Override
        public void setSupportRealConnect(String devId, boolean result) {
            int capacity = getCapacity(devId);
            capacity = setBitTrue(capacity, BIT_REALCONNECT_SUPPORT);
            int resultCapacity = result ? setBitTrue(capacity, BIT_REALCONNECT_ENABLE) : setBitFalse(capacity, BIT_REALCONNECT_ENABLE);
            set(devId, resultCapacity);
        }

        private boolean isBitTrue(int group, int index) {
            // Tests one bit by masking; the shown code uses indexes 0 to 4 only.
            return ((group & (1 << index)) == (1 << index));
        }

        private int setBitFalse(int group, int index) {
            return group & ~(1 << index);
        }

        private int setBitTrue(int group, int index) {
            return group | (1 << index);
        }

        @Override
        public int getConfigValue(String devId) {
            return getCapacity(devId);
        }

        @Override
        public boolean isGetPreConnectConfig(String devId) {
            return isBitTrue(getCapacity(devId), BIT_PRECONNECT_SUPPORT);
        }

        @Override
        public boolean isGetRealConnectConfig(String devId) {
            return isBitTrue(getCapacity(devId), BIT_REALCONNECT_SUPPORT);
        }

        @Override
        public boolean isSupportOptimize(String devId) {
            return !isBitTrue(getCapacity(devId), BIT_TOTAL_SUPPORT);
        }

        @Override
        public boolean isSupportPreConnect(String devId) {
            // Requires the known bit as well, so a stray enable bit without bit 0 still reads as
            // unsupported.
            return isGetPreConnectConfig(devId) && isBitTrue(getCapacity(devId), BIT_PRECONNECT_ENABLE);
        }

        @Override
        public boolean isSupportRealConnect(String devId) {
            return isGetRealConnectConfig(devId) && isBitTrue(getCapacity(devId), BIT_REALCONNECT_ENABLE);
        }
}
