/*
 * LiveData subtype whose two constructors both set the inherited isAllowNullValue flag to true, so
 * it behaves the same whichever is used.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class XLabelLiveData<T> extends UnPeekLiveData<T> {

    public XLabelLiveData(T value) {
        super(value);
        isAllowNullValue = true;
    }

    public XLabelLiveData() {
        super();
        // The flag is set after super(), so it takes effect once the parent constructor has
        // finished.
        isAllowNullValue = true;
    }
}
