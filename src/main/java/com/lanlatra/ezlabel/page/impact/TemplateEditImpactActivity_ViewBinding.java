/*
 * Binds the views of the template edit screen's layout to fields of TemplateEditImpactActivity and
 * routes their clicks to its onClick or onTabClick handlers, using ButterKnife's lookup helpers.
 * The constructor runs the base class's bindings first, then resolves each id under the given root
 * view, casts it to the field's type and, for clickable views, keeps the view and attaches a
 * debouncing click listener. unbind reverses this: it clears the activity's fields, detaches every
 * listener, drops the kept views and then lets the base class unbind. unbind may run only once per
 * binding object, and the activity's fields are usable only between construction and unbind.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

/**
 * Keeps the target plus one reference per clickable view, because unbind needs those references to
 * remove the listeners it attached.
 */
public class TemplateEditImpactActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Null once unbind has run, and unbind checks it to detect a second call.
   */
  private TemplateEditImpactActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View layoutPaginateView;

  private View imgEnlarge1View;

  private View imgReduce1View;

  private View imgDelete1View;

  private View imgSaveAsView;

  private View imgBack1View;

  private View imgForward1View;

  /**
   * This view and the five that follow have no field on the activity; they are bound only to
   * receive clicks.
   */
  private View btnSetTemplateConfigView;

  private View imgShowOperateView;

  private View btnResetScaleView;

  private View imgHidden1View;

  private View imgShow1View;

  private View imgInput1View;

  private View imgAlign1View;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window
   * rather than one subtree.
   */
  public TemplateEditImpactActivity_ViewBinding(TemplateEditImpactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateEditImpactActivity_ViewBinding(final TemplateEditImpactActivity target,
      View source) {
    // The base binding fills the base activity's fields before this class fills its own.
    super(target, source);

    this.target = target;

    // One local variable is reused for each clickable view between its lookup, cast and listener
    // setup.
    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in that error.
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    target.mTemplatePageView = Utils.findRequiredViewAsType(source, R.id.base_template_page_view, "field 'mTemplatePageView'", TemplatePageViewImpact.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    // Lookup and cast are separate steps here because the same view both fills a field and gets a
    // listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.layout_paginate, "field 'mLayoutPaginate' and method 'onClick'");
    target.mLayoutPaginate = Utils.castView(view, R.id.layout_paginate, "field 'mLayoutPaginate'", LinearLayout.class);
    layoutPaginateView = view;
    // ButterKnife's debouncing listener drops further clicks on debounced views until the current
    // click has been handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'mLayoutFoot'", LinearLayout.class);
    target.insertView = Utils.findRequiredViewAsType(source, R.id.inset_view_impact, "field 'insertView'", InsertViewImpact.class);
    target.llTabel = Utils.findRequiredViewAsType(source, R.id.ll_tabel, "field 'llTabel'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtScale = Utils.findRequiredViewAsType(source, R.id.txt_scale, "field 'txtScale'", TextView.class);
    // Enlarge, reduce, delete and save-as all go to onTabClick with the tapped view, so that
    // handler has only the view to tell them apart.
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
    // These two views are looked up by type and receive no click listener.
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayoutMain'", LinearLayout.class);
    target.zoomScrollLayout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomScrollLayout'", ZoomScrollLayoutImpact.class);
    // The field is named ImgBack while its id is img_back1; the description string uses the field
    // name so any error message matches the activity.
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
    // Only the listener is attached here, so the activity has no direct reference to this button.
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
    // Hidden, show, input and align icons share onTabClick with the other tab icons.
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

  /**
   * Must be called at most once; afterwards the activity's bound fields are null and none of these
   * views has a listener.
   */
  @Override
  public void unbind() {
    TemplateEditImpactActivity target = this.target;
    // A second call fails here before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as unbound for any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout that is going away.
    target.mTabWorkLayout = null;
    target.mTemplatePageView = null;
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
    target.zoomScrollLayout = null;
    target.ImgBack = null;
    target.imgForward = null;

    // Each anonymous listener holds the target, so removing it from the view breaks the link from
    // the view back to the activity.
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

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
