/*
 * Supplies, through getFragment, the Fragment that a host should load.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    /**
     * 返回需要加载的Fragment
     * @return 返回的Fragment
     */
    Fragment getFragment();

}
