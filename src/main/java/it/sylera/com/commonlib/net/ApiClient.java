package it.sylera.com.commonlib.net;

import com.quaretor.hk.member.sdk.UMPInquiryAction;
import com.quaretor.hk.member.sdk.constants.Constants;
import com.quaretor.hk.member.sdk.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the member service at {@link Constants#API_BASE_URL}; requests carry the member
 * SDK's headers ({@link HeaderInterceptor}) and are logged by {@link MyLogInterceptor}.
 */
public class ApiClient {

    private static volatile ApiClient instance;

    private final Retrofit retrofit;

    public ApiClient() {
        this(Constants.API_BASE_URL);
    }

    public ApiClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(UMPInquiryAction.getInstance().getContext()))
                .addInterceptor(MyLogInterceptor.getInstance())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
