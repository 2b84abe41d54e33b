/*
 * Creates a group on the server through GroupApi and reports back to the attached view; results
 * that arrive after detach are ignored. The request is asynchronous, so addGroup returns before
 * either callback runs.
 */
package com.lanlatra.ezlabel.worker.group;

import com.lanlatra.ezlabel.api.GroupApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;
import com.library.base.util.http.Http;

public class CloudGroupAddWorker extends GroupAddV2P.Presenter {
    private final GroupApi api = Http.createApi(GroupApi.class);

    @Override
    public void addGroup(String name) {
        api.addGroup(name).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult response) {
                // templet/addGroup does not return the new id; the view reloads the list.
                if (v != null) {
                    v.addGroupSuccess(-1);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Only the server message reaches the view; the error code is not passed on.
                if (v != null) {
                    v.addGroupFailure(msg);
                }
            }
        });
    }
}
