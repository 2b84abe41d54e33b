/*
 * Connects an InsertViewImpact to its inflated layout. It finds each view by id under a source
 * view, stores sixteen of them in the target's fields, and gives sixteen of them a click listener.
 * Each listener forwards to the target's onClick, which dispatches on the tapped view's id. Views
 * that are both a field and a click target are looked up once and then cast, views used only for
 * layout are found with their type checked directly, and four click-only views get no field.
 * unbind undoes all of this once: it drops the target, nulls the fields and removes every listener
 * it set.
 */
package com.lanlatra.ezlabel.page.impact;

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
import com.lanlatra.ezlabel.widget.ViewPagerIndicator;

public class InsertViewImpact_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone and any further unbind fails.
     */
    private InsertViewImpact target;

    /**
     * Each viewSource field keeps one tappable view so unbind can remove its listener, including
     * the views that have no field on the target.
     */
    private View viewSource;

    private View viewSource2;

    private View viewSource3;

    private View viewSource4;

    private View viewSource5;

    private View viewSource6;

    private View viewSource7;

    private View viewSource8;

    private View viewSource9;

    private View viewSource10;

    private View viewSource11;

    private View viewSource12;

    private View viewSource13;

    private View viewSource14;

    private View viewSource15;

    private View viewSource16;

    /**
     * Searches the target's own tree, which holds the toolbar layout inflated into it.
     */
    public InsertViewImpact_ViewBinding(InsertViewImpact target) {
        this(target, target);
    }

    /**
     * Views are bound in the order below; a failed lookup throws partway through, and the views
     * bound before it keep their fields and listeners.
     */
    public InsertViewImpact_ViewBinding(final InsertViewImpact target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is not found under source, naming the field and method from
        // this text; castView then throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_enlarge, "field 'imgEnlarge' and method 'onClick'");
        target.imgEnlarge = Utils.castView(view, R.id.img_enlarge, "field 'imgEnlarge'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has finished its main-thread cycle, so rapid repeat taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is final and captured here, so this listener holds the target until
                // unbind removes it.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onClick'");
        target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hidden, "field 'imgHidden' and method 'onClick'");
        target.imgHidden = Utils.castView(view, R.id.img_hidden, "field 'imgHidden'", ImageView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'onClick'");
        target.imgShow = Utils.castView(view, R.id.img_show, "field 'imgShow'", ImageView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_align, "field 'imgAlign' and method 'onClick'");
        target.imgAlign = Utils.castView(view, R.id.img_align, "field 'imgAlign'", ImageView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Print and save taps are further gated inside onClick by the target's enableClick flag.
        view = Utils.findRequiredView(source, R.id.txt_print, "field 'txtPrint' and method 'onClick'");
        target.txtPrint = Utils.castView(view, R.id.txt_print, "field 'txtPrint'", TextView.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_svae, "field 'txtSave' and method 'onClick'");
        target.txtSave = Utils.castView(view, R.id.txt_svae, "field 'txtSave'", TextView.class);
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Both alignment rows are bound, although InsertViewImpact hides them in its constructor.
        view = Utils.findRequiredView(source, R.id.ll_align_top, "field 'llAlignTop' and method 'onClick'");
        target.llAlignTop = Utils.castView(view, R.id.ll_align_top, "field 'llAlignTop'", LinearLayout.class);
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_align_bottom, "field 'llAligbBottom' and method 'onClick'");
        target.llAligbBottom = Utils.castView(view, R.id.ll_align_bottom, "field 'llAligbBottom'", LinearLayout.class);
        viewSource10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These four views get fields but no click handler, so they are not stored for unbind.
        target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", LinearLayout.class);
        target.mShortcutPager = Utils.findRequiredViewAsType(source, R.id.shortcutPager, "field 'mShortcutPager'", ViewPager.class);
        target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
        target.mShortcutPagerIndicator = Utils.findRequiredViewAsType(source, R.id.shortcutPagerIndicator, "field 'mShortcutPagerIndicator'", ViewPagerIndicator.class);
        // ImgBack and imgForward are tinted by the target's onBackForwardEvent; a tap on them
        // calls goBack or goForward on the page.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'ImgBack' and method 'onClick'");
        target.ImgBack = Utils.castView(view, R.id.img_back, "field 'ImgBack'", ImageView.class);
        viewSource11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_forward, "field 'imgForward' and method 'onClick'");
        target.imgForward = Utils.castView(view, R.id.img_forward, "field 'imgForward'", ImageView.class);
        viewSource12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining four views carry only a click handler: img_input triggers edit, the left
        // and right rows trigger align, and ll_align_hide closes the alignment panel.
        view = Utils.findRequiredView(source, R.id.img_input, "method 'onClick'");
        viewSource13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_align_left, "method 'onClick'");
        viewSource14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_align_right, "method 'onClick'");
        viewSource15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_align_hide, "method 'onClick'");
        viewSource16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InsertViewImpact target = this.target;
        // Checked first, so a second call throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the target's references into the layout; any use of them by
        // the target afterwards gives a NullPointerException.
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

        // Removing each listener ends that listener's hold on the target, and then the stored view
        // reference is released.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
        viewSource11.setOnClickListener(null);
        viewSource11 = null;
        viewSource12.setOnClickListener(null);
        viewSource12 = null;
        // The click-only views need this step as well, since the target has no field through which
        // they could be reached.
        viewSource13.setOnClickListener(null);
        viewSource13 = null;
        viewSource14.setOnClickListener(null);
        viewSource14 = null;
        viewSource15.setOnClickListener(null);
        viewSource15 = null;
        viewSource16.setOnClickListener(null);
        viewSource16 = null;
    }
}
