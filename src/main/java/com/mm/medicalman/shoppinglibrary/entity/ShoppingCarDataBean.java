/*
 * Holds the cart grouped by store: the outer class has no fields and only namespaces DatasBean,
 * one store with its selection flag and goods, and GoodsBean, one cart row. Callers read and set
 * these fields directly; nothing here keeps a store's flag in step with its goods' flags, so code
 * that ticks goods must update the store flag too, and the reverse.
 */
package com.mm.medicalman.shoppinglibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cart as the cart screen and the order confirmation hold it: stores, each with its goods, and
 * what the user has selected.
 */
public class ShoppingCarDataBean {

    /**
     * Serializable lets a whole store, goods included, be written out; this only works while every
     * GoodsBean in the list is Serializable.
     */
    public static class DatasBean implements Serializable, Cloneable {
        private String store_id;
        private String store_name;
        /**
         * The store's checkbox; true means the store as a whole is selected.
         */
        private boolean isSelect_shop;
        private List<GoodsBean> goods;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public boolean getIsSelect_shop() {
            return isSelect_shop;
        }

        public void setIsSelect_shop(boolean isSelect_shop) {
            this.isSelect_shop = isSelect_shop;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list show up in this
         * store.
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /** A copy that shares the goods list until setGoods gives it its own. */
        @Override
        public DatasBean clone() {
            try {
                // Object.clone copies each field as it is: the strings are immutable so sharing
                // them does no harm, but the goods list is the same object, so
                // copy.getGoods().remove(0) also removes the first goods of the original.
                return (DatasBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // DatasBean implements Cloneable, so CloneNotSupportedException cannot happen
                // here; the AssertionError only marks that branch as unreachable.
                throw new AssertionError(e);
            }
        }

        /**
         * One cart row; every value is a string as the server sends it, except postage and the
         * isSelect flag.
         */
        public static class GoodsBean implements Serializable {
            /**
             * The cart_id the cart calls take: updateCart deletes by it and addToCart sets the
             * number of this row.
             */
            private String cartId;
            private String goods_id;
            /**
             * Holds "null" as a string when the goods has no specs, the value the cart and order
             * calls expect.
             */
            private String sku_id;
            private String spec_value;
            private String goods_name;
            private String goods_image;
            /**
             * A string, so changing the number means parsing it, adjusting it and writing it back
             * as text before sending it as num.
             */
            private String goods_num;
            private String goods_price;
            private int postage;
            /**
             * The row's checkbox; only selected rows are meant to go into an order.
             */
            private boolean isSelect;
            /**
             * When the remark is empty the cart remark call sends the string "null" rather than an
             * empty value.
             */
            private String remark;

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getSpec_value() {
                return spec_value;
            }

            public void setSpec_value(String spec_value) {
                this.spec_value = spec_value;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public int getPostage() {
                return postage;
            }

            public void setPostage(int postage) {
                this.postage = postage;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
