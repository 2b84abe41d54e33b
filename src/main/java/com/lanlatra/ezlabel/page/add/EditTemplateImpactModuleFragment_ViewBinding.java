/*
 * Connects EditTemplateImpactModuleFragment to its inflated layout. The constructor looks up each
 * of the twelve icon ids under the source view, casts it to ImageView and stores it in the
 * fragment's matching field. It then attaches a click listener that calls onStyleClick and keeps a
 * private reference to each view. unbind undoes all of this: it clears the fragment's fields,
 * removes every listener and drops the private references. It may run only once per binding.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class EditTemplateImpactModuleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private EditTemplateImpactModuleFragment target;

  /**
   * Each viewNNN field holds one bound view only so that unbind can remove its listener. Which id
   * lands in which field follows the assignments in the constructor, not the numeric order: for
   * example, iv_align_11 is stored in view2131231270.
   */
  private View view2131231345;

  private View view2131231346;

  private View view2131231347;

  private View view2131231263;

  private View view2131231264;

  private View view2131231265;

  private View view2131231266;

  private View view2131231267;

  private View view2131231268;

  private View view2131231269;

  private View view2131231270;

  private View view2131231271;

  /**
   * The source view must contain all twelve ids. Utils.findRequiredView throws
   * IllegalStateException, naming the field and method from the description string, if any is
   * missing. Any id added to or removed from the fragment's annotations needs the same change
   * here.
   */
  public EditTemplateImpactModuleFragment_ViewBinding(final EditTemplateImpactModuleFragment target,
      View source) {
    this.target = target;

    // One local is reused for every lookup; the lasting reference is copied into its own field
    // right after each cast.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    view2131231345 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // click has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same handler and pass the clicked view, so the fragment
        // tells the icons apart by view.getId().
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    view2131231347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    view2131231265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
    target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
    target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
    target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
    target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
    target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTemplateImpactModuleFragment target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the teardown below, so any later call hits the check above.
    this.target = null;

    // After this the fragment holds no view references, so the views can be released even while
    // the fragment object lives on.
    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.ivAlign11 = null;
    target.ivAlign12 = null;
    target.ivAlign13 = null;
    target.ivAlign14 = null;
    target.ivAlign15 = null;
    target.ivAlign16 = null;

    // Removing each listener stops clicks from reaching onStyleClick after unbinding. This relies
    // on every view field having been set, which a completed constructor guarantees.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
