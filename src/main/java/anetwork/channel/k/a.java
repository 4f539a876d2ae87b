/*
 * Builds identifier strings from an optional prefix plus "." and an optional domain followed by a
 * process-wide atomic counter; for example, a("7","host") returns "7.host1" on the first call.
 */
package anetwork.channel.k;

import java.util.concurrent.atomic.AtomicInteger;

public class a {

    private static AtomicInteger a = new AtomicInteger(0);

    public static String a(String headerNo, String domain) {
        StringBuilder key = new StringBuilder(16);
        if (headerNo != null) {
            key.append(headerNo).append('.');
        }
        if (domain != null) {
            // The counter advances only when domain is non-null. The mask clears the sign bit, so
            // the number stays non-negative once the counter wraps past Integer.MAX_VALUE.
            key.append(domain).append(a.incrementAndGet() & 0x7FFFFFFF);//0x7FFFFFFF:Integer.MAX_VALUE
        }
        return key.toString();
    }


}
