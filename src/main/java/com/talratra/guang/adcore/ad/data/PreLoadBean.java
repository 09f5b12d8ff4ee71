package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The preload configuration: the positions to load in advance and how many loads may queue at once. */
public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** A position to preload and the virtual position it stands for. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
