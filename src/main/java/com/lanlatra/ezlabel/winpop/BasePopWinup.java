/*
 * Base class for full-screen popups that shows a second, inner PopupWindow rather than itself. The
 * constructor inflates the layout id the subclass gives, then calls the subclass hooks around
 * building that inner window. The overridden show methods and hidePopWin all act on the inner
 * window. Subclasses supply getLayoutById plus the initView, initData and initEvent hooks.
 */
package com.lanlatra.ezlabel.winpop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopWinup extends  PopupWindow {
    protected INextListener mINextListener;

    /**
     * Static, so one flag is shared by every instance of this class; both show methods reset it to
     * false before showing.
     */
    public static boolean cIsUpOrDownAnimation;
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }
    public void setPopupWindow(final PopupWindow cPopupWindow) {
        this.mPopupWindow=cPopupWindow;
    }
    /**
     * This is the window actually displayed; the show methods and hidePopWin delegate here, not to
     * this object's own PopupWindow state.
     */
    public PopupWindow mPopupWindow;
    public View getmPopView() {
        return mPopView;
    }
    public void setmPopView(View mPopView) {this.mPopView = mPopView;}
    public Activity getmContext() {
        return mContext;
    }
    public void setmContext(Activity mContext) {this.mContext = mContext;}
    protected View mPopView;
    private Activity mContext;


    /**
     * The hooks run inside the super constructor, before subclass field initializers, so a
     * subclass field with an initializer would overwrite what initView set. initView runs before
     * initPopWin and can only use mPopView; initData and initEvent run afterwards and may use
     * getPopupWindow().
     */
    public BasePopWinup(Activity context) {
        this.mContext=context;
        mPopView =LayoutInflater.from(mContext).inflate(getLayoutById(),null);
        initView();
        initPopWin();
        initData();
        initEvent();
    }
    /**
     * Replaces only mPopView; an inner window already built keeps its old content view unless
     * initPopWin is called again.
     */
    public void setViewByInflate(int layout){
        mPopView = LayoutInflater.from(mContext).inflate(layout, null);
    }

    public void initPopWin() {
        mPopupWindow=new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    private void initPopWinEvent(){
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
    public abstract void initView();
    public abstract void initEvent();
    public abstract void initData();
    public abstract int getLayoutById();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        cIsUpOrDownAnimation  =false;
     // Showing is skipped while the activity is finishing or destroyed; any exception from showing
     // is logged with tag "===" and swallowed.
     try {
            if(mContext!=null&&!mContext.isFinishing()&&!mContext.isDestroyed())
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception ee) {
            Log.e("===", ee.toString());
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        cIsUpOrDownAnimation  =false;
        if(Build.VERSION.SDK_INT >= 24) {
            //底部显示的高度
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On API 24 and later the height is set to the visible space below the anchor, e.g. a
            // 1920-pixel-high display with an anchor ending at y=400 gives 1520.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);

        }else{
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }

    }






    /**
     * Does nothing when no inner window exists or it is not showing, so repeated calls are
     * harmless.
     */
    public void hidePopWin() {
        if(mPopupWindow != null){
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    public interface INextListener {
        void onNextClick();
    }

}
