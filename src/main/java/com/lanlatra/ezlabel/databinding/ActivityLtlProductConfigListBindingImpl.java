/*
 * Keeps the confirm button of the LTL product configuration list in sync with an
 * LTLProductViewModel and forwards its clicks to a handler. Five dirty bits track what changed:
 * 0x1 and 0x2 come from the view model's two observable fields through onFieldChange, 0x4 from
 * setClick, 0x8 from setViewmodel and 0x10 from invalidateAll. executeBindings reads and clears
 * these bits, re-reads only the values whose bits are set, re-registers observation on the current
 * observable objects, and applies enabled state, text color and the click listener. Clicks reach
 * _internalCallbackOnClick, which calls confirm on whichever handler is current.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivityLtlProductConfigListBindingImpl extends ActivityLtlProductConfigListBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        // The title bar and recycler take slots 2 and 3 by id. Slots 0 and 1 hold the root and the
        // confirm button, matching the casts below.
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityLtlProductConfigListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLtlProductConfigListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for confirmBtnEnabled and 1 for confirmBtnTextColor, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits starting value with 0x10. That bit is part of every mask
                // in executeBindings, so a full rebind re-reads both fields and reattaches the
                // listener.
                mDirtyFlags = 0x10L;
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
            setClick((com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.LTLProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x4 alone, so a new handler causes no view updates;
            // the click path reads mClick when the button is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.LTLProductViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 falls in both the 0x19 and 0x1a masks, so swapping the view model re-reads the
            // enabled state and text color and moves both registrations to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelConfirmBtnEnabled((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelConfirmBtnTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmBtnEnabled(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelConfirmBtnEnabled, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the enabled bit; other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmBtnTextColor(androidx.databinding.ObservableInt ViewmodelConfirmBtnTextColor, int fieldId) {
        // The same rule applies to the text color, which marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity.ProxyClick click = mClick;
        com.lanlatra.ezlabel.viewmodel.LTLProductViewModel viewmodel = mViewmodel;
        boolean viewmodelConfirmBtnEnabled = false;
        int viewmodelConfirmBtnTextColor = 0;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelConfirmBtnEnabledJavaLangObjectNull = null;
        androidx.databinding.ObservableInt viewmodelConfirmBtnTextColorJavaLangObjectNull = null;

        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, every bit that can change a view-model value; a
        // pass with only 0x4 skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a text color change sets only 0x2. Then 0x2 & 0x19 is 0, so the enabled
            // value is not re-read, while 0x2 & 0x1a is nonzero.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmBtnEnabled
                        viewmodelConfirmBtnEnabledJavaLangObjectNull = viewmodel.getConfirmBtnEnabled();
                    }
                    // Registering even when the field is null drops observation of any earlier
                    // object in slot 0, so a replaced or cleared view model stops triggering
                    // updates.
                    updateRegistration(0, viewmodelConfirmBtnEnabledJavaLangObjectNull);


                    // safeUnbox turns a null Boolean into false, so an unset value disables the
                    // button.
                    if (viewmodelConfirmBtnEnabledJavaLangObjectNull != null) {
                        // read viewmodel.confirmBtnEnabled.get()
                        viewmodelConfirmBtnEnabled = ViewDataBinding.safeUnbox(viewmodelConfirmBtnEnabledJavaLangObjectNull.get());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmBtnTextColor
                        viewmodelConfirmBtnTextColorJavaLangObjectNull = viewmodel.getConfirmBtnTextColor();
                    }
                    updateRegistration(1, viewmodelConfirmBtnTextColorJavaLangObjectNull);


                    if (viewmodelConfirmBtnTextColorJavaLangObjectNull != null) {
                        // read viewmodel.confirmBtnTextColor.get()
                        viewmodelConfirmBtnTextColor = viewmodelConfirmBtnTextColorJavaLangObjectNull.get();
                    }
            }
        }
        // Each view write uses the same mask as its read, so only freshly computed values are
        // applied. The defaults, false and 0, reach the button only when the view model or its
        // field is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvConfirm.setTextColor(viewmodelConfirmBtnTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvConfirm.setEnabled(viewmodelConfirmBtnEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidation; the listener object itself is never replaced.
            this.tvConfirm.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, a tap on confirm does nothing.
        if (clickJavaLangObjectNull) {




            click.confirm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.confirmBtnEnabled
        flag 1 (0x2L): viewmodel.confirmBtnTextColor
        flag 2 (0x4L): click
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
