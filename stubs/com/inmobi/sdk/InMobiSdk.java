// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    private static String accountId;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    /**
     * The account id of the last init; the stand-in's ads fill only when it is not empty.
     */
    public static String getAccountId() {
        return accountId;
    }
}
