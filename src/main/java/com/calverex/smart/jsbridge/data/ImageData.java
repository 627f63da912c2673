package com.calverex.smart.jsbridge.data;

import java.util.List;

/** Pictures a page asks to preview, and the one shown first. */
public class ImageData {
    public List<String> images;
    public int initialIndex;
}
