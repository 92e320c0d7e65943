package com.mm.medicalman.ui.view.tree;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a tree of {@link TreeNode}s. It links the flat node list by ids, shows
 * the roots and the children of expanded nodes, and expands or collapses a node with children when
 * its row is tapped. Subclasses create the holders and bind one node to a holder in
 * {@link #onBindViewHolder(TreeNode, RecyclerView.ViewHolder, int)} (or {@link #bindNode}).
 */
public abstract class SimpleTreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected RecyclerView mTree;
    protected Context mContext;
    /**
     * The same context as {@link #mContext}.
     */
    protected Context context;

    private final int defaultExpandLevel;
    private final int iconExpand;
    private final int iconNoExpand;
    private List<TreeNode> allNodes = new ArrayList<>();
    private final List<TreeNode> shownNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;
    private TreeNode selectedNode;

    /**
     * @param mTree              the list this adapter is meant for; the caller attaches it
     * @param datas              the nodes, in the order rows are shown among siblings
     * @param defaultExpandLevel nodes above this depth start expanded (1: the roots)
     * @param iconExpand         arrow of an expanded node
     * @param iconNoExpand       arrow of a collapsed node
     */
    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<TreeNode> datas,
                                     int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.context = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        buildTree(datas);
    }

    /**
     * Replaces the nodes and shows them. Nodes already marked expanded stay expanded.
     */
    public void setItems(List<TreeNode> nodes) {
        buildTree(nodes);
        notifyDataSetChanged();
    }

    public void setNodes(List<TreeNode> nodes) {
        setItems(nodes);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    public TreeNode getSelectedNode() {
        return selectedNode;
    }

    /**
     * Remembers the node as the selected one; the node's own selected flag is the caller's.
     */
    public void selectNode(TreeNode node) {
        this.selectedNode = node;
    }

    @SuppressWarnings("unchecked")
    private void buildTree(List<TreeNode> nodes) {
        allNodes = nodes == null ? new ArrayList<TreeNode>() : new ArrayList<>(nodes);
        for (TreeNode node : allNodes) {
            node.parent = null;
            node.children.clear();
        }
        for (TreeNode node : allNodes) {
            Object parentId = node.getParentId();
            if (parentId == null) continue;
            for (TreeNode other : allNodes) {
                if (other != node && parentId.equals(other.getId()) && !isAncestor(node, other)) {
                    node.parent = other;
                    other.children.add(node);
                    break;
                }
            }
        }
        for (TreeNode node : allNodes) {
            if (node.getLevel() < defaultExpandLevel) {
                node.setExpanded(true);
            }
        }
        refreshShownNodes();
    }

    /**
     * True when node is candidate or one of candidate's ancestors, so linking would close a loop.
     */
    private static boolean isAncestor(TreeNode node, TreeNode candidate) {
        for (TreeNode p = candidate; p != null; p = p.parent) {
            if (p == node) return true;
        }
        return false;
    }

    private void refreshShownNodes() {
        shownNodes.clear();
        for (TreeNode node : allNodes) {
            if (node.parent == null) {
                addShown(node);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void addShown(TreeNode node) {
        shownNodes.add(node);
        if (node.children.isEmpty()) {
            node.setIcon(-1);
            return;
        }
        node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        if (node.isExpand()) {
            for (Object child : node.children) {
                addShown((TreeNode) child);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shownNodes.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = shownNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (!node.children.isEmpty()) {
                    node.setExpanded(!node.isExpand());
                    refreshShownNodes();
                    notifyDataSetChanged();
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onTreeNodeClick(node, pos);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    /**
     * Binds one node to its holder. The default hands over to {@link #bindNode}.
     */
    public void onBindViewHolder(TreeNode node, RecyclerView.ViewHolder holder, int position) {
        bindNode(node, holder, position);
    }

    /**
     * Binds one node to its holder, for subclasses that do not override
     * {@link #onBindViewHolder(TreeNode, RecyclerView.ViewHolder, int)}.
     */
    public void bindNode(TreeNode node, RecyclerView.ViewHolder holder, int position) {
    }
}
