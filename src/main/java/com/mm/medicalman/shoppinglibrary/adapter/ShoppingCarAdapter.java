/*
 * Drives an ExpandableListView of the cart: each DatasBean is a store group and each GoodsBean
 * under it a child row. Check-box clicks write select flags straight into the beans, and the
 * quantity buttons rewrite goods_num. Each of these changes ends in notifyDataSetChanged, which
 * first recomputes the select-all box and the total price text, then redraws. Quantity changes are
 * also reported to the OnChangeCountListener once the local value is updated.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 购物车Adapter: one group per store, one child per goods. It keeps the select flags of the data,
 * the select-all box and the total price of the selected goods in step, and reports quantity
 * changes to the OnChangeCountListener.
 * </p>
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    /**
     * 商品数量改变
     */
    public interface OnChangeCountListener {
        /**
         * Receives the goods id, cart id and new quantity after the bean already holds that
         * quantity.
         */
        void onChangeCount(String goodsId, String cartId, int number);
    }

    private final Context context;
    /**
     * Its checked state is set only by updateTotal. A click on it selects or clears every store
     * and goods through selectAll.
     */
    private final CheckBox cbAllSelect;
    // 标题栏右侧的"编辑", shown only while the cart has goods
    private final TextView tvEdit;
    /**
     * Shows the total from getTotalPrice inside the shopping_lib_total_price string, refreshed on
     * each notifyDataSetChanged.
     */
    private final TextView tvTotalPrice;
    /**
     * Never null after setData. The beans are the caller's objects, so select flags and quantities
     * changed here also change in the caller's list.
     */
    private List<ShoppingCarDataBean.DatasBean> data = new ArrayList<>();
    private OnChangeCountListener onChangeCountListener;

    public ShoppingCarAdapter(Context context, CheckBox cbAllSelect, TextView tvEdit, TextView tvTotalPrice) {
        this.context = context;
        this.cbAllSelect = cbAllSelect;
        this.tvEdit = tvEdit;
        this.tvTotalPrice = tvTotalPrice;
        //全选
        cbAllSelect.setOnClickListener(v -> selectAll(cbAllSelect.isChecked()));
    }

    public void setData(List<ShoppingCarDataBean.DatasBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (tvEdit != null) {
            // tvEdit may be null. When given, it is hidden for an empty cart.
            tvEdit.setVisibility(this.data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    public void setOnChangeCountListener(OnChangeCountListener onChangeCountListener) {
        this.onChangeCountListener = onChangeCountListener;
    }

    /**
     * 获取选中商品的总金额, e.g. "25.00" for 2 × 12.5
     */
    public String getTotalPrice() {
        // Sums quantity times unit price over the selected goods. It skips stores with no goods
        // list and goods whose price or quantity text is empty. Both texts are parsed as doubles,
        // so non-numeric text throws NumberFormatException. For example, 2 × 12.5 plus 1 × 0.3
        // gives 25.3.
        double total = 0;
        for (ShoppingCarDataBean.DatasBean store : data) {
            List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = store.getGoods();
            if (goods == null) {
                continue;
            }
            for (ShoppingCarDataBean.DatasBean.GoodsBean good : goods) {
                if (good.getIsSelect() && !TextUtils.isEmpty(good.getGoods_price())
                        && !TextUtils.isEmpty(good.getGoods_num())) {
                    total += Double.parseDouble(good.getGoods_num()) * Double.parseDouble(good.getGoods_price());
                }
            }
        }
        // Two decimals with at least one integer digit, so 25.3 becomes "25.30" and 0 becomes
        // "0.00".
        return new DecimalFormat("0.00").format(total);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A store whose goods list is null shows as a group with no children, so getChild is never
        // asked for its rows.
        List<ShoppingCarDataBean.DatasBean.GoodsBean> goods = data.get(groupPosition).getGoods();
        return goods == null ? 0 : goods.size();
    }

    @Override
    public ShoppingCarDataBean.DatasBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ShoppingCarDataBean.DatasBean.GoodsBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, matching hasStableIds returning false, because the same id can
        // name another store after setData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, so the checkbox state and click listener are set again on every call
        // to match this position's store.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_lib_item_shopping_car_group, parent, false);
        }
        ShoppingCarDataBean.DatasBean store = getGroup(groupPosition);
        CheckBox cbStoreSelect = convertView.findViewById(R.id.cbStoreSelect);
        ((TextView) convertView.findViewById(R.id.tvStoreName)).setText(store.getStore_name());
        cbStoreSelect.setChecked(store.getIsSelect_shop());
        //店铺选中：店铺下的商品全部选中或取消
        cbStoreSelect.setOnClickListener(v -> {
            boolean checked = cbStoreSelect.isChecked();
            store.setIsSelect_shop(checked);
            if (store.getGoods() != null) {
                for (ShoppingCarDataBean.DatasBean.GoodsBean good : store.getGoods()) {
                    good.setIsSelect(checked);
                }
            }
            // Redraws the rows and, through the override, recomputes the select-all box and the
            // total.
            notifyDataSetChanged();
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_lib_item_shopping_car_child, parent, false);
        }
        ShoppingCarDataBean.DatasBean store = getGroup(groupPosition);
        ShoppingCarDataBean.DatasBean.GoodsBean goods = getChild(groupPosition, childPosition);
        CheckBox cbGoodsSelect = convertView.findViewById(R.id.cbGoodsSelect);
        ImageView ivGoodsImg = convertView.findViewById(R.id.ivGoodsImg);
        ((TextView) convertView.findViewById(R.id.tvGoodsName)).setText(goods.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tvSpec)).setText(goods.getSpec_value() == null ? "" : goods.getSpec_value());
        ((TextView) convertView.findViewById(R.id.tvGoodsPrice)).setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), goods.getGoods_price()));
        ((TextView) convertView.findViewById(R.id.tvGoodsNumber)).setText(goods.getGoods_num());
        ImageLoader.loadPlaceholderImage(context, goods.getGoods_image(), ivGoodsImg);
        // Set from the data each time, so a recycled row never keeps another goods' check.
        cbGoodsSelect.setChecked(goods.getIsSelect());
        //商品选中：店铺的选中跟随其下所有商品
        cbGoodsSelect.setOnClickListener(v -> {
            goods.setIsSelect(cbGoodsSelect.isChecked());
            boolean all = true;
            // The store's flag becomes true only when every goods in it is selected. With three
            // goods and two checked it is false, and checking the third makes it true.
            for (ShoppingCarDataBean.DatasBean.GoodsBean good : store.getGoods()) {
                all &= good.getIsSelect();
            }
            store.setIsSelect_shop(all);
            notifyDataSetChanged();
        });
        //减少数量, 最少1件
        convertView.findViewById(R.id.tvMinus).setOnClickListener(v -> {
            // The quantity is held as text and parsed on each click. At 1 the minus does nothing,
            // so the count never drops below 1 here.
            int number = Integer.parseInt(goods.getGoods_num());
            if (number > 1) {
                changeCount(goods, number - 1);
            }
        });
        //增加数量
        convertView.findViewById(R.id.tvAdd).setOnClickListener(v ->
                changeCount(goods, Integer.parseInt(goods.getGoods_num()) + 1));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every change path ends here. updateTotal runs before the base notify, so the select-all
        // box and total already match the flags when the rows redraw.
        updateTotal();
        super.notifyDataSetChanged();
    }

    /**
     * Writes the new quantity into the bean and refreshes the totals before telling the listener,
     * so the shown count and price change at once, whatever the listener then does.
     */
    private void changeCount(ShoppingCarDataBean.DatasBean.GoodsBean goods, int number) {
        goods.setGoods_num(String.valueOf(number));
        notifyDataSetChanged();
        if (onChangeCountListener != null) {
            onChangeCountListener.onChangeCount(goods.getGoods_id(), goods.getCartId(), number);
        }
    }

    /**
     * Sets the same flag on every store and every goods, skipping the goods of stores whose list
     * is null.
     */
    private void selectAll(boolean select) {
        for (ShoppingCarDataBean.DatasBean store : data) {
            store.setIsSelect_shop(select);
            if (store.getGoods() == null) {
                continue;
            }
            for (ShoppingCarDataBean.DatasBean.GoodsBean good : store.getGoods()) {
                good.setIsSelect(select);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全选框跟随店铺的选中, 合计显示选中商品的总金额
     */
    private void updateTotal() {
        // Starts false for an empty cart, so the box is unchecked. Otherwise it stays true only if
        // every store flag is set; goods flags are not read here.
        boolean all = !data.isEmpty();
        for (ShoppingCarDataBean.DatasBean store : data) {
            all &= store.getIsSelect_shop();
        }
        cbAllSelect.setChecked(all);
        // The formatted total is placed into the string resource, which is parsed as HTML so its
        // markup styles the text.
        tvTotalPrice.setText(Html.fromHtml(String.format(context.getString(R.string.shopping_lib_total_price), getTotalPrice())));
    }
}
