/*
 * Implements the PDF file list binding. It collects the layout's views, wires four click listeners
 * that forward to the click proxy, and mirrors four observable view model fields onto visibility,
 * icon, alpha and enabled state. Setters, field-change callbacks and invalidateAll only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The view model bit 0x20 and the
 * invalidateAll bit 0x40 are in every section mask, so replacing the view model re-reads all four
 * fields and moves the listeners onto the new ones.
 */
package com.lanlatra.ezlabel.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

/**
 * Serves as the target of the generated click listeners, which hand their source id back to
 * _internalCallbackOnClick.
 */
public class ActivityPdfFileListBindingImpl extends ActivityPdfFileListBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take fixed slots after the tagged views:
        // title bar at 7, list at 8, bottom bar at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout shapeLayout;
    @NonNull
    private final android.widget.TextView tvAllSelected;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView tvPrint;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityPdfFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array. Slots 0 to 6 are the tagged views: root, shape
        // layout, import button, print menu, select icon, all-selected text and print button.
        // Slots 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPdfFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the local ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        // mapBindings found these views by their tags, so the tags are cleared once the views have
        // been taken.
        this.ivSelect.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shapeLayout = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[1];
        this.shapeLayout.setTag(null);
        this.tvAllSelected = (android.widget.TextView) bindings[5];
        this.tvAllSelected.setTag(null);
        this.tvPrint = (com.hjq.shape.view.ShapeTextView) bindings[6];
        this.tvPrint.setTag(null);
        this.rlPrintMenu.setTag(null);
        this.tvImportPdf.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 3);
        // The id given to each listener selects the branch in _internalCallbackOnClick.
        // tvAllSelected gets 3, tvImportPdf 1, tvPrint 4 and ivSelect 2.
        mCallback2 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass; click listeners are attached only in passes that carry
        // the 0x40 bit set by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x40 is in every mask checked by
                // executeBindings, so it already forces every section to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the click bit 0x10, which executeBindings never
            // acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the ids passed to notifyPropertyChanged for click and viewmodel. A value
        // of the wrong type throws ClassCastException at the cast. Any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.PdfFileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 is in none of executeBindings' masks, so a new click proxy changes no view;
            // the listeners see it because they read mClick at tap time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.PdfFileListViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is in every section mask, so the next pass re-reads and re-registers all
            // four observable fields of the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 printMenuVisible, 1
        // selectedCount, 2 importVisible, 3 isAllSelected.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPrintMenuVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedCount((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelImportVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelIsAllSelected((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPrintMenuVisible(androidx.databinding.ObservableInt ViewmodelPrintMenuVisible, int fieldId) {
        // fieldId 0 means the whole observable value changed; any other property id is ignored and
        // reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 drives the visibility of the shape layout and the print menu.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedCount(com.jalvemex.base.callback.databing.IntObservableField ViewmodelSelectedCount, int fieldId) {
        // Bit 0x2 drives the print button's alpha and enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImportVisible(androidx.databinding.ObservableInt ViewmodelImportVisible, int fieldId) {
        // Bit 0x4 drives only the import button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsAllSelected(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelIsAllSelected, int fieldId) {
        // Bit 0x8 drives only the select icon's drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: visibility 0, which is
        // View.VISIBLE, no count, and false for all-selected.
        int viewmodelPrintMenuVisibleInt1 = 0;
        androidx.databinding.ObservableInt viewmodelPrintMenuVisible = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelSelectedCount = null;
        int viewmodelImportVisibleInt1 = 0;
        float tvPrintAndroidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCount0Float03010200 = 0f;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelIsAllSelected = null;
        boolean viewmodelIsAllSelectedSafe = false;
        Drawable ivSelectDrawable = null;
        androidx.databinding.ObservableInt viewmodelImportVisible = null;
        java.lang.Integer viewmodelSelectedCountInt0 = null;
        java.lang.Boolean viewmodelIsAllSelectedGet = null;
        boolean viewmodelSelectedCountInt0Safe = false;

        // 0x6f is every input bit except click 0x10, so a click-only change skips all the reads
        // below.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 combines printMenuVisible 0x1, viewmodel 0x20 and invalidateAll 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (mViewmodel != null) {
                        // read viewmodel.printMenuVisible
                        viewmodelPrintMenuVisible = mViewmodel.getPrintMenuVisible();
                    }
                    // Registering null in slot 0 drops the listener on the previous observable, so
                    // a cleared view model stops triggering rebinds.
                    updateRegistration(0, viewmodelPrintMenuVisible);


                    if (viewmodelPrintMenuVisible != null) {
                        // read viewmodel.printMenuVisible.get()
                        viewmodelPrintMenuVisibleInt1 = viewmodelPrintMenuVisible.get();
                    }
            }
            // 0x62 combines selectedCount 0x2 with the viewmodel and invalidateAll bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (mViewmodel != null) {
                        // read viewmodel.selectedCount
                        viewmodelSelectedCount = mViewmodel.getSelectedCount();
                    }
                    updateRegistration(1, viewmodelSelectedCount);


                    // If the field or its value is null, safeUnbox turns it into 0 below, which
                    // counts as nothing selected.
                    if (viewmodelSelectedCount != null) {
                        // read viewmodel.selectedCount.get()
                        viewmodelSelectedCountInt0 = viewmodelSelectedCount.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCount.get()) == 0
                    viewmodelSelectedCountInt0Safe = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCountInt0) == 0;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewmodelSelectedCountInt0Safe) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCount.get()) == 0 ? 0.3f : 1f
                    tvPrintAndroidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCount0Float03010200 = ((viewmodelSelectedCountInt0Safe) ? (0.3f) : (1f));
            }
            // 0x64 covers importVisible; its int goes straight to setVisibility, so the field
            // needs to hold one of the View visibility constants.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (mViewmodel != null) {
                        // read viewmodel.importVisible
                        viewmodelImportVisible = mViewmodel.getImportVisible();
                    }
                    updateRegistration(2, viewmodelImportVisible);


                    if (viewmodelImportVisible != null) {
                        // read viewmodel.importVisible.get()
                        viewmodelImportVisibleInt1 = viewmodelImportVisible.get();
                    }
            }
            // 0x68 covers isAllSelected. A null field or value unboxes to false, which shows
            // icon_unselect.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (mViewmodel != null) {
                        // read viewmodel.isAllSelected
                        viewmodelIsAllSelected = mViewmodel.isAllSelected();
                    }
                    updateRegistration(3, viewmodelIsAllSelected);


                    if (viewmodelIsAllSelected != null) {
                        // read viewmodel.isAllSelected.get()
                        viewmodelIsAllSelectedGet = viewmodelIsAllSelected.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAllSelected.get())
                    viewmodelIsAllSelectedSafe = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsAllSelectedGet);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewmodelIsAllSelectedSafe) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAllSelected.get()) ? @drawable/icon_selected : @drawable/icon_unselect
                    ivSelectDrawable = ((viewmodelIsAllSelectedSafe) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelect.getContext(), R.drawable.icon_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelect.getContext(), R.drawable.icon_unselect)));
            }
        }
        // Listeners are set only on a full invalidation; they need no update later because each
        // one reads mClick at tap time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivSelect.setOnClickListener(mCallback4);
            this.tvAllSelected.setOnClickListener(mCallback1);
            this.tvPrint.setOnClickListener(mCallback3);
            this.tvImportPdf.setOnClickListener(mCallback2);
        }
        // This uses the same 0x68 mask that computed ivSelectDrawable, so the drawable is always
        // computed in the same pass before it is applied.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelect, ivSelectDrawable);
        }
        // The shape layout and the print menu always get the same visibility value.
        if ((dirtyFlags & 0x61L) != 0) {

            this.shapeLayout.setVisibility(viewmodelPrintMenuVisibleInt1);
            this.rlPrintMenu.setVisibility(viewmodelPrintMenuVisibleInt1);
        }
        // Worked case: a count of 0 gives alpha 0.3 and a disabled print button, while a count of
        // 3 gives alpha 1 and an enabled one.
        if ((dirtyFlags & 0x62L) != 0) {

            // View.setAlpha exists only from API 11, hence the check.
            if (getBuildSdkInt() >= 11) {
                this.tvPrint.setAlpha(tvPrintAndroidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedCount0Float03010200);
            }
            // printing is enabled only while something is selected
            this.tvPrint.setEnabled(!viewmodelSelectedCountInt0Safe);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.tvImportPdf.setVisibility(viewmodelImportVisibleInt1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mClick once into a local and does nothing when it is null, so taps
        // before setClick are ignored.
        switch(sourceId) {
            case 1: {
                com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.importPdf();
                }
                break;
            }
            // Ids 2 and 3 both call allSelected, so the select icon and the all-selected text
            // behave the same.
            case 2: {
                com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.allSelected();
                }
                break;
            }
            case 3: {
                com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.allSelected();
                }
                break;
            }
            // Id 4 comes from tvPrint, just as id 1 comes from tvImportPdf.
            case 4: {
                com.lanlatra.ezlabel.page.pdf.PdfFileListActivity.ProxyClick click = mClick;
                if (click != null) {
                    click.print();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.printMenuVisible
        flag 1 (0x2L): viewmodel.selectedCount
        flag 2 (0x4L): viewmodel.importVisible
        flag 3 (0x8L): viewmodel.isAllSelected
        flag 4 (0x10L): click
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAllSelected.get()) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isAllSelected.get()) is true
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCount.get()) != 0
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCount.get()) == 0
    flag mapping end*/
}
