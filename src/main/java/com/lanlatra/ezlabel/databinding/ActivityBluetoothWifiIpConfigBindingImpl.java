/*
 * Generated binding that keeps the layout's one bound TextView in step with the view model: its
 * text follows searchStatusText, its enabled state follows searchBtnEnable, and a tap calls the
 * click handler's startScan. Setters and LiveData changes only set bits in mDirtyFlags and request
 * a rebind; executeBindings later takes and clears those bits and updates just the views whose
 * masks they hit. The LiveData objects are observed through registration slots 0 and 1, which
 * onFieldChange maps back to their flags.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.ezlabel.BR;

public class ActivityBluetoothWifiIpConfigBindingImpl extends ActivityBluetoothWifiIpConfigBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression are placed in the bindings array at slots 2 and 3,
        // which the constructor casts to the title bar and the RecyclerView.
        sViewsWithIds.put(2131231849, 2);
        sViewsWithIds.put(2131231660, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityBluetoothWifiIpConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 and 1 hold the root LinearLayout and the bound TextView, 2 and 3 the
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothWifiIpConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per LiveData the layout observes.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click callback created just above with
        // source id 1 and reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4, not every bit: 0x10 falls within the text mask 0x19, the
                // enabled mask 0x1a and the listener check, so one full pass still updates all
                // three.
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
        // Ids 3 and 6 are the BR ids of click and viewmodel; any other id returns false, telling
        // the caller this layout has no such variable.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.BluetoothWifiIPConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x4 is in none of the masks tested in executeBindings, so a new click object
            // updates no view; the tap callback reads mClick at the moment it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.BluetoothWifiIPConfigViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x8 falls within both 0x19 and 0x1a, so a new view model makes the next pass
            // reread and re-register both LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for searchStatusText, 1 for
        // searchBtnEnable. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSearchStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSearchBtnEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSearchStatusText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelSearchStatusText, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSearchBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelSearchBtnEnable, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are copied and cleared under the lock, so a change made while this pass runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity.ProxyClick click = mClick;
        com.lanlatra.ezlabel.viewmodel.BluetoothWifiIPConfigViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSearchStatusText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSearchBtnEnable = null;
        java.lang.String viewmodelSearchStatusTextGetValue = null;
        boolean viewmodelSearchBtnEnableGetValue = false;
        java.lang.Boolean viewmodelSearchBtnEnableGetValue1 = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: searchBtnEnable emits, so only 0x2 is set; 0x2 & 0x19 is zero and the text
            // is left alone, while 0x2 & 0x1a is not, so only setEnabled runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.searchStatusText
                        viewmodelSearchStatusText = viewmodel.getSearchStatusText();
                    }
                    // Registering null when there is no view model drops the observer from
                    // whatever LiveData was in this slot before.
                    updateLiveDataRegistration(0, viewmodelSearchStatusText);


                    if (viewmodelSearchStatusText != null) {
                        // read viewmodel.searchStatusText.getValue()
                        viewmodelSearchStatusTextGetValue = viewmodelSearchStatusText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.searchBtnEnable
                        viewmodelSearchBtnEnable = viewmodel.getSearchBtnEnable();
                    }
                    updateLiveDataRegistration(1, viewmodelSearchBtnEnable);


                    // A missing view model or a null value unboxes to false, leaving the text view
                    // disabled.
                    if (viewmodelSearchBtnEnable != null) {
                        // read viewmodel.searchBtnEnable.getValue()
                        viewmodelSearchBtnEnableGetValue1 = viewmodelSearchBtnEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.searchBtnEnable.getValue())
                    viewmodelSearchBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSearchBtnEnableGetValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setEnabled(viewmodelSearchBtnEnableGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is set only on the full pass; it reads mClick on each tap, so it never
            // needs setting again.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null status text leaves the view showing no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelSearchStatusTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is not checked because this layout has a single callback; with no click handler
        // set, the tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.startScan();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.searchStatusText
        flag 1 (0x2L): viewmodel.searchBtnEnable
        flag 2 (0x4L): click
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
