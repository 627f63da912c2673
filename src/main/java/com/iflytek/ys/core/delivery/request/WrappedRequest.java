/*
 * Splits body building and parsing into overridable steps. For a request, it runs wrapParam, then
 * transformParam, then encodeParam, and keeps the transformed value in wrappedParam. For a
 * response, parseResult runs decodeBody and then parseBody. The default wrap, transform and decode
 * steps return their input unchanged.
 */
package com.iflytek.ys.core.delivery.request;

import com.iflytek.ys.core.delivery.callback.RequestHandle;
import com.iflytek.ys.core.util.log.Logger2;

/** 支持params wrap功能的请求 */
abstract public class WrappedRequest<Param, WrappedParam, Result> extends BaseRequest<Param, Result> {
    /**
     * Overwritten on every buildBody call, so it holds only the most recent request's parameter.
     */
    public WrappedParam wrappedParam;

    public abstract byte[] encodeParam(WrappedParam param);

    @Override
    public byte[] buildBody(Param param, RequestHandle requestHandle) {

        WrappedParam wrapped = wrapParam(param);
        if(Logger2.isDebugEnabled())
            Logger2.debug(getTag(), "request customParam = " + wrapped);

        wrappedParam = transformParam(wrapped);
        if(Logger2.isDebugEnabled())
            Logger2.debug(getTag(), "final customParam = " + wrappedParam);

        return encodeParam(wrappedParam);
    }

    public byte[] decodeBody(byte[] data) {
        return data;
    }

    public WrappedParam transformParam(WrappedParam data) {
        return data;
    }

    public WrappedParam wrapParam(Param data) {
        // The cast is unchecked. If Param is not actually a WrappedParam, the mismatch only shows
        // where a subclass uses the value, for example a ClassCastException in encodeParam.
        return (WrappedParam) data;
    }

    abstract public Result parseBody(byte[] result);

    @Override
    public Result parseResult(byte[] result, RequestHandle requestHandle) {
        // Decoding, such as decryption in CacheAwareRequest, happens before parseBody sees the
        // bytes.
        return parseBody(decodeBody(result));

    }
}
