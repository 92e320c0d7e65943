/*
 * Backs the shopping cart screen: it loads the cart and the recommended "like" goods, pages
 * through more likes, and works out locally which rows to delete or settle from their selection
 * flags. It also sends count, add, delete and remark updates. The list of store groups in
 * storeList is shared state: loadCart or setStoreList fills it, and deleteSelected and settle read
 * it, so one of the first two must run before handleAction. The page counters currentPage and
 * lastLoadedPage link loadCart to loadMore. Results reach the screen through view callbacks, with
 * onLoadingStatus given 0 on success and 2 on failure.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.text.TextUtils;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.ui.contract.ShoppingCarContract.ShoppingCarView;

import java.util.ArrayList;
import java.util.List;

public class LikeGoodsHolder extends BasePresenter<ShoppingCarView> {

    /**
     * Holds the group most recently built by buildStoreList and is replaced on every successful
     * cart load.
     */
    private ShoppingCarDataBean.DatasBean currentStore = null;
    /**
     * Scratch slot for the row buildGoods is creating; nothing else here reads it.
     */
    private ShoppingCarDataBean.DatasBean.GoodsBean currentGoods = null;
    /**
     * Stays null until loadCart gets data or setStoreList is called, so deleteSelected or settle
     * called earlier would throw a NullPointerException.
     */
    private List<ShoppingCarDataBean.DatasBean> storeList;


    /**
     * 获取购物车及底下喜欢的商品
     */
    public void loadCart() {

        //默认请求第一页
        currentPage = 1;
        // Resets currentPage to 1 before the request, so a reload always restarts the paging of
        // liked goods.
        RequestHelper.bind(RequestHelper.getShoppingCar(getTimestamp(), buildSignature(), UserInfo.getInstance().getUserId(), currentPage), this)
                .subscribe(new ApiObserver<BaseEntity<ShoppingCarEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<ShoppingCarEntity> entity) {
                        // Status 0 is sent before any checks, so a non-200 reply follows it with
                        // 2. A null entity leaves status 0 and changes nothing else.
                        view.onLoadingStatus(0);
                        if (entity == null) return;

                        // On a non-200 code the previous cart and likes stay as they were, and
                        // only the server message is shown.
                        if (entity.code != 200) {
                            view.onLoadingStatus(2);
                            view.showErrorToast(entity.msg);
                        } else {
                            ShoppingCarEntity shoppingCarEntity = entity.data;
                            // With null data neither the list nor lastLoadedPage is updated.
                            if (shoppingCarEntity != null) {
                                List<ShoppingCarEntity.CartBean> cart = shoppingCarEntity.getCart();

                                if (cart != null && cart.size() > 0) {
                                    // storeList is replaced on every load; an empty or null cart
                                    // leaves an empty list for delete and settle.
                                    storeList = buildStoreList(cart);
                                    view.setCarData(storeList);
                                } else {
                                    storeList = new ArrayList<>();
                                    view.showEmptyCart();
                                }
                                //底下的喜欢商品
                                List<ShoppingCarEntity.LikeBean> like = shoppingCarEntity.getLike();
                                // An empty or missing likes list skips setLikeData, so likes
                                // already on screen remain.
                                if (like != null && like.size() > 0) {
                                    view.setLikeData(like);
                                }
                                // loadMore compares currentPage with this value to detect the last
                                // page.
                                lastLoadedPage = shoppingCarEntity.getPageCount();
                            }
                        }
                    }

                    // A transport failure keeps the old storeList and reports status 2.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadingStatus(2);
                        view.onError(e);
                    }
                });
    }


    /**
     * Puts every cart row into one unselected group with the fixed id "1". For example, three
     * CartBeans give a list with one DatasBean holding three GoodsBeans in response order.
     */
    private List<ShoppingCarDataBean.DatasBean> buildStoreList(List<ShoppingCarEntity.CartBean> orders) {
        List<ShoppingCarDataBean.DatasBean> datasBeans = new ArrayList<>();
        List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = new ArrayList<>();
        currentStore = new ShoppingCarDataBean.DatasBean();
        currentStore.setStore_name("示例旗舰店");
        currentStore.setStore_id("1");
        currentStore.setIsSelect_shop(false);
        for (int i = 0; i < orders.size(); i++) {
            goods.add(buildGoods(orders.get( i)));
        }

        currentStore.setGoods(goods);
        datasBeans.add(currentStore);
        return datasBeans;
    }

    /**
     * Copies one cart row, turning gid, num and price into strings with String.valueOf, so a num
     * of 2 becomes "2". isSelect starts false, so every reloaded row arrives unchecked.
     */
    private ShoppingCarDataBean.DatasBean.GoodsBean buildGoods(ShoppingCarEntity.CartBean datasListBean) {
        currentGoods = new ShoppingCarDataBean.DatasBean.GoodsBean();
        currentGoods.setGoods_id(String.valueOf(datasListBean.getGid()));
        currentGoods.setGoods_image(datasListBean.getUrl());
        currentGoods.setGoods_name(datasListBean.getGoodsName());
        currentGoods.setGoods_num(String.valueOf(datasListBean.getNum()));
        currentGoods.setGoods_price(String.valueOf(datasListBean.getPrice()));
        currentGoods.setIsSelect(false);
        currentGoods.setPostage(datasListBean.getPostage());
        currentGoods.setSku_id(datasListBean.getSku_id());
        currentGoods.setSpec_value(datasListBean.getSpec_value());
        currentGoods.setCartId(datasListBean.getCart_id());
        return currentGoods;
    }



    /**
     * 获取底下喜欢的商品
     */
    public void loadMore() {
        //页数加1
        RequestHelper.bind(RequestHelper.getShoppingCar(getTimestamp(), buildSignature(), UserInfo.getInstance().getUserId(), ++currentPage), this)
                .subscribe(new ApiObserver<BaseEntity<ShoppingCarEntity>>() {
                    // loadMore raises currentPage before sending, so this reply is for the new
                    // page. After a load of page 1, the first call asks for page 2.
                    @Override
                    public void onSuccess(BaseEntity<ShoppingCarEntity> entity) {
                        view.onLoadingStatus(0);
                        if (entity == null) return;

                        // On failure currentPage is rolled back, so the next loadMore asks for the
                        // same page again. If page 2 fails, currentPage returns to 1.
                        if (entity.code != 200) {
                            view.onLoadingStatus(2);
                            currentPage--;
                            view.showErrorToast(entity.msg);
                        } else {

                            ShoppingCarEntity shoppingCarEntity = entity.data;
                            if (shoppingCarEntity != null) {

                                List<ShoppingCarEntity.LikeBean> likeBeans=shoppingCarEntity.getLike();

                                //底下的喜欢商品数据
                                if (likeBeans != null && likeBeans.size() > 0) {
                                    // addLikeData appends to the list already shown, whereas
                                    // loadCart replaces it with setLikeData.
                                    view.addLikeData(likeBeans);
                                }
                                //刷新成功后的处理
                                if (currentPage == lastLoadedPage) {//当前加载的是最后一页了
                                    // Reached when the page just loaded equals the page count, for
                                    // example page 3 of 3. The boolean from setNoMoreLikes decides
                                    // whether currentPage is set to lastLoadedPage, which it
                                    // already equals here.
                                    if(view.setNoMoreLikes()) {
                                        currentPage = lastLoadedPage;
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the page increment, as the non-200 path does.
                        currentPage--;
                        view.onLoadingStatus(2);
                        view.onError(e);

                    }
                });
    }

    /**
     * 删除选择的item
     */
    public void deleteSelected() {
        // Splits storeList into cart ids to remove and a new list of the rows to keep. Nothing is
        // sent to the server here; that happens in deleteGoods.
        boolean needDelete = false;
        List<String> cartNo = new ArrayList<String>();
        List<ShoppingCarDataBean.DatasBean> shopData = new ArrayList<ShoppingCarDataBean.DatasBean>();
        //遍历店铺
        for (int i = 0; i < storeList.size(); i++) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> newStore = new ArrayList<ShoppingCarDataBean.DatasBean.GoodsBean>();
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = storeList.get(i).getGoods();

            //店铺选中时，详细判断商品是否选中
            if (storeList.get(i).getIsSelect_shop()) {
                //遍历商品
                for (ShoppingCarDataBean.DatasBean.GoodsBean goodsBean : storeList.get(i).getGoods()) {
                    // When the store flag is set, only the cart ids of selected rows are collected
                    // and the store is not copied into shopData. needDelete becomes true even if
                    // no row was selected.
                    if (goodsBean.getIsSelect()) {
                        cartNo.add(goodsBean.getCartId());
                    }
                }
                needDelete = true;
            } else {
                // An unselected store is cloned and given a fresh goods list that receives only
                // its unselected rows. A store with rows A (selected) and B gives cartNo [A's id]
                // and a copy holding [B]. A store with no selected rows is still copied, with all
                // its rows.
                ShoppingCarDataBean.DatasBean datasBean = storeList.get(i).clone();
                datasBean.setGoods(newStore);
                shopData.add(datasBean);
                for (int j = 0; j < goods.size(); j++) {
                    ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(j);
                    if (goodsBean.getIsSelect()) {
                        needDelete = true;
                        cartNo.add(goodsBean.getCartId());
                    } else {
                        // The last element of shopData is the clone added in this same pass.
                        shopData.get(shopData.size() - 1).getGoods().add(goodsBean);
                    }
                }
            }
        }

        if (needDelete) {
            view.setCarDataWithIds(shopData, cartNo);
        } else {
            // When nothing is selected, the view only gets finishLoadMore.
            view.finishLoadMore();
        }
    }



    /**
     * 结算
     */
    private void settle() {
        // Reached only through handleAction. For each store it gathers the selected rows, and
        // stores with none are dropped. A store with A selected and B not becomes one order group
        // holding [A].
        List<ShoppingCarDataBean.DatasBean> orders = new ArrayList<ShoppingCarDataBean.DatasBean>();
        //遍历店铺
        for (int i = 0; i < storeList.size(); i++) {
            boolean needBuy = false;
            List<ShoppingCarDataBean.DatasBean.GoodsBean> newStore = new ArrayList<ShoppingCarDataBean.DatasBean.GoodsBean>();
            ShoppingCarDataBean.DatasBean datasBean = storeList.get(i);
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = datasBean.getGoods();
            //遍历商品
            for (int j = 0; j < goods.size(); j++) {
                ShoppingCarDataBean.DatasBean.GoodsBean goodsBean = goods.get(j);
                if (goodsBean.getIsSelect()) {
                    needBuy = true;
                    newStore.add(goodsBean);
                }
            }

            if (needBuy) {
                // The new group carries only the store id, name and selected rows, not the store's
                // select flag.
                ShoppingCarDataBean.DatasBean datasBean1 = new ShoppingCarDataBean.DatasBean();
                datasBean1.setStore_id(datasBean.getStore_id());
                datasBean1.setStore_name(datasBean.getStore_name());
                datasBean1.setGoods(newStore);
                orders.add(datasBean1);
            }
        }
        // Checked once after all stores, so the view gets every selected store in one order.
        if (orders.size() > 0) {
            view.addCarData(orders);
        } else {
            // When no row is selected anywhere, the view only gets finishRefresh.
            view.finishRefresh();
        }
    }

    /**
     * The view passes in its current groups with their selection flags. The reference itself is
     * stored, so later flag changes on those objects are seen by deleteSelected and settle.
     */
    public void setStoreList(List<ShoppingCarDataBean.DatasBean> storeList) {
        this.storeList = storeList;
    }

    /**
     * 处理删除或者结算事件
     */
    public void handleAction(String s) {
        // Matches the action text against the delete and settlement string resources. Any other
        // text, including null, does nothing.
        if (AppContextProvider.getContext().getString(R.string.shopping_lib_cart_del).equals(s)) {
            deleteSelected();
        } else if (AppContextProvider.getContext().getString(R.string.shopping_lib_cart_settlement).equals(s)) {
            settle();
        }
    }

    /**
     * 更新BuyNum
     */
    public void updateGoodsNum(String cartId, int buy_num) {
        // Sends the new count as a string. On success the view's loading is hidden, and the cart
        // is not reloaded.
        RequestHelper.bind(RequestHelper.updateCartNum(getTimestamp(), buildSignature(), cartId, String.valueOf(buy_num)), this)
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // A null reply leaves both the loading status and the message untouched.
                        if (entity == null) return;

                        if (entity.code != 200) {
                            view.onLoadingStatus(2);
                            view.showEditMsg(entity.msg);
                        } else {
                            view.onLoadingStatus(0);
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                        view.onLoadingStatus(2);
                    }
                });
    }

    /**
     * 喜欢的商品加入购物车: one piece of the goods; without a sku the server gets "null", as from
     * the goods detail. On success the cart is loaded again so the new row shows.
     */
    public void addCar(String goodsId, String skuId) {
        // An empty or null skuId is sent as the text "null".
        String sid = TextUtils.isEmpty(skuId) ? "null" : skuId;
        // The quantity is always "1".
        RequestHelper.bind(RequestHelper.addCart(getTimestamp(), buildSignature(), UserInfo.getInstance().getUserId(), goodsId, "1", sid), this)
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) return;

                        if (entity.code != 200) {
                            view.onLoadingStatus(2);
                            view.showNotice(entity.msg);
                        } else {
                            view.onLoadingStatus(0);
                            // After refreshCar, loadCart fetches the cart again and resets the
                            // liked-goods paging to page 1.
                            view.refreshCar();
                            loadCart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                        view.onLoadingStatus(2);
                    }
                });
    }

    /**
     * 删除商品
     */
    public void deleteGoods(List<String> cartIds) {
        // Deletes by the cart ids, such as the list deleteSelected gave the view.
        RequestHelper.bind(RequestHelper.deleteCart(getTimestamp(), buildSignature(), cartIds), this)
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) return;

                        if (entity.code != 200) {
                            view.onLoadingStatus(2);
                            view.showDeleteMsg(entity.msg);
                        } else {
                            view.onLoadingStatus(0);
                            // A successful delete calls showLoading, not hideLoading.
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                        view.onLoadingStatus(2);
                    }
                });
    }

    /**
     * 更新备注
     */
    public void updateRemark(String cartId, String remark) {
        String buyerId = UserInfo.getInstance().getUserId();
        // An empty remark is sent as the text "null", and the argument after cartId is always "1".
        String s = TextUtils.isEmpty(remark) ? "null" : remark;
        RequestHelper.bind(RequestHelper.updateCartRemark(getTimestamp(), buildSignature(), buyerId, cartId, String.valueOf(1), s), this)
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity == null) return;

                        if (entity.code != 200) {
                            view.showNotice(entity.msg);
                            view.onLoadingStatus(2);
                        } else {
                            //修改成功后需要刷新购物车
                            view.onLoadingStatus(0);
                            // Only the view is asked to refresh; this presenter starts no reload
                            // itself.
                            view.refreshCar();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError(e);
                        view.onLoadingStatus(2);
                    }
                });
    }


}
