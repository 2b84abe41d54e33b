/*
 * Response listing groups, each with an integer id and a name, in addition to DefaultResult's
 * fields.
 */
package com.lanlatra.ezlabel.dto.group;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class GroupDto extends DefaultResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One group entry; groupId defaults to 0 and name to null when they are not set.
     */
    public static class ListBean {
        private int groupId;
        private String name;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
