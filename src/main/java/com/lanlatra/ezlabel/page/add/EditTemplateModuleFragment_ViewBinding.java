/*
 * Binds the views of an EditTemplateModuleFragment layout to its fields, sends their clicks to its
 * onStyleClick handler, and undoes both in unbind. The constructor looks up each view in the
 * source hierarchy by resource id and casts it to the field's type. It stores the view on the
 * target and, for clickable views, keeps a private reference and installs a debounced listener
 * that forwards the clicked view to onStyleClick. unbind may run once after construction; it
 * clears the target's fields, removes every listener it added and drops its own references.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessViewText;
import com.lanlatra.ezlabel.widget.AdJustView;

/**
 * Holds the fragment and one private reference per view that got a click listener, because unbind
 * needs those views to remove the listeners after the fragment's fields are nulled.
 */
public class EditTemplateModuleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private EditTemplateModuleFragment target;

  /**
   * The thirteen view fields below each keep the clicked view for one id, in constructor order:
   * iv_style_1 to iv_style_3, iv_align_1 to iv_align_3, iv_align_11 to iv_align_16, and rl_font
   * last.
   */
  private View view7f0a032e;

  private View view7f0a032f;

  private View view7f0a0330;

  private View view7f0a02a1;

  private View view7f0a02a2;

  private View view7f0a02a3;

  private View view7f0a02ae;

  private View view7f0a02af;

  private View view7f0a02b0;

  private View view7f0a02b1;

  private View view7f0a02b2;

  private View view7f0a02b3;

  private View view7f0a0364;

  /**
   * Every lookup uses a required-view call, so a layout missing any of these ids fails here rather
   * than leaving a null field; the description string names the field or method in that failure
   * message.
   */
  public EditTemplateModuleFragment_ViewBinding(final EditTemplateModuleFragment target, View source) {
    this.target = target;

    // The one local is reused for each lookup and is copied into its own field before being
    // reassigned, otherwise unbind could not reach the earlier views.
    View view;
    // The three style images, the nine align images and rl_font all share one handler, so
    // onStyleClick has to tell them apart from the View it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    view7f0a032e = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on one image
    // reaches onStyleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    view7f0a032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    view7f0a02a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    view7f0a02a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
    target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
    view7f0a02ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
    target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
    view7f0a02af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
    target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
    view7f0a02b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
    target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
    view7f0a02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
    target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
    view7f0a02b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    view7f0a02b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These four views are only bound to fields, with no click handling, so they get no private
    // reference and unbind only nulls the target's fields for them.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewText.class);
    // rl_font has a click handler but no field on the fragment, so this binding's own reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    view7f0a0364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first one already cleared target.
   */
  @Override
  public void unbind() {
    EditTemplateModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a hierarchy it no longer shows.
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
    target.txtFont = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;

    // Each listener captured the fragment, so removing it keeps a still-referenced view from
    // holding the fragment too.
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a032f.setOnClickListener(null);
    view7f0a032f = null;
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a02a2.setOnClickListener(null);
    view7f0a02a2 = null;
    view7f0a02a3.setOnClickListener(null);
    view7f0a02a3 = null;
    view7f0a02ae.setOnClickListener(null);
    view7f0a02ae = null;
    view7f0a02af.setOnClickListener(null);
    view7f0a02af = null;
    view7f0a02b0.setOnClickListener(null);
    view7f0a02b0 = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
    view7f0a02b2.setOnClickListener(null);
    view7f0a02b2 = null;
    view7f0a02b3.setOnClickListener(null);
    view7f0a02b3 = null;
    view7f0a0364.setOnClickListener(null);
    view7f0a0364 = null;
  }
}
