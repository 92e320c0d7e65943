package com.mm.medicalman.shoppinglibrary.entity;

import java.util.List;

/**
 * One page of the user's messages (order news), the number of pages and the number of messages.
 */
public class MessageEntity {
    private int count;
    private int pageCount;
    private List<OrderBean> order;

    public int getCount() {
        return count;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    /** News of one order: its goods, waybill number, status (8 shipped) and time (epoch seconds). */
    public static class OrderBean {
        private List<ShopBean> shop;
        private String express_no;
        private int order_status;
        private long ctime;

        public List<ShopBean> getShop() {
            return shop;
        }

        public String getExpress_no() {
            return express_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public long getCtime() {
            return ctime;
        }

        public static class ShopBean {
            private String goodsName;
            private String url;

            public String getGoodsName() {
                return goodsName;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
