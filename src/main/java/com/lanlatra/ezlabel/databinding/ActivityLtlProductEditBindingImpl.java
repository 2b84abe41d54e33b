/*
 * Attaches one click listener to the confirm button of the LTL product edit screen and forwards
 * its taps to the current handler's confirm method. The constructor maps four views, clears their
 * tags, creates the listener with number 1 and calls invalidateAll, which sets dirty bit 0x2. The
 * next executeBindings sees that bit and installs the listener. setClick only sets bit 0x1, which
 * no view update checks, because the handler is looked up on each tap.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivityLtlProductEditBindingImpl extends ActivityLtlProductEditBinding implements com.lanlatra.ezlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        // The title bar and recycler take slots 2 and 3 by id. Slot 0 is the RelativeLayout root
        // and slot 1 the confirm button, so the four-slot array from mapBindings matches the casts
        // below.
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityLtlProductEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLtlProductEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: this screen registers no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.lanlatra.ezlabel.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-bits starting value with just 0x2, the only bit that changes
                // the views.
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
            setClick((com.lanlatra.ezlabel.page.pdf.ltl.LTLProductEditActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.ezlabel.page.pdf.ltl.LTLProductEditActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setClick that runs after this point
        // leaves its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.page.pdf.ltl.LTLProductEditActivity.ProxyClick click = mClick;
        // Example: after construction dirtyFlags is 0x2, so the listener is set. A later setClick
        // leaves 0x1, and 0x1 & 0x2 is 0, so the listener stays as it was.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvConfirm.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.lanlatra.ezlabel.page.pdf.ltl.LTLProductEditActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // A null handler makes the tap a no-op.
        if (clickJavaLangObjectNull) {




            click.confirm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
