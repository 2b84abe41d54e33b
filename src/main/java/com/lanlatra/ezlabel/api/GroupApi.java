/*
 * Retrofit declarations for template group calls. Each method builds a POST to a path relative to
 * the base URL and returns an unexecuted Call that the caller must execute or enqueue. All but
 * getGroupList send form-encoded fields.
 */
package com.lanlatra.ezlabel.api;

import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.dto.group.GroupDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * addGroup and uploadGroup post to the same path. uploadGroup also sends a duplicate flag and
 * parses the reply as GroupDto rather than DefaultResult. The group id goes out as "id" when
 * renaming but as "groupId" when deleting or moving.
 */
public interface GroupApi
{
    // 添加分组
    @POST("templet/addGroup")
    @FormUrlEncoded
    Call<DefaultResult> addGroup(
            @Field("name") String name
    );

    // 获取分组列表
    @POST("templet/getGroupList")
    Call<GroupDto> getGroupList();

    // 修改模板组名
    @POST("templet/updateTempletGroupName")
    @FormUrlEncoded
    Call<DefaultResult> updateTempletGroupName(
            @Field("id") long groupId,
            @Field("name") String name
    );

    // 删除模板组
    @POST("templet/deleteTempletGroup")
    @FormUrlEncoded
    Call<DefaultResult> deleteTempletGroup(@Field("groupId") long groupId);

    // 移动模板至分组
    @POST("templet/moveTempletToGroup")
    @FormUrlEncoded
    Call<DefaultResult> moveTempletToGroup(
            @Field("templetId") long templetId,
            @Field("groupId") long groupId
    );

    // 上传模板组
    @POST("templet/addGroup")
    @FormUrlEncoded
    Call<GroupDto> uploadGroup(
            @Field("name") String name,
            @Field("duplicate") boolean duplicate
    );
}
