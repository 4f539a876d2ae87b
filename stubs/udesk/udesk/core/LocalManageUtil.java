// Stand-in for udesk.core.LocalManageUtil (Udesk customer-service chat SDK): not served by Maven
// Central.
package udesk.core;

import android.content.Context;

public class LocalManageUtil {

    public static void saveSystemCurrentLanguage(Context context) {
    }
}
