// Stand-in for the Aliyun player SDK's com.aliyun.player.source.UrlSource (not served): the address
// of a video that a player view plays.
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
