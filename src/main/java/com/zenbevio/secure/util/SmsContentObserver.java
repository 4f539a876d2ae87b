/*
 * On each change notification, queries the SMS inbox newest first and posts the body of the latest
 * message to the handler. Posts an empty string when the inbox has no rows. The same handler is
 * given to the ContentObserver, so onChange also runs on its thread. A failed query is printed,
 * and no message is sent.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

public class SmsContentObserver extends ContentObserver {

    private Context context;

    private Handler handler;

    /**
     * Receivers tell this observer's messages apart by this what code, 10.
     */
    private int messageWhat = 10;

    public static String tag = "SMSContentObserver";

    public SmsContentObserver(Context c, Handler h) {
        super(h);
        context = c;
        handler = h;
    }

    @Override
    public void onChange(boolean selfChange) {
        Uri inboxUri = Uri.parse("content://sms/inbox");

        try {
            // The query sorts by date, newest first, so moveToFirst lands on the latest message.
            Cursor cur = context.getContentResolver().query(inboxUri, null, null, null, "date desc");
            if (cur != null) {
                StringBuilder sb = new StringBuilder();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    String body = cur.getString(cur.getColumnIndex("body"));
                    sb.append(body);
                }
                cur.close();
                // Sent whenever the cursor is non-null, even with no rows; in that case obj is "".
                handler.obtainMessage(messageWhat, sb.toString()).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
