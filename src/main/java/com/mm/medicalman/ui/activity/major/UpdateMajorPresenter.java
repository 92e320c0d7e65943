/*
 * Saves a new major by reading every other profile field from the UserInfo singleton, sending them
 * with the new value through MedicalRepository.updateProfile, and handling the reply in one
 * Subscriber. On success it updates the singleton, stores it as JSON through the model and posts
 * an OrderBus event so MineInfoActivity can refresh; a transport error shows a message and closes
 * the screen.
 */
package com.mm.medicalman.ui.activity.major;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.bus.OrderBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

/**
 * Sends the whole profile with only the major changed, because updateProfile takes every field.
 */
public class UpdateMajorPresenter extends BasePresenter<MajorContract.MajorView, MedicalRepository> {

  /**
   * Held in a field so getSubscriptions can hand it to the base presenter; it holds only the
   * latest request's subscriber and is null before the first updateMajor call, making
   * getSubscriptions return an array holding null.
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

  public void updateMajor(final String Str_major) {
    String userId = UserInfo.getInstance().getUserId();

    String Str_name = UserInfo.getInstance().getName();
    String Str_phoneNumber = UserInfo.getInstance().getPhoneNumber();

    String Str_sex = UserInfo.getInstance().getSex();
    String Str_edu = UserInfo.getInstance().getEdu();
    String Str_icCard = UserInfo.getInstance().getIDCard();
    String Str_birth = UserInfo.getInstance().getBirth();
    UserInfo.getInstance().getMajor();

    subscriber = new Subscriber<BaseEntity>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // The dialog is hidden first, then a failure message is shown and the screen closes, so
        // the user has to reopen it to try again.
        view.onLoadingStatus(2);
        Logger.error("UpdateMajorPresenter", e.getMessage());

        view.toast("修改失败");
        view.vFinish();
      }

      @Override
      public void onNext(BaseEntity entity) {
        // A null entity shows no message but still reaches the dialog-hiding call at the end.
        if (entity != null) {
          // Only code 200 counts as success; any other code shows the server's msg, keeps the
          // screen open and falls through to hide the dialog.
          if (entity.code == 200) {
            view.onLoadingStatus(0);
            view.toast(entity.msg);

            // The singleton changes only after the server accepts, and its JSON is then passed to
            // model.setUserInfo so the stored copy matches memory.
            UserInfo.getInstance().setMajor(Str_major);
            model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));

            // Posted after setMajor because MineInfoActivity's OrderBus handler re-reads the
            // singleton and must see the new major.
            EventBusUtils.post(new OrderBus());

            view.vFinish();
            // Returns early so the failure-path onLoadingStatus call below is skipped.
            return;
          } else {
            view.toast(entity.msg);
          }
        }
        view.onLoadingStatus(2);
      }
    };

    // Shown before subscribing; the onError path and every onNext path call onLoadingStatus, which
    // hides it.
    view.showLoadDialog("修改中");
    model.updateProfile(getTime(), getToken(), userId, Str_name, Str_phoneNumber,
            Str_sex, Str_edu, Str_icCard, Str_birth, Str_major)
            .subscribe(subscriber);
  }
}
