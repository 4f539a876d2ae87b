/*
 * Kinds of account identifier used as keys in the AccountIds registry.
 */
package com.aldabex.mobile.fortersdk.models;

public enum AccountIdType {
    MERCHANT_ACCOUNT_ID,
    FACEBOOK_ID,
    GOOGLE_ID,
    TWITTER_ID,
    OTHER
}
