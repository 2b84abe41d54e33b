/*
 * Contract for loading groups, plus a presenter helper that seeds each result list with a
 * create-group row before the loaded groups are appended.
 */
package com.lanlatra.ezlabel.worker.group;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.GroupBean;
import com.lanlatra.ezlabel.util.ResStringUtil;

import java.util.ArrayList;
import java.util.List;

public interface GroupDataV2P {
    interface XView {
        void getGroupDataSuccess(List<GroupBean> groupList);

        void getGroupDataFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        /**
         * The list starts with the "create group" row (type 2) that MoveGroupsAdapter turns into
         * the create action.
         */
        protected static List<GroupBean> withCreateRow() {
            // A fresh list is built on each call, so callers may append to it freely. The row uses
            // id -2 and the localized create_new_group text.
            List<GroupBean> list = new ArrayList<>();
            list.add(new GroupBean(-2, ResStringUtil.getString(R.string.create_new_group), 2));
            return list;
        }

        public abstract void getGroupData();
    }
}
