/*
 * Opens agreement content. If any argument is missing, or there is exactly one agreement, it
 * starts BaseActivity with the proxy extra "Agreement". In the single-agreement case the
 * agreement's URL is also passed as the server API URL extra. With two or more agreements it shows
 * an AgreementSelectDialog so the user can choose one.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.Agreement;
import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.widget.dialog.AgreementSelectDialog;

import java.util.List;

public class AgreementLauncher {
    public static void launch(Context context, AgreementConfig agreementConfig,
                              List<Agreement> agreements) {
        Intent intent;
        // When any argument is null, the intent carries only the proxy name and no URL.
        if (agreements == null || context == null || agreementConfig == null) {
            intent = new Intent(context, BaseActivity.class);
            intent.putExtra(SecureConstants.EXTRA_ACTIVITY_PROXY, "Agreement");
        } else if (1 == agreements.size()) {
            intent = new Intent(context, BaseActivity.class);
            intent.putExtra(SecureConstants.EXTRA_ACTIVITY_PROXY, "Agreement");
            intent.putExtra(SecureConstants.EXTRA_SERVER_API_URL, agreements.get(0).url);
        } else {
            // An empty list reaches this branch and returns here without starting anything.
            if (agreements.size() <= 1) {
                return;
            }
            AgreementSelectDialog dialog = new AgreementSelectDialog(context, agreements, agreementConfig);
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
            return;
        }
        // Only the two intent-building branches reach this line.
        context.startActivity(intent);
    }
}
