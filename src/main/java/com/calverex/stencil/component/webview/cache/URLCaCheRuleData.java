package com.calverex.stencil.component.webview.cache;

import java.util.regex.Pattern;

/**
 * One cache rule: 0 a regular expression over the whole URL, 1 a URL prefix.
 */
public class URLCaCheRuleData {
    public int ruleTpye;
    public String resourceType;
    public String resourceVersion;
    public int isForPage;
    public Pattern pattern;
}
