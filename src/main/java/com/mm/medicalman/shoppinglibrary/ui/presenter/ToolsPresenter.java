/*
 * Supplies the fixed tool-grid entries. getToolItems builds a new list on every call with four
 * ToolsEntity items: coupon, customer service, lucky draw and help. Each item pairs a mipmap icon
 * with a label resolved from the app context at call time.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.ToolsEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.ToolsView;

import java.util.ArrayList;
import java.util.List;

public class ToolsPresenter extends BasePresenter<ToolsView> {

    /**
     * Chat link passed as the third constructor argument, so only the customer-service item
     * carries a link.
     */
    private String customerServiceUrl = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&siteToken=YOUR_SITE_TOKEN";

    public List<ToolsEntity> getToolItems(){
        List<ToolsEntity> list = new ArrayList<>();
        list.add(new ToolsEntity(R.mipmap.shopping_lib_ic_receive_coupon,AppContextProvider.getContext().getString(R.string.shopping_lib_string_receive_coupon)));
        list.add(new ToolsEntity(R.mipmap.shopping_lib_ic_customer_service,AppContextProvider.getContext().getString(R.string.shopping_lib_string_customer_service),customerServiceUrl));
        list.add(new ToolsEntity(R.mipmap.shopping_lib_ic_luck_draw,AppContextProvider.getContext().getString(R.string.shopping_lib_string_luck_draw)));
        list.add(new ToolsEntity(R.mipmap.shopping_lib_ic_help,AppContextProvider.getContext().getString(R.string.shopping_lib_string_help)));
        return list;
    }

}
