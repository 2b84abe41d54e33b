/*
 * Contract for adding a group: addGroup reports either the new group's id or a failure message.
 */
package com.lanlatra.ezlabel.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupAddV2P {
    interface XView {
        void addGroupSuccess(long groupId);

        void addGroupFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void addGroup(String name);
    }
}
