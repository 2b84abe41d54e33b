/*
 * Drives DefaultCallBack against the server replacement and against failures made on the client
 * side, then checks which branch each call reaches. Each case builds a Retrofit call through Http.
 * The answer helper enqueues it with a callback that records either "success" or "code message",
 * then waits for that record. The header and base URL set on Http carry over to later calls, so
 * the steps within each test run in a fixed order.
 */
package com.lanlatra.ezlabel.config;

import static org.junit.Assert.assertEquals;

import com.lanlatra.ezlabel.AssetServer;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.api.AuthApi;
import com.lanlatra.ezlabel.api.GroupApi;
import com.library.base.util.http.Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.http.POST;

/** DefaultCallBack's branches as the server replacement answers: ok, server code, not logged in, expired token, HTTP error, no network. */
@RunWith(RobolectricTestRunner.class)
public class DefaultCallBackTest {

    /**
     * A POST to a path the server replacement does not serve, so the reply is an HTTP error rather
     * than a result body.
     */
    interface Missing {
        @POST("no/such/endpoint")
        Call<DefaultResult> call();
    }

    @Before
    public void setUp() throws Exception {
        AssetServer.start();
    }

    /**
     * Blocks in AssetServer.await until the callback has stored a value, so the return is not null
     * on success. A fail is recorded as code, a space, then the message, for example the
     * not-logged-in code followed by " not logged in".
     */
    private static <T extends DefaultResult> String answer(Call<T> call) throws InterruptedException {
        AtomicReference<String> out = new AtomicReference<>();
        call.enqueue(new DefaultCallBack<T>() {
            public void success(T response) { out.set("success"); }
            public void fail(String code, String msg) { out.set(code + " " + msg); }
        });
        AssetServer.await(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void serverAnswersReachSuccessOrFailWithTheServerCode() throws Exception {
        // The token header stays set for the calls that follow, so the order matters: first no
        // token, then a stale one, then a signed-in session.
        Http.addHeader("accessToken", null);
        assertEquals(NetCodeType.NET_CODE_UN_LOGIN + " not logged in", answer(Http.createApi(GroupApi.class).getGroupList()));
        Http.addHeader("accessToken", "stale-token");
        assertEquals(NetCodeType.NET_CODE_TOKEN_EXPIRE + " token expired", answer(Http.createApi(GroupApi.class).getGroupList()));
        AssetServer.signIn("13900000102");
        assertEquals("success", answer(Http.createApi(GroupApi.class).getGroupList()));
        assertEquals("400 phone not registered", answer(Http.createApi(AuthApi.class).login("13900000999", "x")));
    }

    @Test
    public void httpErrorsAndNetworkFailuresGetClientCodes() throws Exception {
        String res = RuntimeEnvironment.getApplication().getString(R.string.ServerExecutionError);
        assertEquals(DefaultCallBack.CODE_SERVER_ERROR + " " + res, answer(Http.createApi(Missing.class).call()));
        // Port 0 lets the system pick a free port. Closing the socket at once leaves a port
        // nothing listens on, so the call cannot connect and takes the network-error branch.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Http.setBaseUrl("http://127.0.0.1:" + closed + "/");
        String net = RuntimeEnvironment.getApplication().getString(R.string.NetworkError);
        assertEquals(DefaultCallBack.CODE_NETWORK_ERROR + " " + net, answer(Http.createApi(GroupApi.class).getGroupList()));
    }
}
