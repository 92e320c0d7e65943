/*
 * Loads the news list from the repository created by ExamSdkProvider and reports the outcome to
 * the news view. It also serves as the refresh layout's callback, so a pull at either end reloads.
 * Each loadNews call replaces the single subscriber field, and getSubscribers hands that latest
 * subscriber to the base presenter.
 */
package com.mm.medicalman.ui.activity.news;

import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class NewsPresenter extends BasePresenter<NewsContract.NewsView, MedicalRepository> implements RefreshCallback {
    private static final String TAG = NewsPresenter.class.getName();
    private Subscriber<BaseEntity<List<NewsEntity>>> subscriber;

    NewsPresenter() {
    }

    @Override
    public MedicalRepository getModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // Holds only the most recent subscriber, and it is null until loadNews first runs.
        return new Subscriber[]{subscriber};
    }


    public void loadNews(){
        subscriber = new Subscriber<BaseEntity<List<NewsEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.error(TAG,e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<NewsEntity>> listBaseEntity) {
                handleEntity(listBaseEntity);
            }

            // Code 200 reports state 0 and passes the data on only if it holds at least one item.
            // Any other code shows the server's message and reports state 2, as does a null
            // entity. Example: code 500 with msg "busy" toasts "busy", then calls
            // onLoadingStatus(2).
            private void handleEntity(BaseEntity<List<NewsEntity>> entity) {
                if (null != entity) {
                    if (entity.code == 200) {
                        mView.onLoadingStatus(0);
                        List<NewsEntity> newsEntities = entity.data;
                        if (null != newsEntities && newsEntities.size() > 0) {
                            mView.setData(newsEntities);
                        }
                        return;
                    }
                    mView.toast(entity.msg);
                }
                mView.onLoadingStatus(2);
            }
        };
        // onNext and onError both end in onLoadingStatus, which in the activity closes this
        // dialog.
        mView.showLoadDialog("");
        mModel.getNews(getTime(),getToken()).subscribe(subscriber);
    }

    // refresh callback of the refresh layout
    @Override
    public void onPositiveRefresh() {
            loadNews();
    }

    // load-more callback of the refresh layout
    @Override
    public void onNegativeRefresh() {
            loadNews();
    }
}
