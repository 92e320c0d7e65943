/*
 * Bottom popup for choosing goods specifications, showing the chosen combination with its price,
 * stock and image. The constructor binds views and loads the spec groups into SpecLabelsAdapter
 * before the first updateSelection, because that method reads the adapter and the text views. Each
 * SpecEvent on the event bus reruns updateSelection. It rebuilds the choice from the adapter's
 * selected flags, joins the chosen value ids into a key and finds the matching entry in
 * specGoodsList. It then posts a SpecSelectEvent for listeners and refreshes the price, stock and
 * image. Count, add-to-cart and buy clicks go straight to the caller's listener.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.SpecLabelsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.entity.SpecGoodsEntity;
import com.mm.medicalman.shoppinglibrary.event.SpecEvent;
import com.mm.medicalman.shoppinglibrary.event.SpecSelectEvent;

import java.util.HashMap;
import java.util.List;

/**
 * 规格选择弹出窗口
 */

public class SpecPopupWindow extends PopupWindow {
    private static final String TAG = SpecPopupWindow.class.getName();

    private View contentView;
    private View minusView;
    private View addView;
    private RecyclerView recyclerView;
    private ImageView goodsImage;
    private TextView specText;
    private TextView priceText;
    private TextView stockText;
    private TextView numberText;
    private TextView addCarText;
    private TextView buyText;

    /**
     * SKU entries searched by findSpecGoods; each entry's spec_sku_id is compared with the joined
     * value ids.
     */
    private final List<SpecGoodsEntity> specGoodsList;
    private SpecLabelsAdapter adapter;

    public SpecPopupWindow(Context context, View.OnClickListener onClickListener, List<GoodsDetailEntity.SpecBean> specBeans, List<SpecGoodsEntity> specGoodsList, String imgUrl) {
        contentView = LayoutInflater.from(context).inflate(R.layout.shopping_lib_popup_window_goods_rule, null);
        this.specGoodsList = specGoodsList;
        // Must run before updateSelection, which reads the adapter data and writes to specText.
        initViews(context, onClickListener, specBeans);
        setupPopup();
        // Sets the first text and posts the first SpecSelectEvent based on whatever selection the
        // spec data already holds.
        updateSelection(context);
        // The cast requires context to be a BaseActivity, which the event bus uses to bind the
        // subscription.
        EventBus.getInstance()
                .toObservable((BaseActivity) context, SpecEvent.class)
                .subscribe(specEvent -> onSpecEvent(context, specEvent));
        ImageLoader.loadRoundedImage(context, imgUrl, goodsImage, 2);
    }


    /**
     * Ignores the event's contents and recomputes from the adapter, so the selection flags must
     * already be updated when the event arrives.
     */
    private void onSpecEvent(Context context, SpecEvent specEvent) throws Exception {
        updateSelection(context);
    }

    /**
     * 更新选择的规格,并更新规格商品
     */
    private void updateSelection(Context context) {
        List<GoodsDetailEntity.SpecBean> dataList = adapter.getData();
        StringBuilder stringBuilder = new StringBuilder();//已选择规格展示
        StringBuilder attrStr = new StringBuilder();//已选择规格属性ID
        // Maps each spec group id to its selected value id and is passed along in the
        // SpecSelectEvent.
        HashMap<Integer, Integer> selectMap = new HashMap<Integer, Integer>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            GoodsDetailEntity.SpecBean specBean = dataList.get(i);
            List<GoodsDetailEntity.SpecBean.SpecAttrBean> specAttrBeans = specBean.getSpec_attr();
            for (int j = 0; j < specAttrBeans.size(); j++) {
                if (specAttrBeans.get(j).isSelect()) {
                    // A second selected value in the same group replaces the first in the map,
                    // while attrStr still gets both ids.
                    selectMap.put(specBean.getSpec_id(), specAttrBeans.get(j).getSpec_value_id());
                    stringBuilder.append(" ");
                    stringBuilder.append(specBean == null ? "" : specBean.getSpec_name()).append(" ")
                            .append(specAttrBeans.get(j) == null ? "" : specAttrBeans.get(j).getSpec_value())
                            .append(" ");
                    // Value ids are joined with underscores in group order; e.g. selected ids 3
                    // and 7 give "3_7".
                    if (attrStr.length() != 0) {
                        attrStr.append("_");
                    }
                    attrStr.append(specAttrBeans.get(j).getSpec_value_id());
                }
            }
        }
        //没有选择规格
        if (selectMap.size() == 0) {
            // With nothing selected, the built text is replaced by the resource prompt asking the
            // user to choose a spec.
            stringBuilder.setLength(0);
            stringBuilder.append(context.getString(R.string.shopping_lib_select_spec));
        }
        specText.setText(stringBuilder.toString());
        // May be null when no SKU matches; the event is still posted with a null entity.
        SpecGoodsEntity specGoodsEntity = findSpecGoods(attrStr.toString());
        EventBus.getInstance()
                .post(new SpecSelectEvent(attrStr.toString(), stringBuilder.toString(), selectMap, specGoodsEntity));

        // Runs after the event is posted, so listeners see the selection before the popup's own
        // views are refreshed.
        showSpecGoods(specGoodsEntity, context);
    }

    /**
     * 更新选择的规格商品，界面显示
     */
    private void showSpecGoods(SpecGoodsEntity specGoodsEntity, Context context) {
        // With no matching SKU the previous price, stock and image stay on screen.
        if (specGoodsEntity != null) {//规格商品
            priceText.setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), specGoodsEntity.getPrice()));//规格商品价格，现价
            stockText.setText(String.format(context.getString(R.string.shopping_lib_goods_stock), specGoodsEntity.getStock()));//规格商品的库存有货
            ImageLoader.loadRoundedImage(context, specGoodsEntity.getImage(), goodsImage, 2);
        }
    }

    /**
     * 根据规格组合，查找对应规格商品
     */
    private SpecGoodsEntity findSpecGoods(String attrStr) {
        // Linear scan returning the first exact match; duplicates after it are never reached.
        for (SpecGoodsEntity specGoods : specGoodsList) {
            if (specGoods.getSpec_sku_id().equals(attrStr)) {
                return specGoods;
            }
        }
        return null;
    }

    /**
     * 初始化窗口
     */
    private void setupPopup() {
        setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps on the area above the pop_layout panel count as outside taps.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        // Dismisses only on ACTION_UP, so a drag that starts above the panel
                        // closes the popup only when the finger is lifted.
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including those inside
                // the panel.
                return true;
            }
        });
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.take_photo_anim);
    }

    private void initViews(Context context, View.OnClickListener onClickListener, List<GoodsDetailEntity.SpecBean> specBeans) {
        minusView = contentView.findViewById(R.id.goodsRule_minusRelative);
        addView = contentView.findViewById(R.id.goodsRule_addRelative);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the RecyclerView as well, and its data is set further down.
        adapter = new SpecLabelsAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        specText = (TextView) contentView.findViewById(R.id.tvSpec);
        priceText = (TextView) contentView.findViewById(R.id.tvPrice);
        stockText = (TextView) contentView.findViewById(R.id.tvStock);
        goodsImage = (ImageView) contentView.findViewById(R.id.ivGoodsImg);
        numberText = (TextView) contentView.findViewById(R.id.tvGoodsRuleNumber);
        addCarText = (TextView) contentView.findViewById(R.id.tvAddCar);
        buyText = (TextView) contentView.findViewById(R.id.tvBuy);
        Logger.debug(TAG, specBeans.toString());
        adapter.setData(specBeans);
        // All four controls share one listener, so the caller tells them apart by view id.
        minusView.setOnClickListener(onClickListener);
        addView.setOnClickListener(onClickListener);
        addCarText.setOnClickListener(onClickListener);
        buyText.setOnClickListener(onClickListener);
    }
}
