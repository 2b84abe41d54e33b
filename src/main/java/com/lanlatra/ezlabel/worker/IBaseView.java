/*
 * Callbacks a view gives presenters for loading start, loading end and token expiry.
 */
package com.lanlatra.ezlabel.worker;

public interface IBaseView {
    void beginLoading();

    void finishLoading();

    void tokenExpire();
}
