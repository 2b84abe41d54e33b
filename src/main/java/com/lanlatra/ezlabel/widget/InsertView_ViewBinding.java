/*
 * Binds an InsertView to its layout. Sixteen views are stored in the target's fields, and eighteen
 * clickable views are each routed to the target's single onClick(View). Twelve views serve both
 * roles; four containers and pager widgets are fields only, and six views are click-only. The
 * constructor performs every lookup eagerly and throws if an id is missing or a view has the wrong
 * type, and unbind() undoes each field and listener once.
 */
package com.lanlatra.ezlabel.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class InsertView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null here marks the binding as already released.
     */
    private InsertView target;

    /**
     * One field per clickable view, kept so unbind() can remove its listener. The twelve that are
     * also target fields are held here too, because unbind() nulls the target's fields
     * independently of detaching listeners.
     */
    private View view7f0801f9;
    private View view7f080202;
    private View view7f0801f7;
    private View view7f0801fd;
    private View view7f080206;
    private View view7f0801f3;
    private View view7f0804fb;
    private View view7f0804ff;
    private View view7f0802a6;
    private View view7f0802a1;
    private View view7f0801f5;
    private View view7f0801fb;
    private View view7f0801ff;
    private View view7f0802a4;
    private View view7f0802a5;
    private View view7f0802a7;
    private View view7f0802a3;
    private View view7f0802a2;

    /**
     * Looks ids up inside the InsertView itself, so every referenced id must be in its own
     * hierarchy.
     */
    public InsertView_ViewBinding(InsertView target) {
        this(target, target);
    }

    /**
     * target is final because each anonymous listener captures it, so clicks reach onClick until
     * unbind() detaches the listeners.
     */
    public InsertView_ViewBinding(final InsertView target, View source) {
        this.target = target;

        // findRequiredView fetches the view once and castView checks that it is an ImageView, so
        // the same instance serves as both the target field and the click source. The description
        // names both uses, so a missing-id error says what needed the view.
        view7f0801f9 = Utils.findRequiredView(source, R.id.img_enlarge, "field 'imgEnlarge' and method 'onClick'");
        target.imgEnlarge = Utils.castView(view7f0801f9, R.id.img_enlarge, "field 'imgEnlarge'", ImageView.class);
        view7f0801f9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f080202 = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onClick'");
        target.imgReduce = Utils.castView(view7f080202, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
        view7f080202.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0801f7 = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = Utils.castView(view7f0801f7, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        view7f0801f7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0801fd = Utils.findRequiredView(source, R.id.img_hidden, "field 'imgHidden' and method 'onClick'");
        target.imgHidden = Utils.castView(view7f0801fd, R.id.img_hidden, "field 'imgHidden'", ImageView.class);
        view7f0801fd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f080206 = Utils.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'onClick'");
        target.imgShow = Utils.castView(view7f080206, R.id.img_show, "field 'imgShow'", ImageView.class);
        view7f080206.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0801f3 = Utils.findRequiredView(source, R.id.img_align, "field 'imgAlign' and method 'onClick'");
        target.imgAlign = Utils.castView(view7f0801f3, R.id.img_align, "field 'imgAlign'", ImageView.class);
        view7f0801f3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // txtPrint and txtSave are cast to TextView. If the layout changes their type, castView
        // throws here at bind time rather than at first use.
        view7f0804fb = Utils.findRequiredView(source, R.id.txt_print, "field 'txtPrint' and method 'onClick'");
        target.txtPrint = Utils.castView(view7f0804fb, R.id.txt_print, "field 'txtPrint'", TextView.class);
        view7f0804fb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like every other clickable view, this one calls the shared onClick(View), so the target
        // identifies it only by the view it is passed.
        view7f0804ff = Utils.findRequiredView(source, R.id.txt_svae, "field 'txtSave' and method 'onClick'");
        target.txtSave = Utils.castView(view7f0804ff, R.id.txt_svae, "field 'txtSave'", TextView.class);
        view7f0804ff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The align rows are LinearLayouts. llAlignTop and llAligbBottom are both fields and
        // clickable, while the left, right, vertical, horizontal and hide rows further down are
        // click-only.
        view7f0802a6 = Utils.findRequiredView(source, R.id.ll_align_top, "field 'llAlignTop' and method 'onClick'");
        target.llAlignTop = Utils.castView(view7f0802a6, R.id.ll_align_top, "field 'llAlignTop'", LinearLayout.class);
        view7f0802a6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a1 = Utils.findRequiredView(source, R.id.ll_align_bottom, "field 'llAligbBottom' and method 'onClick'");
        target.llAligbBottom = Utils.castView(view7f0802a1, R.id.ll_align_bottom, "field 'llAligbBottom'", LinearLayout.class);
        view7f0802a1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four are looked up without a listener. mShortcutPagerIndicator must be this
        // package's ViewPagerIndicator, or the typed lookup throws.
        target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", LinearLayout.class);
        target.mShortcutPager = Utils.findRequiredViewAsType(source, R.id.shortcutPager, "field 'mShortcutPager'", ViewPager.class);
        target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
        target.mShortcutPagerIndicator = Utils.findRequiredViewAsType(source, R.id.shortcutPagerIndicator, "field 'mShortcutPagerIndicator'", ViewPagerIndicator.class);
        // img_back and img_forward keep ImageView fields ImgBack and imgForward and also send
        // their clicks to onClick.
        view7f0801f5 = Utils.findRequiredView(source, R.id.img_back, "field 'ImgBack' and method 'onClick'");
        target.ImgBack = Utils.castView(view7f0801f5, R.id.img_back, "field 'ImgBack'", ImageView.class);
        view7f0801f5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0801fb = Utils.findRequiredView(source, R.id.img_forward, "field 'imgForward' and method 'onClick'");
        target.imgForward = Utils.castView(view7f0801fb, R.id.img_forward, "field 'imgForward'", ImageView.class);
        view7f0801fb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views get only a listener. The target has no field for them, so it can
        // reach them only through the View argument of onClick.
        view7f0801ff = Utils.findRequiredView(source, R.id.img_input, "method 'onClick'");
        view7f0801ff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a4 = Utils.findRequiredView(source, R.id.ll_align_left, "method 'onClick'");
        view7f0802a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a5 = Utils.findRequiredView(source, R.id.ll_align_right, "method 'onClick'");
        view7f0802a5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a7 = Utils.findRequiredView(source, R.id.ll_align_vertical, "method 'onClick'");
        view7f0802a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a3 = Utils.findRequiredView(source, R.id.ll_align_horizontally, "method 'onClick'");
        view7f0802a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0802a2 = Utils.findRequiredView(source, R.id.ll_align_hide, "method 'onClick'");
        view7f0802a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target before anything else makes a repeated call throw
        // IllegalStateException instead of touching already-cleared fields.
        InsertView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the target's references to its views. Each reset must stay paired with a lookup
        // in the constructor, or a stale view stays held after unbinding.
        target.imgEnlarge = null;
        target.imgReduce = null;
        target.imgDelete = null;
        target.imgHidden = null;
        target.imgShow = null;
        target.imgAlign = null;
        target.txtPrint = null;
        target.txtSave = null;
        target.llAlignTop = null;
        target.llAligbBottom = null;
        target.llAlign = null;
        target.mShortcutPager = null;
        target.flayout = null;
        target.mShortcutPagerIndicator = null;
        target.ImgBack = null;
        target.imgForward = null;

        // Detaching each listener drops the anonymous object that captured the target, so the
        // views no longer keep the InsertView reachable through their click handlers.
        view7f0801f9.setOnClickListener(null);
        view7f0801f9 = null;
        view7f080202.setOnClickListener(null);
        view7f080202 = null;
        view7f0801f7.setOnClickListener(null);
        view7f0801f7 = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f080206.setOnClickListener(null);
        view7f080206 = null;
        view7f0801f3.setOnClickListener(null);
        view7f0801f3 = null;
        view7f0804fb.setOnClickListener(null);
        view7f0804fb = null;
        view7f0804ff.setOnClickListener(null);
        view7f0804ff = null;
        view7f0802a6.setOnClickListener(null);
        view7f0802a6 = null;
        view7f0802a1.setOnClickListener(null);
        view7f0802a1 = null;
        view7f0801f5.setOnClickListener(null);
        view7f0801f5 = null;
        view7f0801fb.setOnClickListener(null);
        view7f0801fb = null;
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f0802a4.setOnClickListener(null);
        view7f0802a4 = null;
        view7f0802a5.setOnClickListener(null);
        view7f0802a5 = null;
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
        view7f0802a2.setOnClickListener(null);
        view7f0802a2 = null;
    }
}
