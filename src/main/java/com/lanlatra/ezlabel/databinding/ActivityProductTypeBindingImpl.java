/*
 * Routes taps on the two ShapeRelativeLayout rows of activity_product_type to the ProxyClick
 * variable. Each row gets a com.lanlatra.ezlabel.generated.callback.OnClickListener built with
 * this binding as its Listener and a source id of 1 or 2. A tap calls _internalCallbackOnClick
 * with that id, which reads mClick at that moment and calls goSetIPTutorialActivity with the same
 * number. The listeners are installed only on a pass that carries invalidateAll's 0x2 bit.
 * setClick sets only bit 0x1 and changes no view, because each tap looks the handler up afresh.
 * mDirtyFlags is always read and written under synchronized(this).
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivityProductTypeBindingImpl extends ActivityProductTypeBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only title_bar is mapped by id, to slot 3. The root and the two rows fill slots 0 to 2
        // through mapBindings.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView1;
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityProductTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, two rows and the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProductTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the row whose listener carries source id 1.
        this.mboundView1 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The source id passed here comes back in _internalCallbackOnClick. mCallback5 carries 2
        // and goes on mboundView2, and mCallback4 carries 1 and goes on mboundView1.
        mCallback5 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x2, so only a full invalidation reinstalls the
                // listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of click. For example, setVariable(3, handler) calls setClick and
        // returns true, while any other id returns false and changes nothing.
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.ProxyClick Click) {
        // The field is written before the flag is raised, so the next pass sees the new handler.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of variable 3 that it changed, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter running
        // concurrently sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.ProxyClick click = mClick;
        // Example: after setClick alone, dirtyFlags is 0x1, this test fails, and the listeners
        // stay as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener at construction: 2 for mboundView2 and 1
        // for mboundView1.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // A tap before any handler is set is silently ignored.
                if (clickJavaLangObjectNull) {
                    click.goSetIPTutorialActivity(2);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // Passes the row's own source id, so the handler receives 1 for mboundView1.
                    click.goSetIPTutorialActivity(1);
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
