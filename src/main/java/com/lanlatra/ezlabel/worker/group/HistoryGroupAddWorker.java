/*
 * Saves a new group in the local LitePal store, owned by the user id kept in Hawk (0 when none is
 * stored). It reports either the generated id or a localized save-failed message.
 */
package com.lanlatra.ezlabel.worker.group;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.LocalGroupBean;
import com.lanlatra.ezlabel.util.ResStringUtil;
import com.orhanobut.hawk.Hawk;

public class HistoryGroupAddWorker extends GroupAddV2P.Presenter {

    @Override
    public void addGroup(String name) {
        LocalGroupBean bean = new LocalGroupBean();
        bean.setName(name);
        bean.setUserId(Hawk.get("user_id", 0));
        if (bean.save()) {
            if (v != null) {
                v.addGroupSuccess(bean.getId());
            }
        } else if (v != null) {
            v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
        }
    }
}
