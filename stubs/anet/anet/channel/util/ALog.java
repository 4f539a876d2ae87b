// Stand-in for anet.channel.util.ALog (Alibaba ANet network library): not served by Maven Central.
// Logs to android.util.Log.
package anet.channel.util;

import android.util.Log;

import java.util.Arrays;

public class ALog {

    public static boolean isPrintLog(int level) {
        return Log.isLoggable("ANet", level);
    }

    public static void i(String tag, String msg, String seq, Object... kvs) {
        Log.i(tag, msg + " " + seq + " " + Arrays.toString(kvs));
    }

    public static void e(String tag, String msg, String seq, Object... kvs) {
        Log.e(tag, msg + " " + seq + " " + Arrays.toString(kvs));
    }
}
