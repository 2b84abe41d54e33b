/*
 * Binds the PDF print-setting layout to a PdfPrintSettingViewModel and a
 * PdfPrintSettingActivity.ProxyClick handler. Observable fields of the view model fill the numeric
 * edit texts and two text views, set the visibility of several rows, and turn the chosen option of
 * each button group white while the others stay black. Taps on 26 views pass through
 * OnClickListener wrappers into _internalCallbackOnClick, which calls a ProxyClick method with a
 * fixed argument. The shared state is the bit mask mDirtyFlags: setters, invalidateAll and the
 * onChange handlers set bits under a lock, and executeBindings takes and clears them, then
 * refreshes only the views whose bits are set.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.BR;
import com.lanlatra.ezlabel.R;

/**
 * Implementing OnClickListener.Listener lets every click wrapper built in the constructor hand its
 * source id back to this object, so one switch serves all clickable views. The view model and
 * click handler arrive through setViewmodel, setClick or setVariable, and views update on the pass
 * that requestRebind schedules.
 */
public class ActivityPdfPrintSettingBindingImpl extends ActivityPdfPrintSettingBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout holds no included sub-layouts, so mapBindings has none to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views the superclass needs by id but that
     * carry no binding expression; each view gets one slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 41 to 53 sit after slots 0 to 40, which belong to views with bindings, so the
        // array passed to mapBindings must hold 54 entries.
        sViewsWithIds.put(R.id.iv_back, 41);
        sViewsWithIds.put(R.id.tv_label_gap_title, 42);
        sViewsWithIds.put(R.id.ll_label_gap, 43);
        sViewsWithIds.put(R.id.tv_black_label_height_title, 44);
        sViewsWithIds.put(R.id.ll_black_label_height, 45);
        sViewsWithIds.put(R.id.tv_black_label_offset_title, 46);
        sViewsWithIds.put(R.id.ll_black_label_offset, 47);
        sViewsWithIds.put(R.id.tv_print_speed_title, 48);
        sViewsWithIds.put(R.id.tv_print_range_title, 49);
        sViewsWithIds.put(R.id.sb_print_page_number, 50);
        sViewsWithIds.put(R.id.tv_print_page_number, 51);
        sViewsWithIds.put(R.id.tv_print_count, 52);
        sViewsWithIds.put(R.id.sb_paper_tearing, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN is a view that takes a binding or a click listener but has no field in the
     * superclass; N is its index in the bindings array, so mboundView1 is bindings[1].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.widget.RelativeLayout mboundView29;
    @NonNull
    private final android.view.View mboundView32;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.ImageView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.ImageView mboundView39;
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Slot 40 is the view whose click runs savePrintSetting through mCallback36 and source id 26.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView40;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each mCallbackN wraps this binding with one source id; the id, not the field name, picks the
     * case in _internalCallbackOnClick, so mCallback15 carries id 5 and leads to blackLabelGap(1).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback30;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback26;
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback35;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback36;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Walks the root view tree once through mapBindings, filling a 54-slot array from the view
     * tags and from sViewsWithIds, then hands the array to the private constructor.
     */
    public ActivityPdfPrintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Assigns views by fixed array index, so each index here must agree with the layout's tags and
     * with sViewsWithIds; a wrong index fails with a ClassCastException at the cast.
     */
    private ActivityPdfPrintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable slots this binding can watch, one per localFieldId 0
        // to 16 that onFieldChange and updateRegistration use.
        super(bindingComponent, root, 17
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (com.hjq.shape.view.ShapeEditText) bindings[27]
            , (android.widget.EditText) bindings[3]
            , (com.hjq.shape.view.ShapeEditText) bindings[34]
            , (com.hjq.shape.view.ShapeEditText) bindings[31]
            , (com.hjq.shape.view.ShapeEditText) bindings[30]
            , (com.hjq.shape.view.ShapeEditText) bindings[24]
            , (com.hjq.shape.view.ShapeImageView) bindings[28]
            , (com.hjq.shape.view.ShapeImageView) bindings[26]
            , (com.hjq.shape.view.ShapeImageView) bindings[35]
            , (com.hjq.shape.view.ShapeImageView) bindings[33]
            , (com.hjq.shape.view.ShapeImageView) bindings[25]
            , (com.hjq.shape.view.ShapeImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[43]
            , (com.lanlatra.ezlabel.widget.SwitchBtn) bindings[50]
            , (com.lanlatra.ezlabel.widget.SwitchBtn) bindings[53]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[42]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[20]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the view's
        // tag is free for other code afterwards.
        this.editBlackLabelHeight.setTag(null);
        this.editBlackLabelOffset.setTag(null);
        this.editHOffset.setTag(null);
        this.editLabelGap.setTag(null);
        this.editPrintCount.setTag(null);
        this.editPrintEndPage.setTag(null);
        this.editPrintStartPage.setTag(null);
        this.editVOffset.setTag(null);
        this.ivHOffsetBottom.setTag(null);
        this.ivHOffsetTop.setTag(null);
        this.ivPrintCountAdd.setTag(null);
        this.ivPrintCountDec.setTag(null);
        this.ivVOffsetBottom.setTag(null);
        this.ivVOffsetTop.setTag(null);
        // mboundView0 is the root LinearLayout; it only has its tag cleared, and setRootTag below
        // marks the root as owned by this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView29 = (android.widget.RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.ImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.ImageView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (com.hjq.shape.view.ShapeTextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvPaperTearingStripping.setTag(null);
        this.tvPaperTearingTearOff.setTag(null);
        this.tvPaperTypeBlack.setTag(null);
        this.tvPaperTypeCont.setTag(null);
        this.tvPaperTypeGap.setTag(null);
        this.tvPrintConcentrationDense.setTag(null);
        this.tvPrintConcentrationMiddle.setTag(null);
        this.tvPrintConcentrationThin.setTag(null);
        // Runs after every tag is cleared so the binding tag set on the root is not wiped out
        // again.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 17);
        // Every wrapper must exist before invalidateAll, because the pass it schedules attaches
        // these listeners and would otherwise attach null fields.
        mCallback15 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 5);
        mCallback30 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 20);
        mCallback16 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 6);
        mCallback28 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 18);
        mCallback32 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 22);
        mCallback31 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 21);
        mCallback25 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 15);
        mCallback13 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 16);
        mCallback23 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 13);
        mCallback35 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 25);
        mCallback11 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 9);
        mCallback36 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 26);
        mCallback12 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 14);
        mCallback17 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 11);
        mCallback33 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 23);
        mCallback29 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 19);
        mCallback20 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 10);
        mCallback34 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 24);
        mCallback22 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 12);
        mCallback18 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 8);
        // Starts the first pass with bit 0x80000, which reads every view-model field and attaches
        // all click listeners.
        invalidateAll();
    }

    /**
     * Overwrites the mask rather than OR-ing into it; bit 0x80000 (flag 19) alone is enough
     * because every refresh test in executeBindings includes it, for example 0x80000 & 0xc0001 is
     * nonzero, so the label gap block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones, but this assignment in the constructor replaces
                // that value before any pass runs.
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it here, so several changes made in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings; this binding has no child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that setters and onChange handlers use, so a
            // bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for ids 3 and 6, the same ids setClick and setViewmodel pass to
     * notifyPropertyChanged; any other id is ignored and reports false so the caller knows this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast is unchecked at this point, so a value of the wrong type for id 3 throws
        // ClassCastException here rather than later.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.PdfPrintSettingViewModel) variable);
        }
        else {
            // Leaves mClick and mViewmodel unchanged when the id is unknown.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x20000, but executeBindings refreshes nothing on that bit
     * alone, because the outer test mask 0xdffff leaves it out.
     */
    @Override
    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view depends on this bit, which is fine: _internalCallbackOnClick reads mClick at
            // tap time, so a new handler takes effect from the next tap without reattaching
            // listeners.
            mDirtyFlags |= 0x20000L;
        }
        // Id 3 tells observers of this binding that the click variable changed.
        notifyPropertyChanged(3);
        // Requests a pass even though only bit 0x20000 is set; that pass clears the mask and
        // updates no views.
        super.requestRebind();
    }
    /**
     * Storing a new view model sets bit 0x40000, which every field test in executeBindings
     * includes, so all 17 observables are read again and re-registered from the new object.
     */
    @Override
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.PdfPrintSettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // With bit 0x40000 set but not 0x80000, the pass reloads values and colors but does
            // not reattach click listeners.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Receives change events from observables registered with updateRegistration; localFieldId is
     * the slot given there, so slot 8 is viewmodel.printCount and slot 16 is viewmodel.VOffset.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type stored in that slot; giving a slot a different observable
        // type in executeBindings would make this cast fail.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLabelGap((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 1 :
                return onChangeViewmodelPrintConcentration((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelPaperTearingMethodVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelPrintEndPageNumber((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelPrintStartPageNumber((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 5 :
                return onChangeViewmodelPrintRangeText((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewmodelBlackLabelHeight((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 7 :
                return onChangeViewmodelBlackLabelOffset((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 8 :
                return onChangeViewmodelPrintCount((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 9 :
                return onChangeViewmodelBlackLabelVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewmodelHOffset((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 11 :
                return onChangeViewmodelPrintSpeedText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewmodelPaperTearingMethod((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 13 :
                return onChangeViewmodelPaperType((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 14 :
                return onChangeViewmodelPrintPageNumberVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewmodelLabelGapVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewmodelVOffset((com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
        }
        // An unknown slot is reported as not handled, so no rebind follows.
        return false;
    }
    /**
     * All 17 handlers share one shape: a change reported as BR._all sets the one bit 1 <<
     * localFieldId and returns true so a rebind is scheduled; any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewmodelLabelGap(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelGap, int fieldId) {
        // Only whole-value changes count; a change reported under a specific property id leaves
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which makes executeBindings recompute all three print-concentration
     * text colors, not just one.
     */
    private boolean onChangeViewmodelPrintConcentration(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintConcentration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPaperTearingMethodVisible(androidx.databinding.ObservableInt ViewmodelPaperTearingMethodVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintEndPageNumber(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintEndPageNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintStartPageNumber(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintStartPageNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintRangeText(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPrintRangeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBlackLabelHeight(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelBlackLabelHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBlackLabelOffset(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelBlackLabelOffset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: printCount changes, slot 8 sets 0x100, and the pass sees (0x100 & 0xc0100) != 0,
     * then rewrites editPrintCount.
     */
    private boolean onChangeViewmodelPrintCount(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBlackLabelVisible(androidx.databinding.ObservableInt ViewmodelBlackLabelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelHOffset(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelHOffset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintSpeedText(androidx.databinding.ObservableField<java.lang.String> ViewmodelPrintSpeedText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPaperTearingMethod(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPaperTearingMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPaperType(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPaperType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintPageNumberVisible(androidx.databinding.ObservableInt ViewmodelPrintPageNumberVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelGapVisible(androidx.databinding.ObservableInt ViewmodelLabelGapVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * VOffset is slot 16, bit 0x10000, which is why its tests use 0xd0000 (0x80000 | 0x40000 |
     * 0x10000) instead of the 0xc00xx pattern used by slots 0 to 15.
     */
    private boolean onChangeViewmodelVOffset(com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit ViewmodelVOffset, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads every dirty observable into locals, then writes those
     * locals to the views, so each view write uses values taken in one pass.
     */
    @Override
    protected void executeBindings() {
        // The local copy also gains flags 20 to 35 below, which record which side each color
        // choice took without touching the shared field.
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // a fresh bit and is handled by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the variables once so a setter running mid-pass cannot mix two view models
        // into one pass.
        com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;
        com.lanlatra.ezlabel.viewmodel.PdfPrintSettingViewModel viewmodel = mViewmodel;
        // Locals start as null or 0 so that with a null view model every read falls through to
        // defaults: 0 for counts and visibility, "0.0" or "0" for text, and black for every
        // option.
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelLabelGap = null;
        java.lang.Float viewmodelLabelGapGet = null;
        java.lang.String viewmodelLabelGapJavaLangStringValue = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPrintConcentration = null;
        java.lang.Integer viewmodelPrintConcentrationGet = null;
        int tvPrintConcentrationMiddleColor = 0;
        int tvPrintConcentrationDenseColor = 0;
        int tvPrintConcentrationThinColor = 0;
        androidx.databinding.ObservableInt viewmodelPaperTearingMethodVisible = null;
        int viewmodelPaperTearingMethodVisibleGet = 0;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPrintEndPageNumber = null;
        java.lang.Integer viewmodelPrintEndPageNumberGet = null;
        java.lang.String viewmodelPrintEndPageNumberJavaLangStringValue = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPrintStartPageNumber = null;
        java.lang.Integer viewmodelPrintStartPageNumberGet = null;
        java.lang.String viewmodelPrintStartPageNumberJavaLangStringValue = null;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelPrintRangeText = null;
        java.lang.String viewmodelPrintRangeTextGet = null;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelBlackLabelHeight = null;
        java.lang.Float viewmodelBlackLabelHeightGet = null;
        java.lang.String viewmodelBlackLabelHeightJavaLangStringValue = null;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelBlackLabelOffset = null;
        java.lang.Float viewmodelBlackLabelOffsetGet = null;
        java.lang.String viewmodelBlackLabelOffsetJavaLangStringValue = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPrintCount = null;
        java.lang.Integer viewmodelPrintCountGet = null;
        java.lang.String viewmodelPrintCountJavaLangStringValue = null;
        androidx.databinding.ObservableInt viewmodelBlackLabelVisible = null;
        int viewmodelBlackLabelVisibleGet = 0;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelHOffset = null;
        java.lang.Float viewmodelHOffsetGet = null;
        java.lang.String viewmodelHOffsetJavaLangStringValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPrintSpeedText = null;
        java.lang.String viewmodelPrintSpeedTextGet = null;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPaperTearingMethod = null;
        java.lang.Integer viewmodelPaperTearingMethodGet = null;
        int tvPaperTearingStrippingColor = 0;
        int tvPaperTearingTearOffColor = 0;
        com.jalvemex.base.callback.databing.IntObservableField viewmodelPaperType = null;
        java.lang.Integer viewmodelPaperTypeGet = null;
        int tvPaperTypeBlackColor = 0;
        int tvPaperTypeContColor = 0;
        int tvPaperTypeGapColor = 0;
        androidx.databinding.ObservableInt viewmodelPrintPageNumberVisible = null;
        int viewmodelPrintPageNumberVisibleGet = 0;
        androidx.databinding.ObservableInt viewmodelLabelGapVisible = null;
        int viewmodelLabelGapVisibleGet = 0;
        com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit viewmodelVOffset = null;
        java.lang.Float viewmodelVOffsetGet = null;
        java.lang.String viewmodelVOffsetJavaLangStringValue = null;

        // 0xdffff covers field bits 0 to 16 plus 0x40000 and 0x80000 but not the click bit
        // 0x20000, so a pass caused only by setClick skips every read.
        if ((dirtyFlags & 0xdffffL) != 0) {

            // Each block runs when its own field changed, when the view model was replaced
            // (0x40000), or on a full invalidate (0x80000); here the field bit is 0x1 for
            // labelGap.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    // A null view model leaves the field reference null, which the registration
                    // and the unboxing below both handle.
                    if (viewmodel != null) {
                        // read viewmodel.labelGap
                        viewmodelLabelGap = viewmodel.getLabelGap();
                    }
                    // Moves slot 0's listener to the current labelGap observable; passing null
                    // drops the registration, so an old view model's changes stop marking this
                    // binding dirty.
                    updateRegistration(0, viewmodelLabelGap);


                    // safeUnbox turns a null Float into 0f, so a missing value shows as "0.0"; a
                    // value of 2.5f shows as "2.5".
                    if (viewmodelLabelGap != null) {
                        // read viewmodel.labelGap.get()
                        viewmodelLabelGapGet = viewmodelLabelGap.get();
                    }


                    // read String.valueOf(viewmodel.labelGap.get())
                    viewmodelLabelGapJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelGapGet));
            }
            // Print concentration drives colors only; its value chooses which of the three option
            // views turns white.
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printConcentration
                        viewmodelPrintConcentration = viewmodel.getPrintConcentration();
                    }
                    updateRegistration(1, viewmodelPrintConcentration);


                    if (viewmodelPrintConcentration != null) {
                        // read viewmodel.printConcentration.get()
                        viewmodelPrintConcentrationGet = viewmodelPrintConcentration.get();
                    }


                    // A null value unboxes to 0, which matches none of 1, 2 or 3, so all three
                    // options stay black.
                    int viewmodelPrintConcentrationValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintConcentrationGet);
                    // read (viewmodel.printConcentration.get()) == (2)
                    boolean viewmodelPrintConcentrationInt2 = (viewmodelPrintConcentrationValue) == (2);
                    // read (viewmodel.printConcentration.get()) == (3)
                    boolean viewmodelPrintConcentrationInt3 = (viewmodelPrintConcentrationValue) == (3);
                    // read (viewmodel.printConcentration.get()) == (1)
                    boolean viewmodelPrintConcentrationInt1 = (viewmodelPrintConcentrationValue) == (1);
                // These branches only record flags 28 and 29 in the local mask; the colors are
                // picked by the boolean itself a few lines down.
                if((dirtyFlags & 0xc0002L) != 0) {
                    if(viewmodelPrintConcentrationInt2) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc0002L) != 0) {
                    if(viewmodelPrintConcentrationInt3) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0xc0002L) != 0) {
                    if(viewmodelPrintConcentrationInt1) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read (viewmodel.printConcentration.get()) == (2) ? @color/white_color : @color/black
                    tvPrintConcentrationMiddleColor = viewmodelPrintConcentrationInt2 ? getColorFromResource(tvPrintConcentrationMiddle, R.color.white_color) : getColorFromResource(tvPrintConcentrationMiddle, R.color.black);
                    // read (viewmodel.printConcentration.get()) == (3) ? @color/white_color : @color/black
                    tvPrintConcentrationDenseColor = viewmodelPrintConcentrationInt3 ? getColorFromResource(tvPrintConcentrationDense, R.color.white_color) : getColorFromResource(tvPrintConcentrationDense, R.color.black);
                    // read (viewmodel.printConcentration.get()) == (1) ? @color/white_color : @color/black
                    tvPrintConcentrationThinColor = viewmodelPrintConcentrationInt1 ? getColorFromResource(tvPrintConcentrationThin, R.color.white_color) : getColorFromResource(tvPrintConcentrationThin, R.color.black);
            }
            // The value read here goes straight to setVisibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE; the default 0 means VISIBLE.
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperTearingMethodVisible
                        viewmodelPaperTearingMethodVisible = viewmodel.getPaperTearingMethodVisible();
                    }
                    updateRegistration(2, viewmodelPaperTearingMethodVisible);


                    // ObservableInt.get returns a primitive, so no unboxing is needed, unlike the
                    // Integer fields.
                    if (viewmodelPaperTearingMethodVisible != null) {
                        // read viewmodel.paperTearingMethodVisible.get()
                        viewmodelPaperTearingMethodVisibleGet = viewmodelPaperTearingMethodVisible.get();
                    }
            }
            // End page uses bit 0x8 and start page bit 0x10; both become decimal text, so page 12
            // shows as "12" and null shows as "0".
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printEndPageNumber
                        viewmodelPrintEndPageNumber = viewmodel.getPrintEndPageNumber();
                    }
                    updateRegistration(3, viewmodelPrintEndPageNumber);


                    if (viewmodelPrintEndPageNumber != null) {
                        // read viewmodel.printEndPageNumber.get()
                        viewmodelPrintEndPageNumberGet = viewmodelPrintEndPageNumber.get();
                    }


                    // read String.valueOf(viewmodel.printEndPageNumber.get())
                    viewmodelPrintEndPageNumberJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintEndPageNumberGet));
            }
            // Kept apart from the end page so that editing one page number does not rewrite the
            // other field's text.
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printStartPageNumber
                        viewmodelPrintStartPageNumber = viewmodel.getPrintStartPageNumber();
                    }
                    updateRegistration(4, viewmodelPrintStartPageNumber);


                    if (viewmodelPrintStartPageNumber != null) {
                        // read viewmodel.printStartPageNumber.get()
                        viewmodelPrintStartPageNumberGet = viewmodelPrintStartPageNumber.get();
                    }


                    // read String.valueOf(viewmodel.printStartPageNumber.get())
                    viewmodelPrintStartPageNumberJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintStartPageNumberGet));
            }
            // The range text is passed on as is; a null string reaches setText unchanged rather
            // than turning into "0".
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printRangeText
                        viewmodelPrintRangeText = viewmodel.getPrintRangeText();
                    }
                    updateRegistration(5, viewmodelPrintRangeText);


                    // Unlike the numeric fields, no String.valueOf wrapper is used, so the
                    // observable must already hold display text.
                    if (viewmodelPrintRangeText != null) {
                        // read viewmodel.printRangeText.get()
                        viewmodelPrintRangeTextGet = viewmodelPrintRangeText.get();
                    }
            }
            // Black-label height and offset are float observables like labelGap, each with its own
            // slot, so they refresh separately.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelHeight
                        viewmodelBlackLabelHeight = viewmodel.getBlackLabelHeight();
                    }
                    updateRegistration(6, viewmodelBlackLabelHeight);


                    if (viewmodelBlackLabelHeight != null) {
                        // read viewmodel.blackLabelHeight.get()
                        viewmodelBlackLabelHeightGet = viewmodelBlackLabelHeight.get();
                    }


                    // read String.valueOf(viewmodel.blackLabelHeight.get())
                    viewmodelBlackLabelHeightJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBlackLabelHeightGet));
            }
            // Bit 0x80 drives only editBlackLabelOffset, even though the offset row's plus and
            // minus taps go through ProxyClick and not through this block.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelOffset
                        viewmodelBlackLabelOffset = viewmodel.getBlackLabelOffset();
                    }
                    updateRegistration(7, viewmodelBlackLabelOffset);


                    if (viewmodelBlackLabelOffset != null) {
                        // read viewmodel.blackLabelOffset.get()
                        viewmodelBlackLabelOffsetGet = viewmodelBlackLabelOffset.get();
                    }


                    // read String.valueOf(viewmodel.blackLabelOffset.get())
                    viewmodelBlackLabelOffsetJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBlackLabelOffsetGet));
            }
            // Print count is shown as its integer value; an empty field is never produced here,
            // since null becomes "0".
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printCount
                        viewmodelPrintCount = viewmodel.getPrintCount();
                    }
                    updateRegistration(8, viewmodelPrintCount);


                    if (viewmodelPrintCount != null) {
                        // read viewmodel.printCount.get()
                        viewmodelPrintCountGet = viewmodelPrintCount.get();
                    }


                    // read String.valueOf(viewmodel.printCount.get())
                    viewmodelPrintCountJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintCountGet));
            }
            // Controls only mboundView6, the block shown or hidden for the black-label paper type.
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelVisible
                        viewmodelBlackLabelVisible = viewmodel.getBlackLabelVisible();
                    }
                    updateRegistration(9, viewmodelBlackLabelVisible);


                    if (viewmodelBlackLabelVisible != null) {
                        // read viewmodel.blackLabelVisible.get()
                        viewmodelBlackLabelVisibleGet = viewmodelBlackLabelVisible.get();
                    }
            }
            // HOffset feeds editHOffset with the same float-to-text path as VOffset and labelGap.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.HOffset
                        viewmodelHOffset = viewmodel.getHOffset();
                    }
                    updateRegistration(10, viewmodelHOffset);


                    if (viewmodelHOffset != null) {
                        // read viewmodel.HOffset.get()
                        viewmodelHOffsetGet = viewmodelHOffset.get();
                    }


                    // read String.valueOf(viewmodel.HOffset.get())
                    viewmodelHOffsetJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelHOffsetGet));
            }
            // The print speed text is a plain ObservableField of String and is shown as stored,
            // with null passed through.
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printSpeedText
                        viewmodelPrintSpeedText = viewmodel.getPrintSpeedText();
                    }
                    updateRegistration(11, viewmodelPrintSpeedText);


                    if (viewmodelPrintSpeedText != null) {
                        // read viewmodel.printSpeedText.get()
                        viewmodelPrintSpeedTextGet = viewmodelPrintSpeedText.get();
                    }
            }
            // Paper tearing method has two options: value 1 whitens tvPaperTearingTearOff and
            // value 2 whitens tvPaperTearingStripping.
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperTearingMethod
                        viewmodelPaperTearingMethod = viewmodel.getPaperTearingMethod();
                    }
                    updateRegistration(12, viewmodelPaperTearingMethod);


                    if (viewmodelPaperTearingMethod != null) {
                        // read viewmodel.paperTearingMethod.get()
                        viewmodelPaperTearingMethodGet = viewmodelPaperTearingMethod.get();
                    }


                    // Any value other than 1 or 2, including the 0 from a null read, leaves both
                    // options black.
                    int viewmodelPaperTearingMethodValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPaperTearingMethodGet);
                    // read (viewmodel.paperTearingMethod.get()) == (2)
                    boolean viewmodelPaperTearingMethodInt2 = (viewmodelPaperTearingMethodValue) == (2);
                    // read (viewmodel.paperTearingMethod.get()) == (1)
                    boolean viewmodelPaperTearingMethodInt1 = (viewmodelPaperTearingMethodValue) == (1);
                // Only flags 26 and 27, then 22 and 23, in the local mask change here; the color
                // assignments below use the booleans directly.
                if((dirtyFlags & 0xc1000L) != 0) {
                    if(viewmodelPaperTearingMethodInt2) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0xc1000L) != 0) {
                    if(viewmodelPaperTearingMethodInt1) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read (viewmodel.paperTearingMethod.get()) == (2) ? @color/white_color : @color/black
                    tvPaperTearingStrippingColor = viewmodelPaperTearingMethodInt2 ? getColorFromResource(tvPaperTearingStripping, R.color.white_color) : getColorFromResource(tvPaperTearingStripping, R.color.black);
                    // read (viewmodel.paperTearingMethod.get()) == (1) ? @color/white_color : @color/black
                    tvPaperTearingTearOffColor = viewmodelPaperTearingMethodInt1 ? getColorFromResource(tvPaperTearingTearOff, R.color.white_color) : getColorFromResource(tvPaperTearingTearOff, R.color.black);
            }
            // Paper type has three options: 1 whitens tvPaperTypeGap, 2 tvPaperTypeCont, 3
            // tvPaperTypeBlack, matching the paperType(1), (2) and (3) taps on the same views.
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperType
                        viewmodelPaperType = viewmodel.getPaperType();
                    }
                    updateRegistration(13, viewmodelPaperType);


                    if (viewmodelPaperType != null) {
                        // read viewmodel.paperType.get()
                        viewmodelPaperTypeGet = viewmodelPaperType.get();
                    }


                    // Example: paperType 2 makes only the second test true, so tvPaperTypeCont
                    // turns white while the gap and black options stay black.
                    int viewmodelPaperTypeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPaperTypeGet);
                    // read (viewmodel.paperType.get()) == (3)
                    boolean viewmodelPaperTypeInt3 = (viewmodelPaperTypeValue) == (3);
                    // read (viewmodel.paperType.get()) == (2)
                    boolean viewmodelPaperTypeInt2 = (viewmodelPaperTypeValue) == (2);
                    // read (viewmodel.paperType.get()) == (1)
                    boolean viewmodelPaperTypeInt1 = (viewmodelPaperTypeValue) == (1);
                // Records flags 34 and 35 for the ==3 test; nothing after this uses them to choose
                // a view update.
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewmodelPaperTypeInt3) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewmodelPaperTypeInt2) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0xc2000L) != 0) {
                    if(viewmodelPaperTypeInt1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read (viewmodel.paperType.get()) == (3) ? @color/white_color : @color/black
                    tvPaperTypeBlackColor = viewmodelPaperTypeInt3 ? getColorFromResource(tvPaperTypeBlack, R.color.white_color) : getColorFromResource(tvPaperTypeBlack, R.color.black);
                    // read (viewmodel.paperType.get()) == (2) ? @color/white_color : @color/black
                    tvPaperTypeContColor = viewmodelPaperTypeInt2 ? getColorFromResource(tvPaperTypeCont, R.color.white_color) : getColorFromResource(tvPaperTypeCont, R.color.black);
                    // read (viewmodel.paperType.get()) == (1) ? @color/white_color : @color/black
                    tvPaperTypeGapColor = viewmodelPaperTypeInt1 ? getColorFromResource(tvPaperTypeGap, R.color.white_color) : getColorFromResource(tvPaperTypeGap, R.color.black);
            }
            // One value drives two views, mboundView29 and mboundView32, so they are always shown
            // or hidden together.
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printPageNumberVisible
                        viewmodelPrintPageNumberVisible = viewmodel.getPrintPageNumberVisible();
                    }
                    updateRegistration(14, viewmodelPrintPageNumberVisible);


                    if (viewmodelPrintPageNumberVisible != null) {
                        // read viewmodel.printPageNumberVisible.get()
                        viewmodelPrintPageNumberVisibleGet = viewmodelPrintPageNumberVisible.get();
                    }
            }
            // Label gap visibility drives only mboundView2; the gap value itself is handled by the
            // 0x1 block.
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelGapVisible
                        viewmodelLabelGapVisible = viewmodel.getLabelGapVisible();
                    }
                    updateRegistration(15, viewmodelLabelGapVisible);


                    if (viewmodelLabelGapVisible != null) {
                        // read viewmodel.labelGapVisible.get()
                        viewmodelLabelGapVisibleGet = viewmodelLabelGapVisible.get();
                    }
            }
            // The last read block; its mask holds bit 0x10000 plus the two whole-binding bits.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.VOffset
                        viewmodelVOffset = viewmodel.getVOffset();
                    }
                    // Slot 16 is the highest slot, one below the 17 passed to the superclass
                    // constructor; a new observable would need a larger count.
                    updateRegistration(16, viewmodelVOffset);


                    if (viewmodelVOffset != null) {
                        // read viewmodel.VOffset.get()
                        viewmodelVOffsetGet = viewmodelVOffset.get();
                    }


                    // read String.valueOf(viewmodel.VOffset.get())
                    viewmodelVOffsetJavaLangStringValue = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelVOffsetGet));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0040L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged,
            // so a rebind with the same value does not reset what the user sees in the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editBlackLabelHeight, viewmodelBlackLabelHeightJavaLangStringValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editBlackLabelOffset, viewmodelBlackLabelOffsetJavaLangStringValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editHOffset, viewmodelHOffsetJavaLangStringValue);
        }
        // These edit texts are only written to; this class attaches no listener that copies typed
        // text back into the view model, so input must be read by other code.
        if ((dirtyFlags & 0xc0001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLabelGap, viewmodelLabelGapJavaLangStringValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPrintCount, viewmodelPrintCountJavaLangStringValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPrintEndPage, viewmodelPrintEndPageNumberJavaLangStringValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPrintStartPage, viewmodelPrintStartPageNumberJavaLangStringValue);
        }
        // Uses the same mask as the VOffset read block, so the string is always computed before it
        // is shown.
        if ((dirtyFlags & 0xd0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editVOffset, viewmodelVOffsetJavaLangStringValue);
        }
        // Listeners are attached only when bit 0x80000 is set, which in this class only
        // invalidateAll does; swapping the view model or the click handler does not reattach them,
        // and they do not need it because each wrapper reads mClick at tap time.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.ivHOffsetBottom.setOnClickListener(mCallback29);
            this.ivHOffsetTop.setOnClickListener(mCallback28);
            this.ivPrintCountAdd.setOnClickListener(mCallback31);
            this.ivPrintCountDec.setOnClickListener(mCallback30);
            this.ivVOffsetBottom.setOnClickListener(mCallback27);
            this.ivVOffsetTop.setOnClickListener(mCallback26);
            // mboundView1 runs hideSoftKeyboardClick through source id 1.
            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView12.setOnClickListener(mCallback17);
            this.mboundView36.setOnClickListener(mCallback32);
            this.mboundView37.setOnClickListener(mCallback33);
            this.mboundView38.setOnClickListener(mCallback34);
            this.mboundView39.setOnClickListener(mCallback35);
            this.mboundView4.setOnClickListener(mCallback12);
            // mboundView40 sends source id 26, which runs savePrintSetting.
            this.mboundView40.setOnClickListener(mCallback36);
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback14);
            this.mboundView9.setOnClickListener(mCallback15);
            this.tvPaperTearingStripping.setOnClickListener(mCallback25);
            this.tvPaperTearingTearOff.setOnClickListener(mCallback24);
            this.tvPaperTypeBlack.setOnClickListener(mCallback23);
            this.tvPaperTypeCont.setOnClickListener(mCallback22);
            this.tvPaperTypeGap.setOnClickListener(mCallback21);
            this.tvPrintConcentrationDense.setOnClickListener(mCallback20);
            this.tvPrintConcentrationMiddle.setOnClickListener(mCallback19);
            this.tvPrintConcentrationThin.setOnClickListener(mCallback18);
        }
        // mboundView19 and mboundView22 share one visibility value, so they always show or hide
        // together.
        if ((dirtyFlags & 0xc0004L) != 0) {

            this.mboundView19.setVisibility(viewmodelPaperTearingMethodVisibleGet);
            this.mboundView22.setVisibility(viewmodelPaperTearingMethodVisibleGet);
        }
        // Setting mboundView2 alone hides or shows the whole label gap row, including editLabelGap
        // inside it.
        if ((dirtyFlags & 0xc8000L) != 0) {

            this.mboundView2.setVisibility(viewmodelLabelGapVisibleGet);
        }
        // Both views take the printPageNumberVisible value in the same step.
        if ((dirtyFlags & 0xc4000L) != 0) {

            this.mboundView29.setVisibility(viewmodelPrintPageNumberVisibleGet);
            this.mboundView32.setVisibility(viewmodelPrintPageNumberVisibleGet);
        }
        // mboundView36 shows the range text and is also one of the two views that open printRange
        // on tap.
        if ((dirtyFlags & 0xc0020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, viewmodelPrintRangeTextGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, viewmodelPrintSpeedTextGet);
        }
        // mboundView6 holds the black-label controls; its visibility value comes straight from
        // blackLabelVisible.
        if ((dirtyFlags & 0xc0200L) != 0) {

            this.mboundView6.setVisibility(viewmodelBlackLabelVisibleGet);
        }
        // Colors are applied after all reads, so the selected option and the unselected one change
        // in the same pass.
        if ((dirtyFlags & 0xc1000L) != 0) {

            this.tvPaperTearingStripping.setTextColor(tvPaperTearingStrippingColor);
            this.tvPaperTearingTearOff.setTextColor(tvPaperTearingTearOffColor);
        }
        // Exactly one of the three views turns white when paperType is 1, 2 or 3; for any other
        // value all stay black.
        if ((dirtyFlags & 0xc2000L) != 0) {

            this.tvPaperTypeBlack.setTextColor(tvPaperTypeBlackColor);
            this.tvPaperTypeCont.setTextColor(tvPaperTypeContColor);
            this.tvPaperTypeGap.setTextColor(tvPaperTypeGapColor);
        }
        // For printConcentration 3, only tvPrintConcentrationDense becomes white; thin and middle
        // are set to black in the same call order.
        if ((dirtyFlags & 0xc0002L) != 0) {

            this.tvPrintConcentrationDense.setTextColor(tvPrintConcentrationDenseColor);
            this.tvPrintConcentrationMiddle.setTextColor(tvPrintConcentrationMiddleColor);
            this.tvPrintConcentrationThin.setTextColor(tvPrintConcentrationThinColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity.ProxyClick clickListener = mClick;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = (clickListener) != (null);



        // Each sourceId is the number given to an OnClickListener wrapper in the constructor; a
        // null handler or an unknown id makes the tap do nothing.
        switch(sourceId) {
            // Source id 1 belongs to mboundView1; the call takes no argument.
            case 1: {
                // clickListener.hideSoftKeyboardClick()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.hideSoftKeyboardClick();
                }
                break;
            }
            // Ids 2 to 7 come in minus and plus pairs that call one method with -1 or 1: ids 2 and
            // 3 are mboundView4 and mboundView5.
            case 2: {
                // clickListener.labelGap(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.labelGap(-1);
                }
                break;
            }
            case 3: {
                // clickListener.labelGap(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.labelGap(1);
                }
                break;
            }
            case 4: {
                // clickListener.blackLabelGap(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.blackLabelGap(-1);
                }
                break;
            }
            case 5: {
                // clickListener.blackLabelGap(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.blackLabelGap(1);
                }
                break;
            }
            case 6: {
                // clickListener.blackLabelOffset(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.blackLabelOffset(-1);
                }
                break;
            }
            case 7: {
                // clickListener.blackLabelOffset(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.blackLabelOffset(1);
                }
                break;
            }
            // Ids 8 to 10 pass 1, 2 and 3 for thin, middle and dense, the same values
            // executeBindings tests to pick the white option.
            case 8: {
                // clickListener.printConcentration(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printConcentration(1);
                }
                break;
            }
            case 9: {
                // clickListener.printConcentration(2)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printConcentration(2);
                }
                break;
            }
            case 10: {
                // clickListener.printConcentration(3)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printConcentration(3);
                }
                break;
            }
            // Ids 11 to 13 pass paper types 1, 2 and 3 from the gap, continuous and black views.
            case 11: {
                // clickListener.paperType(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.paperType(1);
                }
                break;
            }
            case 12: {
                // clickListener.paperType(2)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.paperType(2);
                }
                break;
            }
            case 13: {
                // clickListener.paperType(3)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.paperType(3);
                }
                break;
            }
            // Ids 14 and 15 pass tearing methods 1 and 2 from the tear-off and stripping views.
            case 14: {
                // clickListener.paperTearingMethod(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.paperTearingMethod(1);
                }
                break;
            }
            case 15: {
                // clickListener.paperTearingMethod(2)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.paperTearingMethod(2);
                }
                break;
            }
            case 16: {
                // clickListener.vOffset(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.vOffset(-1);
                }
                break;
            }
            case 17: {
                // clickListener.vOffset(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.vOffset(1);
                }
                break;
            }
            case 18: {
                // clickListener.hOffset(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.hOffset(-1);
                }
                break;
            }
            case 19: {
                // clickListener.hOffset(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.hOffset(1);
                }
                break;
            }
            case 20: {
                // clickListener.printCount(-1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printCount(-1);
                }
                break;
            }
            case 21: {
                // clickListener.printCount(1)
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printCount(1);
                }
                break;
            }
            // Ids 22 and 23 come from two views, mboundView36 and mboundView37, and both run
            // printRange.
            case 22: {
                // clickListener.printRange()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printRange();
                }
                break;
            }
            // Same action as id 22; a tap on either view of the pair gives the same result.
            case 23: {
                // clickListener.printRange()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printRange();
                }
                break;
            }
            case 24: {
                // clickListener.printSpeed()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printSpeed();
                }
                break;
            }
            case 25: {
                // clickListener.printSpeed()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.printSpeed();
                }
                break;
            }
            // Source id 26, from mboundView40, is the only path in this class to savePrintSetting.
            case 26: {
                // clickListener.savePrintSetting()
                if ((clickListenerJavaLangObjectNull)) {
                    clickListener.savePrintSetting();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.labelGap
        flag 1 (0x2L): viewmodel.printConcentration
        flag 2 (0x4L): viewmodel.paperTearingMethodVisible
        flag 3 (0x8L): viewmodel.printEndPageNumber
        flag 4 (0x10L): viewmodel.printStartPageNumber
        flag 5 (0x20L): viewmodel.printRangeText
        flag 6 (0x40L): viewmodel.blackLabelHeight
        flag 7 (0x80L): viewmodel.blackLabelOffset
        flag 8 (0x100L): viewmodel.printCount
        flag 9 (0x200L): viewmodel.blackLabelVisible
        flag 10 (0x400L): viewmodel.HOffset
        flag 11 (0x800L): viewmodel.printSpeedText
        flag 12 (0x1000L): viewmodel.paperTearingMethod
        flag 13 (0x2000L): viewmodel.paperType
        flag 14 (0x4000L): viewmodel.printPageNumberVisible
        flag 15 (0x8000L): viewmodel.labelGapVisible
        flag 16 (0x10000L): viewmodel.VOffset
        flag 17 (0x20000L): click
        flag 18 (0x40000L): viewmodel
        flag 19 (0x80000L): null
        flag 20 (0x100000L): viewmodel.paperType.get() == 1 ? white_color : black (false)
        flag 21 (0x200000L): viewmodel.paperType.get() == 1 ? white_color : black (true)
        flag 22 (0x400000L): viewmodel.paperTearingMethod.get() == 1 ? white_color : black (false)
        flag 23 (0x800000L): viewmodel.paperTearingMethod.get() == 1 ? white_color : black (true)
        flag 24 (0x1000000L): viewmodel.printConcentration.get() == 3 ? white_color : black (false)
        flag 25 (0x2000000L): viewmodel.printConcentration.get() == 3 ? white_color : black (true)
        flag 26 (0x4000000L): viewmodel.paperTearingMethod.get() == 2 ? white_color : black (false)
        flag 27 (0x8000000L): viewmodel.paperTearingMethod.get() == 2 ? white_color : black (true)
        flag 28 (0x10000000L): viewmodel.printConcentration.get() == 2 ? white_color : black (false)
        flag 29 (0x20000000L): viewmodel.printConcentration.get() == 2 ? white_color : black (true)
        flag 30 (0x40000000L): viewmodel.paperType.get() == 2 ? white_color : black (false)
        flag 31 (0x80000000L): viewmodel.paperType.get() == 2 ? white_color : black (true)
        flag 32 (0x100000000L): viewmodel.printConcentration.get() == 1 ? white_color : black (false)
        flag 33 (0x200000000L): viewmodel.printConcentration.get() == 1 ? white_color : black (true)
        flag 34 (0x400000000L): viewmodel.paperType.get() == 3 ? white_color : black (false)
        flag 35 (0x800000000L): viewmodel.paperType.get() == 3 ? white_color : black (true)
    flag mapping end*/
}
