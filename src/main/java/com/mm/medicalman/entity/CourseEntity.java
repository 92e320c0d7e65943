/*
 * Read-only holder of a list of ClistBean items plus menuImg and menuName. Each item carries vid,
 * vname, node, start, price, disprice, type and coverPic as strings.
 */
package com.mm.medicalman.entity;

import java.util.List;

public class CourseEntity {

    /**
     * getClist returns the held list itself, or null when the reply lacks it.
     */
    private List<ClistBean> clist;
    private String menuImg;
    private String menuName;

    public List<ClistBean> getClist() {
        return clist;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getMenuName() {
        return menuName;
    }

    public static class ClistBean {

        private String vid;
        private String vname;
        private String node;
        private String start;
        /**
         * price and disprice are text. Parse them before comparing: as strings,
         * "9.9".compareTo("19.9") is positive because '9' sorts after '1'.
         */
        private String price;
        private String disprice;
        private String type;
        private String coverPic;

        public String getVid() {
            return vid;
        }

        public String getVname() {
            return vname;
        }

        public String getNode() {
            return node;
        }

        public String getStart() {
            return start;
        }

        public String getPrice() {
            return price;
        }

        public String getDisprice() {
            return disprice;
        }

        public String getType() {
            return type;
        }

        public String getCoverPic() {
            return coverPic;
        }
    }
}
