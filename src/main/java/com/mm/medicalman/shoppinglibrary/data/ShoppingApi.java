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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop server's calls: form POSTs that send the request time and token first.
 */
public interface ShoppingApi {

    /**
     * 商城轮播图
     */
    @FormUrlEncoded
    @POST("shop/banner")
    Observable<BaseEntity<List<BannerEntity>>> getBanners(@Field("time") String time, @Field("token") String token);

    /**
     * 金刚区图标
     */
    @FormUrlEncoded
    @POST("shop/golden")
    Observable<BaseEntity<List<GoldenEntity>>> getGoldens(@Field("time") String time, @Field("token") String token);

    /**
     * 限时购
     */
    @FormUrlEncoded
    @POST("shop/wares")
    Observable<BaseEntity<WaresEntity>> getWares(@Field("time") String time, @Field("token") String token);

    /**
     * 首页商品，分页
     */
    @FormUrlEncoded
    @POST("shop/home")
    Observable<BaseEntity<HomeEntity>> getHome(@Field("time") String time, @Field("token") String token,
                                               @Field("page") int page);

    /**
     * 商品分类
     */
    @FormUrlEncoded
    @POST("shop/classify")
    Observable<BaseEntity<List<ClassificationEntity>>> getClassifications(@Field("time") String time, @Field("token") String token);

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("shop/goodsDetail")
    Observable<BaseEntity<GoodsDetailEntity>> getGoodsDetail(@Field("time") String time, @Field("token") String token,
                                                             @Field("gid") String goodsId);

    /**
     * 搜索商品，分页
     */
    @FormUrlEncoded
    @POST("shop/search")
    Observable<BaseEntity<SearchEntity>> searchGoods(@Field("time") String time, @Field("token") String token,
                                                     @Field("page") String page, @Field("name") String keyword);

    /**
     * 加入购物车，没有规格时sku_id为"null"
     */
    @FormUrlEncoded
    @POST("shop/addCart")
    Observable<BaseEntity> addCart(@Field("time") String time, @Field("token") String token, @Field("uid") String uid,
                                   @Field("gid") String goodsId, @Field("num") String num, @Field("sku_id") String skuId);

    /**
     * 购物车及猜你喜欢，分页
     */
    @FormUrlEncoded
    @POST("shop/cart")
    Observable<BaseEntity<ShoppingCarEntity>> getCart(@Field("time") String time, @Field("token") String token,
                                                      @Field("uid") String uid, @Field("page") int page);

    /**
     * 修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("shop/updateCartNum")
    Observable<BaseEntity> updateCartNum(@Field("time") String time, @Field("token") String token,
                                         @Field("cart_id") String cartId, @Field("num") String num);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("shop/delCart")
    Observable<BaseEntity> deleteCart(@Field("time") String time, @Field("token") String token,
                                      @Field("cart_id") List<String> cartIds);

    /**
     * 购物车商品备注，备注为空时为"null"
     */
    @FormUrlEncoded
    @POST("shop/cartRemark")
    Observable<BaseEntity> updateCartRemark(@Field("time") String time, @Field("token") String token,
                                            @Field("uid") String uid, @Field("cart_id") String cartId,
                                            @Field("type") String type, @Field("remark") String remark);

    /**
     * 收货地址列表
     */
    @FormUrlEncoded
    @POST("address/list")
    Observable<BaseEntity<List<AddressManagementListEntity>>> getAddressList(@Field("time") String time, @Field("token") String token,
                                                                             @Field("uid") String uid);

    /**
     * 默认收货地址
     */
    @FormUrlEncoded
    @POST("address/default")
    Observable<BaseEntity<AddressManagementListEntity>> getDefaultAddress(@Field("time") String time, @Field("token") String token,
                                                                          @Field("uid") String uid);

    /**
     * 添加收货地址，default为1时设为默认地址
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<BaseEntity<AddressManagementListEntity>> addAddress(@Field("time") String time, @Field("token") String token,
                                                                   @Field("uid") String uid, @Field("name") String name,
                                                                   @Field("phone") String phone, @Field("province") String province,
                                                                   @Field("city") String city, @Field("region") String region,
                                                                   @Field("detail") String detail, @Field("label") String label,
                                                                   @Field("default") int isDefault);

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<BaseEntity> updateAddress(@Field("time") String time, @Field("token") String token,
                                         @Field("uid") String uid, @Field("name") String name,
                                         @Field("phone") String phone, @Field("province") String province,
                                         @Field("city") String city, @Field("region") String region,
                                         @Field("detail") String detail, @Field("label") String label,
                                         @Field("default") int isDefault, @Field("address_id") String addressId);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("address/del")
    Observable<BaseEntity> deleteAddress(@Field("time") String time, @Field("token") String token,
                                         @Field("address_id") String addressId);

    /**
     * 提交订单，goods的每一项为一个商品的JSON
     */
    @FormUrlEncoded
    @POST("order/submit")
    Observable<BaseEntity<SubmitEntity>> submitOrder(@Field("time") String time, @Field("token") String token,
                                                     @Field("total_price") String totalPrice, @Field("uid") String uid,
                                                     @Field("goods") List<String> goods, @Field("address_id") int addressId);

    /**
     * 订单列表，status为0时全部，分页
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseEntity<OrderEntity>> getOrders(@Field("time") String time, @Field("token") String token,
                                                  @Field("uid") String uid, @Field("page") int page,
                                                  @Field("status") int status);

    /**
     * 取消订单原因
     */
    @FormUrlEncoded
    @POST("order/cancelReasons")
    Observable<BaseEntity<List<CancelEntity>>> getCancels(@Field("time") String time, @Field("token") String token);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseEntity> submitRefund(@Field("time") String time, @Field("token") String token,
                                        @Field("order_id") int orderId, @Field("cause") String cause,
                                        @Field("describe") String describe);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("order/confirmReceipt")
    Observable<BaseEntity> confirmReceipt(@Field("time") String time, @Field("token") String token,
                                          @Field("order_no") String orderNo);

    /**
     * 物流信息
     */
    @FormUrlEncoded
    @POST("order/logistics")
    Observable<BaseEntity<LogisticsEntity>> getLogistics(@Field("time") String time, @Field("token") String token,
                                                         @Field("order_no") String orderNo);

    /**
     * 微信支付参数，type为1
     */
    @FormUrlEncoded
    @POST("pay/wx")
    Observable<BaseEntity<PayEntity>> getPay(@Field("time") String time, @Field("token") String token,
                                             @Field("type") String payType, @Field("order_no") String orderNo);

    /**
     * 支付宝订单字符串，type为2
     */
    @FormUrlEncoded
    @POST("pay/ali")
    Observable<BaseEntity<String>> getPayStatus(@Field("time") String time, @Field("token") String token,
                                                @Field("type") String payType, @Field("order_no") String orderNo);

    /**
     * 支付完成后确认订单支付
     */
    @FormUrlEncoded
    @POST("pay/confirm")
    Observable<BaseEntity> confirmOrder(@Field("time") String time, @Field("token") String token,
                                        @Field("uid") String uid, @Field("type") String payType,
                                        @Field("order_no") String orderNo);

    /**
     * 消息列表，分页
     */
    @FormUrlEncoded
    @POST("message/list")
    Observable<BaseEntity<MessageEntity>> getMessages(@Field("time") String time, @Field("token") String token,
                                                      @Field("uid") String uid, @Field("page") int page);
}
