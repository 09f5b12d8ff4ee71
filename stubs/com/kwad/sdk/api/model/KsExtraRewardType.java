// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api.model;

/** Marks an int holding the kind of an extra reward. */
public @interface KsExtraRewardType {
}
