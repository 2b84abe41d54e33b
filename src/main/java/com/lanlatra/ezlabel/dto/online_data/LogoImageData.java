/*
 * Holds one page of logos as page, which carries a total page count and a list of entries, each
 * with one logo image string.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

/**
 * One page of online logos.
 */
public class LogoImageData extends DefaultResult {
    private PageDTO page;

    public PageDTO getPage() {
        return page;
    }

    public void setPage(PageDTO page) {
        this.page = page;
    }

    /**
     * Paging wrapper; list stays null, not empty, unless it is set.
     */
    public static class PageDTO {
        /**
         * Defaults to 0 when it is never set.
         */
        private int totalPage;
        private List<ListDTO> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * The image value of one logo, kept as the string received.
             */
            private String logoImg;

            public String getLogoImg() {
                return logoImg;
            }

            public void setLogoImg(String logoImg) {
                this.logoImg = logoImg;
            }
        }
    }
}
