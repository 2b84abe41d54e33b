/*
 * Shows a BluetoothDeviceBean's name in the item's one TextView. setBle stores the bean, sets
 * dirty bit 0x1 and asks for a rebind; executeBindings then reads the name and writes it. No
 * observable fields are registered, so changes inside the bean reach the view only after setBle or
 * invalidateAll runs again.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBluetoothWifiIpConfigBindingImpl extends ItemBluetoothWifiIpConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no views that have an id
        // but no expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // 0x1: ble, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBluetoothWifiIpConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are the ShapeLinearLayout root (0) and the TextView (1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBluetoothWifiIpConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange is never given a slot.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the full-rebind bit 0x2, so the first pass
        // writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the same id setBle passes to notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setBle((com.lanlatra.ezlabel.bean.BluetoothDeviceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBle(@Nullable com.lanlatra.ezlabel.bean.BluetoothDeviceBean Ble) {
        this.mBle = Ble;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registrations exist, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.bean.BluetoothDeviceBean ble = mBle;
        java.lang.String bleName = null;
        java.lang.String stringValueOfBleName = null;

        // 0x3 covers a new bean and a full rebind, and both lead to the same single text write.
        if ((dirtyFlags & 0x3L) != 0) {





                    if (ble != null) {
                        // read ble.name
                        bleName = ble.getName();
                    }


                    // read String.valueOf(ble.name)
                    stringValueOfBleName = java.lang.String.valueOf(bleName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfBleName);
        }
    }
}
