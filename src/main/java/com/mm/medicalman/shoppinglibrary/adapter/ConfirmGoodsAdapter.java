/*
 * Lists the goods of an order being confirmed, lets the user type a remark for each item, and
 * builds the order total and the submission payload from the same item list. A watcher copies each
 * row's text field straight into its goods bean. That is how getCommitOrderJsonList picks up
 * whatever the user has typed by the time it runs.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.CommitOrderEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 确认订单适配器
 * </p>
 */
public class ConfirmGoodsAdapter extends BaseRecyclerAdapter<ShoppingCarDataBean.DatasBean.GoodsBean, BasePresenter> {

    public ConfirmGoodsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_confirm_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShoppingCarDataBean.DatasBean.GoodsBean item) {
        holder.setText(R.id.tvGoodsName, item.getGoods_name());
        holder.setText(R.id.tvSpec, item.getSpec_value() == null ? "" : item.getSpec_value());
        holder.setText(R.id.tvOnePrice, String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), item.getGoods_price()));
        holder.setText(R.id.tvGoodsNumber, String.format(context.getString(R.string.shopping_lib_number), item.getGoods_num()));
        ImageLoader.loadPlaceholderImage(context, item.getGoods_image(), holder.getImageView(R.id.ivGoodsImg));
        // A postage of 0 shows the free-postage text; any other value is formatted into the
        // postage string.
        int postage = item.getPostage();
        String freightText = postage == 0 ? context.getString(R.string.shopping_lib_not_postage)
                : String.format(context.getString(R.string.shopping_lib_postage), postage);
        holder.setText(R.id.tvPostType, freightText);
        //留言
        EditText etRemark = holder.getEditText(R.id.etRemark);
        // A recycled row drops the watcher of the item it showed before and shows this item's remark.
        if (etRemark.getTag() instanceof TextWatcher) etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
        // The text is set before the new watcher is added, so filling the field fires no watcher
        // and writes nothing back into a bean.
        etRemark.setText(item.getRemark());
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setRemark(editable.toString());
            }
        };
        etRemark.addTextChangedListener(remarkWatcher);
        // The tag holds this watcher so the next bind of this row can find it and remove it.
        etRemark.setTag(remarkWatcher);
    }


    /**
     * 获取总金额
     *
     * @return 总金额
     */
    public String getTotalPrice() {
        // Sums quantity times price plus postage for every item with a non-empty price and returns
        // the sum as a two-decimal string. Items with an empty price add nothing, not even their
        // postage. Example: price 10.5, quantity 2, postage 5 gives 26; then price 3, quantity 1,
        // postage 0 raises it to 29, returned as 29.00. A null or empty list, or a list with no
        // priced item, returns 0.00.
        List<ShoppingCarDataBean.DatasBean.GoodsBean> data = this.data;
        String freight = "0.00";
        if (data != null && data.size() > 0) {
            double total = 0;
            for (ShoppingCarDataBean.DatasBean.GoodsBean good : data) {
                String mPrice = good.getGoods_price();
                if (!TextUtils.isEmpty(mPrice)) {
                    String mNumber = good.getGoods_num();
                    //运费
                    double mFreight = good.getPostage();
                    // Price and quantity must be numeric strings, since Double.parseDouble throws
                    // a NumberFormatException otherwise.
                    total += Double.parseDouble(mNumber) * Double.parseDouble(mPrice) + mFreight;
                    freight = new DecimalFormat("0.00").format(total);
                }
            }
        }

        return freight;
    }

    public List<String> getCommitOrderJsonList() {
        // Builds one Gson JSON string per goods item, holding quantity, goods id, postage, spec id
        // and remark. A null or empty list gives an empty list.
        List<String> jsonList = new ArrayList<>();
        List<ShoppingCarDataBean.DatasBean.GoodsBean> data = this.data;
        if (data != null && !data.isEmpty()) {
            for (ShoppingCarDataBean.DatasBean.GoodsBean good : data) {
                CommitOrderEntity commitOrderEntity = new CommitOrderEntity();
                commitOrderEntity.setTotal_num(good.getGoods_num());
                commitOrderEntity.setGid(good.getGoods_id());
                commitOrderEntity.setExpress_price("" + good.getPostage());
                String attrId = good.getSku_id();
                // A missing spec id is sent as the text null, not left out.
                if (TextUtils.isEmpty(attrId)) {
                    attrId = "null";
                }
                commitOrderEntity.setGoods_attr(attrId);
                String remark = good.getRemark();
                // The remark in the payload is never null; an empty or null remark becomes an
                // empty string.
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }
                commitOrderEntity.setMessage(remark);
                jsonList.add(new Gson().toJson(commitOrderEntity));
            }
        }
        return jsonList;
    }
}
