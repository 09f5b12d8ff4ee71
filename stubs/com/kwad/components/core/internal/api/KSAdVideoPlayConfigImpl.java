// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public void setShowLandscape(boolean showLandscape) { this.showLandscape = showLandscape; }
    @Override public boolean isShowLandscape() { return showLandscape; }
    @Override public boolean isVideoSoundEnable() { return videoSoundEnable; }
    @Override public void setVideoSoundEnable(boolean enable) { videoSoundEnable = enable; }
}
