/*
 * Shows a book's chapters as an expandable tree on the exam tab. loadData reads a BookBus and a
 * permission string from the fragment arguments. bindBookData flattens the books, the chapters and
 * each chapter's child list into TreeNode entries linked by parent ids, and the tree adapter
 * displays them. Until data is bound, the list is hidden and a no-data image shows. When the data
 * is unusable, the hosting context is told through NoDataListener.
 */
package com.mm.medicalman.ui.fragment.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.bus.BookBus;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.ui.adapter.SimpleTreeRecyclerExamAdapter1;
import com.mm.medicalman.ui.view.tree.SimpleTreeRecyclerAdapter;
import com.mm.medicalman.ui.view.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends BaseFragment<ExamPresenter>
        implements ExamView {


    /**
     * unbinder
     */
    private Unbinder unbinder;

    /**
     * mRecyclerView
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * ivNotData
     */
    @BindView(R.id.ivNotData)
    ImageView ivNotData;

    /**
     * linear layout manager
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Flat node list that the adapter receives as one list object at construction and again in
     * setNodes.
     */
    protected List<TreeNode> treeNodes = new ArrayList<>();

    private SimpleTreeRecyclerAdapter treeAdapter;

    /**
     * Read from the "userqx" argument and copied onto each chapter's item node.
     */
    private String permission;

    @Override
    public View onCreateView(FrameLayout parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exam, parent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        treeAdapter = new SimpleTreeRecyclerExamAdapter1(mRecyclerView, getActivity(), treeNodes, 1, R.mipmap.ic_back_bottom, R.mipmap.ic_back_top);
        // Starts in the empty state; bindBookData switches visibility once nodes exist.
        mRecyclerView.setVisibility(View.GONE);
        ivNotData.setVisibility(View.VISIBLE);

    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            BookBus data = (BookBus) bundle.getSerializable("data");
            // permission is assigned before bindBookData because the item nodes copy it while they
            // are built.
            permission = bundle.getString("userqx");
            bindBookData(data);
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new ExamPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void bindBookData(BookBus data) {
        List<BookEntity> bookEntities = data.book;
        List<ChapEntity> chapEntities = data.chap;
        List<CatalogueEntity> catalogueEntities = data.list;
        // Only the first chapter's children are checked. data itself must be non-null, and the
        // host context must implement NoDataListener, or the cast throws ClassCastException.
        if (bookEntities == null || chapEntities == null || chapEntities.size() <= 0
                || chapEntities.get(0).getChild() == null || chapEntities.get(0).getChild().size() <= 0) {
            ((NoDataListener) getContext()).notData();
            return;
        }

        for (BookEntity entity :
                bookEntities) {
            TreeNode treeNode = new TreeNode<>();
            treeNode.type = 2;
            treeNode.data = entity;
            // Books are roots, marked by parent id "-1"; chapters point to them by their zid.
            treeNode.setParentId("-1");
            treeNode.setId(entity.getZid());
            treeNodes.add(treeNode);
        }

        for (ChapEntity entity :
                chapEntities) {

            TreeNode treeNode = new TreeNode<>();
            treeNode.type = 4;
            treeNode.data = entity;
            treeNode.setParentId(entity.getParentid());
            treeNode.setId(entity.getZid());
            treeNodes.add(treeNode);

            // Each chapter gets a companion node that holds its child list and uses the chapter's
            // zid as both parent and id. For example, one book with three chapters yields 1 + 3 ×
            // 2 = 7 nodes.
            TreeNode itemNode = new TreeNode<>();
            itemNode.type = 8;
            itemNode.data = entity.getChild();
            itemNode.permission = permission;
            itemNode.setParentId(entity.getZid());
            itemNode.setId(entity.getZid());
            treeNodes.add(itemNode);


        }

        mRecyclerView.setVisibility(View.VISIBLE);
        ivNotData.setVisibility(View.GONE);
        // The adapter is attached only here, so the list stays empty until valid data arrives.
        mRecyclerView.setAdapter(treeAdapter);
        treeAdapter.setNodes(treeNodes);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onLoadingStatus(int statusCode) {

    }

    /**
     * Implemented by the hosting context to react when the bound book data has no usable chapters.
     */
    public interface NoDataListener {
        void notData();
    }
}
