/*
 * Keeps a tag group's list of tags and its dot position. Each Tag keeps a name fixed at
 * construction and the side of the dot it shows on.
 */
package com.sydalix.camerayq.ui.label.model;

import com.licrafter.tagview.DIRECTION;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag group on the picture: its tags and where its dot sits, as fractions (0..1) of the
 * label view's width and height.
 */
public class TagGroupModel {
    /**
     * The live list is returned, so callers such as TagGroupModelUtil add tags to it directly.
     */
    private List<Tag> tags = new ArrayList<>();
    /**
     * A new group starts at the centre, 0.5 on each axis.
     */
    private float percentX = 0.5f;
    private float percentY = 0.5f;

    public List<Tag> getTags() {
        return tags;
    }

    public float getPercentX() {
        return percentX;
    }

    /**
     * Any float is stored; nothing clamps it to the 0..1 range.
     */
    public void setPercentX(float percentX) {
        this.percentX = percentX;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setPercentY(float percentY) {
        this.percentY = percentY;
    }

    public static class Tag {
        private String name;
        /**
         * Tags start on the right; TagImageView flips them between RIGHT_CENTER and LEFT_CENTER.
         */
        private DIRECTION direction = DIRECTION.RIGHT_CENTER;

        public Tag(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public DIRECTION getDirection() {
            return direction;
        }

        public void setDirection(DIRECTION direction) {
            this.direction = direction;
        }
    }
}
