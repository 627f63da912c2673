package com.calverex.stencil.component.webview.service;

/**
 * Page events that the web view reports through EventService.
 */
public class EventId {
    public static final int PAGE_Started = 1001;
    public static final int PAGE_Finished = 1002;
    public static final int PAGE_ReceivedError = 1003;
    public static final int PAGE_InterceptRequest = 1004;
    public static final int PAGE_OverrideUrlLoading = 1005;
    public static final int PAGE_onResume = 1006;
    public static final int PAGE_onPause = 1007;
    public static final int PAGE_onConsoleMessage = 1008;
    public static final int PAGE_onJsPrompt = 1009;
}
