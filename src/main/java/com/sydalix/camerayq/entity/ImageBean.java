package com.sydalix.camerayq.entity;

/**
 * One decodable picture of the media store scan.
 */
public class ImageBean {
    /**
     * Set from the scan. There is no getter.
     */
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
}
