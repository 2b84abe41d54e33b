package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.dto.version.NewestVersionResult;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 版本相关API
 */
public interface VersionApi
{
    // 获取新版本号
    @POST("appVersion/getNewestVersion")
    Call<NewestVersionResult> getNewestVersion();
}
