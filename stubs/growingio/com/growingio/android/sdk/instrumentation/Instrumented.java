// Stand-in for com.growingio.android.sdk.instrumentation.Instrumented (GrowingIO analytics SDK):
// not served by Maven Central.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
