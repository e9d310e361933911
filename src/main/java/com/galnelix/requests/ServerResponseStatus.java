package com.galnelix.requests;

/**
 * Why a server request failed.
 */
public enum ServerResponseStatus {
    /** No connection to the server, or an HTTP error code. */
    HTTP_CODE_ERROR,
    /** The server answered with something that is not JSON. */
    JSON_PARSE_ERROR
}
