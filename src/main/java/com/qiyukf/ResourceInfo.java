/*
 * JSON-bound entity whose id, tag and url fields map to keys of the same names; only tag and url
 * have getters.
 */
package com.qiyukf;

public class ResourceInfo implements Entity2 {
    @JsonKey("id")
    private int id;
    @JsonKey("tag")
    private String tag;
    @JsonKey("url")
    private String url;

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }
}
