/*
 * Declares the shop's data calls, each returning an RxJava Observable of BaseEntity around the
 * typed payload, or a bare BaseEntity where only success matters. Each method takes the same
 * parameters, in the same order, as its matching ShoppingApi call, so time and token always lead.
 * Paged calls take a page number, and the payload's pageCount tells how many pages there are.
 * After a WeChat or Alipay payment, confirmOrder is the call that asks the server to confirm the
 * order.
 */
package com.mm.medicalman.shoppinglibrary.data;

import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.entity.BannerEntity;
import com.mm.medicalman.shoppinglibrary.entity.CancelEntity;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoldenEntity;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.entity.HomeEntity;
import com.mm.medicalman.shoppinglibrary.entity.LogisticsEntity;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;
import com.mm.medicalman.shoppinglibrary.entity.PayEntity;
import com.mm.medicalman.shoppinglibrary.entity.SearchEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarEntity;
import com.mm.medicalman.shoppinglibrary.entity.SubmitEntity;
import com.mm.medicalman.shoppinglibrary.entity.WaresEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * The shop's data calls (ShoppingRepository). Every call sends the request time and token first.
 */
public interface ShoppingService {

    /**
     * Each BannerEntity's urlsta is the id of the goods the banner leads to.
     */
    Observable<BaseEntity<List<BannerEntity>>> getBanners(String time, String token);

    Observable<BaseEntity<List<GoldenEntity>>> getGoldens(String time, String token);

    Observable<BaseEntity<WaresEntity>> getWares(String time, String token);

    /**
     * Loads one page of home goods; HomeEntity.getPageCount tells how many pages exist.
     */
    Observable<BaseEntity<HomeEntity>> getHome(String time, String token, int page);

    Observable<BaseEntity<List<ClassificationEntity>>> getClassifications(String time, String token);

    /**
     * goodsId is sent to the server as the gid field.
     */
    Observable<BaseEntity<GoodsDetailEntity>> getGoodsDetail(String time, String token, String goodsId);

    /** Adds goods to the cart (uid, goods id, number, sku id or "null"). */
    Observable<BaseEntity> saveAddress(String time, String token, String uid, String goodsId, String num, String skuId);

    /**
     * An isDefault of 1 makes the new address the default one; the reply carries the saved
     * address.
     */
    Observable<BaseEntity<AddressManagementListEntity>> addAddress(String time, String token, String uid, String name,
                                                                   String phone, String province, String city,
                                                                   String region, String detail, String label,
                                                                   int isDefault);

    Observable<BaseEntity<List<AddressManagementListEntity>>> getAddressList(String time, String token, String uid);

    /**
     * Only the address id identifies the address; no uid is sent.
     */
    Observable<BaseEntity> deleteAddress(String time, String token, String addressId);

    /**
     * Takes the addAddress fields plus the address id last; the reply has no payload.
     */
    Observable<BaseEntity> updateAddress(String time, String token, String uid, String name, String phone,
                                         String province, String city, String region, String detail,
                                         String label, int isDefault, String addressId);

    Observable<BaseEntity<AddressManagementListEntity>> getDefaultAddress(String time, String token, String uid);

    /**
     * Each goods entry is the JSON of one goods, in the shape of CommitOrderEntity; addressId is
     * an int, as AddressManagementListEntity.getAddress_id returns it.
     */
    Observable<BaseEntity<SubmitEntity>> submitOrder(String time, String token, String totalPrice, String uid,
                                                     List<String> goods, int addressId);

    /**
     * A status of 0 asks for orders of every status.
     */
    Observable<BaseEntity<OrderEntity>> getOrders(String time, String token, String uid, int page, int status);

    /**
     * Returns the cart together with the guess-you-like goods, one page at a time.
     */
    Observable<BaseEntity<ShoppingCarEntity>> getCart(String time, String token, String uid, int page);

    /** Deletes the cart rows with these cart ids. */
    Observable<BaseEntity> updateCart(String time, String token, List<String> cartIds);

    /** Sets the number of one cart row. */
    Observable<BaseEntity> addToCart(String time, String token, String cartId, String num);

    /**
     * WeChat Pay uses payType "1"; PayEntity carries the request fields the server has signed.
     */
    Observable<BaseEntity<PayEntity>> getPay(String time, String token, String payType, String orderNo);

    /** The Alipay order string of an order. */
    Observable<BaseEntity<String>> getPayStatus(String time, String token, String payType, String orderNo);

    /**
     * Takes the same payType and order number as the payment call that came before it.
     */
    Observable<BaseEntity> confirmOrder(String time, String token, String uid, String payType, String orderNo);

    Observable<BaseEntity<List<CancelEntity>>> getCancels(String time, String token);

    /**
     * Cancels an order by its int id; cause is a reason text like those getCancels returns,
     * describe is extra free text.
     */
    Observable<BaseEntity> submitRefund(String time, String token, int orderId, String cause, String describe);

    Observable<BaseEntity<LogisticsEntity>> getLogistics(String time, String token, String orderNo);

    /**
     * Unlike getHome, page is sent as a string here; keyword goes in the name field.
     */
    Observable<BaseEntity<SearchEntity>> searchGoods(String time, String token, String page, String keyword);

    Observable<BaseEntity> confirmReceipt(String time, String token, String orderNo);

    /**
     * One page of messages; MessageEntity also carries the total message count.
     */
    Observable<BaseEntity<MessageEntity>> getMessages(String time, String token, String uid, int page);
}
