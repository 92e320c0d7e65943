/*
 * Single shared data source for the shopping screens. Every ShoppingService method forwards its
 * arguments to a ShoppingApi call and returns that Observable unchanged, with no caching, thread
 * switching or response checks. The ShoppingApi given to the first getInstance call is kept for
 * the life of the process, and callers subscribe to the returned streams themselves. Some service
 * names map to differently named api calls, so the api method called is the one to go by.
 */
package com.mm.medicalman.shoppinglibrary.data.http;

import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.data.ShoppingApi;
import com.mm.medicalman.shoppinglibrary.data.ShoppingService;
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

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据层统一管理类
 */
public class ShoppingRepository implements ShoppingService {

    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed repository, not a partly built one.
     */
    private static volatile ShoppingRepository instance;
    /**
     * Set once in the constructor; every request in this class goes through it.
     */
    private ShoppingApi api;

    private ShoppingRepository(ShoppingApi api) {
        this.api = api;
    }

    /**
     * Double-checked locking: only the first call builds the instance, and the api passed to any
     * later call is ignored, so all callers share the first ShoppingApi.
     */
    public static ShoppingRepository getInstance(ShoppingApi api) {
        if (instance == null) {
            synchronized (ShoppingRepository.class) {
                if (instance == null) {
                    instance = new ShoppingRepository(api);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> getBanners(String contentType, String authorization) {
        // contentType and authorization are forwarded as given here and in every method below;
        // nothing fills in or validates them, so a null or stale value reaches the api call
        // unchanged.
        return api.getBanners(contentType, authorization);
    }

    @Override
    public Observable<BaseEntity<List<GoldenEntity>>> getGoldens(String contentType, String authorization) {
        return api.getGoldens(contentType, authorization);
    }

    @Override
    public Observable<BaseEntity<WaresEntity>> getWares(String contentType, String authorization) {
        return api.getWares(contentType, authorization);
    }

    @Override
    public Observable<BaseEntity<HomeEntity>> getHome(String contentType, String authorization, int orderwares) {
        return api.getHome(contentType, authorization, orderwares);
    }

    @Override
    public Observable<BaseEntity<List<ClassificationEntity>>> getClassifications(String contentType, String authorization) {
        return api.getClassifications(contentType, authorization);
    }

    @Override
    public Observable<BaseEntity<GoodsDetailEntity>> getGoodsDetail(String contentType, String authorization, String id) {
        return api.getGoodsDetail(contentType, authorization, id);
    }

    /**
     * Despite its name this is the add-to-cart call: the four values are the user id, goods id,
     * number and sku id (see ShoppingApi.addCart).
     */
    @Override
    public Observable<BaseEntity> saveAddress(String contentType, String authorization, String receivername,
                                                      String mobile, String province, String address) {
        return api.addCart(contentType, authorization, receivername, mobile, province, address);
    }

    @Override
    public Observable<BaseEntity<AddressManagementListEntity>> addAddress(String contentType, String authorization,
                                                                                  String receivername, String mobile, String areacode,
                                                                                  String provinevalue, String cityvalue, String areavalue,
                                                                                  String streetvalue, String address, int where) {
        // The eleven arguments keep the same order as ShoppingApi.addAddress; most are Strings, so
        // reordering either signature without the other would silently swap fields such as the
        // city and area values without a compile error.
        return api.addAddress(contentType, authorization, receivername, mobile, areacode, provinevalue, cityvalue, areavalue,
                streetvalue, address, where);
    }

    @Override
    public Observable<BaseEntity<List<AddressManagementListEntity>>> getAddressList(String contentType, String authorization, String page) {
        return api.getAddressList(contentType, authorization, page);
    }

    @Override
    public Observable<BaseEntity> deleteAddress(String contentType, String authorization, String deliverid) {
        return api.deleteAddress(contentType, authorization, deliverid);
    }

    @Override
    public Observable<BaseEntity> updateAddress(String contentType, String authorization,
                                                     String receivername, String mobile, String areacode, String provinevalue,
                                                     String cityvalue, String areavalue, String streetvalue, String address,
                                                     int where, String isdefault) {
        // isdefault comes last as a String after the int where; unlike addAddress this returns a
        // bare BaseEntity with no address data.
        return api.updateAddress(contentType, authorization, receivername, mobile, areacode, provinevalue,
                cityvalue, areavalue, streetvalue, address, where, isdefault);
    }

    @Override
    public Observable<BaseEntity<AddressManagementListEntity>> getDefaultAddress(String contentType, String authorization, String isdefault) {
        return api.getDefaultAddress(contentType, authorization, isdefault);
    }

    @Override
    public Observable<BaseEntity<SubmitEntity>> submitOrder(String contentType, String authorization, String token,
                                                                    String appid, List<String> wid, int deliverid) {
        // The wid list is handed to the api by reference, without a copy.
        return api.submitOrder(contentType, authorization, token, appid, wid, deliverid);
    }

    @Override
    public Observable<BaseEntity<OrderEntity>> getOrders(String contentType, String authorization, String token, int page, int odrerstatus) {
        return api.getOrders(contentType, authorization, token, page, odrerstatus);
    }

    @Override
    public Observable<BaseEntity<ShoppingCarEntity>> getCart(String contentType, String authorization, String token, int deliverid) {
        return api.getCart(contentType, authorization, token, deliverid);
    }

    @Override
    public Observable<BaseEntity> updateCart(String contentType, String authorization, List<String> cartstring) {
        // The cart-string list is sent through ShoppingApi.deleteCart, not an update call of its
        // own; follow that api method when tracing what updateCart does on the server.
        return api.deleteCart(contentType, authorization, cartstring);
    }

    @Override
    public Observable<BaseEntity> addToCart(String contentType, String authorization, String token, String shopid) {
        // Takes only token and shopid and goes to ShoppingApi.updateCartNum, while the api's
        // addCart is reached through saveAddress above.
        return api.updateCartNum(contentType, authorization, token, shopid);
    }

    @Override
    public Observable<BaseEntity<PayEntity>> getPay(String contentType, String authorization, String token, String oid) {
        return api.getPay(contentType, authorization, token, oid);
    }

    @Override
    public Observable<BaseEntity<String>> getPayStatus(String contentType, String authorization, String token, String oid) {
        // The pay status comes back wrapped as a BaseEntity<String>, so callers read a plain
        // string rather than a typed entity.
        return api.getPayStatus(contentType, authorization, token, oid);
    }

    @Override
    public Observable<BaseEntity> confirmOrder(String contentType, String authorization, String token, String oid, String ostatus) {
        return api.confirmOrder(contentType, authorization, token, oid, ostatus);
    }

    @Override
    public Observable<BaseEntity<List<CancelEntity>>> getCancels(String contentType, String authorization) {
        return api.getCancels(contentType, authorization);
    }

    @Override
    public Observable<BaseEntity> submitRefund(String contentType, String authorization, int oid, String token, String reason) {
        // Argument order differs here: oid is an int and comes before token, whereas getPay,
        // getPayStatus and confirmOrder take token first and oid as a String.
        return api.submitRefund(contentType, authorization, oid, token, reason);
    }

    @Override
    public Observable<BaseEntity<LogisticsEntity>> getLogistics(String contentType, String authorization, String expressid) {
        return api.getLogistics(contentType, authorization, expressid);
    }

    @Override
    public Observable<BaseEntity<SearchEntity>> searchGoods(String contentType, String authorization, String sid, String name) {
        return api.searchGoods(contentType, authorization, sid, name);
    }

    @Override
    public Observable<BaseEntity> confirmReceipt(String contentType, String authorization, String oid) {
        // Unlike confirmOrder, no token or status is sent; only oid goes with the headers.
        return api.confirmReceipt(contentType, authorization, oid);
    }

    @Override
    public Observable<BaseEntity<MessageEntity>> getMessages(String contentType, String authorization, String token, int msgtype) {
        // msgtype is passed through as is; this method does not touch MessageCountStore, so
        // callers that keep the stored count in step must write it themselves.
        return api.getMessages(contentType, authorization, token, msgtype);
    }
}
