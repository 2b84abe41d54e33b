/*
 * Concrete binding for activity_set_ip_tutorial, which has no variables. mapBindings fills five
 * slots: the root LinearLayout at 0 and four views by id at 1 to 4. The constructor hands those
 * four to the base class in its own parameter order, not in slot order. The dirty state is a
 * single bit that invalidateAll sets and executeBindings clears, because no expression is
 * evaluated.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivitySetIpTutorialBindingImpl extends ActivitySetIpTutorialBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the id registration order: title_bar 1, iv_gif_tutorial 2,
        // tv_tutorial_text 3, tv_continue 4.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_gif_tutorial, 2);
        sViewsWithIds.put(R.id.tv_tutorial_text, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetIpTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetIpTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots to match the base parameters. For example, slot 2 (the image) becomes the
        // first argument and slot 1 (the title bar) the second, so swapping indices would assign
        // views to the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings used to place it in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        // Requests the first pass, which sets bit 0x1 until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass only resets the pending flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
