/*
 * Binds XlabelActivity's toolbar field to the view with id R.id.toolbar when constructed and
 * clears it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lanlatra.ezlabel.config;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;

public class XlabelActivity_ViewBinding implements Unbinder {
  private XlabelActivity target;

  @UiThread
  public XlabelActivity_ViewBinding(XlabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XlabelActivity_ViewBinding(XlabelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XlabelActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
