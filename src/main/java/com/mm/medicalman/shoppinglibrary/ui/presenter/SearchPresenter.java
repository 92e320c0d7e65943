/*
 * Runs paged goods searches for a keyword and feeds the results to the view. searchGoods stores
 * the keyword so that loadNextPage can increment the inherited currentPage and repeat the same
 * search. Each reply replaces the list, appends to it or shows an empty state, and lastLoadedPage
 * records the page count. An empty keyword shows notQueryData without any request.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.text.TextUtils;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.entity.SearchEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.SearchContract;

import io.reactivex.Observable;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> {

    /**
     * Last non-empty keyword; it stays null until a search runs, so loadNextPage before that only
     * reaches notQueryData.
     */
    private String keyword;

    public int getPage() {
        return currentPage;
    }

    public void setCurrentPage(int page){
        currentPage = page;
    }

    public void searchGoods(String keyword, final int page){
        if (TextUtils.isEmpty(keyword)){
            view.notQueryData();
            return;
        }
        this.keyword = keyword;
        String timeStamp = getTimestamp();
        String sign = buildSignature();
        view.showLoading();
        Observable<BaseEntity<SearchEntity>> result = RequestHelper.search(timeStamp,sign,page+"",keyword);
        RequestHelper.compose(result,this).subscribe(new ApiObserver<BaseEntity<SearchEntity>>() {
            @Override
            public void onSuccess(BaseEntity<SearchEntity> entity) {
                // Status 0 is set before the reply is inspected; a non-200 code then calls nothing
                // more, while a null reply or null data shows notData.
                view.onLoadingStatus(0);
                if (entity != null){
                    if (entity.code == 200){
                        SearchEntity data = entity.data;
                        if (data != null){
                            int pageCount = data.getPageCount();
                            List<GoodsEntity> shop = data.getShop();
                            if (shop == null || shop.isEmpty()){
                                view.notData();
                            }else{
                                // Page 1 replaces the list and other pages append; pageCount 0
                                // makes page 1 append.
                                if (currentPage == 1 && currentPage<=pageCount) {
                                    view.setSearch(shop);
                                } else {
                                    view.addData(shop);
                                }
                            }
                            lastLoadedPage = pageCount;
                            if (currentPage == lastLoadedPage){
                                view.lastPage();
                            }
                        }else{
                            view.notData();
                        }
                    }
                }else{
                    view.notData();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Undoes the increment from loadNextPage only if currentPage still equals the
                // failed page, e.g. 3 back to 2.
                if (page > 1 && currentPage == page){
                    currentPage = page - 1;
                }
                view.onError(throwable);
                view.onLoadingStatus(2);
                view.notData();
            }
        });

    }

    public void loadNextPage(){
        ++currentPage;
        searchGoods(keyword,currentPage);
    }
}
