// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Request options: size and custom extras. */
public class RequestParameters {
    private final int width;
    private final int height;
    private final Map<String, String> custExt;

    private RequestParameters(Builder b) {
        width = b.width;
        height = b.height;
        custExt = new HashMap<>(b.custExt);
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Map<String, String> getExtras() { return custExt; }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder addCustExt(String key, String value) { custExt.put(key, value); return this; }
        public Builder addExtra(String key, String value) { custExt.put(key, value); return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
