package com.mm.medicalman.shoppinglibrary.entity;

/**
 * One goods of an order as the order submission sends it (as JSON): number, goods id, postage, sku
 * id ("null" without specs) and the buyer's remark.
 */
public class CommitOrderEntity {
    private String total_num;
    private String gid;
    private String express_price;
    private String goods_attr;
    private String message;

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
