package com.zenlanex.smart.gzlminiapp.core.api.callback;

/** The answer channel of a mini app call (navigation and the like) back to the page that made it. */
public interface IChannelCallback {
}
