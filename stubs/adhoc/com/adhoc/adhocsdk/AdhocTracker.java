// Stand-in for com.adhoc.adhocsdk.AdhocTracker (Adhoc A/B test SDK): not served by Maven Central.
// No experiment is reached, so every flag takes its default.
package com.adhoc.adhocsdk;

public class AdhocTracker {

    public static boolean getFlag(String name, boolean defaultValue) {
        return defaultValue;
    }
}
