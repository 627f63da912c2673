/*
 * Lazily created singleton: the nested holder builds the instance on first getInstance call.
 * config stays null until assigned.
 */
package app.sdk.config;

import com.qn.device.out.QNConfig;

public class ConfigHolder {
    public static ConfigHolder getInstance() {
        return InstanceHolder.instance;
    }

    public QNConfig config;

    public static class InstanceHolder {
        public static ConfigHolder instance = new ConfigHolder();
    }
}
