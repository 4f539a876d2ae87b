// Stand-in for the view lookup of the kotlin-android-extensions Gradle plugin (kotlinx.android.
// synthetic), which Maven does not have: the generated accessors find a view of the fragment's
// view by id, and give null while the fragment has no view.
package kotlinx.android.synthetic;

import android.support.v4.app.Fragment;
import android.view.View;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
