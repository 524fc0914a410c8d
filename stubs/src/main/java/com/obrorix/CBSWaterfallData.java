package com.obrorix;

import java.io.Serializable;

/**
 * Stand-in for one entry of the CommercialBreak ad SDK's waterfall (the ad SDK is not rebuilt): the
 * ad source and its attributes as the server sent them. Serializable, since the SDK saves the list
 * to a file.
 */
public class CBSWaterfallData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String identifier;
    public boolean cache;
    public String url;
    public int pass;
    public int ad_duration_min;

    public CBSWaterfallData() {
    }
}
