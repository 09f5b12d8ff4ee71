// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

/** How an ad video plays: landscape or not, sound on or off. */
public interface KsVideoPlayConfig {
    boolean isShowLandscape();
    boolean isVideoSoundEnable();
    void setVideoSoundEnable(boolean enable);

    class Builder {
        private final KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();

        public Builder showLandscape(boolean landscape) { config.setShowLandscape(landscape); return this; }
        public Builder videoSoundEnable(boolean enable) { config.setVideoSoundEnable(enable); return this; }
        public KsVideoPlayConfig build() { return config; }
    }
}
