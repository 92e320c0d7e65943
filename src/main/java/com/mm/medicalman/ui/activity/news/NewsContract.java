/*
 * Declares the calls NewsPresenter makes on the news screen: a toast, a loading dialog and
 * delivery of the news list.
 */
package com.mm.medicalman.ui.activity.news;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.NewsEntity;

import java.util.List;

public interface NewsContract {
    interface NewsView extends BaseView{

        /**
         * 页面提示
         */
        void toast(String msg);

        //显示加载框
        void showLoadDialog(String loading);

        void setData(List<NewsEntity> newsEntities);


    }
}
