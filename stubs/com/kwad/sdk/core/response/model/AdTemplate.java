// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** An ad as the server sent it: its ad infos. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
