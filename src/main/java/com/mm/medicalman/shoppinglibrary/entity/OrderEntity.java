package com.mm.medicalman.shoppinglibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders and the number of pages.
 */
public class OrderEntity {
    private int pageCount;
    private List<OrderBean> order;

    public int getPageCount() {
        return pageCount;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * An order: its number, status (1 placed, 2 to pay, 4 to ship, 8 shipped, 16 to evaluate,
     * 32 cancelled, 64 after-sale), total price and goods.
     */
    public static class OrderBean implements Serializable {
        private String order_no;
        private int order_status;
        private String total_price;
        private List<OrderGoodsEntity> shop;

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<OrderGoodsEntity> getShop() {
            return shop;
        }
    }
}
