/*
 * Connects the WiFi connection screen's views to a view model and a click handler. The constructor
 * gets its views once through mapBindings and then calls invalidateAll. Setters and
 * observable-field callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears that mask under the lock, reads only the values whose bits are
 * set, re-registers observers, and writes visibility, text and click listeners. Clicks on the
 * connect and disconnect views go through listener objects tagged 1 and 2 to
 * _internalCallbackOnClick.
 */
package com.lanlatra.ezlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.ezlabel.R;

public class ActivityWifiConnectBindingImpl extends ActivityWifiConnectBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots 5, 6 and 7 of the bindings array. The constructor passes
        // those three slots to the superclass, and keeps slots 0 to 4 as its own fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 5);
        sViewsWithIds.put(R.id.ed_w_ips_ssid, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView connectView;
    @NonNull
    private final android.widget.RelativeLayout deviceLayout;
    @NonNull
    private final android.widget.TextView ipView;
    @NonNull
    private final android.widget.TextView disconnectView;
    // listeners
    private final android.view.View.OnClickListener mDisconnectCallback;
    private final android.view.View.OnClickListener mConnectCallback;

    public ActivityWifiConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7, one more than the highest index used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, which matches ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.hjq.shape.view.ShapeEditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.connectView = (android.widget.TextView) bindings[1];
        this.connectView.setTag(null);
        this.deviceLayout = (android.widget.RelativeLayout) bindings[2];
        this.deviceLayout.setTag(null);
        this.ipView = (android.widget.TextView) bindings[3];
        this.ipView.setTag(null);
        this.disconnectView = (android.widget.TextView) bindings[4];
        this.disconnectView.setTag(null);
        setRootTag(root);
        // listeners
        mDisconnectCallback = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        mConnectCallback = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x10, so the first executeBindings attaches the listeners and computes every
        // view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any earlier bits. Every mask in
                // executeBindings includes 0x10, so 0x10 alone recomputes everything: 0x1b, 0x19
                // and 0x1a all contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. The field starts as all ones, but the
            // constructor's invalidateAll overwrites it with 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the same ids passed to notifyPropertyChanged below. Any other id returns
        // false, which tells the caller the variable was not handled.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.setting.WifiConnectActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.WifiConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.ezlabel.page.setting.WifiConnectActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view write in executeBindings tests bit 0x4. The click handler is read from
            // mClick at click time, so a new handler takes effect without rebinding any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.WifiConnectViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is part of both the 0x19 and 0x1a masks, so a new view model makes
            // executeBindings read both of its observable fields again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the visibility field and 1 for
        // the IP field. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentlyConnectedDeviceVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelCurrentlyConnectedDeviceIP((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentlyConnectedDeviceVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelCurrentlyConnectedDeviceVisible, int fieldId) {
        // Only fieldId 0 marks the value dirty. Other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentlyConnectedDeviceIP(com.jalvemex.base.callback.databing.StringObservableField ViewmodelCurrentlyConnectedDeviceIP, int fieldId) {
        // Same rule as the visibility handler, but this sets bit 0x2, which only the IP text mask
        // 0x1a reacts to.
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
            // Copying and clearing together under the lock means a change that arrives during
            // binding sets fresh bits for the next pass, and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelCurrentlyConnectedDeviceVisible = null;
        com.lanlatra.ezlabel.page.setting.WifiConnectActivity.ProxyClick click = mClick;
        java.lang.String viewmodelCurrentlyConnectedDeviceIPGet = null;
        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. So when the view model
        // or its field is null, the device layout is shown.
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentlyConnectedDeviceVisible = 0;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelCurrentlyConnectedDeviceIP = null;
        com.lanlatra.ezlabel.viewmodel.WifiConnectViewModel viewmodel = mViewmodel;
        java.lang.Integer viewmodelCurrentlyConnectedDeviceVisibleGet = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, so this block runs if either field, the view
        // model, or the full-invalidate bit changed.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is 0x1, 0x8 and 0x10: the visibility field itself, a new view model, or a full
            // invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.currentlyConnectedDeviceVisible
                        viewmodelCurrentlyConnectedDeviceVisible = viewmodel.getCurrentlyConnectedDeviceVisible();
                    }
                    // Re-registers observer slot 0 on the current field, possibly null, so a field
                    // from a replaced view model no longer triggers rebinds.
                    updateRegistration(0, viewmodelCurrentlyConnectedDeviceVisible);


                    if (viewmodelCurrentlyConnectedDeviceVisible != null) {
                        // read viewmodel.currentlyConnectedDeviceVisible.get()
                        viewmodelCurrentlyConnectedDeviceVisibleGet = viewmodelCurrentlyConnectedDeviceVisible.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.currentlyConnectedDeviceVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentlyConnectedDeviceVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelCurrentlyConnectedDeviceVisibleGet);
            }
            // 0x1a is 0x2, 0x8 and 0x10: the IP field, a new view model, or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.currentlyConnectedDeviceIP
                        viewmodelCurrentlyConnectedDeviceIP = viewmodel.getCurrentlyConnectedDeviceIP();
                    }
                    updateRegistration(1, viewmodelCurrentlyConnectedDeviceIP);


                    if (viewmodelCurrentlyConnectedDeviceIP != null) {
                        // read viewmodel.currentlyConnectedDeviceIP.get()
                        viewmodelCurrentlyConnectedDeviceIPGet = viewmodelCurrentlyConnectedDeviceIP.get();
                    }
            }
        }
        // Listeners are attached only when bit 0x10 is set, meaning after invalidateAll, because
        // the listener objects never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.connectView.setOnClickListener(mConnectCallback);
            this.disconnectView.setOnClickListener(mDisconnectCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The Integer is passed straight to setVisibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.deviceLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelCurrentlyConnectedDeviceVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The text is null when the view model, its IP field, or the field's value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipView, viewmodelCurrentlyConnectedDeviceIPGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanlatra.ezlabel.page.setting.WifiConnectActivity.ProxyClick click = mClick;
        // Reads mClick into a local once, so a handler set concurrently cannot turn null between
        // the check and the call.
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // A sourceId other than 1 or 2 is ignored, as is any click while no handler is set.
            switch(sourceId) {
                case 2: {
                    click.disconnect();
                    break;
                }
                case 1: {
                    click.connect();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.currentlyConnectedDeviceVisible
        flag 1 (0x2L): viewmodel.currentlyConnectedDeviceIP
        flag 2 (0x4L): click
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
