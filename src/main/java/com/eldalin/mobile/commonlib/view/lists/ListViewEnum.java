/*
 * Holds int ids naming the slots of a list row, plus three source-only IntDef annotations that let
 * lint check int arguments for slot, typeface style and visibility. NormalListView takes these ids
 * in getText and setChildVisibility.
 */
package com.eldalin.mobile.commonlib.view.lists;

import android.graphics.Typeface;
import android.support.annotation.IntDef;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ListViewEnum {
    //left everything text
    public static final int LEFT_TEXT = 0;
    //left image
    public static final int LEFT_IMG = 1;
    //left layout
    public static final int LEFT_LAYOUT = 2;
    //right everything text
    public static final int RIGHT_TEXT = 3;
    //right image
    public static final int RIGHT_IMG = 4;
    //right switch
    public static final int RIGHT_SWITCH = 5;
    //right layout
    public static final int RIGHT_LAYOUT = 6;
    //bottom text
    public static final int BOTTOM_TEXT = 7;
    //bottom split line
    public static final int BOTTOM_LINE = 8;


    /**
     * Limits ListItemView-annotated parameters to the nine slot ids 0 to 8; SOURCE retention means
     * nothing is checked at run time.
     */
    @IntDef({LEFT_TEXT, LEFT_IMG, LEFT_LAYOUT, RIGHT_TEXT, RIGHT_IMG, RIGHT_SWITCH, RIGHT_LAYOUT, BOTTOM_TEXT, BOTTOM_LINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ListItemView {
    }

    @IntDef({Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextStyle {
    }

    @IntDef({View.VISIBLE, View.GONE, View.INVISIBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }
}
