/*
 * Uploads lesson watch progress for the chapter screen through the repository made by
 * ExamSdkProvider. Each reportProgress call builds a new subscriber, stores it in the field that
 * getSubscriptions returns, and translates the response into a loading status on the view: 0 for
 * code 200, otherwise 2.
 */
package com.mm.medicalman.ui.fragment.chapter;

import android.text.TextUtils;
import android.util.Log;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfo;

import rx.Subscriber;

public class ChapterPresenter extends BasePresenter<ChapterContract.View2, MedicalRepository> {
    private final static String TAG = ChapterPresenter.class.getName();
    /**
     * Replaced on every upload, so getSubscriptions returns only the latest one.
     */
    private Subscriber<BaseEntity> subscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    /**
     * 上传课程观看进度
     */
    public void reportProgress(String mid, String currentTime, String totalDuration, String vid) {
        // Empty or null time strings skip the request entirely, with no status sent to the view.
        if (!TextUtils.isEmpty(currentTime) && !TextUtils.isEmpty(totalDuration)) {
            subscriber = new Subscriber<BaseEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A transport error reports status 2, the same as a non-200 reply.
                    view.onLoadingStatus(2);
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }

                @Override
                public void onNext(BaseEntity entity) {
                    handleResult(entity);
                }

                private void handleResult(BaseEntity entity) {
                    if (entity != null && entity.code == 200) {
                        view.onLoadingStatus(0);
                    } else {
                        view.onLoadingStatus(2);
                    }
                }
            };
            String userId = UserInfo.getInstance().getUserId();
            // Request time and token come from the base presenter; the user id comes from the
            // UserInfo singleton at call time.
            apiService.reportWatchProgress(getTime(), getToken(), mid, userId, currentTime, totalDuration, vid).subscribe(subscriber);
        }
    }
}
