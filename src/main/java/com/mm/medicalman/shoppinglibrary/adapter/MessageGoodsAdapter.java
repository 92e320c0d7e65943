/*
 * Lists the goods of one order message. Each row shows the goods name, the order's express number,
 * and an image with 10 dp rounded corners.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.widget.RoundCornerImageView;

/**
 * <p>
 *     消息 商品
 * </p>
 */
public class MessageGoodsAdapter extends BaseRecyclerAdapter<MessageEntity.OrderBean.ShopBean, BasePresenter> {

    /**
     * One express number shared by every row, since all rows here show goods of the same order.
     */
    private String expressNo;

    public MessageGoodsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_message_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MessageEntity.OrderBean.ShopBean item) {
        holder.setText(R.id.tvGoodsName, item.getGoodsName());
        // Reads the shared number at bind time, so setExpressNo must run before rows are bound, as
        // OrderMessageAdapter does before setData.
        holder.setText(R.id.tvExpressNumber,  String.format(context.getString(R.string.shopping_lib_express_number), expressNo));
        RoundCornerImageView mImageView = (RoundCornerImageView) holder.getView(R.id.ivGoodsImg);
        mImageView.setCornerRadius(AppContextProvider.dp2px(context, 10.0F));
        //商品图片
        ImageLoader.loadPlaceholderImage(context, item.getUrl(), mImageView);
    }

    /**
     * 设置物流编号
     *
     * @param expressNo 物流编号
     */
    public void setExpressNo(String expressNo) {
        // Only stores the number; rows already on screen keep the old number until they are bound
        // again.
        this.expressNo = expressNo;
    }

}
