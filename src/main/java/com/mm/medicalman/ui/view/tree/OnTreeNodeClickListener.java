package com.mm.medicalman.ui.view.tree;

/**
 * Called when a row of a {@link SimpleTreeRecyclerAdapter} is tapped, after a node with children
 * has been expanded or collapsed.
 */
public interface OnTreeNodeClickListener {

    /**
     * @param node the tapped node
     * @param pos  its row in the list of shown nodes
     */
    void onTreeNodeClick(TreeNode node, int pos);
}
