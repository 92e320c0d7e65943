package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * The detail of one goods: the detail itself, its specs (each with its values), the SKU of each
 * combination of values, and whether the goods has specs at all (specdata).
 */
public class GoodsDetailEntity {
    private DetailBean detail;
    private List<SpecBean> spec;
    private List<SpecGoodsEntity> sku;
    private boolean specdata;

    public DetailBean getDetail() {
        return detail;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SpecGoodsEntity> getSku() {
        return sku;
    }

    public boolean isSpecdata() {
        return specdata;
    }

    public static class DetailBean {
        private List<UrlsBean> urls;
        private String goodsName;
        private String price;
        private String disprice;
        /** 0 = free shipping. */
        private int postage;
        /** Where the goods ships from. */
        private String provice;
        private int sales;
        /** HTML. */
        private String content;

        public List<UrlsBean> getUrls() {
            return urls;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getDisprice() {
            return disprice;
        }

        public int getPostage() {
            return postage;
        }

        public String getProvice() {
            return provice;
        }

        public int getSales() {
            return sales;
        }

        public String getContent() {
            return content;
        }

        /** One picture of the goods. */
        public static class UrlsBean {
            private String url;
            private int imgid;

            public String getUrl() {
                return url;
            }

            public int getImgid() {
                return imgid;
            }
        }
    }

    public static class SpecBean {
        private int spec_id;
        private String spec_name;
        private List<SpecAttrBean> spec_attr;

        public int getSpec_id() {
            return spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public List<SpecAttrBean> getSpec_attr() {
            return spec_attr;
        }

        /** One value of a spec; select is whether the user has picked it. */
        public static class SpecAttrBean {
            private int spec_value_id;
            private String spec_value;
            private boolean select;

            public int getSpec_value_id() {
                return spec_value_id;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
