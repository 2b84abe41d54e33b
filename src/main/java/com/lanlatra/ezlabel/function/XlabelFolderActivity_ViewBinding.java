/*
 * Attaches the views of XlabelFolderActivity to its fields and sends clicks on four of them to its
 * handlers. The constructor looks up each view in the given root and casts it. It then keeps the
 * clickable views so that unbind can remove their listeners and clear every field. unbind may run
 * only once per binding.
 */
package com.lanlatra.ezlabel.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity_ViewBinding;

public class XlabelFolderActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Set to null by unbind, so that a second unbind can be detected.
   */
  private XlabelFolderActivity target;

  /**
   * Holds the txt_all view so that unbind can detach its click listener.
   */
  private View view7f0804e9;

  private View view7f0804eb;

  private View view7f0804f0;

  private View view7f0802be;

  @UiThread
  public XlabelFolderActivity_ViewBinding(XlabelFolderActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XlabelFolderActivity_ViewBinding(final XlabelFolderActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws at once, instead of leaving the field null.
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // A single lookup supplies both the field and the view that gets the onAllClick listener.
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onAllClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    view7f0804e9 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancelClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    view7f0804eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onDeleteClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    view7f0804f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onOpenClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    view7f0802be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick(p0);
      }
    });
    // ivBack is only bound; it has no click handler here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    XlabelFolderActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
    target.llEmpty = null;
    target.txtAll = null;
    target.txtCancel = null;
    target.txtDelete = null;
    target.llOpen = null;
    target.ivBack = null;

    view7f0804e9.setOnClickListener(null);
    view7f0804e9 = null;
    view7f0804eb.setOnClickListener(null);
    view7f0804eb = null;
    view7f0804f0.setOnClickListener(null);
    view7f0804f0 = null;
    view7f0802be.setOnClickListener(null);
    view7f0802be = null;

    // The parent binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
