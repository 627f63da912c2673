package it.sylera.com.commonlib.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import com.quaretor.hk.member.sdk.UMPInquiryAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How the member (online inquiry) screens react to the service's answers. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandleObserverTest {

    private final List<String> hints = new ArrayList<>();
    private final List<Object> delivered = new ArrayList<>();
    private BasePresenter<IView> presenter;
    private ErrorHandleObserver<BaseResponse<String>> observer;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        UMPInquiryAction.getInstance().init(context);
        presenter = new BasePresenter<>(new IView() {
            @Override
            public void showErrorView(ErrorMessage message) {
            }

            @Override
            public void showLoading(String waiting) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showHintMessage(@NonNull String hint) {
                hints.add(hint);
            }
        });
        observer = new ErrorHandleObserver<>(presenter, new SubErrorHandleListener<String>(presenter) {
            @Override
            public void onSuccess(String data) {
                delivered.add(data);
            }
        });
    }

    private static BaseResponse<String> answer(boolean success, int code, String message, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setSuccess(success);
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    @Test
    public void successfulAnswerHandsItsDataToTheScreen() {
        observer.onNext(answer(true, 200, "ok", "doctor-7"));
        assertEquals(1, delivered.size());
        assertEquals("doctor-7", delivered.get(0));
    }

    @Test
    public void expiredLoginShowsTheServerMessage() {
        observer.onNext(answer(false, 401, "登录已过期", null));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, delivered.size());
    }

    @Test
    public void otherFailureCodesShowNothing() {
        observer.onNext(answer(false, 404, "not found", null));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, hints.size());
    }

    @Test
    public void serverErrorShowsTheServerMessage() {
        observer.onError(new HttpException(Response.error(500, ResponseBody.create("服务器繁忙", (MediaType) null))));
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineFailureShowsTheNetworkHintInstead() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));

        observer.onError(new RuntimeException("timeout"));

        assertEquals(1, hints.size());
        assertEquals("网络连接失败，请检查网络", hints.get(0));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
