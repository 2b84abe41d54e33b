/*
 * Binds the Wi-Fi confirm screen's views to five observable fields of the view model and routes
 * clicks on two views to the click handler. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and re-reads only the getters whose bit, the view-model bit or the full-refresh
 * bit is set. It then re-registers listeners on the fields it read and writes the values into the
 * views. Clicks arrive through two listeners tagged 1 and 2, which _internalCallbackOnClick maps
 * to the handler's methods.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.ezlabel.R;

public class ActivityWifiConfigConfirmBindingImpl extends ActivityWifiConfigConfirmBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array: titleBar to 5 and editPsw to 6. mapBindings fills the other slots from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.editPsw, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives the SSID text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the visible or invisible icon and fires click callback 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityWifiConfigConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots, enough for the highest index used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConfigConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding tracks, matching localFieldId cases 0
        // to 4 in onFieldChange. Slots 6, 5, 4 and 1 become editPsw, titleBar, tvContinue and
        // tvWifiFrequencyBandTip.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[6]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvContinue.setTag(null);
        this.tvWifiFrequencyBandTip.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this object.
        setRootTag(root);
        // listeners
        mCallback40 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        // The resulting 0x80 bit alone drives a full first pass, because every update mask in
        // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0) contains 0x80, and that bit also attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits, but nothing is lost, since
                // 0x80 already selects every update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, as the layout has no included child bindings to ask.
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
            setClick((com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is not in any update mask, so no view is refreshed. The new handler still takes
     * effect because _internalCallbackOnClick reads mClick at the moment of each click.
     */
    public void setClick(@Nullable com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every view-model mask, so the next pass re-reads all five fields from the new
     * model and moves the listener registrations onto them. With a null model every field reads as
     * null and the views get defaults.
     */
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelWifiFrequencyTipVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelWifiSSID((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelWifiPswVisible((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelConfirmBtnEnabled((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelWifiFrequencyTip((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelWifiFrequencyTipVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelWifiFrequencyTipVisible, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other id returns false, so no rebind
        // is queued.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiSSID(com.jalvemex.base.callback.databing.StringObservableField ViewmodelWifiSSID, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiPswVisible(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelWifiPswVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmBtnEnabled(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelConfirmBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiFrequencyTip(com.jalvemex.base.callback.databing.StringObservableField ViewmodelWifiFrequencyTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelWifiSSIDGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiFrequencyTipVisibleGet = 0;
        java.lang.Boolean viewmodelWifiPswVisibleBoxed = null;
        boolean viewmodelWifiPswVisibleGet = false;
        java.lang.Integer viewmodelWifiFrequencyTipVisibleGet = null;
        com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity.ProxyClick Click = mClick;
        android.graphics.drawable.Drawable androidxAppCompatContentResResourcesGetViewmodelWifiPswVisibleGetInt0IconVisible141080IconInvisibleTrueJavaLangObjectMboundView3ContextFalseJavaLangObject = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelWifiFrequencyTipVisible = null;
        java.lang.String viewmodelWifiFrequencyTipGet = null;
        float tvContinueViewmodelConfirmBtnEnabledGetFloat3a1f0a3dJavaLangObjectTrue0f = 0;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelWifiSSID = null;
        java.lang.Boolean viewmodelConfirmBtnEnabledBoxed = null;
        boolean viewmodelConfirmBtnEnabledGet = false;
        com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel Viewmodel = mViewmodel;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelConfirmBtnEnabled = null;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelWifiFrequencyTip = null;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelWifiPswVisible = null;

        // 0xdf covers bits 0x1 to 0x10 plus 0x40 and 0x80 but not the click bit 0x20. A pass
        // caused only by setClick therefore reads nothing here.
        if ((dirtyFlags & 0xdfL) != 0) {


            // For example, a change to wifiFrequencyTipVisible sets 0x1. Since 0x1 & 0xc1 is
            // nonzero, only this read and the visibility write at the end run, and the other masks
            // test false.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Viewmodel != null) {
                        // read com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiFrequencyTipVisible()
                        viewmodelWifiFrequencyTipVisible = Viewmodel.getWifiFrequencyTipVisible();
                    }
                    // Points slot 0 at the field just read, or drops the listener if it is null,
                    // so later changes to that field reach
                    // onChangeViewmodelWifiFrequencyTipVisible. After a view-model swap this moves
                    // the listener off the old model's field.
                    updateRegistration(0, viewmodelWifiFrequencyTipVisible);


                    if (viewmodelWifiFrequencyTipVisible != null) {
                        // read androidx.databinding.ObservableField.get()
                        viewmodelWifiFrequencyTipVisibleGet = viewmodelWifiFrequencyTipVisible.get();
                    }


                    // the field holds the visibility value itself
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiFrequencyTipVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelWifiFrequencyTipVisibleGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Viewmodel != null) {
                        // read com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiSSID()
                        viewmodelWifiSSID = Viewmodel.getWifiSSID();
                    }
                    updateRegistration(1, viewmodelWifiSSID);


                    if (viewmodelWifiSSID != null) {
                        // read com.jalvemex.base.callback.databing.StringObservableField.get()
                        viewmodelWifiSSIDGet = viewmodelWifiSSID.get();
                    }
            }
            // A null field or value unboxes to false and selects icon_invisible; true selects
            // icon_visible. Both drawables are loaded through AppCompatResources with
            // mboundView3's context.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (Viewmodel != null) {
                        // read com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiPswVisible()
                        viewmodelWifiPswVisible = Viewmodel.getWifiPswVisible();
                    }
                    updateRegistration(2, viewmodelWifiPswVisible);


                    if (viewmodelWifiPswVisible != null) {
                        // read com.jalvemex.base.callback.databing.BooleanObservableField.get()
                        viewmodelWifiPswVisibleBoxed = viewmodelWifiPswVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiPswVisible())
                    viewmodelWifiPswVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelWifiPswVisibleBoxed);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewmodelWifiPswVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiPswVisible())) ? (com.lanlatra.ezlabel.R.drawable.icon_visible) : (com.lanlatra.ezlabel.R.drawable.icon_invisible)
                    androidxAppCompatContentResResourcesGetViewmodelWifiPswVisibleGetInt0IconVisible141080IconInvisibleTrueJavaLangObjectMboundView3ContextFalseJavaLangObject = viewmodelWifiPswVisibleGet ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icon_visible)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icon_invisible));
            }
            // For example, a null or false confirmBtnEnabled unboxes to false and gives alpha 0.3
            // with tvContinue disabled; true gives 1.0 and enabled.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (Viewmodel != null) {
                        // read com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getConfirmBtnEnabled()
                        viewmodelConfirmBtnEnabled = Viewmodel.getConfirmBtnEnabled();
                    }
                    updateRegistration(3, viewmodelConfirmBtnEnabled);


                    if (viewmodelConfirmBtnEnabled != null) {
                        // read com.jalvemex.base.callback.databing.BooleanObservableField.get()
                        viewmodelConfirmBtnEnabledBoxed = viewmodelConfirmBtnEnabled.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getConfirmBtnEnabled())
                    viewmodelConfirmBtnEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelConfirmBtnEnabledBoxed);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewmodelConfirmBtnEnabledGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (androidx.databinding.ViewDataBinding.safeUnbox(com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getConfirmBtnEnabled())) ? (1.0f) : (0.3f)
                    tvContinueViewmodelConfirmBtnEnabledGetFloat3a1f0a3dJavaLangObjectTrue0f = viewmodelConfirmBtnEnabledGet ? (1.0f) : (0.3f);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (Viewmodel != null) {
                        // read com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel.getWifiFrequencyTip()
                        viewmodelWifiFrequencyTip = Viewmodel.getWifiFrequencyTip();
                    }
                    updateRegistration(4, viewmodelWifiFrequencyTip);


                    if (viewmodelWifiFrequencyTip != null) {
                        // read com.jalvemex.base.callback.databing.StringObservableField.get()
                        viewmodelWifiFrequencyTipGet = viewmodelWifiFrequencyTip.get();
                    }
            }
        }
        // Each view is written only when its own mask matched, so values left at their defaults
        // above are never pushed for an unrelated change.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelWifiSSIDGet);
        }
        // Only the full-refresh bit attaches the listeners, so this happens on the first pass and
        // after invalidateAll but not on field changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView3.setOnClickListener(mCallback40);
            this.tvContinue.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidxAppCompatContentResResourcesGetViewmodelWifiPswVisibleGetInt0IconVisible141080IconInvisibleTrueJavaLangObjectMboundView3ContextFalseJavaLangObject);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.tvContinue.setAlpha(tvContinueViewmodelConfirmBtnEnabledGetFloat3a1f0a3dJavaLangObjectTrue0f);
            }
            // The enabled state is set at every SDK level, so a disabled button ignores taps even
            // where its alpha is not dimmed.
            this.tvContinue.setEnabled(viewmodelConfirmBtnEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWifiFrequencyBandTip, viewmodelWifiFrequencyTipGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null model, field or value unboxes to 0, which is View.VISIBLE, so the tip shows
            // by default.
            this.tvWifiFrequencyBandTip.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiFrequencyTipVisibleGet);
        }
    }
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity.ProxyClick Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.wifiPswVisible();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConfigConfirmActivity.ProxyClick Click = mClick;
                // click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.wifiFrequencyTipVisible
        flag 1 (0x2L): viewmodel.wifiSSID
        flag 2 (0x4L): viewmodel.wifiPswVisible
        flag 3 (0x8L): viewmodel.confirmBtnEnabled
        flag 4 (0x10L): viewmodel.wifiFrequencyTip
        flag 5 (0x20L): click
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewmodel.confirmBtnEnabled is false
        flag 9 (0x200L): viewmodel.confirmBtnEnabled is true
        flag 10 (0x400L): viewmodel.wifiPswVisible is false
        flag 11 (0x800L): viewmodel.wifiPswVisible is true
    flag mapping end*/
}
