/*
 * Holds one shared CustomConfigUi for the OCR SDK. It is built with the title bar hidden, fixed
 * title and reminder texts, and one dark text color applied to the title, card frame, confirm
 * button and success text.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Color;

import com.tencent.ocr.sdk.common.CustomConfigUi;

/**
 * 自定义配置UI
 *
 */
public class CustomConfigUtil {

    public CustomConfigUi configUi;

    public CustomConfigUtil() {
        configUi = new CustomConfigUi();
        configUi.setTitleBarText("测试识别信息");
        configUi.setShowTitleBar(false);
        configUi.setRemindDialogText("这里是一段提示文字信息");
        int typeColorFont = Color.parseColor("#333333");
        configUi.setTitleColor(typeColorFont);
        configUi.setCardFrameColor(typeColorFont);
        configUi.setRemindConfirmColor(typeColorFont);
        configUi.setSuccessRemindTextColor(typeColorFont);
    }

    public static final class CustomConfigUtilHolder {
        public static final CustomConfigUtil instance = new CustomConfigUtil();
    }

    /**
     * The holder class is initialized on the first call, so the config is built lazily and only
     * once, and the JVM's class initialization makes that thread-safe.
     */
    public static CustomConfigUtil getInstance() {
        return CustomConfigUtilHolder.instance;
    }
}
