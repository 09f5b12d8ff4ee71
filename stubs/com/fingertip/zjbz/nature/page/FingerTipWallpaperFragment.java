// Stand-in for a Fragment of the app maker's in-house module (not in any public library): only what this app calls.
package com.fingertip.zjbz.nature.page;

import androidx.fragment.app.Fragment;

/** A plain, empty Fragment (the module that filled this tab is not part of this code). */
public class FingerTipWallpaperFragment extends Fragment {
    public FingerTipWallpaperFragment() { }
}
