/*
 * Wraps a removal result callback so that a successful device removal records a statistics event
 * before passing the result on. wrap builds a DeviceRemoveCallback from a gid, the device bean and
 * the original callback. RemoveCallback passes both results to the original callback when it is
 * non-null, and provides log. DeviceRemoveCallback overrides onSuccess to log the device's id,
 * virtual flag and product first. Errors pass straight through without logging.
 */
package com.calverex.smart.commonbiz.manager.remove;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;

class RemoveStateHelper {

    public RemoveStateHelper() {
    }

    public static IResultCallback wrap(long gid, DeviceBean bean, IResultCallback callback) {
        return new DeviceRemoveCallback(gid, callback, bean);
    }

    public static abstract class RemoveCallback implements IResultCallback {

        private IResultCallback mOrigin;
        private long gid;

        public RemoveCallback(long gid, IResultCallback origin) {
            this.gid = gid;
            mOrigin = origin;
        }

        /**
         * Sends nothing if the statistics service is not found. The gid goes out under the key
         * homeId, and the product fields are added only when a product bean exists.
         */
        public void log(String devId, boolean isVir, ProductBean bean) {
            StatService statService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
            if(statService != null) {
                HashMap<String, String> data = new HashMap<>();
                data.put("devid", devId);
                // The virtual flag is sent as the string "1" or "0".
                data.put("is_simulation_device", isVir?"1":"0");
                data.put("homeId", String.valueOf(gid));
                if(bean != null) {
                    data.put("product_id", bean.getId());
                    data.put("category_code_2", bean.getCategory());
                    data.put("category_code_3", bean.getCategoryCode());
                }

                statService.event("thing_14vvby6hqfcv401nctnpim96t2jjdrl9", data);
            }
        }

        @Override
        public void onError(String code, String error) {
            if(mOrigin != null) {
                mOrigin.onError(code, error);
            }
        }

        @Override
        public void onSuccess() {
            if(mOrigin != null) {
                mOrigin.onSuccess();
            }
        }
    }

    public static class DeviceRemoveCallback extends RemoveCallback {

        private DeviceBean mDeviceBean;

        public DeviceRemoveCallback(long gid, IResultCallback origin, DeviceBean work) {
            super(gid, origin);
            this.mDeviceBean = work;
        }

        @Override
        public void onSuccess() {
            // The event is logged before the result is passed on, so it is recorded even when the
            // original callback is null.
            log(mDeviceBean.getDevId(), mDeviceBean.isVirtual(), mDeviceBean.getProductBean());
            super.onSuccess();
        }

    }
}
