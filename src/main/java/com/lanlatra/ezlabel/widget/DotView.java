/*
 * Draws four thin guide lines around a rectangle in a view_dot layout that is inflated into this
 * frame. The constructor looks up the four lines once. setRoot then sizes and places them from an
 * offset (width, height), the bar's width and height, and a rotation in degrees.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.R;

public class DotView extends FrameLayout {

    private RelativeLayout                    root;
    private LinearLayout                      dot_1;
    private LinearLayout                      dot_2;
    private LinearLayout                      dot_3;
    private LinearLayout                      dot_4;

    public DotView(Context context) {
        super(context);
        // The layout is inflated with this view as its parent, so the dot ids below are looked up
        // inside it.
        inflate(context, R.layout.view_dot, this);
        dot_1 = (LinearLayout) findViewById(R.id.dot_1);
        dot_3 = (LinearLayout) findViewById(R.id.dot_3);
        dot_2 = (LinearLayout) findViewById(R.id.dot_2);
        dot_4 = (LinearLayout) findViewById(R.id.dot_4);
    }

    /**
     * dot_1 and dot_2 are horizontal lines (full width, 5 px tall) placed by topMargin. dot_3 and
     * dot_4 are vertical lines (3 px wide, full height) placed by leftMargin.
     */
    public void setRoot(RelativeLayout.LayoutParams params, int width, int height, int barWidth, int barHeight,int rotationYZ) {

        RelativeLayout.LayoutParams dot_1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        RelativeLayout.LayoutParams dot_3Params = new RelativeLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams dot_2Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        RelativeLayout.LayoutParams dot_4Params = new RelativeLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
        // dot_1 always sits at the offset. The bar size moves the other lines, with barWidth and
        // barHeight swapped at 90 and 270 and subtracted at 180. Example at 0 with width 10,
        // height 20, barWidth 100, barHeight 40: horizontal lines at top 20 and 60, vertical lines
        // at left 10 and 110. At 270, dot_3 is the line that shifts, by width + barHeight, instead
        // of dot_4. Any other rotation leaves every margin at 0.
        switch (rotationYZ){
            case 0:
                dot_1Params.topMargin = height ;
                dot_3Params.leftMargin = width ;
                dot_2Params.topMargin = barHeight + height;
                dot_4Params.leftMargin =barWidth +  width ;
                break;
            case 90:
                dot_1Params.topMargin = height ;
                dot_3Params.leftMargin = width ;
                dot_2Params.topMargin = height + barWidth ;
                dot_4Params.leftMargin = width - barHeight;
                break;
            case 180 :
                dot_1Params.topMargin = height ;
                dot_3Params.leftMargin = width ;
                dot_2Params.topMargin = height - barHeight ;
                dot_4Params.leftMargin = width - barWidth;
                break;
            case 270 :
                dot_1Params.topMargin = height ;
                dot_3Params.leftMargin =  width + barHeight;
                dot_2Params.topMargin = height - barWidth;
                dot_4Params.leftMargin = width;
                break;
        }

        // The new params replace the old ones, so each call fully repositions all four lines.
        dot_1.setLayoutParams(dot_1Params);
        dot_3.setLayoutParams(dot_3Params);
        dot_2.setLayoutParams(dot_2Params);
        dot_4.setLayoutParams(dot_4Params);
    }
}
