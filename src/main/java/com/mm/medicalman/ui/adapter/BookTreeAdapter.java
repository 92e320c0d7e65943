/*
 * Renders a three-level tree of books, chapters and catalogue entries in a RecyclerView, built on
 * SimpleTreeRecyclerAdapter, which receives the node list, the default expand level and the expand
 * and collapse icon resources. Every row uses one layout that holds three sibling LinearLayouts,
 * one per level. Binding picks a sub-layout by the node's type code and hides the other two, so a
 * recycled holder never keeps the previous level visible. Catalogue rows also colour their text by
 * the node's selected flag and show study progress, with 0% as the fallback.
 */
package com.mm.medicalman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.ui.view.tree.SimpleTreeRecyclerAdapter;
import com.mm.medicalman.ui.view.tree.TreeNode;

import java.util.List;

public class BookTreeAdapter extends SimpleTreeRecyclerAdapter {

    /**
     * Passes all arguments to the tree base class unchanged; this class adds only row creation and
     * binding.
     */
    public BookTreeAdapter(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same item_book layout whatever viewType is, because the level is
        // chosen later in binding by toggling visibility. With a null parent, the root's layout
        // parameters from the XML are not applied.
        return new BookViewHolder(View.inflate(mContext, R.layout.item_book, null));
    }


    // node type 2 is a book, 4 a chapter, 8 a catalogue entry
    @Override
    public void onBindViewHolder(TreeNode node, RecyclerView.ViewHolder holder, int position) {
        // Book rows show only the first sub-layout. All three visibilities are set on every bind
        // because a holder last used for a chapter or catalogue row can be reused here.
        if (node.type == 2) {
            BookEntity bookEntity = (BookEntity) node.data;
            BookViewHolder viewHolder = (BookViewHolder) holder;
            viewHolder.firstLayout.setVisibility(View.VISIBLE);
            viewHolder.secondLayout.setVisibility(View.GONE);
            viewHolder.thirdLayout.setVisibility(View.GONE);

            // An icon value of -1 means the node has no expand icon. INVISIBLE keeps the icon's
            // space, so the title does not shift sideways compared with rows that have an icon.
            if (node.getIcon() == -1) {
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(node.getIcon());
            }
            viewHolder.titleView.setText(bookEntity.getZname());
        } else if (node.type == 4) {
            // Chapter rows mirror the book branch but use the second sub-layout, which has its own
            // icon and title views.
            ChapEntity chapEntity = (ChapEntity) node.data;
            BookViewHolder viewHolder = (BookViewHolder) holder;
            viewHolder.firstLayout.setVisibility(View.GONE);
            viewHolder.secondLayout.setVisibility(View.VISIBLE);
            viewHolder.thirdLayout.setVisibility(View.GONE);
            if (node.getIcon() == -1) {
                viewHolder.secondIcon.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.secondIcon.setVisibility(View.VISIBLE);
                viewHolder.secondIcon.setImageResource(node.getIcon());
            }
            viewHolder.secondTitle.setText(chapEntity.getZname());
        } else if (node.type == 8){
            CatalogueEntity catalogueEntity = (CatalogueEntity) node.data;
            BookViewHolder viewHolder = (BookViewHolder) holder;


            // The colour is recomputed on every bind from the node's selected flag, so changing
            // the selection only needs the flag updated and the row rebound.
            if (node.isSelected()) {
                viewHolder.thirdTitle.setTextColor(mContext.getResources().getColor(R.color.color_FF01A79B));
                viewHolder.progressView.setTextColor(mContext.getResources().getColor(R.color.color_FF01A79B));
            } else {
                viewHolder.thirdTitle.setTextColor(mContext.getResources().getColor(R.color.color_FFB3B3B3));
                viewHolder.progressView.setTextColor(mContext.getResources().getColor(R.color.color_FFB3B3B3));
            }

            viewHolder.firstLayout.setVisibility(View.GONE);
            viewHolder.secondLayout.setVisibility(View.GONE);
            viewHolder.thirdLayout.setVisibility(View.VISIBLE);
            viewHolder.thirdTitle.setText(catalogueEntity.getName());
            String watch = catalogueEntity.getWatch();
            // A null watch value, the literal text "null" or an empty string all count as no
            // progress. For example, "null" displays 已学习0%, while "35%" displays 已学习35%.
            if (watch == null || "null".equals(watch) || TextUtils.isEmpty(watch)) {
                watch = "0%";
            }
            viewHolder.progressView.setText("已学习" + watch);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the adapter position as the id, so a node's id changes whenever expanding or
        // collapsing nodes above it moves it.
        return position;
    }

    /**
     * Caches the views of all three level layouts at creation, so binding only switches visibility
     * and sets values without further lookups.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        View lineView;
        LinearLayout firstLayout;
        LinearLayout secondLayout;
        TextView secondTitle;
        ImageView secondIcon;
        View secondLine;
        LinearLayout thirdLayout;
        TextView thirdTitle;
        TextView progressView;
        public BookViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvName);
            this.iconView = itemView.findViewById(R.id.ivIcon);
            this.lineView = itemView.findViewById(R.id.vLine);

            this.firstLayout = itemView.findViewById(R.id.ll);
            this.secondLayout = itemView.findViewById(R.id.ll1);
            this.secondTitle = itemView.findViewById(R.id.tvName1);
            this.secondIcon = itemView.findViewById(R.id.ivIcon1);
            this.secondLine = itemView.findViewById(R.id.vLine1);

            this.thirdLayout = itemView.findViewById(R.id.ll2);
            this.thirdTitle = itemView.findViewById(R.id.tvName2);
            this.progressView = itemView.findViewById(R.id.tvProgress);
        }
    }
}
