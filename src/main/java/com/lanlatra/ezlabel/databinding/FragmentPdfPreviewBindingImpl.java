/*
 * Binds the PDF preview screen's views to a PdfPreviewViewModel and a
 * PdfPreviewFragment.ProxyClick handler. Nine observable fields of the view model are registered
 * under local ids 0 to 8. A change in any of them sets one bit in mDirtyFlags, and setClick,
 * setViewmodel and invalidateAll set bits 0x200, 0x400 and 0x800. executeBindings takes and clears
 * those bits, re-reads only the fields whose bits are set, and pushes text, colours, backgrounds,
 * images and visibility to the views. Fourteen click listeners are attached on a full rebind and
 * route every tap through _internalCallbackOnClick to whatever handler is held at that moment.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.ezlabel.R;

/**
 * Acts as the Listener for its own click wrappers. Each wrapper carries a small integer id, and
 * the tap comes back into _internalCallbackOnClick with that id, so one method dispatches every
 * button on the screen.
 */
public class FragmentPdfPreviewBindingImpl extends FragmentPdfPreviewBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression. The private constructor reads slots 34 to 41 and passes them to the superclass
     * as the named views, such as imgPdfFile from slot 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with the array index mapBindings fills for that view.
        // Changing a number here without changing the matching bindings[...] cast in the
        // constructor would hand the wrong view, or a wrong type, to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdf_layout, 34);
        sViewsWithIds.put(R.id.fl_print, 35);
        sViewsWithIds.put(R.id.rl_top, 36);
        sViewsWithIds.put(R.id.img_pdf_file, 37);
        sViewsWithIds.put(R.id.line_btn, 38);
        sViewsWithIds.put(R.id.view_label_width, 39);
        sViewsWithIds.put(R.id.view_custom_value, 40);
        sViewsWithIds.put(R.id.view_label_height, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Tapping this layout runs callback id 1, which calls hideSoftKeyboardClick on the handler.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Image inside the fourth size option. Its background switches between pdf1_press and pdf1,
     * depending on whether sizeTypeSelection equals 4.
     */
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Its visibility is taken directly from the view model's customSizeVisible ObservableInt. When
     * that field is absent, the int stays 0, which is View.VISIBLE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Shows the 0-degree rotation icon. It uses the pressed variant only while printDirection
     * equals 0; mboundView21, 23 and 25 do the same for 90, 180 and 270.
     */
    @NonNull
    private final android.widget.ImageView mboundView19;
    /**
     * Tapping it runs callback id 2, which calls startLTLProductActivity.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView25;
    /**
     * Tapping it runs callback id 11, which calls cropping on the handler.
     */
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * Displays labelWidthText. mboundView28 below displays labelHeightText, each refreshed only
     * when its own dirty bit or a full or view-model rebind is pending.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Tapping it runs callback id 12, which calls pdfUpperPage.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * Background of the first size option. It gets bg_border_stroke_press when sizeTypeSelection
     * equals 1, and its child texts mboundView4 and mboundView5 turn theme_color at the same time.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows pdfCurrentPageNumber. mboundView31 shows pdfTotalPageNumber; both are plain strings
     * copied as they are.
     */
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    /**
     * Tapping it runs callback id 14, which calls print on the handler.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView33;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Click wrappers built once in the constructor. Each one's id is its name's number minus 49,
     * so mCallback55 carries id 6 and mCallback63 carries id 14. Those ids are the case labels in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Walks the inflated view tree under root and collects views into a 42-slot array. That covers
     * indices 0 to 41: bound views from their layout tags and id-only views from sViewsWithIds.
     * The array is then handed to the private constructor.
     */
    public FragmentPdfPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass is the number of observable slots, matching local field ids 0
     * to 8 used by updateRegistration and onFieldChange. The cast slots must follow the order of
     * the superclass constructor's parameters; each cast also fails at run time if the layout puts
     * a different view type in that slot.
     */
    private FragmentPdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[18]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[24]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[39]
            );
        // Clearing the tags removes the markers mapBindings used to find each bound view, leaving
        // the tag free for other use on those views.
        this.editCustomHeight.setTag(null);
        this.editCustomWidth.setTag(null);
        this.frPrint0.setTag(null);
        this.frPrint180.setTag(null);
        this.frPrint270.setTag(null);
        this.frPrint90.setTag(null);
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (com.hjq.shape.view.ShapeTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the library can later look it up from the view.
        setRootTag(root);
        // listeners
        mCallback55 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 6);
        mCallback56 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 7);
        mCallback52 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 3);
        mCallback54 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 5);
        mCallback53 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 4);
        mCallback59 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 10);
        mCallback50 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        mCallback62 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 13);
        mCallback63 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 14);
        mCallback51 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        mCallback57 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 8);
        mCallback60 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 11);
        mCallback58 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 9);
        mCallback61 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 12);
        // Replaces the all-ones starting value of mDirtyFlags with 0x800 and schedules the first
        // bind. That first pass attaches the listeners and reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onFieldChange callbacks, the setters and
        // executeBindings all touch.
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.PdfPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.PdfPreviewViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLabelHeight((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 1 :
                return onChangeViewmodelPrintDirection((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelLabelHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelSizeTypeSelection((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelLabelWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelCustomSizeVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewmodelPdfTotalPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 7 :
                return onChangeViewmodelPdfCurrentPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 8 :
                return onChangeViewmodelLabelWidth((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id an observable field reports when its whole value changes.
     * Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewmodelLabelHeight(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which reaches the rotation icons through the 0xc02 masks in executeBindings.
     */
    private boolean onChangeViewmodelPrintDirection(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelHeightText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which drives the four size-option highlights through the 0xc08 masks.
     */
    private boolean onChangeViewmodelSizeTypeSelection(com.jalvemex.base.callback.databing.IntObservableField ViewmodelSizeTypeSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelWidthText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelWidthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which triggers only the mboundView15 visibility update.
     */
    private boolean onChangeViewmodelCustomSizeVisible(androidx.databinding.ObservableInt ViewmodelCustomSizeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100. Together with 0x800 and 0x400 this forms the 0xd00 mask that guards both reading
     * labelWidth and writing editCustomWidth.
     */
    private boolean onChangeViewmodelLabelWidth(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and zeroing the field under one lock means a change that arrives
        // while this method runs sets a fresh bit. That bit is picked up by the next pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelLabelHeightToString = null;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelLabelHeight = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPrintDirection = null;
        int viewmodelPrintDirectionGetValue = 0;
        com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
        com.lanlatra.ezlabel.viewmodel.PdfPreviewViewModel viewmodel = mViewmodel;
        boolean viewmodelPrintDirectionInt270 = false;
        boolean viewmodelPrintDirectionInt90 = false;
        boolean viewmodelPrintDirectionInt0 = false;
        boolean viewmodelPrintDirectionInt180 = false;
        android.graphics.drawable.Drawable viewmodelPrintDirectionInt270Drawable = null;
        android.graphics.drawable.Drawable viewmodelPrintDirectionInt90Drawable = null;
        android.graphics.drawable.Drawable viewmodelPrintDirectionInt0Drawable = null;
        android.graphics.drawable.Drawable viewmodelPrintDirectionInt180Drawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelHeightText = null;
        java.lang.String viewmodelLabelHeightTextGet = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelSizeTypeSelection = null;
        int viewmodelSizeTypeSelectionGetValue = 0;
        boolean viewmodelSizeTypeSelectionInt1 = false;
        boolean viewmodelSizeTypeSelectionInt2 = false;
        boolean viewmodelSizeTypeSelectionInt3 = false;
        boolean viewmodelSizeTypeSelectionInt4 = false;
        int colorResourceViewmodelSizeTypeSelectionInt1MboundView4 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt1MboundView5 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt2MboundView7 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt2MboundView8 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt3MboundView10 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt3MboundView11 = 0;
        int colorResourceViewmodelSizeTypeSelectionInt4MboundView14 = 0;
        android.graphics.drawable.Drawable viewmodelSizeTypeSelectionInt1MboundView3Drawable = null;
        android.graphics.drawable.Drawable viewmodelSizeTypeSelectionInt2MboundView6Drawable = null;
        android.graphics.drawable.Drawable viewmodelSizeTypeSelectionInt3MboundView9Drawable = null;
        android.graphics.drawable.Drawable viewmodelSizeTypeSelectionInt4MboundView12Drawable = null;
        android.graphics.drawable.Drawable viewmodelSizeTypeSelectionInt4MboundView13Drawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelWidthText = null;
        java.lang.String viewmodelLabelWidthTextGet = null;
        androidx.databinding.ObservableInt customSizeVisible = null;
        int customSizeVisibleGet = 0;
        com.jalvemex.base.callback.databing.StringObservableField pdfTotalPageNumber = null;
        java.lang.String pdfTotalPageNumberGet = null;
        com.jalvemex.base.callback.databing.StringObservableField pdfCurrentPageNumber = null;
        java.lang.String pdfCurrentPageNumberGet = null;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelLabelWidth = null;
        java.lang.String viewmodelLabelWidthToString = null;

        // 0xdff covers bits 0x1 to 0x100 plus 0x400 and 0x800, leaving out only 0x200. A pass
        // caused solely by setClick skips all field reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // 0xc01 is 0x800 | 0x400 | 0x1: run on a full rebind, a new view model or a
            // labelHeight change.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeight
                        viewmodelLabelHeight = viewmodel.getLabelHeight();
                    }
                    // Moves the listener for local id 0 to the current labelHeight object. Passing
                    // null when there is no view model drops the old registration, so a replaced
                    // view model stops triggering this binding.
                    updateRegistration(0, viewmodelLabelHeight);

                    // read String.valueOf(viewmodel.labelHeight.get())
                    viewmodelLabelHeightToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelHeight != null ? viewmodelLabelHeight.get() : null));
            }
            // 0xc02 is 0x800 | 0x400 | 0x2. Here printDirection is unboxed and compared against 0,
            // 90, 180 and 270 to choose each rotation icon.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printDirection
                        viewmodelPrintDirection = viewmodel.getPrintDirection();
                    }
                    // Worked case: with no view model the unboxed direction is 0.
                    // viewmodelPrintDirectionInt0 is then true, and mboundView19 shows rotate0_p
                    // while the other three icons show their plain drawables. A direction such as
                    // 45 matches none, so all four stay plain.
                    updateRegistration(1, viewmodelPrintDirection);

                    // read viewmodel.printDirection.get()
                    viewmodelPrintDirectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintDirection != null ? viewmodelPrintDirection.get() : null);

                    // read (viewmodel.printDirection.get() == 270)
                    viewmodelPrintDirectionInt270 = (viewmodelPrintDirectionGetValue) == (270);
                    // read (viewmodel.printDirection.get() == 90)
                    viewmodelPrintDirectionInt90 = (viewmodelPrintDirectionGetValue) == (90);
                    // read (viewmodel.printDirection.get() == 0)
                    viewmodelPrintDirectionInt0 = (viewmodelPrintDirectionGetValue) == (0);
                    // read (viewmodel.printDirection.get() == 180)
                    viewmodelPrintDirectionInt180 = (viewmodelPrintDirectionGetValue) == (180);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewmodelPrintDirectionInt270) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewmodelPrintDirectionInt90) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewmodelPrintDirectionInt0) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewmodelPrintDirectionInt180) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewmodel.printDirection.get() == 270 ? @drawable/rotate270_p : @drawable/rotate270
                    viewmodelPrintDirectionInt270Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView25.getContext(), (viewmodelPrintDirectionInt270) ? (R.drawable.rotate270_p) : (R.drawable.rotate270));
                    // read viewmodel.printDirection.get() == 90 ? @drawable/rotate90_p : @drawable/rotate90
                    viewmodelPrintDirectionInt90Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView21.getContext(), (viewmodelPrintDirectionInt90) ? (R.drawable.rotate90_p) : (R.drawable.rotate90));
                    // read viewmodel.printDirection.get() == 0 ? @drawable/rotate0_p : @drawable/rotate0
                    viewmodelPrintDirectionInt0Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView19.getContext(), (viewmodelPrintDirectionInt0) ? (R.drawable.rotate0_p) : (R.drawable.rotate0));
                    // read viewmodel.printDirection.get() == 180 ? @drawable/rotate180_p : @drawable/rotate180
                    viewmodelPrintDirectionInt180Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView23.getContext(), (viewmodelPrintDirectionInt180) ? (R.drawable.rotate180_p) : (R.drawable.rotate180));
            }
            // 0xc04 covers labelHeightText. If the field is missing, the text stays null and
            // mboundView28 is given null.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeightText
                        viewmodelLabelHeightText = viewmodel.getLabelHeightText();
                    }
                    updateRegistration(2, viewmodelLabelHeightText);


                    if (viewmodelLabelHeightText != null) {
                        // read viewmodel.labelHeightText.get()
                        viewmodelLabelHeightTextGet = viewmodelLabelHeightText.get();
                    }
            }
            // 0xc08 covers sizeTypeSelection. Worked case: value 2 makes only
            // viewmodelSizeTypeSelectionInt2 true. mboundView6 then gets bg_border_stroke_press
            // and mboundView7 and mboundView8 turn theme_color, while options 1, 3 and 4 get
            // bg_border_stroke and color_929292. A missing field unboxes to 0, so no option is
            // highlighted.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.sizeTypeSelection
                        viewmodelSizeTypeSelection = viewmodel.getSizeTypeSelection();
                    }
                    updateRegistration(3, viewmodelSizeTypeSelection);

                    // read viewmodel.sizeTypeSelection.get()
                    viewmodelSizeTypeSelectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelection != null ? viewmodelSizeTypeSelection.get() : null);

                    // read (viewmodel.sizeTypeSelection.get() == 3)
                    viewmodelSizeTypeSelectionInt3 = (viewmodelSizeTypeSelectionGetValue) == (3);
                    // read (viewmodel.sizeTypeSelection.get() == 2)
                    viewmodelSizeTypeSelectionInt2 = (viewmodelSizeTypeSelectionGetValue) == (2);
                    // read (viewmodel.sizeTypeSelection.get() == 4)
                    viewmodelSizeTypeSelectionInt4 = (viewmodelSizeTypeSelectionGetValue) == (4);
                    // read (viewmodel.sizeTypeSelection.get() == 1)
                    viewmodelSizeTypeSelectionInt1 = (viewmodelSizeTypeSelectionGetValue) == (1);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewmodelSizeTypeSelectionInt3) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewmodelSizeTypeSelectionInt2) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewmodelSizeTypeSelectionInt4) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewmodelSizeTypeSelectionInt1) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read (viewmodel.sizeTypeSelection.get() == 3) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt3MboundView10 = ((viewmodelSizeTypeSelectionInt3) ? (getColorFromResource(mboundView10, R.color.theme_color)) : (getColorFromResource(mboundView10, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 3) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt3MboundView11 = ((viewmodelSizeTypeSelectionInt3) ? (getColorFromResource(mboundView11, R.color.theme_color)) : (getColorFromResource(mboundView11, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 3) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    viewmodelSizeTypeSelectionInt3MboundView9Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), (viewmodelSizeTypeSelectionInt3) ? (R.drawable.bg_border_stroke_press) : (R.drawable.bg_border_stroke));
                    // read (viewmodel.sizeTypeSelection.get() == 2) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt2MboundView8 = ((viewmodelSizeTypeSelectionInt2) ? (getColorFromResource(mboundView8, R.color.theme_color)) : (getColorFromResource(mboundView8, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 2) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt2MboundView7 = ((viewmodelSizeTypeSelectionInt2) ? (getColorFromResource(mboundView7, R.color.theme_color)) : (getColorFromResource(mboundView7, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 2) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    viewmodelSizeTypeSelectionInt2MboundView6Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), (viewmodelSizeTypeSelectionInt2) ? (R.drawable.bg_border_stroke_press) : (R.drawable.bg_border_stroke));
                    // read (viewmodel.sizeTypeSelection.get() == 4) ? @drawable/pdf1_press : @drawable/pdf1
                    viewmodelSizeTypeSelectionInt4MboundView13Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView13.getContext(), (viewmodelSizeTypeSelectionInt4) ? (R.drawable.pdf1_press) : (R.drawable.pdf1));
                    // read (viewmodel.sizeTypeSelection.get() == 4) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt4MboundView14 = ((viewmodelSizeTypeSelectionInt4) ? (getColorFromResource(mboundView14, R.color.theme_color)) : (getColorFromResource(mboundView14, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 4) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    viewmodelSizeTypeSelectionInt4MboundView12Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView12.getContext(), (viewmodelSizeTypeSelectionInt4) ? (R.drawable.bg_border_stroke_press) : (R.drawable.bg_border_stroke));
                    // read (viewmodel.sizeTypeSelection.get() == 1) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt1MboundView4 = ((viewmodelSizeTypeSelectionInt1) ? (getColorFromResource(mboundView4, R.color.theme_color)) : (getColorFromResource(mboundView4, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 1) ? @color/theme_color : @color/color_929292
                    colorResourceViewmodelSizeTypeSelectionInt1MboundView5 = ((viewmodelSizeTypeSelectionInt1) ? (getColorFromResource(mboundView5, R.color.theme_color)) : (getColorFromResource(mboundView5, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get() == 1) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    viewmodelSizeTypeSelectionInt1MboundView3Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), (viewmodelSizeTypeSelectionInt1) ? (R.drawable.bg_border_stroke_press) : (R.drawable.bg_border_stroke));
            }
            // 0xc10 covers labelWidthText, which is shown in mboundView27.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidthText
                        viewmodelLabelWidthText = viewmodel.getLabelWidthText();
                    }
                    updateRegistration(4, viewmodelLabelWidthText);


                    if (viewmodelLabelWidthText != null) {
                        // read viewmodel.labelWidthText.get()
                        viewmodelLabelWidthTextGet = viewmodelLabelWidthText.get();
                    }
            }
            // 0xc20 covers customSizeVisible. The int is later passed straight to setVisibility,
            // so it must hold one of the View visibility constants.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.customSizeVisible
                        customSizeVisible = viewmodel.getCustomSizeVisible();
                    }
                    updateRegistration(5, customSizeVisible);


                    if (customSizeVisible != null) {
                        // read viewmodel.customSizeVisible.get()
                        customSizeVisibleGet = customSizeVisible.get();
                    }
            }
            // 0xc40 covers pdfTotalPageNumber. A missing field leaves the text null.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfTotalPageNumber
                        pdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                    }
                    updateRegistration(6, pdfTotalPageNumber);


                    if (pdfTotalPageNumber != null) {
                        // read viewmodel.pdfTotalPageNumber.get()
                        pdfTotalPageNumberGet = pdfTotalPageNumber.get();
                    }
            }
            // 0xc80 covers pdfCurrentPageNumber, read the same way as the total.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfCurrentPageNumber
                        pdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                    }
                    updateRegistration(7, pdfCurrentPageNumber);


                    if (pdfCurrentPageNumber != null) {
                        // read viewmodel.pdfCurrentPageNumber.get()
                        pdfCurrentPageNumberGet = pdfCurrentPageNumber.get();
                    }
            }
            // 0xd00 covers labelWidth. It is converted with safeUnbox and String.valueOf exactly
            // like labelHeight, so a missing value shows as zero.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidth
                        viewmodelLabelWidth = viewmodel.getLabelWidth();
                    }
                    updateRegistration(8, viewmodelLabelWidth);

                    // read String.valueOf(viewmodel.labelWidth.get())
                    viewmodelLabelWidthToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelWidth != null ? viewmodelLabelWidth.get() : null));
            }
        }
        // From here the values read above are written to views, each guarded by the same mask used
        // for reading. A view is touched only when its data may have changed.
        if ((dirtyFlags & 0xc01L) != 0) {

            // TextViewBindingAdapter.setText compares with the current text first. An unchanged
            // value does not reset the edit box's contents or cursor while the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editCustomHeight, viewmodelLabelHeightToString);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editCustomWidth, viewmodelLabelWidthToString);
        }
        // Only a full rebind attaches listeners. They stay attached across later passes, and
        // because each wrapper looks up mClick at tap time, swapping the handler needs no
        // re-attachment.
        if ((dirtyFlags & 0x800L) != 0) {

            // Each frPrint view gets the wrapper whose click case passes its own angle: frPrint0
            // uses id 7 for 0, frPrint90 id 8 for 90, frPrint180 id 9 for 180 and frPrint270 id 10
            // for 270.
            this.frPrint0.setOnClickListener(mCallback56);
            this.frPrint180.setOnClickListener(mCallback58);
            this.frPrint270.setOnClickListener(mCallback59);
            this.frPrint90.setOnClickListener(mCallback57);
            this.llNext.setOnClickListener(mCallback62);
            this.mboundView1.setOnClickListener(mCallback50);
            // The four size options mboundView3, 6, 9 and 12 get ids 3, 4, 5 and 6. Those cases
            // pass 1, 2, 3 and 4 to widthAndHeightSettingClick, the same numbers this method
            // compares sizeTypeSelection against when highlighting those views.
            this.mboundView12.setOnClickListener(mCallback55);
            this.mboundView2.setOnClickListener(mCallback51);
            this.mboundView26.setOnClickListener(mCallback60);
            this.mboundView29.setOnClickListener(mCallback61);
            this.mboundView3.setOnClickListener(mCallback52);
            this.mboundView33.setOnClickListener(mCallback63);
            this.mboundView6.setOnClickListener(mCallback53);
            this.mboundView9.setOnClickListener(mCallback54);
        }
        // Applies all twelve size-option colours and backgrounds together, since one
        // sizeTypeSelection value decides every one of them.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.mboundView10.setTextColor(colorResourceViewmodelSizeTypeSelectionInt3MboundView10);
            this.mboundView11.setTextColor(colorResourceViewmodelSizeTypeSelectionInt3MboundView11);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, viewmodelSizeTypeSelectionInt4MboundView12Drawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, viewmodelSizeTypeSelectionInt4MboundView13Drawable);
            this.mboundView14.setTextColor(colorResourceViewmodelSizeTypeSelectionInt4MboundView14);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewmodelSizeTypeSelectionInt1MboundView3Drawable);
            this.mboundView4.setTextColor(colorResourceViewmodelSizeTypeSelectionInt1MboundView4);
            this.mboundView5.setTextColor(colorResourceViewmodelSizeTypeSelectionInt1MboundView5);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, viewmodelSizeTypeSelectionInt2MboundView6Drawable);
            this.mboundView7.setTextColor(colorResourceViewmodelSizeTypeSelectionInt2MboundView7);
            this.mboundView8.setTextColor(colorResourceViewmodelSizeTypeSelectionInt2MboundView8);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, viewmodelSizeTypeSelectionInt3MboundView9Drawable);
        }
        // Visibility comes straight from the ObservableInt, so a value outside the View constants
        // reaches setVisibility unchanged.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.mboundView15.setVisibility(customSizeVisibleGet);
        }
        // Sets the four rotation images. At most one of them is the pressed variant, because the
        // direction can equal only one of 0, 90, 180 and 270.
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView19, viewmodelPrintDirectionInt0Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView21, viewmodelPrintDirectionInt90Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView23, viewmodelPrintDirectionInt180Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView25, viewmodelPrintDirectionInt270Drawable);
        }
        // labelWidthText goes to mboundView27 and labelHeightText to mboundView28 in the next
        // block, each under its own bit.
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewmodelLabelWidthTextGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewmodelLabelHeightTextGet);
        }
        // Page texts: the current page goes to mboundView30 and the total to mboundView31.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, pdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, pdfTotalPageNumberGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 6 comes from mboundView12, the fourth size option, and passes 4.
            case 6: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.widthAndHeightSettingClick(4);
                }
                break;
            }
            // Id 7 comes from frPrint0 and requests direction 0.
            case 7: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.printDirection(0);
                }
                break;
            }
            // Id 3 comes from mboundView3, the first size option, and passes 1.
            case 3: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.widthAndHeightSettingClick(1);
                }
                break;
            }
            // Id 5 comes from mboundView9, the third size option, and passes 3.
            case 5: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.widthAndHeightSettingClick(3);
                }
                break;
            }
            // Id 4 comes from mboundView6, the second size option, and passes 2.
            case 4: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.widthAndHeightSettingClick(2);
                }
                break;
            }
            // Id 10 comes from frPrint270 and requests direction 270.
            case 10: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.printDirection(270);
                }
                break;
            }
            // Id 1 comes from mboundView1 and asks the handler to hide the soft keyboard.
            case 1: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.hideSoftKeyboardClick();
                }
                break;
            }
            // Id 13 comes from llNext and calls pdfLowerPage.
            case 13: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.pdfLowerPage();
                }
                break;
            }
            // Id 14 comes from mboundView33 and calls print.
            case 14: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.print();
                }
                break;
            }
            // Id 2 comes from mboundView2 and calls startLTLProductActivity.
            case 2: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.startLTLProductActivity();
                }
                break;
            }
            // Id 8 comes from frPrint90 and requests direction 90.
            case 8: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.printDirection(90);
                }
                break;
            }
            // Id 11 comes from mboundView26 and calls cropping.
            case 11: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.cropping();
                }
                break;
            }
            // Id 9 comes from frPrint180 and requests direction 180.
            case 9: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.printDirection(180);
                }
                break;
            }
            // Id 12 comes from mboundView29 and calls pdfUpperPage. An id with no matching case
            // falls through the switch and does nothing.
            case 12: {
                // localize variables for thread safety
                com.lanlatra.ezlabel.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.pdfUpperPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
