package com.sydalix.camerayq.ui.beautifi;

import com.sydalix.camerayq.ui.beautifi.util.GPUImageFilterTools;

/**
 * One entry of the filter strip: the title shown under the sample and the filter type it renders.
 */
public class FilterEffect {

    private String title;
    private GPUImageFilterTools.FilterType type;
    private int degree;

    /**
     * type picks the filter that GPUImageFilterTools.createFilterForType builds for this entry.
     */
    public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.title = title;
        this.type = type;
        this.degree = degree;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
