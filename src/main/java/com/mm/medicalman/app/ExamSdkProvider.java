/*
 * Builds the MedicalRepository from a Retrofit-backed ApiServiceImpl and the UserSessionStore
 * singleton.
 */
package com.mm.medicalman.app;

import com.mm.medicalman.api.ApiService2;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.api.local.UserSessionStore;
import com.mm.medicalman.network.ApiServiceImpl;
import com.mm.medicalman.network.RetrofitFactory;

/**
 * 提供 SDK 实例
 */

public class ExamSdkProvider {

    /**
     * Each call builds a new Retrofit and passes it on. Which instance is kept depends on
     * MedicalRepository.getInstance.
     */
    public static MedicalRepository createSdk() {
        return MedicalRepository.getInstance(
                ApiServiceImpl.getInstance(RetrofitFactory.createRetrofit(AppApplication.getInstance()).create(ApiService2.class)),
                UserSessionStore.getInstance()
        );
    }
}
