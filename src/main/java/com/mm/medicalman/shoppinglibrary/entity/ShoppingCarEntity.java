/*
 * Holds the cart reply as plain fields read through getters only; no constructor or setter assigns
 * them, so any value that is not filled in by reflection stays null or 0. The getters hand back
 * the held lists themselves, not copies, so changes to a returned list change this object. Prices
 * are kept as strings, while counts, postage and ids of goods are ints.
 */
package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * The cart from the server: the user's cart rows, one page of goods the user may like, and the
 * number of like pages.
 */
public class ShoppingCarEntity {
    /**
     * Null when the reply has no cart rows; callers must check before looping.
     */
    private List<CartBean> cart;
    private List<LikeBean> like;
    /**
     * Counts pages of the like list, not of the cart.
     */
    private int pageCount;

    public List<CartBean> getCart() {
        return cart;
    }

    public List<LikeBean> getLike() {
        return like;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * One cart row: the chosen SKU of a goods with its quantity (num) and the spec text to show
     * for it.
     */
    public static class CartBean {
        /**
         * The row is identified by cart_id (a string), while gid identifies the goods; several
         * rows may share one gid with different sku_id values.
         */
        private String cart_id;
        private int gid;
        private String goodsName;
        private String url;
        private int num;
        private String price;
        private int postage;
        private String sku_id;
        private String spec_value;

        public String getCart_id() {
            return cart_id;
        }

        public int getGid() {
            return gid;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUrl() {
            return url;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public int getPostage() {
            return postage;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSpec_value() {
            return spec_value;
        }
    }

    /**
     * A suggested goods: it has no quantity, postage or spec text, only what a list cell shows.
     */
    public static class LikeBean {
        private int gid;
        private String sku_id;
        private String goodsName;
        private String url;
        private String price;

        public int getGid() {
            return gid;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }
    }
}
