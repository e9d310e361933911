package com.galnelix.requests;

import org.json.JSONObject;

/**
 * Answer of a server request, delivered on the main thread.
 */
public interface ServerRequestCallback {
    void onTaskDone(JSONObject result);
    /**
     * Here result is the error message, and status tells a failed request from an answer that is
     * not JSON.
     */
    void onTaskError(String result, ServerResponseStatus status);
}
