/*
 * Callback contract for deep links. It receives the query parameters, the full URI and the
 * Activity as a Context.
 */
package cn.veltelio.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * 深度链接的回调：链接的查询参数、链接本身与当前 Context
 */
public interface a_2 {
    void a(Map<String, String> params, Uri uri, Context context);
}
