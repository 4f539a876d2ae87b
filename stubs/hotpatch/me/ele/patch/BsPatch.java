// Stand-in for me.ele.patch.BsPatch (me.ele bspatch hot-patch library, native): not served by Maven
// Central. No patch can be applied here: each patch call answers with a failure, so the app keeps
// its current bundle.
package me.ele.patch;

import android.content.Context;

public class BsPatch {

    public interface Callback {
        void onSuccess(String oldFile, String newFile, String patchFile);

        void onFailure(String oldFile, String newFile, String patchFile, Exception e);
    }

    public static void init(Context context) {
    }

    public static void patch(String oldFile, String newFile, String patchFile, Callback callback) {
        callback.onFailure(oldFile, newFile, patchFile, new UnsupportedOperationException("bspatch is not available"));
    }
}
