/*
 * Builds one JSON event per ad show or error and POSTs it to RequestManager.serverUrl + "log" on
 * its own new thread. The instance form, bound to one ad type and its provider list, adds the ids
 * of all providers in list order; the static form adds a type string instead. Both share
 * createEvent for the common fields and post for delivery, and neither waits for nor returns the
 * server's answer.
 */
package com.galnelix.logger;

import android.content.Context;

import com.galnelix.dto.AdProviderDTO;
import com.galnelix.requests.RequestManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad shows and errors to the server: each event is POSTed as one JSON object to
 * RequestManager.serverUrl + "log" on a background thread. A failed report is only logged.
 */
public class LogApi {

    private Context context;
    private String adType;
    /**
     * The constructor keeps this list itself, and it is read at each send, so later changes to it
     * show up in later reports.
     */
    private ArrayList<AdProviderDTO> providers;

    public LogApi(Context context, String adType, ArrayList<AdProviderDTO> providers) {
        this.context = context;
        this.adType = adType;
        this.providers = providers;
    }

    /**
     * Reports one attempt of a show; the event also lists the ids of the providers in priority order.
     */
    public void send(boolean success, int index, int providerId, int errorCode, String comment) {
        try {
            JSONObject event = createEvent(context, adType, success, index, providerId, errorCode, comment);
            // Ids go in the list's order; an empty list gives "providers": [].
            JSONArray providerIds = new JSONArray();
            for (AdProviderDTO provider : providers) {
                providerIds.put(provider.getProviderId());
            }
            event.put("providers", providerIds);
            post(event);
        } catch (JSONException e) {
            AdsATALog.i("#LOGAPI ERROR: " + e.getMessage());
        }
    }

    public static void send(Context context, String adType, boolean success, int index, int providerId,
                            int errorCode, String comment, String type) {
        try {
            JSONObject event = createEvent(context, adType, success, index, providerId, errorCode, comment);
            // InterstitialTest expects "type":"I" here for a provider whose settings make it fail
            // at start.
            event.put("type", type);
            post(event);
        } catch (JSONException e) {
            AdsATALog.i("#LOGAPI ERROR: " + e.getMessage());
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a null comment leaves no "comment"
     * field in the event.
     */
    private static JSONObject createEvent(Context context, String adType, boolean success, int index,
                                          int providerId, int errorCode, String comment) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("app", context.getPackageName());
        event.put("adType", adType);
        event.put("success", success);
        event.put("index", index);
        event.put("providerId", providerId);
        event.put("errorCode", errorCode);
        event.put("comment", comment);
        return event;
    }

    private static void post(final JSONObject event) {
        // The URL is read when each event is sent, so changing serverUrl redirects later reports
        // but not those already on their way.
        final String url = RequestManager.serverUrl + "log";
        // A new thread per event: reports can reach the server in any order, and a failure of one
        // does not hold up the others.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(event.toString().getBytes("UTF-8"));
                    out.close();
                    // Asking for the response code completes the request; the code is only used
                    // for a warning, and nothing is retried.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        AdsATALog.i("#LOGAPI WARNING: Log not accepted, HTTP code " + code);
                    }
                } catch (Exception e) {
                    AdsATALog.i("#LOGAPI WARNING: Log not sent. " + e);
                }
            }
        }).start();
    }
}
