// Stand-in for the tagview library's DIRECTION (tag-on-picture views, not served): the side of
// the group's dot a tag is shown on.
package com.licrafter.tagview;

public enum DIRECTION {
    LEFT_CENTER, RIGHT_CENTER
}
