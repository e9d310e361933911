/*
 * Fetches a provider config for one ad type: getCredentials builds a GET URL from serverUrl, the
 * app's package name and the type, reads the whole answer on a new thread, and delivers either the
 * parsed JSONObject or an error message and status through a Handler on the main looper. postError
 * and read serve the failure paths and the draining of the response body.
 */
package com.galnelix.requests;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the AdToApp server for the providers of an ad type. The request runs on a background
 * thread and the callback on the main thread.
 */
public class RequestManager {

    /** Address of the AdToApp server; points the SDK at another server when changed. */
    public static String serverUrl = "http://localhost:8080/";

    public static void getCredentials(Activity activity, String adType, final ServerRequestCallback callback) {
        // E.g. package com.example.app and type "reward" give serverUrl +
        // "config?app=com.example.app&type=reward".
        final String url = serverUrl + "config?app=" + activity.getPackageName() + "&type=" + adType;
        // Bound to the main looper rather than the caller's, so the callback runs on the main
        // thread even when getCredentials is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode sends the request; any code but 200 is reported as
                    // HTTP_CODE_ERROR without reading the body.
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        postError(handler, callback, "Server answered HTTP code " + code,
                                ServerResponseStatus.HTTP_CODE_ERROR);
                        return;
                    }
                    body = read(connection.getInputStream());
                    connection.disconnect();
                } catch (IOException e) {
                    postError(handler, callback, "No connection to the server: " + e,
                            ServerResponseStatus.HTTP_CODE_ERROR);
                    return;
                }
                try {
                    // An empty body or a JSON array makes this throw, since the answer must be one
                    // JSON object.
                    final JSONObject result = new JSONObject(body);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskDone(result);
                        }
                    });
                } catch (JSONException e) {
                    postError(handler, callback, "Server answer is not JSON: " + e.getMessage(),
                            ServerResponseStatus.JSON_PARSE_ERROR);
                }
            }
        }).start();
    }

    private static void postError(Handler handler, final ServerRequestCallback callback, final String message,
                                  final ServerResponseStatus status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTaskError(message, status);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until read returns -1, so the whole body is held in memory
        // before it is decoded as UTF-8.
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
