package com.lanlatra.ezlabel.worker.group;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.ezlabel.bean.GroupBean;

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
        protected static java.util.List<GroupBean> withCreateRow() {
            List<GroupBean> list = new java.util.ArrayList<>();
            list.add(new GroupBean(-2, com.lanlatra.ezlabel.util.ResStringUtil.getString(com.lanlatra.ezlabel.R.string.create_new_group), 2));
            return list;
        }

        public abstract void getGroupData();
    }
}
