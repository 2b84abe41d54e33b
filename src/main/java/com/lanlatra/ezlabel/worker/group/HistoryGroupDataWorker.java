/*
 * Loads local groups for the current user synchronously, placing them behind the create row.
 */
package com.lanlatra.ezlabel.worker.group;

import com.lanlatra.ezlabel.bean.GroupBean;
import com.lanlatra.ezlabel.bean.LocalGroupBean;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.litepal.LitePal;

/**
 * Groups kept on the device for the current user.
 */
public class HistoryGroupDataWorker extends GroupDataV2P.Presenter {

    @Override
    public void getGroupData() {
        List<GroupBean> list = withCreateRow();
        // Rows matching the Hawk user id (0 when unset) come highest id first and are each tagged
        // with type 1.
        for (LocalGroupBean bean : LitePal.where("userId = ?", "" + Hawk.get("user_id", 0)).order("id desc").find(LocalGroupBean.class)) {
            list.add(new GroupBean(bean.getId(), bean.getName(), 1));
        }
        if (v != null) {
            v.getGroupDataSuccess(list);
        }
    }
}
