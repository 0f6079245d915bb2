// Stand-in for the tagview library's ITagView (tag-on-picture views, not served): a tag of a
// TagViewGroup, shown on the side of the dot its direction names.
package com.licrafter.tagview.views;

import com.licrafter.tagview.DIRECTION;

public interface ITagView {

    void setDirection(DIRECTION direction);

    DIRECTION getDirection();
}
