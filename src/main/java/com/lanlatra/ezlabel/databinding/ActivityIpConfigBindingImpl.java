/*
 * Connects three clickable views of the IP configuration screen to a click-handler object, with
 * dirty bits deciding when listeners are attached. The constructor maps the layout's views into a
 * five-slot array, keeps references to them, creates three click listeners numbered 1 to 3 and
 * marks the binding dirty. executeBindings then sees bit 0x2 and installs the listeners. Each
 * click comes back to _internalCallbackOnClick with its number, which looks up the current handler
 * and calls the matching method. Because the handler is read at click time, replacing it through
 * setClick takes effect without re-attaching listeners.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivityIpConfigBindingImpl extends ActivityIpConfigBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar goes to slot 4 by its id; the casts in the constructor expect slots 0 to 3
        // to be filled from the layout's binding tags in this numbering.
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivityIpConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the highest slot index, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityIpConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Clearing each tag removes the marker that was used to find the view during mapping.
        this.tvOtherNetwork.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        // Each listener's number selects a case in _internalCallbackOnClick. Number 1, set on
        // mboundView1, calls startBluetoothWifiIPConfigActivity. Numbers 2 and 3, set on
        // tvOtherNetwork and mboundView3, both call startProductTypeActivity.
        mCallback8 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the all-bits starting value of mDirtyFlags becomes
                // only 0x2, the bit executeBindings checks before attaching listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2, so a new handler does not
            // re-run listener setup; clicks pick it up by reading mClick directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and nothing here ever
        // marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called after this point
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity.ProxyClick click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback8);
            this.tvOtherNetwork.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // A null handler makes a click a no-op. For example, a tap on tvOtherNetwork before
        // setClick arrives with sourceId 2, finds click null and does nothing.
        switch (sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startBluetoothWifiIPConfigActivity();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startProductTypeActivity();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startProductTypeActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
