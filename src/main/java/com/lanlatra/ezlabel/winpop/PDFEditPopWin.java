/*
 * Full-screen dialog that offers three choices and a close action, each reported to a caller's
 * callback as an integer before the popup hides. The BasePopWinup constructor path wires the click
 * listeners, sets focus options and dims the activity window. showPopMessage then stores the
 * callback and shows the popup centered.
 */
package com.lanlatra.ezlabel.winpop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatra.ezlabel.R;

public class PDFEditPopWin extends BasePopWinup implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView IvClose;
    @BindView(R.id.rl_close)
    RelativeLayout RlClose;
    @BindView(R.id.rl_original)
    RelativeLayout RlOriginal;
    @BindView(R.id.rl_black_white)
    RelativeLayout RlBlackWhite;
    @BindView(R.id.rl_flat)
    RelativeLayout RlFlat;

    /**
     * Null until showPopMessage is called; clicks before then still hide the popup but report
     * nothing.
     */
    private OnThingClickInterface onThingClickInterface;

    public PDFEditPopWin(Activity context) {
        super(context);
    }

    public void showPopMessage(OnThingClickInterface onThingClickInterface){
        this.onThingClickInterface = onThingClickInterface;
        // mPopView serves only as the parent view that supplies the window token for showing.
        showAtLocation(mPopView, Gravity.CENTER, 0, 0);

    }
    @Override
    public void onClick(View view) {
        // Codes reported are original 0, black and white 1, flat 2, and 3 for either close view;
        // the callback runs before hidePopWin.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.rl_close:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(3);

                }
                hidePopWin();
                break;
            case R.id.rl_original:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(0);

                }
                hidePopWin();
                break;
            case R.id.rl_black_white:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(1);

                }
                hidePopWin();
                break;
            case R.id.rl_flat:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(2);

                }
                hidePopWin();
                break;
        }
    }

    @Override
    public void initView() {
        // This runs during the super constructor, so these findViewById lookups set the fields
        // directly whatever the binding annotations do, and the fields must keep having no
        // initializers.
        IvClose = mPopView.findViewById(R.id.iv_close);
        RlClose = mPopView.findViewById(R.id.rl_close);
        RlOriginal = mPopView.findViewById(R.id.rl_original);
        RlBlackWhite = mPopView.findViewById(R.id.rl_black_white);
        RlFlat = mPopView.findViewById(R.id.rl_flat);

        RlClose.setOnClickListener(this);
        IvClose.setOnClickListener(this);
        RlOriginal.setOnClickListener(this);
        RlBlackWhite.setOnClickListener(this);
        RlFlat.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // Called at construction time, so the activity window drops to half opacity as soon as
        // this object is created, not when it is shown.
        WindowManager.LayoutParams lp = getmContext().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getmContext().getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {
        // Outside touches do not dismiss the popup, focusable lets it take key and touch focus,
        // and disabled clipping allows it to extend beyond the screen bounds.
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(true);
        getPopupWindow().setClippingEnabled(false);
    }

    @Override
    public int getLayoutById() {
        return R.layout.pdf_edit_pop_win;
    }
    public interface OnThingClickInterface{
        void onClick(int type);
    }
}
