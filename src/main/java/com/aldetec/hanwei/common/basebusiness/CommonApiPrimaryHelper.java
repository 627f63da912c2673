/*
 * Holds a mutable base URL, empty until set, which CommonTaskViewModel reads.
 */
package com.aldetec.hanwei.common.basebusiness;

/**
 * @Description:  api处理
 */
public class CommonApiPrimaryHelper {

    public static String baseUrl = "";
}
