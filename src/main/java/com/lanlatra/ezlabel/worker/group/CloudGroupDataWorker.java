/*
 * Fetches the group list asynchronously and hands the view a list that starts with the create row
 * from withCreateRow.
 */
package com.lanlatra.ezlabel.worker.group;

import com.lanlatra.ezlabel.api.GroupApi;
import com.lanlatra.ezlabel.bean.GroupBean;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.dto.group.GroupDto;
import com.library.base.util.http.Http;

import java.util.List;

/**
 * The signed-in user's groups on the server.
 */
public class CloudGroupDataWorker extends GroupDataV2P.Presenter {
    private final GroupApi api = Http.createApi(GroupApi.class);

    @Override
    public void getGroupData() {
        api.getGroupList().enqueue(new DefaultCallBack<GroupDto>() {
            @Override
            public void success(GroupDto response) {
                // Server groups follow the create row in response order, each tagged with type 3.
                // A null list yields just the create row, and two groups give a three-item list.
                List<GroupBean> list = withCreateRow();
                if (response.getList() != null) {
                    for (GroupDto.ListBean bean : response.getList()) {
                        list.add(new GroupBean(bean.getGroupId(), bean.getName(), 3));
                    }
                }
                if (v != null) {
                    v.getGroupDataSuccess(list);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // The error code is dropped; only the message is shown.
                if (v != null) {
                    v.getGroupDataFailure(msg);
                }
            }
        });
    }
}
