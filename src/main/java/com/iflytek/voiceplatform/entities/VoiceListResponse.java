/*
 * Holds one page of a voice listing: the parsed UserVoice list, a flag for more pages and a total,
 * all filled by VoiceListResponseParser.
 */
package com.iflytek.voiceplatform.entities;

import java.util.List;

public class VoiceListResponse {
    private List<UserVoice> mVoiceList;
    /**
     * Starts as true, so a response built without a call to setHasMore reports more pages;
     * VoiceListResponseParser always overwrites it.
     */
    private boolean mHasMore = true;
    private int mTotal;

    @Override
    public String toString() {
        // Prints only the list size, with a null list shown as 0, instead of each voice.
        return new StringBuilder("VoiceListResponse{")
                .append("voiceList.len=").append(mVoiceList == null ? 0 : mVoiceList.size())
                .append(", hasMore=").append(mHasMore)
                .append(", total=").append(mTotal)
                .append('}').toString();
    }

    public int getTotal() {
        return mTotal;
    }

    public List<UserVoice> getVoiceList() {
        return mVoiceList;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public void setVoiceList(List<UserVoice> voiceList) {
        this.mVoiceList = voiceList;
    }
}
