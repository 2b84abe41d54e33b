/*
 * Shows a PDF file bean in item_pdf_file. The name goes to one text view, size and creation time
 * joined by two spaces go to another, and the bean's selected flag sets ivSelect's selected state.
 * setPdfFileInfoBean stores the bean and ORs flag 0x1 into mDirtyFlags. executeBindings then reads
 * all four bean values at once and writes the three views when flag 0x1 or the full-rebind flag
 * 0x2 is set. The root, both text views and ivSelect are found by binding tag; rlShape is found by
 * id and is only exposed.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ItemPdfFileBindingImpl extends ItemPdfFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rlShape takes slot 4 after the four tagged views in slots 0 to 3, so mapBindings needs 5
        // slots.
        sViewsWithIds.put(R.id.rl_shape, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // 0x1: pdfFileInfoBean, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPdfFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPdfFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is ivSelect and slot 4 is rlShape, matching the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Each view that receives a bound value has its tag cleared; rlShape, found by id, is left
        // alone.
        this.ivSelect.setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests a first pass, so the views are written even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, because a full rebind also covers the bean.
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
        // 5 is the id for pdfFileInfoBean, the same id the setter notifies; any other id returns
        // false.
        if (5 == variableId) {
            setPdfFileInfoBean((com.lanlatra.ezlabel.bean.PdfFileInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdfFileInfoBean(@Nullable com.lanlatra.ezlabel.bean.PdfFileInfoBean PdfFileInfoBean) {
        this.mPdfFileInfoBean = PdfFileInfoBean;
        synchronized(this) {
            // ORs so a pending full rebind is kept: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings; several setter calls before the next frame collapse into one
        // pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock; a setter call during binding sets 0x1
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.bean.PdfFileInfoBean pdfFileInfoBean = mPdfFileInfoBean;
        java.lang.String pdfFileInfoBeanName = null;
        java.lang.String pdfFileInfoBeanSize = null;
        java.lang.String pdfFileInfoBeanCreateTimeString = null;
        // false is what ivSelect receives when the bean is null, so a null bean shows it
        // unselected.
        boolean pdfFileInfoBeanSelected = false;
        java.lang.String pdfFileInfoBeanSizeCreateTime = null;

        // 0x3 matches either the bean flag or full rebind. After setPdfFileInfoBean alone the
        // flags are 0x1, and 0x1 & 0x3 is non-zero, so every value is reread.
        if ((dirtyFlags & 0x3L) != 0) {

                if (pdfFileInfoBean != null) {
                    // read pdfFileInfoBean.name
                    pdfFileInfoBeanName = pdfFileInfoBean.getName();
                    // read pdfFileInfoBean.size
                    pdfFileInfoBeanSize = pdfFileInfoBean.getSize();
                    // read pdfFileInfoBean.createTimeString
                    pdfFileInfoBeanCreateTimeString = pdfFileInfoBean.getCreateTimeString();
                    // read pdfFileInfoBean.selected
                    pdfFileInfoBeanSelected = pdfFileInfoBean.getSelected();
                }
                // Joins with two spaces; for example, size "12 KB" and time "10:30" give "12 KB
                // 10:30".
                pdfFileInfoBeanSizeCreateTime = pdfFileInfoBeanSize + "  " + pdfFileInfoBeanCreateTimeString;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pdfFileInfoBeanName);
            // Receives the combined size and time string built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pdfFileInfoBeanSizeCreateTime);
            // Drives ivSelect's selected state rather than its visibility.
            this.ivSelect.setSelected(pdfFileInfoBeanSelected);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): pdfFileInfoBean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
