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

import io.reactivex.k;

import java.util.List;

/**
 * 数据层统一管理类
 */
public class ShoppingRepository implements ShoppingService {

    /**
     * The instance is volatile so double-checked locking never hands another thread a half-built
     * instance.
     */
    private static volatile ShoppingRepository instance;
    private ShoppingApi api;

    private ShoppingRepository(ShoppingApi api) {
        this.api = api;
    }

    /**
     * The api argument is used only on the first call. Later calls return the existing instance
     * and ignore their argument, even if it is a different ShoppingApi.
     */
    public static ShoppingRepository getInstance(ShoppingApi api) {
        if (instance == null) {
            synchronized (ShoppingRepository.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ShoppingRepository(api);
                }
            }
        }
        return instance;
    }

    /**
     * Every method here forwards its arguments unchanged to api. There is no caching, retry or
     * response-code check, so subscribers must handle codes themselves.
     */
    @Override
    public k<BaseEntity<List<BannerEntity>>> getBanners(String contentType, String authorization) {
        return api.getBanners(contentType, authorization);
    }

    @Override
    public k<BaseEntity<List<GoldenEntity>>> getGoldens(String contentType, String authorization) {
        return api.getGoldens(contentType, authorization);
    }

    @Override
    public k<BaseEntity<WaresEntity>> getWares(String contentType, String authorization) {
        return api.getWares(contentType, authorization);
    }

    @Override
    public k<BaseEntity<HomeEntity>> getHome(String contentType, String authorization, int orderwares) {
        return api.getHome(contentType, authorization, orderwares);
    }

    @Override
    public k<BaseEntity<List<ClassificationEntity>>> getClassifications(String contentType, String authorization) {
        return api.getClassifications(contentType, authorization);
    }

    @Override
    public k<BaseEntity<GoodsDetailEntity>> getGoodsDetail(String contentType, String authorization, String id) {
        return api.getGoodsDetail(contentType, authorization, id);
    }

    /**
     * This takes one province string, while addAddress and updateAddress take separate area code
     * and province, city, area and street values.
     */
    @Override
    public k<BaseEntity> saveAddress(String contentType, String authorization, String receivername,
                                                      String mobile, String province, String address) {
        return api.saveAddress(contentType, authorization, receivername, mobile, province, address);
    }

    @Override
    public k<BaseEntity<AddressManagementListEntity>> addAddress(String contentType, String authorization,
                                                                                  String receivername, String mobile, String areacode,
                                                                                  String provinevalue, String cityvalue, String areavalue,
                                                                                  String streetvalue, String address, int where) {
        // Most parameters are Strings, so swapping two in this call still compiles and silently
        // sends wrong fields. Keep this order matching the api declaration.
        return api.addAddress(contentType, authorization, receivername, mobile, areacode, provinevalue, cityvalue, areavalue,
                streetvalue, address, where);
    }

    @Override
    public k<BaseEntity<List<AddressManagementListEntity>>> getAddressList(String contentType, String authorization, String page) {
        // page is a String here but an int in getOrders.
        return api.getAddressList(contentType, authorization, page);
    }

    @Override
    public k<BaseEntity> deleteAddress(String contentType, String authorization, String deliverid) {
        return api.deleteAddress(contentType, authorization, deliverid);
    }

    @Override
    public k<BaseEntity> updateAddress(String contentType, String authorization,
                                                     String receivername, String mobile, String areacode, String provinevalue,
                                                     String cityvalue, String areavalue, String streetvalue, String address,
                                                     int where, String isdefault) {
        // isdefault comes last, after where. The same ordering risk applies as in addAddress.
        return api.updateAddress(contentType, authorization, receivername, mobile, areacode, provinevalue,
                cityvalue, areavalue, streetvalue, address, where, isdefault);
    }

    @Override
    public k<BaseEntity<AddressManagementListEntity>> getDefaultAddress(String contentType, String authorization, String isdefault) {
        return api.getDefaultAddress(contentType, authorization, isdefault);
    }

    @Override
    public k<BaseEntity<SubmitEntity>> submitOrder(String contentType, String authorization, String token,
                                                                    String appid, List<String> wid, int deliverid) {
        // wid is passed as the same List object, and deliverid is an int here, unlike the String
        // deliverid in deleteAddress.
        return api.submitOrder(contentType, authorization, token, appid, wid, deliverid);
    }

    @Override
    public k<BaseEntity<OrderEntity>> getOrders(String contentType, String authorization, String token, int page, int odrerstatus) {
        return api.getOrders(contentType, authorization, token, page, odrerstatus);
    }

    @Override
    public k<BaseEntity<ShoppingCarEntity>> getCart(String contentType, String authorization, String token, int deliverid) {
        return api.getCart(contentType, authorization, token, deliverid);
    }

    @Override
    public k<BaseEntity> updateCart(String contentType, String authorization, List<String> cartstring) {
        return api.updateCart(contentType, authorization, cartstring);
    }

    @Override
    public k<BaseEntity> addToCart(String contentType, String authorization, String token, String shopid) {
        return api.addToCart(contentType, authorization, token, shopid);
    }

    @Override
    public k<BaseEntity<PayEntity>> getPay(String contentType, String authorization, String token, String oid) {
        return api.getPay(contentType, authorization, token, oid);
    }

    @Override
    public k<BaseEntity<String>> getPayStatus(String contentType, String authorization, String token, String oid) {
        // The payment status comes back as a plain String payload.
        return api.getPayStatus(contentType, authorization, token, oid);
    }

    @Override
    public k<BaseEntity> confirmOrder(String contentType, String authorization, String token, String oid, String ostatus) {
        return api.confirmOrder(contentType, authorization, token, oid, ostatus);
    }

    @Override
    public k<BaseEntity<List<CancelEntity>>> getCancels(String contentType, String authorization) {
        return api.getCancels(contentType, authorization);
    }

    /**
     * Here oid is an int placed before token. In getPay and confirmOrder it is a String placed
     * after token.
     */
    @Override
    public k<BaseEntity> submitRefund(String contentType, String authorization, int oid, String token, String reason) {
        return api.submitRefund(contentType, authorization, oid, token, reason);
    }

    @Override
    public k<BaseEntity<LogisticsEntity>> getLogistics(String contentType, String authorization, String expressid) {
        return api.getLogistics(contentType, authorization, expressid);
    }

    @Override
    public k<BaseEntity<SearchEntity>> searchGoods(String contentType, String authorization, String sid, String name) {
        return api.searchGoods(contentType, authorization, sid, name);
    }

    @Override
    public k<BaseEntity> confirmReceipt(String contentType, String authorization, String oid) {
        return api.confirmReceipt(contentType, authorization, oid);
    }

    @Override
    public k<BaseEntity<MessageEntity>> getMessages(String contentType, String authorization, String token, int msgtype) {
        return api.getMessages(contentType, authorization, token, msgtype);
    }
}
