/*
 * Keeps a connection-result screen in step with seven observable fields of a
 * WIFIConnectResultViewModel and sends three button clicks to a ProxyClick object. Setters and
 * field-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock, re-reads only the fields whose bits are set,
 * and moves each observer registration to the current field objects. It then pushes text, color
 * and visibility into the views under the same masks. Every access to mDirtyFlags after its field
 * initializer holds the lock, because setters, field callbacks and binding passes all share it.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.BR;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the three listener objects built in the constructor
 * call back into _internalCallbackOnClick with their own source id.
 */
public class ActivityWifiConnectResultBindingImpl extends ActivityWifiConnectResultBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to bindings slots 9 to 12, which the constructor hands to the base
        // class; slots 0 to 8 hold the root and the views this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb, 9);
        sViewsWithIds.put(R.id.rl_product, 10);
        sViewsWithIds.put(R.id.ivProduct, 11);
        sViewsWithIds.put(R.id.tv_help, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView6;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView7;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityWifiConnectResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each captured view, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConnectResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the local field ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.lanlatra.ezlabel.widget.TitleBarLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.ivConnectionFailed.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.hjq.shape.view.ShapeTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.hjq.shape.view.ShapeTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvConnectionResults.setTag(null);
        // Records this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // The views are not filled here; the pass scheduled by invalidateAll fills them, from a
        // null viewmodel if none has been set by then.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of ORing them, because 0x200 alone is enough: it appears in
     * every mask executeBindings tests, so the next pass re-reads all seven fields and attaches
     * the click listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any setter or field callback sets a bit until executeBindings
     * resets mDirtyFlags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 goes to setClick and id 6 to setViewmodel; any other id returns false and
     * changes nothing. A non-null value of the wrong type makes the cast throw ClassCastException,
     * while null passes the cast and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick) variable);
        }
        else if (6 == variableId) {
            setViewmodel((com.lanlatra.ezlabel.viewmodel.WIFIConnectResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in no mask in executeBindings, so the rebind requested here changes no view; the
     * new handler still takes effect because each click reads mClick at the moment it happens.
     */
    public void setClick(@Nullable com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is part of all seven field masks (0x301 to 0x340), so a new viewmodel makes the
     * next pass read every field from it and re-register each observer. Passing null drops those
     * registrations and leaves the views with default values.
     */
    public void setViewmodel(@Nullable com.lanlatra.ezlabel.viewmodel.WIFIConnectResultViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, from 0 for result
     * to 6 for quitBtnVisible. The return value tells the base class whether a rebind is needed,
     * and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelResult((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelTryAgainBtnVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelConfirmBtnVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelWifiIPAddress((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelWifiIPVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewmodelWifiConnectionFailedIvVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelQuitBtnVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, sent when the whole value changes, marks bit 0x1; a change
     * reported under any other property id returns false and is ignored.
     */
    private boolean onChangeViewmodelResult(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the result handler, on bit 0x2; the handlers below use bits 0x4 to 0x40 in
     * slot order.
     */
    private boolean onChangeViewmodelTryAgainBtnVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelTryAgainBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmBtnVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelConfirmBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiIPAddress(com.jalvemex.base.callback.databing.StringObservableField ViewmodelWifiIPAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiIPVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelWifiIPVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelWifiConnectionFailedIvVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelWifiConnectionFailedIvVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelQuitBtnVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelQuitBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages: it first computes values only for the groups whose bits are set, then
     * writes to the views under the same masks, so a change to one field touches only that field's
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a change that arrives during
        // this pass sets fresh bits and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelWifiIPAddressGet = null;
        // mClick and mViewmodel are read once at the start, so a setter that runs mid-pass affects
        // only the next pass.
        com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick click = mClick;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelWifiIPVisible = null;
        com.jalvemex.base.callback.databing.BooleanObservableField viewmodelResult = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelTryAgainBtnVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelConfirmBtnVisible = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiIPVisibleGet = 0;
        java.lang.String tvConnectionResultsAndroidStringWifi_connect_successTvConnectionResultsAndroidStringWifi_connect_fail = null;
        boolean viewmodelResultGet = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelWifiConnectionFailedIvVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewmodelQuitBtnVisible = null;
        com.lanlatra.ezlabel.viewmodel.WIFIConnectResultViewModel viewmodel = mViewmodel;
        com.jalvemex.base.callback.databing.StringObservableField viewmodelWifiIPAddress = null;
        int tvConnectionResultsAndroidColorColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelTryAgainBtnVisibleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelConfirmBtnVisibleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiConnectionFailedIvVisibleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelQuitBtnVisibleGet = 0;

        // 0x37f is bits 0 to 6 plus 0x100 and 0x200. It leaves out 0x80, so a pass caused only by
        // setClick skips every viewmodel read.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 covers a change to the result field, a new viewmodel or a full invalidate.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.result
                        viewmodelResult = viewmodel.getResult();
                    }
                    // Called even when the field is null, which stops watching whatever slot 0
                    // held before.
                    updateRegistration(0, viewmodelResult);


                    // With a null viewmodel or a null result field, viewmodelResultGet stays
                    // false, and a null Boolean inside the field unboxes to false as well, so the
                    // fail text and color_c4292a are shown.
                    if (viewmodelResult != null) {
                        // read viewmodel.result.get()
                        viewmodelResultGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelResult.get());
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewmodelResultGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewmodelResult.get() ? @color/black : @color/color_c4292a
                    tvConnectionResultsAndroidColorColor = viewmodelResultGet ? getColorFromResource(tvConnectionResults, R.color.black) : getColorFromResource(tvConnectionResults, R.color.color_c4292a);
                    // read viewmodelResult.get() ? @string/wifi_connect_success : @string/wifi_connect_fail
                    tvConnectionResultsAndroidStringWifi_connect_successTvConnectionResultsAndroidStringWifi_connect_fail = viewmodelResultGet ? tvConnectionResults.getResources().getString(R.string.wifi_connect_success) : tvConnectionResults.getResources().getString(R.string.wifi_connect_fail);
            }
            // safeUnbox turns a missing field or a null value into 0, which equals View.VISIBLE;
            // for example, with no viewmodel set, the try-again button is shown.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.tryAgainBtnVisible
                        viewmodelTryAgainBtnVisible = viewmodel.getTryAgainBtnVisible();
                    }
                    updateRegistration(1, viewmodelTryAgainBtnVisible);


                    // read viewmodel.tryAgainBtnVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelTryAgainBtnVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelTryAgainBtnVisible != null) ? viewmodelTryAgainBtnVisible.get() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmBtnVisible
                        viewmodelConfirmBtnVisible = viewmodel.getConfirmBtnVisible();
                    }
                    updateRegistration(2, viewmodelConfirmBtnVisible);


                    // read viewmodel.confirmBtnVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelConfirmBtnVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelConfirmBtnVisible != null) ? viewmodelConfirmBtnVisible.get() : null);
            }
            // A null field leaves viewmodelWifiIPAddressGet null, and that null is passed to
            // mboundView5 as its text.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wifiIPAddress
                        viewmodelWifiIPAddress = viewmodel.getWifiIPAddress();
                    }
                    updateRegistration(3, viewmodelWifiIPAddress);


                    if (viewmodelWifiIPAddress != null) {
                        // read viewmodel.wifiIPAddress.get()
                        viewmodelWifiIPAddressGet = viewmodelWifiIPAddress.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wifiIPVisible
                        viewmodelWifiIPVisible = viewmodel.getWifiIPVisible();
                    }
                    updateRegistration(4, viewmodelWifiIPVisible);



                    // read viewmodel.wifiIPVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiIPVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelWifiIPVisible != null) ? viewmodelWifiIPVisible.get() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.wifiConnectionFailedIvVisible
                        viewmodelWifiConnectionFailedIvVisible = viewmodel.getWifiConnectionFailedIvVisible();
                    }
                    updateRegistration(5, viewmodelWifiConnectionFailedIvVisible);


                    // read viewmodel.wifiConnectionFailedIvVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiConnectionFailedIvVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelWifiConnectionFailedIvVisible != null) ? viewmodelWifiConnectionFailedIvVisible.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.quitBtnVisible
                        viewmodelQuitBtnVisible = viewmodel.getQuitBtnVisible();
                    }
                    updateRegistration(6, viewmodelQuitBtnVisible);


                    // read viewmodel.quitBtnVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelQuitBtnVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewmodelQuitBtnVisible != null) ? viewmodelQuitBtnVisible.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {

            // ivConnectionFailed and mboundView3 both take the wifiConnectionFailedIvVisible
            // value, so this pass shows or hides them together.
            this.ivConnectionFailed.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiConnectionFailedIvVisibleGet);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiConnectionFailedIvVisibleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelWifiIPVisibleGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelWifiIPAddressGet);
        }
        // Bit 0x200 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after later full invalidations, not when setClick runs.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView6.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelConfirmBtnVisibleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelTryAgainBtnVisibleGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelQuitBtnVisibleGet);
        }
        // Text and color come from the same result value, so they change together: true gives
        // wifi_connect_success in black, and false gives wifi_connect_fail in color_c4292a.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnectionResults, tvConnectionResultsAndroidStringWifi_connect_successTvConnectionResultsAndroidStringWifi_connect_fail);
            this.tvConnectionResults.setTextColor(tvConnectionResultsAndroidColorColor);
        }
    }
    // 1 = confirm, 2 = try again, 3 = quit
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once into a local and calls it only when it is non-null, so a
        // click before setClick or after setClick(null) does nothing; a source id other than 1 to
        // 3 falls through and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.confirm();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.tryAgain();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.ezlabel.page.ipconfig.esptouch.WIFIConnectResultActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.quit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.result
        flag 1 (0x2L): viewmodel.tryAgainBtnVisible
        flag 2 (0x4L): viewmodel.confirmBtnVisible
        flag 3 (0x8L): viewmodel.wifiIPAddress
        flag 4 (0x10L): viewmodel.wifiIPVisible
        flag 5 (0x20L): viewmodel.wifiConnectionFailedIvVisible
        flag 6 (0x40L): viewmodel.quitBtnVisible
        flag 7 (0x80L): click
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
        flags 10-13 (0x400L-0x2000L): branches of viewmodel.result.get() for the result text and color
    flag mapping end*/
}
