// Stand-in for com.tendcloud.tenddata.TCAgent (TalkingData analytics SDK): not served by Maven
// Central. Records nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void init(Context context, String appId, String channel) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
