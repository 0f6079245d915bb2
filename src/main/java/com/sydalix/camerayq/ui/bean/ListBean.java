/*
 * Supplies fixed lists of drawable resource ids, plus one list of localized label strings, for the
 * editor's option strips. Each getter builds a new ArrayList in a fixed order on every call, so
 * callers may change what they receive without affecting later calls. Most getters also store the
 * new list in the static field list, and getPhotoFrameList stores its list in frameList, so each
 * field refers only to whatever the latest call built. Callers find entries by position, so adding
 * or reordering an entry shifts every later index.
 */
package com.sydalix.camerayq.ui.bean;

import android.content.Context;

import com.sydalix.camerayq.R;

import java.util.ArrayList;
import java.util.List;

public class ListBean {

    /**
     * Every getter except getPhotoFrameList and getLabelList reassigns this field, and nothing
     * here reads it back, so it works as no cache and two calls never share a list.
     */
    private static List<Integer> list;

    /**
     * Only getPhotoFrameList writes this field.
     */
    private static List<Integer> frameList;

    /**
     * Nine entries: yuantu and ziyou take indexes 0 and 1, so the numbered clips 1 to 7 sit at
     * indexes 2 to 8.
     */
    public static List<Integer> getClipList() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_clip_yuantu);
        list.add(R.drawable.selecter_clip_ziyou);
        list.add(R.drawable.selecter_clip_1);
        list.add(R.drawable.selecter_clip_2);
        list.add(R.drawable.selecter_clip_3);
        list.add(R.drawable.selecter_clip_4);
        list.add(R.drawable.selecter_clip_5);
        list.add(R.drawable.selecter_clip_6);
        list.add(R.drawable.selecter_clip_7);
        return list;
    }

    /**
     * Four entries, at indexes 0 to 3 in the order left, right, shuiping, top.
     */
    public static List<Integer> getRotateList() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_rotate_left);
        list.add(R.drawable.selecter_rotate_right);
        list.add(R.drawable.selecter_rotate_shuiping);
        list.add(R.drawable.selecter_rotate_top);
        return list;
    }


    /**
     * Eleven frames, the same count as getPhotoList, so any index from 0 to 10 is valid in both.
     */
    public static List<Integer> getPhotoFrameList() {
        frameList = new ArrayList<>();
        frameList.add(R.drawable.photo_frame_1);
        frameList.add(R.drawable.photo_frame_2);
        frameList.add(R.drawable.photo_frame_3);
        frameList.add(R.drawable.photo_frame_4);
        frameList.add(R.drawable.photo_frame_5);
        frameList.add(R.drawable.photo_frame_6);
        frameList.add(R.drawable.photo_frame_7);
        frameList.add(R.drawable.photo_frame_8);
        frameList.add(R.drawable.photo_frame_9);
        frameList.add(R.drawable.photo_frame_10);
        frameList.add(R.drawable.photo_frame_11);
        return frameList;
    }

    /**
     * Eleven entries, from photo_1 at index 0 through photo_11 at index 10.
     */
    public static List<Integer> getPhotoList() {
        list = new ArrayList<>();
        list.add(R.drawable.photo_1);
        list.add(R.drawable.photo_2);
        list.add(R.drawable.photo_3);
        list.add(R.drawable.photo_4);
        list.add(R.drawable.photo_5);
        list.add(R.drawable.photo_6);
        list.add(R.drawable.photo_7);
        list.add(R.drawable.photo_8);
        list.add(R.drawable.photo_9);
        list.add(R.drawable.photo_10);
        list.add(R.drawable.photo_11);
        return list;
    }

    /**
     * Five entries. In isZiyou mode, PuzzleAdapter reads these by position but counts its rows
     * from its other list, so that list must not have more than five entries.
     */
    public static List<Integer> getPuzzleZiyou() {
        list = new ArrayList<>();
        list.add(R.drawable.ziyou_1);
        list.add(R.drawable.ziyou_2);
        list.add(R.drawable.ziyou_3);
        list.add(R.drawable.ziyou_4);
        list.add(R.drawable.ziyou_5);
        return list;
    }

    /**
     * getPuzzleList2 through getPuzzleList5 each return five entries, with suffixes _1 to _5 at
     * indexes 0 to 4.
     */
    public static List<Integer> getPuzzleList2() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_p2_1);
        list.add(R.drawable.selecter_p2_2);
        list.add(R.drawable.selecter_p2_3);
        list.add(R.drawable.selecter_p2_4);
        list.add(R.drawable.selecter_p2_5);
        return list;
    }

    public static List<Integer> getPuzzleList3() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_p3_1);
        list.add(R.drawable.selecter_p3_2);
        list.add(R.drawable.selecter_p3_3);
        list.add(R.drawable.selecter_p3_4);
        list.add(R.drawable.selecter_p3_5);
        return list;
    }

    public static List<Integer> getPuzzleList4() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_p4_1);
        list.add(R.drawable.selecter_p4_2);
        list.add(R.drawable.selecter_p4_3);
        list.add(R.drawable.selecter_p4_4);
        list.add(R.drawable.selecter_p4_5);
        return list;
    }

    public static List<Integer> getPuzzleList5() {
        list = new ArrayList<>();
        list.add(R.drawable.selecter_p5_1);
        list.add(R.drawable.selecter_p5_2);
        list.add(R.drawable.selecter_p5_3);
        list.add(R.drawable.selecter_p5_4);
        list.add(R.drawable.selecter_p5_5);
        return list;
    }

    /**
     * Uses a local list rather than the static field, and resolves each string through ctx, so the
     * text follows the device language. There are twelve entries, with label_1 at index 0.
     */
    public static List<String> getLabelList(Context ctx) {
        List<String> labelList = new ArrayList<>();
        labelList.add(ctx.getString(R.string.label_1));
        labelList.add(ctx.getString(R.string.label_2));
        labelList.add(ctx.getString(R.string.label_3));
        labelList.add(ctx.getString(R.string.label_4));
        labelList.add(ctx.getString(R.string.label_5));
        labelList.add(ctx.getString(R.string.label_6));
        labelList.add(ctx.getString(R.string.label_7));
        labelList.add(ctx.getString(R.string.label_8));
        labelList.add(ctx.getString(R.string.label_9));
        labelList.add(ctx.getString(R.string.label_10));
        labelList.add(ctx.getString(R.string.label_11));
        labelList.add(ctx.getString(R.string.label_12));
        return labelList;
    }

    /**
     * getHaibao2 through getHaibao5 each return five entries in suffix order, with _1 at index 0.
     */
    public static List<Integer> getHaibao2() {
        list = new ArrayList<>();
        list.add(R.drawable.haibao2_1);
        list.add(R.drawable.haibao2_2);
        list.add(R.drawable.haibao2_3);
        list.add(R.drawable.haibao2_4);
        list.add(R.drawable.haibao2_5);
        return list;
    }

    public static List<Integer> getHaibao3() {
        list = new ArrayList<>();
        list.add(R.drawable.haibao3_1);
        list.add(R.drawable.haibao3_2);
        list.add(R.drawable.haibao3_3);
        list.add(R.drawable.haibao3_4);
        list.add(R.drawable.haibao3_5);
        return list;
    }

    public static List<Integer> getHaibao4() {
        list = new ArrayList<>();
        list.add(R.drawable.haibao4_1);
        list.add(R.drawable.haibao4_2);
        list.add(R.drawable.haibao4_3);
        list.add(R.drawable.haibao4_4);
        list.add(R.drawable.haibao4_5);
        return list;
    }

    public static List<Integer> getHaibao5() {
        list = new ArrayList<>();
        list.add(R.drawable.haibao5_1);
        list.add(R.drawable.haibao5_2);
        list.add(R.drawable.haibao5_3);
        list.add(R.drawable.haibao5_4);
        list.add(R.drawable.haibao5_5);
        return list;
    }

    /**
     * getH_2 through getH_5 follow the same five-entry pattern as the haibao lists, with _1 at
     * index 0.
     */
    public static List<Integer> getH_2() {
        list = new ArrayList<>();
        list.add(R.drawable.h_2_1);
        list.add(R.drawable.h_2_2);
        list.add(R.drawable.h_2_3);
        list.add(R.drawable.h_2_4);
        list.add(R.drawable.h_2_5);
        return list;
    }

    public static List<Integer> getH_3() {
        list = new ArrayList<>();
        list.add(R.drawable.h_3_1);
        list.add(R.drawable.h_3_2);
        list.add(R.drawable.h_3_3);
        list.add(R.drawable.h_3_4);
        list.add(R.drawable.h_3_5);
        return list;
    }

    public static List<Integer> getH_4() {
        list = new ArrayList<>();
        list.add(R.drawable.h_4_1);
        list.add(R.drawable.h_4_2);
        list.add(R.drawable.h_4_3);
        list.add(R.drawable.h_4_4);
        list.add(R.drawable.h_4_5);
        return list;
    }

    public static List<Integer> getH_5() {
        list = new ArrayList<>();
        list.add(R.drawable.h_5_1);
        list.add(R.drawable.h_5_2);
        list.add(R.drawable.h_5_3);
        list.add(R.drawable.h_5_4);
        list.add(R.drawable.h_5_5);
        return list;
    }


}
