/*
 * Finds http and https links in text and returns each match with its offsets, so callers can place
 * spans over them.
 */
package com.calverex.smart.message.base.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression matching matches the target URL style of parsing
 */
public class UrlMatchUtils {
    public static final Pattern URL_REGEX = Pattern.compile("(https?)://[-A-Za-z0-9+&@$()'*#/%?=~_|!:,.;]+[-A-Za-z0-9+&@$()'*#/%?=~_|!:,.;]");

    public static ArrayList<LinkSpec> gatherLink(String msg) {
        ArrayList<LinkSpec> list = new ArrayList<>();
        Matcher m = URL_REGEX.matcher(msg);
        // Matches are found left to right and never overlap; start is inclusive and end is
        // exclusive, as Matcher reports them.
        while (m.find()) {
             LinkSpec spec=new LinkSpec();
             spec.url=m.group(0);
             spec.start=m.start();
             spec.end=m.end();
             list.add(spec);
        }
        return list;
    }
    public static class LinkSpec{
        public String url;
        public int start;
        public int end;

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getUrl() {
            return url;
        }
    }
}
