/*
 * Keeps the fragment_pdf_crop views in step with a PdfCropViewModel and sends taps to a
 * ProxyClick. Setters and observable-field callbacks OR bits into mDirtyFlags under a lock and ask
 * for a rebind. executeBindings later copies and clears those bits, re-reads only the view-model
 * values whose bits are set, and pushes visibility and text to the views. The crop mode chooses
 * the crop view: 0 shows ucrop and mboundView3, and 1 shows intelligentCutting and mboundView4.
 * Five click listeners, built once with source ids 1 to 5, all call _internalCallbackOnClick,
 * which switches on that id.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class FragmentPdfCropBindingImpl extends FragmentPdfCropBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are mapped to fixed slots (tv_custom_crop to 12,
        // tv_ai_crop to 13) in the array that mapBindings fills; sIncludes is null because the
        // layout includes no other layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_custom_crop, 12);
        sViewsWithIds.put(R.id.tv_ai_crop, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without an id are kept by their slot number: 1, 2, 7 and 11 get click listeners, 3 and
     * 4 get crop-mode visibility, and 8 and 9 show page numbers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.hjq.shape.view.ShapeView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Field suffixes do not match source ids: mCallback6 is id 1, 7 is 2, 8 is 3, 9 is 4 and 10 is
     * 5.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    // 0x1..0x4: observed fields, 0x8: click, 0x10: viewmodel, 0x20: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPdfCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, 0 through 13, so the highest slot used (13, tv_ai_crop) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPdfCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watched fields (crop model, total page number, current page
        // number), which match registration slots 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.lanlatra.ezlabel.widget.pdf.PdfIntelligentCuttingView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.yalantis.ucrop.view.UCropView) bindings[5]
            );
        // Clears the tag that mapBindings used to find each bound view, so the layout's tags are
        // not left on the views.
        this.intelligentCutting.setTag(null);
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.hjq.shape.view.ShapeTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.hjq.shape.view.ShapeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ucrop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with the single full-rebind bit, so the first
        // executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x20 is inside every mask that executeBindings tests
                // (0x31, 0x32, 0x34, 0x20), so this one bit redoes all work.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; this layout has no included child bindings, so no child
            // check is needed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false to tell the caller the variable is not in this layout.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.pdf.PdfCropFragment.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.PdfCropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listeners read mClick at tap time, so a new handler takes effect on the next tap without
     * any view update.
     */
    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.PdfCropFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is inside masks 0x31, 0x32 and 0x34, so all three fields are read again and their
     * registrations move to the new view model's observables.
     */
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.PdfCropViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 crop model, 1 total pages, 2
        // current page); a true return asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPdfCropModel((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelPdfTotalPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelPdfCurrentPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCropModel(androidx.databinding.ObservableInt ViewmodelPdfCropModel, int fieldId) {
        // fieldId 0 means the whole observable value changed; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;
        int viewmodelPdfCropModelInt1ViewVISIBLEViewGONE = 0;
        int viewmodelPdfCropModelInt0ViewVISIBLEViewGONE = 0;
        com.lanlatra.ezlabel.viewmodel.PdfCropViewModel viewmodel = mViewmodel;
        int viewmodelPdfCropModelInt1ViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        boolean viewmodelPdfCropModelInt1 = false;
        boolean viewmodelPdfCropModelInt0 = false;
        androidx.databinding.ObservableInt viewmodelPdfCropModel = null;
        int viewmodelPdfCropModelGet = 0;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;

        // 0x37 is 0x1, 0x2, 0x4, 0x10 and 0x20 together: any reason to read a view-model value.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.pdfCropModel
                            viewmodelPdfCropModel = viewmodel.getPdfCropModel();
                        }
                        // Moves the slot 0 listener to the current ObservableInt, or drops it when
                        // that is null, so later changes come back through onFieldChange with
                        // localFieldId 0.
                        updateRegistration(0, viewmodelPdfCropModel);


                        // If the view model or the field is null, the value stays 0 and the views
                        // fall back to crop mode 0.
                        if (viewmodelPdfCropModel != null) {
                            // read viewmodel.pdfCropModel.get()
                            viewmodelPdfCropModelGet = viewmodelPdfCropModel.get();
                        }


                        // read ((viewmodel.pdfCropModel.get()) == (1))
                        viewmodelPdfCropModelInt1 = ((viewmodelPdfCropModelGet) == (1));
                        // read ((viewmodel.pdfCropModel.get()) == (0))
                        viewmodelPdfCropModelInt0 = ((viewmodelPdfCropModelGet) == (0));
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewmodelPdfCropModelInt1) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewmodelPdfCropModelInt0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                // read (viewmodel.pdfCropModel.get()) == (1) ? View.VISIBLE : View.GONE
                viewmodelPdfCropModelInt1ViewVISIBLEViewGONE = ((viewmodelPdfCropModelInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewmodel.pdfCropModel.get()) == (1) ? View.VISIBLE : View.INVISIBLE
                viewmodelPdfCropModelInt1ViewVISIBLEViewINVISIBLE = ((viewmodelPdfCropModelInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (viewmodel.pdfCropModel.get()) == (0) ? View.VISIBLE : View.GONE
                viewmodelPdfCropModelInt0ViewVISIBLEViewGONE = ((viewmodelPdfCropModelInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x32 means total page number, view model or full rebind; slot 1 is registered in the
            // same way as slot 0.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.pdfTotalPageNumber
                        viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                    }
                    updateRegistration(1, viewmodelPdfTotalPageNumber);


                    if (viewmodelPdfTotalPageNumber != null) {
                        // read viewmodel.pdfTotalPageNumber.get()
                        viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                    }
            }

            // 0x34 means current page number, view model or full rebind; this uses registration
            // slot 2.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.pdfCurrentPageNumber
                        viewmodelPdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                    }
                    updateRegistration(2, viewmodelPdfCurrentPageNumber);


                    if (viewmodelPdfCurrentPageNumber != null) {
                        // read viewmodel.pdfCurrentPageNumber.get()
                        viewmodelPdfCurrentPageNumberGet = viewmodelPdfCurrentPageNumber.get();
                    }
            }
        }
        // Example: mode 1 shows intelligentCutting and mboundView4 and hides ucrop and mboundView3
        // with GONE; mode 5 sets intelligentCutting to INVISIBLE, which keeps its space, and the
        // other three to GONE.
        if ((dirtyFlags & 0x31L) != 0) {

            this.intelligentCutting.setVisibility(viewmodelPdfCropModelInt1ViewVISIBLEViewINVISIBLE);
            this.mboundView3.setVisibility(viewmodelPdfCropModelInt0ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewmodelPdfCropModelInt1ViewVISIBLEViewGONE);
            this.ucrop.setVisibility(viewmodelPdfCropModelInt0ViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full rebind, because they are fixed objects that look up
        // mClick when tapped.
        if ((dirtyFlags & 0x20L) != 0) {

            this.llNext.setOnClickListener(mCallback9);
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView11.setOnClickListener(mCallback10);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView7.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null string is passed through when the view model or field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewmodelPdfTotalPageNumberGet);
        }
    }
    /**
     * mClick is read once into a local variable, so a setClick on another thread cannot null it
     * between the check and the call; with a null handler a tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.lanlatra.ezlabel.page.pdf.PdfCropFragment.ProxyClick click = mClick;



        switch(sourceId) {
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pdfUpperPage();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // mboundView1 passes 0 and mboundView2 passes 1 (case 2 below); these are the
                    // same values the visibility logic tests.
                    click.pdfCropModeSwitch(0);
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.confirm();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.pdfLowerPage();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.pdfCropModeSwitch(1);
                }
                break;
            }
        }
    }
}
