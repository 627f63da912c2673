package com.syverio.networklib.network;

public interface IDealSpecialListener {

    /**
     * Called with the whole body text before it is parsed.
     */
    void onRawResponse(String response);

}
