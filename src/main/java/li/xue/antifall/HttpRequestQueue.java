/*
 * Turns each request object into an OkHttp call sent asynchronously and parses the answer as a
 * JSON object on the network thread. It then posts success or failure to the main looper, so
 * callbacks may touch views. All queues share one static client, and each queue has its own
 * handler.
 */
package li.xue.antifall;

import android.os.Handler;
import android.os.Looper;

import com.obnevia.bb.http.toolbox.O000O0O0O0O0OOOO00O;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends JSON requests with OkHttp and delivers each answer on the main looper.
 */
public class HttpRequestQueue {
    // 请求方法, 下标即 method 参数
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public void add(final O000O0O0O0O0OOOO00O request) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.O000O0O00OOO0O0OOO0().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The method number indexes METHODS, so 1 gives POST; a number outside 0 to 3 throws here,
        // on the caller's thread.
        String method = METHODS[request.method];
        String body = request.body == null ? "{}" : request.body.toString();
        // OkHttp rejects a body on GET, so GET sends none; other methods send the body, or {} when
        // it is null.
        builder.method(method, "GET".equals(method) ? null : RequestBody.create(body, JSON));
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, new RequestError(e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx status such as 500 becomes an IOException and reaches the
                        // error callback as "java.io.IOException: HTTP 500".
                        throw new IOException("HTTP " + answer.code());
                    }
                    final JSONObject json = new JSONObject(answer.body().string());
                    // Parsing stays off the main thread; an exception thrown by the success
                    // callback is not caught here, because that callback runs later in the posted
                    // task.
                    delivery.post(() -> request.deliverResponse(json));
                } catch (Exception e) {
                    fail(request, new RequestError(e.toString(), e));
                }
            }
        });
    }

    private void fail(O000O0O0O0O0OOOO00O request, RequestError error) {
        delivery.post(() -> request.deliverError(error));
    }
}
