/*
 * Page categories; NavigationEvent formats the chosen constant into its envelope type.
 */
package com.aldabex.mobile.fortersdk.models;

public enum PageType {
    PRODUCT,
    ACCOUNT,
    SEARCH,
    CHECKOUT,
    CART,
    APP,
    HELP
}
