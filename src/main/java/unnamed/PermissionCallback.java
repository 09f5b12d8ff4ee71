/*
 * Callbacks for a fragment-driven permission request and for its result.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface PermissionCallback {
    void onPermissionsRequested(Fragment fragment);

    void onPermissionsResult(Fragment fragment, String[] permissions);
}
