/*
 * Butter Knife-style binder: finds the activity's list, tab layout and search box in the given
 * view and assigns them to its fields, and routes clicks on the clear icon to onTabClick. unbind
 * reverses this and may be called once.
 */
package com.lanlatra.ezlabel.function;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class LocalFolderActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private LocalFolderActivity target;

  private View viewImgDelete;

  /**
   * Without a source view, binds against the window's decor view.
   */
  public LocalFolderActivity_ViewBinding(LocalFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalFolderActivity_ViewBinding(final LocalFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onTabClick'");
    viewImgDelete = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so onTabClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LocalFolderActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
    target.mTabWorkLayout = null;
    target.editText = null;

    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;

    super.unbind();
  }
}
