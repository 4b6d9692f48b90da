/*
 * Checks HttpClient.post against the test server. A request that reaches the server should produce
 * start, success and finish, with success on the main thread. An unreachable server should produce
 * start, failure and finish instead. Both tests share postGetCompany, which records each callback
 * in events and runs the main looper until finish arrives.
 */
package com.jp.mt.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jp.mt.TestSupport;
import com.jp.mt.b.AppConfig;
import com.mt.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so events starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private void postGetCompany() {
        RequestParams params = new RequestParams();
        params.put("company_code", "T100");
        HttpClient.getInstance(context).post(context, "GetCompany", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                events.add("success " + (Looper.myLooper() == Looper.getMainLooper()) + " " + content);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                events.add("failure " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        TestSupport.waitFor(() -> events.contains("finish"));
    }

    @Test
    public void postReachesServerAndRepliesOnMainThread() {
        StandInServer server = TestSupport.server();
        JsonObject company = new JsonObject();
        company.addProperty("company_code", "T100");
        company.addProperty("company_name", "Test Co");
        // Seeds the company the request asks for, so the reply carries its name.
        server.data.getAsJsonArray("companies").add(company);

        postGetCompany();

        // The server keeps the parameters it received under each method name.
        assertEquals("T100", server.received.get("GetCompany").get("company_code"));
        assertEquals(3, events.size());
        // "true" means onSuccess ran on the main thread; the reply starts with result code 1.
        assertTrue(events.get(1), events.get(1).startsWith("success true {\"resultCode\":1,"));
        assertTrue(events.get(1).contains("Test Co"));
    }

    @Test
    public void unreachableCompanyServerGivesFailure() throws Exception {
        TestSupport.server();
        // Port 0 picks a free port; closing the socket leaves no listener on it, so the connection
        // is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }

        postGetCompany();

        assertEquals("[start, failure true, finish]", events.toString());
    }
}
