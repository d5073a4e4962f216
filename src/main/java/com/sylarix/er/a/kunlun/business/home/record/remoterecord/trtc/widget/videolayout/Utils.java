/*
 * Builds lists of RelativeLayout.LayoutParams that place video views in a parent of width w and
 * height h: one full-screen slot plus six floating windows, or grids of two, three, four or nine
 * cells. Every spacing and size starts as a dp value turned into pixels by dip2px, so results
 * change with screen density. Each method returns a new list in which the index chooses the slot,
 * so a caller must apply entry i to view i in the same order the method adds them. None of the
 * methods check that w and h are large enough, so small parents can give negative margins or
 * sizes.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Module:   Utils
 * <p>
 * 一些工具
 */
public class Utils {

    /**
     * Scales dp by the display density and adds 0.5 before the int cast, which rounds positive
     * results to the nearest pixel; for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28 px.
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Returns seven entries. Index 0 fills the parent, 1 to 3 are the left column from bottom to
     * top, and 4 to 6 are the right column from bottom to top. No alignment rules are added, so
     * every margin is measured from the parent's top-left corner.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initFloatParamList(Context context, int w, int h) {
        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramArrayList.add(param);

        int space = dip2px(context, 10);
        int sideSpace = dip2px(context, 15);
        int bottomHeight = dip2px(context, 50);
        int floatW = dip2px(context, 120);
        int floatH = dip2px(context, 180);

        //先左侧一列，从下到上
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(floatW, floatH);
            p.leftMargin = sideSpace;
            // Moves each window up by one window height plus one space. For example, at density 2
            // with h = 1920 (space 20, bottomHeight 100, floatH 360), i = 0, 1, 2 give topMargin
            // 1440, 1060 and 680, which is a step of 380.
            p.topMargin = h - (i + 1) * space - bottomHeight - i * floatH - floatH;
            paramArrayList.add(p);
        }
        //后右侧一列，从下到上
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(floatW, floatH);
            // Places the right edge sideSpace in from the parent's right side; at density 2 with w
            // = 1080 this is 1080 - 30 - 240 = 810.
            p.leftMargin = w - sideSpace - floatW;
            p.topMargin = h - (i + 1) * space - bottomHeight - i * floatH - floatH;
            paramArrayList.add(p);
        }
        return paramArrayList;
    }

    /**
     * Two cells stacked in the left half of the parent. At density 2 with 1080 x 1920, each cell
     * is (1080 - 40) / 2 = 520 wide and (1920 - 40) / 2 - 10 = 930 high, where the trailing 10 is
     * raw pixels, not dp.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initGrid2ParamNew(Context context, int w, int h) {
        int space = dip2px(context, 10);
        int sideSpace = space;

        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        int gridW = (w - 2 * space) / 2;
        int gridH = (h - 2 * sideSpace) / 2-10;
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(gridW, gridH);
        param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param1.topMargin = space;
        param1.leftMargin = sideSpace;

        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(gridW, gridH);
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param2.bottomMargin = space;
        param2.leftMargin = sideSpace;
        // The bottom cell is added before the top cell, so index 0 is the bottom slot and index 1
        // is the top slot.
        paramArrayList.add(param2);
        paramArrayList.add(param1);

        return paramArrayList;
    }


    /**
     * One full-size cell at top left above two half-width cells on the bottom row. The list order
     * is bottom-left, bottom-right, then top.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initGrid3ParamNew(Context context, int w, int h) {
        int space = dip2px(context, 10);
        int sideSpace = space;

        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        int gridW = (w - 2 * space) / 2;
        int gridH = (h - 2 * sideSpace) / 2-10;
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(gridW, gridH);
        param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param1.topMargin = space;
        param1.leftMargin = sideSpace;

        // Each bottom cell is 10 px narrower than half a grid cell; with gridW = 520 this gives
        // 250.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(gridW / 2-10, gridH);
        param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param2.bottomMargin = space;
        param2.leftMargin = sideSpace;
        paramArrayList.add(param2);

        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(gridW / 2-10, gridH);
        param3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param3.bottomMargin = space;
        // Starts just past the first bottom cell plus a 20 px gap. With sideSpace 20 and gridW
        // 520, the first cell spans 20 to 270 and this one starts at 20 + 260 - 10 + 20 = 290.
        param3.leftMargin = sideSpace + gridW / 2 - 10 + 20;
        paramArrayList.add(param3);
        paramArrayList.add(param1);

        return paramArrayList;
    }

    /**
     * Two cells side by side, each half the width and the full height less the top and bottom
     * space. Index 0 is the left cell and index 1 is the right cell.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initGrid2Param(Context context, int w, int h) {
        int space = dip2px(context, 10);
        int sideSpace = space;

        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        int gridW = (w - 2 * space) / 2;
        int gridH = (h - 2 * sideSpace);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(gridW, gridH);
        param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param1.topMargin = sideSpace;
        param1.leftMargin = space;
        paramArrayList.add(param1);

        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(gridW, gridH);
        param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param2.topMargin = sideSpace;
        param2.rightMargin = space;
        paramArrayList.add(param2);

        return paramArrayList;
    }

    /**
     * A 2x2 grid in the order top-left, top-right, bottom-left, bottom-right. Because each cell is
     * (w - 2*space) / 2 and only the outer edges get a margin, neighbouring cells touch with no
     * gap between them, apart from a pixel lost to integer division.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initGrid4Param(Context context, int w, int h) {
        int space = dip2px(context, 10);
        int sideSpace = space;

        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        int gridW = (w - 2 * space) / 2;
        int gridH = (h - 2 * sideSpace) / 2;
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(gridW, gridH);
        param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param1.topMargin = sideSpace;
        param1.leftMargin = space;
        paramArrayList.add(param1);

        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(gridW, gridH);
        param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param2.topMargin = sideSpace;
        param2.rightMargin = space;
        paramArrayList.add(param2);

        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(gridW, gridH);
        param3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param3.bottomMargin = space;
        param3.leftMargin = space;
        paramArrayList.add(param3);

        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(gridW, gridH);
        param4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param4.bottomMargin = space;
        param4.rightMargin = space;
        paramArrayList.add(param4);

        return paramArrayList;
    }


    /**
     * A 3x3 grid in row-major order, with bottomSpace kept free below the last row. At density 2
     * with 1080 x 1920, each cell is 346 x 593, and the rows start at 20, 613 and 1207. The bottom
     * row ends at 1920 - 120 = 1800.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initGrid9Param(Context context, int w, int h) {
        int space = dip2px(context, 10);
        int sideSpace = space;
        int bottomSpace = dip2px(context, 50);

        ArrayList<RelativeLayout.LayoutParams> paramArrayList = new ArrayList<RelativeLayout.LayoutParams>();
        int gridW = (w - 2 * space) / 3;
        int gridH = (h - 2 * sideSpace - bottomSpace) / 3;

        RelativeLayout.LayoutParams param11 = new RelativeLayout.LayoutParams(gridW, gridH);
        param11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param11.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param11.topMargin = sideSpace;
        param11.leftMargin = space;
        paramArrayList.add(param11);

        RelativeLayout.LayoutParams param12 = new RelativeLayout.LayoutParams(gridW, gridH);
        // The middle column has no side margin and is centred, so any pixels left over from
        // integer division split evenly on both sides.
        param12.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param12.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param12.topMargin = sideSpace;
        paramArrayList.add(param12);

        RelativeLayout.LayoutParams param13 = new RelativeLayout.LayoutParams(gridW, gridH);
        param13.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param13.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param13.topMargin = sideSpace;
        param13.rightMargin = space;
        paramArrayList.add(param13);

        RelativeLayout.LayoutParams param21 = new RelativeLayout.LayoutParams(gridW, gridH);
        param21.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param21.leftMargin = space;
        // The middle row is placed by an offset from the top of one space plus one cell height,
        // not by a rule relative to the first row.
        param21.topMargin = sideSpace + gridH;
        paramArrayList.add(param21);

        RelativeLayout.LayoutParams param22 = new RelativeLayout.LayoutParams(gridW, gridH);
        param22.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param22.topMargin = sideSpace + gridH;
        paramArrayList.add(param22);

        RelativeLayout.LayoutParams param23 = new RelativeLayout.LayoutParams(gridW, gridH);
        param23.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        param23.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param23.topMargin = sideSpace + gridH;
        param23.rightMargin = space;
        paramArrayList.add(param23);

        RelativeLayout.LayoutParams param31 = new RelativeLayout.LayoutParams(gridW, gridH);
        param31.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param31.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom row is anchored to the parent's bottom edge above the reserved bottomSpace,
        // so it can overlap or gap the middle row by a pixel when the height does not divide
        // evenly by three.
        param31.bottomMargin = space + bottomSpace;
        param31.leftMargin = space;
        paramArrayList.add(param31);

        RelativeLayout.LayoutParams param32 = new RelativeLayout.LayoutParams(gridW, gridH);
        param32.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param32.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param32.bottomMargin = space + bottomSpace;
        paramArrayList.add(param32);

        RelativeLayout.LayoutParams param33 = new RelativeLayout.LayoutParams(gridW, gridH);
        param33.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param33.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param33.bottomMargin = space + bottomSpace;
        param33.rightMargin = space;
        paramArrayList.add(param33);

        return paramArrayList;
    }
}
