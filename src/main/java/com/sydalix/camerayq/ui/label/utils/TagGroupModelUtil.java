package com.sydalix.camerayq.ui.label.utils;

import android.text.TextUtils;

import com.sydalix.camerayq.ui.label.model.TagGroupModel;

/**
 * Builds tag groups from the texts the user picked or typed.
 */
public class TagGroupModelUtil {

    /**
     * One tag per non-empty text, in the order mood, place, name; the group starts in the middle
     * of the picture with every tag on the right of its dot.
     */
    public static TagGroupModel createTagGroup(String feeling, String place, String name) {
        TagGroupModel model = new TagGroupModel();
        for (String text : new String[]{feeling, place, name}) {
            // Null and empty texts are skipped. If all three are empty, the group has no tags.
            if (!TextUtils.isEmpty(text)) {
                model.getTags().add(new TagGroupModel.Tag(text));
            }
        }
        return model;
    }
}
