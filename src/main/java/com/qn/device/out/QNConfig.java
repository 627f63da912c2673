/*
 * Mutable settings holder with public fields, each starting at Java's default of false or zero.
 */
package com.qn.device.out;

/**
 * 配置类
 */
public class QNConfig {

    public boolean enabled;
    public int intervalMs;

    public int retryCount;
    // 秤端显示单位
    public int unit;
}
