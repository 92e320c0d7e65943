/*
 * Gives presenters one shared way to reach the shop server. On first use, getInstance builds a
 * Retrofit ShoppingApi and wraps it in the ShoppingRepository. Every request method except
 * updateCartRemark passes its arguments to the repository unchanged and returns its Observable
 * without subscribing. Nothing is sent until a presenter subscribes, normally after passing the
 * Observable through execute. Every request takes the request time and token first, and a
 * presenter makes them with getTimestamp and then buildSignature so the token signs that same
 * time.
 */
package com.mm.medicalman.shoppinglibrary.base;

import com.google.gson.GsonBuilder;
import com.mm.medicalman.shoppinglibrary.data.MessageCounter;
import com.mm.medicalman.shoppinglibrary.data.ShoppingApi;
import com.mm.medicalman.shoppinglibrary.data.ShoppingService;
import com.mm.medicalman.shoppinglibrary.data.http.ShoppingRepository;
import com.mm.medicalman.shoppinglibrary.data.local.MessageCountStore;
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
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The presenters' way to the shop server: each request method names the server call the way the
 * presenters do and takes it from the ShoppingService (ShoppingRepository); execute (also named
 * bindLifecycle, bind and compose) runs a request on the io thread, delivers on the main thread and
 * ends it when the presenter's view goes.
 */
public class RequestHelper {

    /**
     * volatile makes the fully built helper visible to every thread that reads it after
     * getInstance assigns it. Without it, another thread could see the reference before the
     * constructor's fields are set.
     */
    private static volatile RequestHelper instance;

    /**
     * The raw Retrofit interface; only updateCartRemark calls it directly.
     */
    private final ShoppingApi api;
    /**
     * The repository built over api; the other request methods go through it.
     */
    private final ShoppingService service;
    /**
     * Holds the unread message count on the device; getUnreadCount and setUnreadCount use it
     * without any request.
     */
    private final MessageCounter messageCounter;

    /**
     * Private, so getInstance is the only way in; the repository and the count store are fetched
     * here once and shared by every presenter.
     */
    private RequestHelper(ShoppingApi api) {
        this.api = api;
        this.service = ShoppingRepository.getInstance(api);
        this.messageCounter = MessageCountStore.getInstance();
    }

    public static RequestHelper getInstance() {
        // The first check skips the lock once the helper exists. The second check, inside the
        // lock, stops two threads that both saw null from building two helpers and two Retrofit
        // clients.
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper(createApi());
                }
            }
        }
        return instance;
    }

    /**
     * The shop's Retrofit: the same server as the app (the system property medicalman.baseUrl, read
     * here, points it elsewhere), RxJava 2 calls and Gson replies.
     */
    private static ShoppingApi createApi() {
        // Level NONE keeps the interceptor in the chain but logs nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // A stalled connect, read or write fails after 10 seconds each and reaches the subscriber
        // as an error; retryOnConnectionFailure lets OkHttp first retry some connection failures
        // on its own.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Lenient Gson accepts replies that are not strict JSON. The base URL must end in a slash,
        // or Retrofit throws when it is built.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("medicalman.baseUrl", "https://service.example/api/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
        // The ShoppingApi proxy is made only once, since getInstance calls this only while
        // building the single helper.
        return retrofit.create(ShoppingApi.class);
    }

    /** Runs the request on the io thread and delivers on the main thread until the presenter's view goes. */
    public <T> Observable<T> execute(Observable<T> request, BasePresenter<?> presenter) {
        // subscribeOn moves the network call off the main thread, and observeOn brings results and
        // errors back to it so views can be touched. doOnSubscribe hands the subscription's
        // Disposable to the presenter, so detachView disposes it and no result reaches a view that
        // has gone. The request starts only when the caller subscribes.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(presenter::addDisposable);
    }

    /**
     * Same as execute; bind and compose below also take the same arguments and return the same
     * chain.
     */
    public <T> Observable<T> bindLifecycle(Observable<T> request, BasePresenter<?> presenter) {
        return execute(request, presenter);
    }

    public <T> Observable<T> bind(Observable<T> request, BasePresenter<?> presenter) {
        return execute(request, presenter);
    }

    public <T> Observable<T> compose(Observable<T> request, BasePresenter<?> presenter) {
        return execute(request, presenter);
    }

    // ---- unread messages, kept on the device

    public int getUnreadCount() {
        // Read from the device store; no request is made.
        return messageCounter.getMessageCount();
    }

    public void setUnreadCount(int count) {
        messageCounter.setMessageCount(count);
    }

    // ---- home

    public Observable<BaseEntity<List<BannerEntity>>> bannerList(String time, String token) {
        return service.getBanners(time, token);
    }

    public Observable<BaseEntity<List<GoldenEntity>>> goldenList(String time, String token) {
        return service.getGoldens(time, token);
    }

    public Observable<BaseEntity<WaresEntity>> requestWares(String time, String token) {
        return service.getWares(time, token);
    }

    public Observable<BaseEntity<HomeEntity>> homeData(String time, String token, int page) {
        return service.getHome(time, token, page);
    }

    public Observable<BaseEntity<List<ClassificationEntity>>> classificationList(String time, String token) {
        return service.getClassifications(time, token);
    }

    /**
     * Here page is a String, unlike the int pages of homeData, getShoppingCar, getOrderList and
     * getMessageList; it is passed on as given.
     */
    public Observable<BaseEntity<SearchEntity>> search(String time, String token, String page, String keyword) {
        return service.searchGoods(time, token, page, keyword);
    }

    public Observable<BaseEntity<GoodsDetailEntity>> goodsDetail(String time, String token, String goodsId) {
        return service.getGoodsDetail(time, token, goodsId);
    }

    // ---- cart

    public Observable<BaseEntity> addCart(String time, String token, String uid, String goodsId, String num, String skuId) {
        return service.saveAddress(time, token, uid, goodsId, num, skuId);
    }

    public Observable<BaseEntity<ShoppingCarEntity>> getShoppingCar(String time, String token, String uid, int page) {
        return service.getCart(time, token, uid, page);
    }

    public Observable<BaseEntity> updateCartNum(String time, String token, String cartId, String num) {
        return service.addToCart(time, token, cartId, num);
    }

    public Observable<BaseEntity> deleteCart(String time, String token, List<String> cartIds) {
        return service.updateCart(time, token, cartIds);
    }

    /** The repository has no remark call; this one goes to the api itself. */
    public Observable<BaseEntity> updateCartRemark(String time, String token, String uid, String cartId, String type, String remark) {
        return api.updateCartRemark(time, token, uid, cartId, type, remark);
    }

    // ---- addresses

    public Observable<BaseEntity<List<AddressManagementListEntity>>> requestAddressList(String time, String token, String uid) {
        return service.getAddressList(time, token, uid);
    }

    public Observable<BaseEntity<AddressManagementListEntity>> requestDefaultAddress(String time, String token, String uid) {
        return service.getDefaultAddress(time, token, uid);
    }

    /**
     * isDefault is an int flag, not a boolean, and is passed on unchanged; the reply's data is
     * typed as a single AddressManagementListEntity.
     */
    public Observable<BaseEntity<AddressManagementListEntity>> requestAddAddress(String time, String token, String uid,
                                                                                 String name, String phone, String province,
                                                                                 String city, String region, String detail,
                                                                                 String label, int isDefault) {
        return service.addAddress(time, token, uid, name, phone, province, city, region, detail, label, isDefault);
    }

    /**
     * Takes the same fields as requestAddAddress plus addressId last, which names the address to
     * change; its reply carries no typed data.
     */
    public Observable<BaseEntity> requestEditAddress(String time, String token, String uid, String name, String phone,
                                                     String province, String city, String region, String detail,
                                                     String label, int isDefault, String addressId) {
        return service.updateAddress(time, token, uid, name, phone, province, city, region, detail, label, isDefault, addressId);
    }

    public Observable<BaseEntity> requestDeleteAddress(String time, String token, String addressId) {
        return service.deleteAddress(time, token, addressId);
    }

    // ---- orders and payment

    public Observable<BaseEntity<SubmitEntity>> requestSubmitOrder(String time, String token, String totalPrice, String uid,
                                                                   List<String> goods, int addressId) {
        // goods is a list of strings and addressId is an int here, while requestDeleteAddress
        // takes the address id as a String.
        return service.submitOrder(time, token, totalPrice, uid, goods, addressId);
    }

    public Observable<BaseEntity<PayEntity>> wechatOrder(String time, String token, String payType, String orderNo) {
        return service.getPay(time, token, payType, orderNo);
    }

    public Observable<BaseEntity<String>> alipayOrder(String time, String token, String payType, String orderNo) {
        return service.getPayStatus(time, token, payType, orderNo);
    }

    public Observable<BaseEntity> submitPayment(String time, String token, String uid, String payType, String orderNo) {
        return service.confirmOrder(time, token, uid, payType, orderNo);
    }

    public Observable<BaseEntity<OrderEntity>> getOrderList(String time, String token, String uid, int page, int status) {
        return service.getOrders(time, token, uid, page, status);
    }

    public Observable<BaseEntity<List<CancelEntity>>> getCancelReasons(String time, String token) {
        return service.getCancels(time, token);
    }

    /**
     * The order is named by an int id here, while confirmReceive and getLogistics take the order
     * number as a String.
     */
    public Observable<BaseEntity> applyAfterSale(String time, String token, int orderId, String cause, String describe) {
        return service.submitRefund(time, token, orderId, cause, describe);
    }

    public Observable<BaseEntity> confirmReceive(String time, String token, String orderNo) {
        return service.confirmReceipt(time, token, orderNo);
    }

    public Observable<BaseEntity<LogisticsEntity>> getLogistics(String time, String token, String orderNo) {
        return service.getLogistics(time, token, orderNo);
    }

    // ---- messages

    public Observable<BaseEntity<MessageEntity>> getMessageList(String time, String token, String uid, int page) {
        return service.getMessages(time, token, uid, page);
    }

    public Observable<BaseEntity<MessageEntity>> unreadCount(String time, String token, String uid, int page) {
        return service.getMessages(time, token, uid, page);
    }
}
