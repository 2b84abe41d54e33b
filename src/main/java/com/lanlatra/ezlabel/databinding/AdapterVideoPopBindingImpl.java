/*
 * Fills an adapter_video_pop row from a PlaybackSpeed: its name becomes the txtMutiple text, and
 * its select flag shows the show view (VISIBLE) or hides it (GONE). setData stores the object,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock
 * and, when 0x1 or the full-invalidate bit 0x2 is set, reads both getters once and writes both
 * views. No observable fields are registered, so edits inside an already-set PlaybackSpeed reach
 * the views only after setData is called again.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.popup.VideoPlaybackSpeedPopup;

public class AdapterVideoPopBindingImpl extends AdapterVideoPopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id alone; the three bindings slots are just the views this class
    // binds.
    sViewsWithIds = null;
  }

  public AdapterVideoPopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the bindings array size: item, show and txtMutiple in slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AdapterVideoPopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, which is why onFieldChange below returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.item.setTag(null);
    this.show.setTag(null);
    this.txtMutiple.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is inside the 0x3 mask, so the first pass binds both views even before setData: with
      // null data the name is null and show is GONE.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted and goes to setData; other ids return false, and a non-null
    // value of the wrong type makes the cast throw.
    if (4 == variableId) {
      setData((VideoPlaybackSpeedPopup.PlaybackSpeed) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable VideoPlaybackSpeedPopup.PlaybackSpeed Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int dataSelectViewVISIBLEViewGONE = 0;
    boolean dataSelect = false;
    java.lang.String dataName = null;
    com.lanlatra.ezlabel.popup.VideoPlaybackSpeedPopup.PlaybackSpeed data = mData;

    // 0x3 covers a new data object (0x1) or a full invalidate (0x2); both views are always written
    // together.
    if ((dirtyFlags & 0x3L) != 0) {



        if (data != null) {
          // read data.name
          dataName = data.getName();
          // read data.select
          dataSelect = data.getSelect();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(dataSelect) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }


        // read data.select ? View.VISIBLE : View.GONE
        dataSelectViewVISIBLEViewGONE = ((dataSelect) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.show.setVisibility(dataSelectViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMutiple, dataName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
      flag 2 (0x4L): data.select ? View.VISIBLE : View.GONE
      flag 3 (0x8L): data.select ? View.VISIBLE : View.GONE
  flag mapping end*/
}
