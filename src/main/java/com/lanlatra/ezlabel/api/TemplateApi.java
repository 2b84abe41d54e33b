package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.template.TemplatesResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 模板相关API
 */
public interface TemplateApi
{
    // 获取模板列表
    @POST("templet/getTempletPage")
    @FormUrlEncoded
    Call<TemplatesResult> getTemplates(
            @Field("groupId") long groupId,
            @Field("pageNumber") int pageNumber, // 页码
            @Field("pageSize") int pageSize // 页长度
    );

    // 新增模板
    @POST("templet/addTemplet")
    @FormUrlEncoded
    Call<DefaultResult> addTemplete(
            @Field("name") String tempName,
            @Field("cover") String cover,
            @Field("gap") float gap,
            @Field("height") float height,
            @Field("width") float width,
            @Field("printDirection") int printDirection,
            @Field("paperType") int paperType,
            @Field("machineType") int machineType,
            @Field("data") String json,
            @Field("blackLabelGap") float blackLabelGap,
            @Field("blackLabelOffset") float blackLabelOffset,
            @Field("cutAfterPrint") int cutFrequency,
            @Field("labelNum") int labelNum,
            @Field("labelGap") String labelGap,
            @Field("groupId") int groupId,
            @Field("duplicate") boolean duplicate,
            @Field("multiLabelType") int multiLabelType,
            @Field("paperTearType") int paperTearType,
            @Field("labelType") int labelType
    );

    // 修改模板
    @POST("templet/updateTemplet")
    @FormUrlEncoded
    Call<DefaultResult> updateTemplete(
            @Field("name") String tempName,
            @Field("id") String templeteId,
            @Field("cover") String cover,
            @Field("gap") float gap,
            @Field("height") float height,
            @Field("width") float width,
            @Field("printDirection") int printDirection,
            @Field("paperType") int paperType,
            @Field("machineType") int machineType,
            @Field("data") String json,
            @Field("blackLabelGap") float blackLabelGap,
            @Field("blackLabelOffset") float blackLabelOffset,
            @Field("cutAfterPrint") int cutFrequency,
            @Field("labelNum") int labelNum,
            @Field("labelGap") String labelGap,
            @Field("groupId") int groupId,
            @Field("duplicate") boolean duplicate,
            @Field("multiLabelType") int multiLabelType,
            @Field("paperTearType") int paperTearType,
            @Field("labelType") int labelType
    );

    // 删除模板
    @POST("templet/remove")
    @FormUrlEncoded
    Call<DefaultResult> deleteTemplete(@Field("id") int templeteId);
}
