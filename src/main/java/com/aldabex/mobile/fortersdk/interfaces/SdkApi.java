/*
 * Public entry points of the SDK: initialization with an Application, a site id and a company,
 * account-id registration, page and action tracking, and accessors for the integration kit and the
 * activity lifecycle callbacks.
 */
package com.aldabex.mobile.fortersdk.interfaces;

import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldabex.mobile.fortersdk.models.AccountIdType;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.aldabex.mobile.fortersdk.models.PageType;
import com.aldabex.mobile.fortersdk.integrationkit.IntegrationKit;

public interface SdkApi {
    void initialize(@NonNull Application application, @NonNull String siteId, @NonNull String company);
    /**
     * Registration and tracking methods each return a boolean result instead of being void.
     */
    boolean registerAccountId(@NonNull AccountIdType type, @NonNull String value);
    boolean trackPage(@NonNull PageType type, @NonNull String name);
    /**
     * Only the category and the two sub-category arguments are marked nullable.
     */
    boolean trackPageDetails(@NonNull PageType type, @NonNull String name, @Nullable String category, @Nullable String subCategory1, @Nullable String subCategory2);
    boolean trackAction(@NonNull ActionType type);
    boolean trackActionWithValue(@NonNull ActionType type, @NonNull String value);
    IntegrationKit getIntegrationKit();
    ActivityLifecycleCallbacks getActivityLifecycleCallbacks();
}
