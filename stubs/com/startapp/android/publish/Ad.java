// Stand-in for the StartApp SDK: only the members this project calls.
package com.startapp.android.publish;

public class Ad {

    String errorMessage;
    String notDisplayedReason;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNotDisplayedReason() {
        return notDisplayedReason;
    }
}
