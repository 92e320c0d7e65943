/*
 * Requests the latest version from a repository built by ExamSdkProvider, passing the current time
 * and token, and reports the outcome to the attached view. Each fetch creates a new subscriber and
 * stores it in a field that getSubscriptions exposes to the base class. A response with code 200
 * and non-null data goes to checkVersion. A null response, any other code, missing data or a
 * stream error goes to onError.
 */
package com.mm.medicalman.ui.activity.version;

import android.util.Log;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.VersionEntity;

import rx.Subscriber;

public class VersionPresenter extends BasePresenter<VersionContract.VersionView, MedicalRepository> {
    private static final String TAG = VersionPresenter.class.getName();
    private Subscriber<BaseEntity<VersionEntity>> subscription;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Before the first fetch, the array holds a single null element.
        return new Subscriber[]{subscription};
    }

    public void fetchVersion() {
        // Each call replaces the stored subscriber, so only the latest request is exposed through
        // getSubscriptions.
        subscription = new Subscriber<BaseEntity<VersionEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.toString());
                view.onError(e);
            }

            @Override
            public void onNext(BaseEntity<VersionEntity> entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity<VersionEntity> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        VersionEntity version = entity.data;
                        if (version != null) {
                            view.checkVersion(version);
                            return;
                        }
                    }
                }
                // Reached for a null response, a code other than 200 (for example 401), or null
                // data.
                view.onError(new IllegalStateException("Version response unavailable"));
            }
        };

        repository.getVersion(getTime(), getToken())
                .subscribe(subscription);
    }
}
