/*
 * Answers a script's language query with a map whose only key, "lang", holds the code from
 * LanguageUtils.getLanguageCode.
 */
package com.zennero.travel.weex.module;

import com.zennero.travel.util.LanguageUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class LangModule extends WXModule {
    private static final String LANG = "lang";
    private static final String LOGIN = "login";
    private static final String AVATAR_URL = "avatarUrl";

    @JSMethod
    public void getLang(final JSCallback callback) {
        // A new map is built on each call and passed once to the callback.
        Map<String, Object> result = new HashMap<>();
        result.put(LANG, LanguageUtils.getLanguageCode());
        callback.invoke(result);
    }
}
