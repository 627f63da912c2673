/*
 * Retrofit converter factory that sends both directions through FastJson. Request objects become
 * JSON bytes under a UTF-8 JSON media type, and response bodies are read whole as UTF-8 text,
 * shown to an optional listener, then parsed into the declared type. Both factory methods return a
 * converter for every type and never null, so Retrofit consults no factory registered after this
 * one.
 */
package com.syverio.networklib.network;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * desc   : 集成 FastJson的 ConverterFactory
 */
public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * May be null; it is shared with each response converter this factory creates.
     */
    public final IDealSpecialListener listener;

    public FastJsonConverterFactory(IDealSpecialListener listener) {
        this.listener = listener;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, listener);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>();
    }

    public static class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public final RequestBody convert(@NonNull T value) throws IOException {
            return RequestBody.create(mediaType, JSON.toJSONBytes(value));
        }
    }

    public static class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Type type;
        public final IDealSpecialListener listener;

        public FastJsonResponseBodyConverter(Type type, IDealSpecialListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public final T convert(@NonNull ResponseBody value) throws IOException {
            // The body source is closed in finally even when reading fails, and the text is kept
            // as a string because the stream can only be read once.
            BufferedSource bufferedSource = Okio.buffer(value.source());
            String tempStr;
            try {
                tempStr = bufferedSource.readUtf8();
            } finally {
                bufferedSource.close();
            }
            if (listener != null) {
                listener.onRawResponse(tempStr);
            }

            // Parsing uses the full generic type Retrofit passed in, so parameterized types such
            // as lists keep their element type.
            return JSON.parseObject(tempStr, type);
        }
    }
}
