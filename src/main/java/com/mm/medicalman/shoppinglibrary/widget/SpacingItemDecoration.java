/*
 * Adds spacing around RecyclerView items, with one rule for horizontal and another for vertical
 * LinearLayoutManager orientation. Item offsets are all it adds; onDraw only defers to the base
 * class.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int verticalSpacing ;

    public SpacingItemDecoration(int spacing,int verticalSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing ;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // layout manager throws ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // When getOrientation() equals HORIZONTAL, every item gets left spacing and vertical spacing above and
        // below; only the item at position getItemCount()-1 also gets right spacing.
        if(manager.getOrientation() == LinearLayoutManager.HORIZONTAL){
            int pos = parent.getChildAdapterPosition(view);
            if(pos == manager.getItemCount()-1){
                outRect.right = spacing;
            }
            outRect.top = verticalSpacing ;
            outRect.left = spacing;
            outRect.bottom = verticalSpacing;
        }else{
            int pos = parent.getChildAdapterPosition(view);
            // Even positions get left spacing only, odd positions get left and right, so position
            // 0 gets (spacing, 0) and position 1 gets (spacing, spacing). A view with no adapter
            // position (-1) gives -1 % 2 == -1 and falls into the odd branch.
            if(pos%2==0){
                outRect.left = spacing;
            }else{
                outRect.left = spacing;
                outRect.right = spacing;
            }
            // In the vertical case every item gets top spacing and none below.
            outRect.top = verticalSpacing ;
        }

    }
}
