/*
 * When enabled, writes the latest HTTP request and response to a text file in the app's internal
 * files directory. Each call overwrites the file rather than appending, so it only ever holds the
 * most recent exchange. Any exception is printed and swallowed, so logging cannot fail the caller.
 */
package com.zennero.base.util;

import android.text.TextUtils;

import com.zennero.base.BaseApp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class RequestLogger {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        RequestLogger.enabled = enabled;
    }

    public static void writeLogFile(String header, String body, String url, String response) {

        try {

            if (!enabled) {
                return;
            }

            // the url filter is empty, so every url is written
            if (TextUtils.isEmpty("") || url.endsWith("")) {

                File file = new File(BaseApp.getContext().getFilesDir(), "tripapp_response.txt");

                BufferedWriter bw = new BufferedWriter(new FileWriter(file));
                String content =
                        "request url:\n\n" + url +
                                "\n\n----------------------------------------------------\n\n" +
                                "request header:\n\n" + header +
                                "\n\n--------------------------------------------\n\n" +
                                "request body:\n\n" + body +
                                "\n\n----------------------------------------------\n\n" +
                                "response data:\n\n" + response;
                // finally closes the writer even when write fails, and the outer catch then
                // absorbs the error.
                try {
                    bw.write(content);
                } finally {
                    bw.close();
                }


            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
