// Stand-in for com.umeng.message.tag.TagManager (Umeng push SDK): not served by Maven Central.
// Keeps the tags in memory and answers each call at once.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public void add(TCallBack callBack, String... tagNames) {
        tags.addAll(Arrays.asList(tagNames));
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }

    public void delete(TCallBack callBack, String... tagNames) {
        tags.removeAll(Arrays.asList(tagNames));
        callBack.onMessage(true, new ITagManager.Result("ok"));
    }
}
