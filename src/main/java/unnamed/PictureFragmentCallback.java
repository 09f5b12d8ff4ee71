/*
 * Single-method callback that receives a fragment instance once it is ready.
 */
package unnamed;

import com.luck.picture.lib.basic.PictureCommonFragment;

public interface PictureFragmentCallback {
    void onFragmentReady(PictureCommonFragment.u8f6cu7545u73a9u8f6cu8f6cu8f6cu8f6c fragment);
}
