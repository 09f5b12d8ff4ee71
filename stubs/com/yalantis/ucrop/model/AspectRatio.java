// Stand-in for uCrop's AspectRatio (not served by Maven): only the members this app calls.
package com.yalantis.ucrop.model;

/** A named crop ratio, e.g. ("1:1", 1, 1). */
public class AspectRatio {
    private final String aspectRatioTitle;
    private final float aspectRatioX;
    private final float aspectRatioY;

    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioTitle = aspectRatioTitle;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public String getAspectRatioTitle() { return aspectRatioTitle; }
    public float getAspectRatioX() { return aspectRatioX; }
    public float getAspectRatioY() { return aspectRatioY; }
}
