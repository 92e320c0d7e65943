/*
 * Maps a clicked order-tab view id to a tab index from 0 to 5, with 0 for unknown ids. The result
 * fits the range OrderListPresenter.toStatusCode accepts. It extends raw BasePresenter but uses
 * none of its state.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;

public class TabIndexMapper extends BasePresenter {


    public int tabIdToIndex(int id){
        if (id == R.id.tvAllOrder){
            return 0;
        }else if (id == R.id.tvToBePay){
            return 1;
        }else if (id == R.id.tvConsignment){
            return 2;
        }else if (id == R.id.tvReceived){
            return 3;
        }else if (id == R.id.tvEvaluate){
            return 4;
        }else if (id == R.id.tvAftermarket){
            return 5;
        }else{
            return 0;
        }
    }
}
