package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.dto.PageBean;
import com.lanlatra.ezlabel.dto.PageResult;
import com.lanlatra.ezlabel.dto.online_data.BannerResult;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.dto.online_data.BorderKindListResult;
import com.lanlatra.ezlabel.dto.online_data.DeviceHelpResult;
import com.lanlatra.ezlabel.dto.online_data.DeviceResult;
import com.lanlatra.ezlabel.dto.online_data.FontResult;
import com.lanlatra.ezlabel.dto.online_data.LogoImageData;
import com.lanlatra.ezlabel.dto.online_data.LogoResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

// 在线数据API
public interface OnlineDataApi
{
    // 获取banner列表
    @POST("banner/getBannerlist")
    Call<BannerResult> getBannerList();

    // 获取字体请求
    @POST("font/getFont")
    Call<FontResult> getFontList();

    // 根据fontId下载指定字体
    @POST("font/downloadFont")
    @FormUrlEncoded
    @Streaming
    Call<ResponseBody> downloadFontById(@Field("fontId") int fontId);

    // 获取在线logo列表
    @POST("logo/getLogoList")
    @FormUrlEncoded
    Call<LogoResult> getLogoList(@Field("language") int language);

    // 获取在线logo分类
    @POST("logo/getLogoKindList")
    @FormUrlEncoded
    Call<LogoResult> getLogoKindList(
            @Field("lang") String lang,
            @Field("accessToken") String accessToken,
            @Field("platform") int value);

    // 分页获取在线logo
    @POST("logo/getLogoPage")
    @FormUrlEncoded
    Call<LogoImageData> getLogoPage(
            @Field("language") int language,
            @Field("accessToken") String accessToken,
            @Field("platform") int platform,
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize,
            @Field("logoKindId") int logoClassifyTypeId
    );

    // 获取边框分类
    @GET("templetBorder/getBorderKindList")
    Call<BorderKindListResult> getBorderKindList(@Query("lang") String lang);

    // 获取边框资源
    @GET("templetBorder/getBorderPage")
    Call<PageResult<PageBean<BorderData>>> getBorderPage(
            @Query("language") int language,
            @Query("pageNumber") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("borderKindId") int borderTypeId
    );

    // 获取帮助列表
    @POST("help/getHelp")
    @FormUrlEncoded
    Call<DeviceHelpResult> getDeviceHelp(
            @Field("helpKind") int helpKind,
            @Field("machineId") int machineId
    );

    // 获取在线设备列表
    @FormUrlEncoded
    @POST("device/getDeviveList")
    Call<DeviceResult> getDeviceList(
            @Field("name") String name
    );
}
