/*
 * A RelativeLayout that reports each size change to one optional listener, passing the new and old
 * width and height.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    private OnResizeListenner listenner;
    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setListenner(OnResizeListenner listenner){
        this.listenner = listenner;
    }

    public interface OnResizeListenner{
        void onResize(int w,int h,int oldw,int oldh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.e("onSizeChanged: ","======="+oldh+"="+h );
        if (listenner != null) {
            listenner.onResize(w, h, oldw, oldh);
        }
    }

}
