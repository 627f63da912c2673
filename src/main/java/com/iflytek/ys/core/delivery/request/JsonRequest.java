/*
 * Signed request whose parameter and response are JSON objects. The class extends raw
 * SignedRequest, so its encodeParam(Object) fills the erased abstract encodeParam and casts the
 * argument to JSONObject, which throws ClassCastException for any other type. Responses are
 * decoded as UTF-8 into a JSONObject. Failures are rethrown unchecked so that they reach
 * BaseRequest.onResult2.
 */
package com.iflytek.ys.core.delivery.request;

import org.json.JSONObject;

import com.iflytek.ys.core.util.text.ByteEncoder;
import com.iflytek.ys.core.util.log.Logger2;

/**
 * 使用Json作为参数和返回类型的网络请求
 * 
 */
public abstract class JsonRequest extends SignedRequest {
	    @Override
	    public byte[] encodeParam(Object data) {
	        return this.encodeParam((JSONObject) data);
	    }

	    public byte[] encodeParam(JSONObject data) {
	    	if(Logger2.isDebugEnabled()){
	    		Logger2.debug(getTag(), "final request customParam = " + data);
	    	}
	        // A null object yields a null body.
	        return data != null ? ByteEncoder.toBytes(data.toString(), "utf-8") : null;
	    }

	    public JSONObject parseJson(byte[] data) {
	        try {
	            JSONObject jobj = new JSONObject(new String(data, "utf-8"));
	            if(Logger2.isDebugEnabled())
	                Logger2.debug(getTag(), "result = " + jobj);

	            return jobj;
	        }catch(Throwable e){
	            // The original exception propagates unchanged and onResult2 reports it as
	            // "801710". The return below is never reached.
	            sneakyThrow(e);
	            return null;
	        }
	    }
	    @Override
	    public Object parseBody(byte[] data) {
	        return parseJson(data);
	    }


	    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
	        //noinspection unchecked
	        throw (T) throwable;
	    }
}
