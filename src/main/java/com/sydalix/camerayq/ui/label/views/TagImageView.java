package com.sydalix.camerayq.ui.label.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.licrafter.tagview.DIRECTION;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.licrafter.tagview.views.TagTextView;
import com.sydalix.camerayq.ui.label.model.TagGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the picture that shows the tag groups. Each TagViewGroup is kept at the same index as
 * its model, so a group's clicks and drags find the model they change.
 */
public class TagImageView extends FrameLayout {
    /**
     * Both lists change together, so an index in one always names the same group in the other.
     */
    private final List<TagGroupModel> tagGroupModels = new ArrayList<>();
    private final List<TagViewGroup> tagGroups = new ArrayList<>();
    private boolean editMode;
    private TagViewGroup.OnTagGroupClickListener clickListener;
    private TagViewGroup.OnTagGroupDragListener dragListener;

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only in edit mode can groups be dragged and their tags be turned to the other side.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<TagGroupModel> getTagGroupModels() {
        return tagGroupModels;
    }

    public void setTagGroupClickListener(TagViewGroup.OnTagGroupClickListener listener) {
        clickListener = listener;
    }

    public void setTagGroupDragListener(TagViewGroup.OnTagGroupDragListener listener) {
        dragListener = listener;
    }

    public void addTagGroup(TagGroupModel model) {
        TagViewGroup group = new TagViewGroup(getContext());
        for (TagGroupModel.Tag tag : model.getTags()) {
            TagTextView tagView = new TagTextView(getContext());
            tagView.setText(tag.getName());
            tagView.setDirection(tag.getDirection());
            group.addView(tagView);
        }
        group.setPercent(model.getPercentX(), model.getPercentY());
        group.setOnTagGroupClickListener(clickListener);
        // Listeners and edit mode are read when the group is added. Changing them later leaves
        // groups already shown unchanged.
        if (editMode) {
            group.setOnTagGroupDragListener(dragListener);
        }
        addView(group, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tagGroups.add(group);
        // Appended last in both lists, keeping the indexes of the two lists paired.
        tagGroupModels.add(model);
    }

    public void removeTagGroup(TagViewGroup group) {
        // The group must have come from addTagGroup. Otherwise indexOf gives -1 and remove(-1)
        // throws.
        int index = tagGroups.indexOf(group);
        removeView(group);
        tagGroups.remove(index);
        tagGroupModels.remove(index);
    }

    /**
     * Keeps the model at the position the group was dragged to.
     */
    public void onDrag(TagViewGroup group, float percentX, float percentY) {
        // Writes back to the model, so getTagGroupModels reflects the dragged position.
        TagGroupModel model = tagGroupModels.get(tagGroups.indexOf(group));
        model.setPercentX(percentX);
        model.setPercentY(percentY);
    }

    /**
     * In edit mode a tapped tag moves to the other side of its group's dot.
     */
    public void onTagClicked(TagViewGroup group, ITagView tagView, int position) {
        if (!editMode) {
            return;
        }
        // position is the tag's index within its group, in the same order addTagGroup took the
        // tags from model.getTags().
        TagGroupModel.Tag tag = tagGroupModels.get(tagGroups.indexOf(group)).getTags().get(position);
        // Toggles between the two sides. Any other direction becomes RIGHT_CENTER.
        tag.setDirection(tag.getDirection() == DIRECTION.RIGHT_CENTER ? DIRECTION.LEFT_CENTER : DIRECTION.RIGHT_CENTER);
        tagView.setDirection(tag.getDirection());
        // The view's direction has changed, so the group lays out again to place the tag on its
        // new side.
        group.requestLayout();
    }
}
