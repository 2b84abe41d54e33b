/*
 * Binds the template-edit screen's views and click handlers to a TemplateEditActivity through
 * ButterKnife's helper calls, after the base class has done its own binding. The constructor looks
 * up each view by id under the given root, stores typed references straight into the activity's
 * fields, and attaches debouncing click listeners that forward taps to the activity's onClick or
 * onTabClick. Every view that gets a listener is also kept in a field here, so unbind can detach
 * it later. unbind then nulls the activity's fields and hands off to the base class, and it may
 * run only once per binding.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.ezlabel.widget.InsertView;
import com.lanlatra.ezlabel.widget.XlabelViewPager;

/**
 * Holds the target only between construction and unbind; a null target marks this binding as
 * already cleared.
 */
public class TemplateEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private TemplateEditActivity target;

  /**
   * Each View field below keeps a view that received a click listener, so unbind can remove it.
   * Seven of them (btn_set_template_config, img_show_operate, btn_reset_scale, img_hidden1,
   * img_show1, img_input1, img_align1) have no field on the activity, so these fields are their
   * only references.
   */
  private View layoutPaginateView;

  private View imgEnlarge1View;

  private View imgReduce1View;

  private View imgDelete1View;

  private View imgSaveAsView;

  private View imgBack1View;

  private View imgForward1View;

  private View ivMultiRowNextView;

  private View ivMultiRowBackView;

  private View btnSetTemplateConfigView;

  private View imgShowOperateView;

  private View btnResetScaleView;

  private View imgHidden1View;

  private View imgShow1View;

  private View imgInput1View;

  private View imgAlign1View;

  @UiThread
  public TemplateEditActivity_ViewBinding(TemplateEditActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's current content; binding before the layout is set makes the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateEditActivity_ViewBinding(final TemplateEditActivity target, View source) {
    // The base class binds its own views first, so anything it manages is already set when this
    // subclass starts.
    super(target, source);

    this.target = target;

    // view is reused for every clickable lookup; each result is copied into its own field before
    // the next reassignment.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description text, when the
    // id is missing or the view is not of the given class. A layout change that drops or retypes
    // any of these ids therefore fails here at bind time rather than later.
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    // Views that need both a field and a handler are found once and then cast, so one lookup
    // serves both uses; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.layout_paginate, "field 'mLayoutPaginate' and method 'onClick'");
    target.mLayoutPaginate = Utils.castView(view, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    layoutPaginateView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and turns it
    // back on with a post to the main thread, so a second tap before that post runs, on this or
    // any other debounced view, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view, "field 'insertView'", InsertView.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    // The enlarge, reduce, delete and save-as icons route to onTabClick, while the pagination,
    // multi-row and config controls route to onClick, so each handler must tell its views apart by
    // the View it is given.
    view = Utils.findRequiredView(source, R.id.img_enlarge1, "field 'imgEnlarge1' and method 'onTabClick'");
    target.imgEnlarge1 = Utils.castView(view, R.id.img_enlarge1, "field 'imgEnlarge1'", ImageView.class);
    imgEnlarge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_reduce1, "field 'imgReduce1' and method 'onTabClick'");
    target.imgReduce1 = Utils.castView(view, R.id.img_reduce1, "field 'imgReduce1'", ImageView.class);
    imgReduce1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete1, "field 'imgDelete1' and method 'onTabClick'");
    target.imgDelete1 = Utils.castView(view, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    imgDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_save_as, "field 'imgSaveAs' and method 'onTabClick'");
    target.imgSaveAs = Utils.castView(view, R.id.img_save_as, "field 'imgSaveAs'", ImageView.class);
    imgSaveAsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // R.id.main is bound to mLayoutMain only and gets no listener.
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    // The activity field is ImgBack while the id is img_back1; the description uses the field name
    // so an error points at the activity field.
    view = Utils.findRequiredView(source, R.id.img_back1, "field 'ImgBack' and method 'onTabClick'");
    target.ImgBack = Utils.castView(view, R.id.img_back1, "field 'ImgBack'", ImageView.class);
    imgBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_forward1, "field 'imgForward' and method 'onTabClick'");
    target.imgForward = Utils.castView(view, R.id.img_forward1, "field 'imgForward'", ImageView.class);
    imgForward1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The multi-row counter and its container are plain fields; only the next and back arrows
    // below get listeners.
    target.tvMultiRowNum = Utils.findRequiredViewAsType(source, R.id.tv_multi_row_num, "field 'tvMultiRowNum'", TextView.class);
    target.rlMultiRow = Utils.findRequiredViewAsType(source, R.id.rl_multi_row, "field 'rlMultiRow'", RelativeLayout.class);
    // Both multi-row arrows go to onClick, not onTabClick.
    view = Utils.findRequiredView(source, R.id.iv_multi_row_next, "field 'ivMultiRowNext' and method 'onClick'");
    target.ivMultiRowNext = Utils.castView(view, R.id.iv_multi_row_next, "field 'ivMultiRowNext'", ImageView.class);
    ivMultiRowNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_multi_row_back, "field 'ivMultiRowBack' and method 'onClick'");
    target.ivMultiRowBack = Utils.castView(view, R.id.iv_multi_row_back, "field 'ivMultiRowBack'", ImageView.class);
    ivMultiRowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id viewPager must be an XlabelViewPager in the layout; a plain ViewPager would
    // make this typed lookup throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XlabelViewPager.class);
    // From here on the lookups bind a handler only: the description lists just the method, and
    // nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.btn_set_template_config, "method 'onClick'");
    btnSetTemplateConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_operate, "method 'onClick'");
    imgShowOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_scale, "method 'onClick'");
    btnResetScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hidden, show, input and align icons join the earlier icons on onTabClick.
    view = Utils.findRequiredView(source, R.id.img_hidden1, "method 'onTabClick'");
    imgHidden1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show1, "method 'onTabClick'");
    imgShow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_input1, "method 'onTabClick'");
    imgInput1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_align1, "method 'onTabClick'");
    imgAlign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; the activity must
    // not use these fields after unbind.
    target.mTabWorkLayout = null;
    target.mBarLayout = null;
    target.mTvPage = null;
    target.mLayoutPaginate = null;
    target.mLayoutFoot = null;
    target.insertView = null;
    target.llTabel = null;
    target.txtTitle = null;
    target.txtScale = null;
    target.imgEnlarge1 = null;
    target.imgReduce1 = null;
    target.imgDelete1 = null;
    target.imgSaveAs = null;
    target.mLayoutMain = null;
    target.ImgBack = null;
    target.imgForward = null;
    target.tvMultiRowNum = null;
    target.rlMultiRow = null;
    target.ivMultiRowNext = null;
    target.ivMultiRowBack = null;
    target.viewPager = null;

    // Each listener captures the target, so removing them stops the views from keeping the
    // activity reachable.
    layoutPaginateView.setOnClickListener(null);
    layoutPaginateView = null;
    imgEnlarge1View.setOnClickListener(null);
    imgEnlarge1View = null;
    imgReduce1View.setOnClickListener(null);
    imgReduce1View = null;
    imgDelete1View.setOnClickListener(null);
    imgDelete1View = null;
    imgSaveAsView.setOnClickListener(null);
    imgSaveAsView = null;
    imgBack1View.setOnClickListener(null);
    imgBack1View = null;
    imgForward1View.setOnClickListener(null);
    imgForward1View = null;
    ivMultiRowNextView.setOnClickListener(null);
    ivMultiRowNextView = null;
    ivMultiRowBackView.setOnClickListener(null);
    ivMultiRowBackView = null;
    btnSetTemplateConfigView.setOnClickListener(null);
    btnSetTemplateConfigView = null;
    imgShowOperateView.setOnClickListener(null);
    imgShowOperateView = null;
    btnResetScaleView.setOnClickListener(null);
    btnResetScaleView = null;
    imgHidden1View.setOnClickListener(null);
    imgHidden1View = null;
    imgShow1View.setOnClickListener(null);
    imgShow1View = null;
    imgInput1View.setOnClickListener(null);
    imgInput1View = null;
    imgAlign1View.setOnClickListener(null);
    imgAlign1View = null;

    // The base class unbinds last, the reverse of the constructor order.
    super.unbind();
  }
}
