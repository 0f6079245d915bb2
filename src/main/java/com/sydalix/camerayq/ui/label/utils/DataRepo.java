package com.sydalix.camerayq.ui.label.utils;

import com.sydalix.camerayq.ui.label.model.TagGroupModel;

import java.util.List;

/**
 * The tag groups of the picture being edited, shared with the label view that owns the list.
 */
public class DataRepo {
    /**
     * Static, so it outlives any one screen. It is null until assigned.
     */
    public static List<TagGroupModel> tagGroupList;
}
