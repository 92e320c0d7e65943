package com.mm.medicalman.ui.view.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree shown by {@link SimpleTreeRecyclerAdapter}. Nodes are handed over as a flat
 * list; a node's parent is the node whose id equals its parent id (a parent id that matches no
 * node, such as "-1", makes a root).
 *
 * @param <K> type of the ids
 * @param <V> type of the data the row shows
 */
public class TreeNode<K, V> {

    /**
     * Kind of row, chosen by the caller (e.g. 2 book, 4 chapter, 8 lesson).
     */
    public int type;
    /**
     * What the row shows.
     */
    public V data;
    /**
     * The user's access to the node's content as the server sends it ("0": none).
     */
    public String permission;

    private K id;
    private K parentId;
    private boolean selected;
    private boolean expanded;
    /**
     * The arrow for the expanded or collapsed state, -1 for a node without children.
     */
    private int icon = -1;

    TreeNode<K, V> parent;
    final List<TreeNode<K, V>> children = new ArrayList<>();

    public K getId() {
        return id;
    }

    public void setId(K id) {
        this.id = id;
    }

    K getParentId() {
        return parentId;
    }

    public void setParentId(K parentId) {
        this.parentId = parentId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getIcon() {
        return icon;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Depth below the root: 0 for a root.
     */
    int getLevel() {
        int level = 0;
        for (TreeNode<K, V> p = parent; p != null; p = p.parent) {
            level++;
        }
        return level;
    }
}
