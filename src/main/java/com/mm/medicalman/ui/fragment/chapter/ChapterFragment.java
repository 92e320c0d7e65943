/*
 * Shows a course's lessons either as a book, chapter and lesson tree or as a flat catalogue list,
 * chosen from the lists in the course passed through the fragment's arguments. Clicking a lesson
 * first uploads the progress of the one playing before, then asks the host activity to play the
 * new one if the user has access. The player reports progress back through onProgress, which
 * writes it into the selected entity, refreshes the list and uploads it through ChapterPresenter.
 * The static mode field records which of the two adapters is live, and onProgress depends on it.
 */
package com.mm.medicalman.ui.fragment.chapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.medicalman.bus.CatalogueBus;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.entity.DefaultEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.adapter.BookTreeAdapter;
import com.mm.medicalman.ui.adapter.CatalogueAdapter;
import com.mm.medicalman.ui.view.VideoControllerView;
import com.mm.medicalman.ui.view.tree.OnTreeNodeClickListener;
import com.mm.medicalman.ui.view.tree.SimpleTreeRecyclerAdapter;
import com.mm.medicalman.ui.view.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VideoControllerView.ProgressListener so the video player can push playback progress
 * into the selected lesson.
 */
public class ChapterFragment extends BaseFragment<ChapterPresenter> implements ChapterContract.View2, VideoControllerView.ProgressListener {
    private final static String TAG = ChapterFragment.class.getName();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CatalogueAdapter catalogueAdapter;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    private BookBus bookBus;
    @BindView(R.id.flNotData)
    FrameLayout flNotData;
    @BindView(R.id.ivNotData)
    ImageView ivNotData;
    /**
     * Static, so it is shared by every instance of this fragment: 1 after showBookCourse (tree), 2
     * after showCatalogue (flat list).
     */
    public static int mode;
    private SimpleTreeRecyclerAdapter treeAdapter;
    private CourseInfoEntity courseInfo;
    /**
     * Holds the tree nodes in insertion order (books, then chapters, then lessons); markSelected
     * also scans it to find the parent to expand.
     */
    protected List<TreeNode> items = new ArrayList<>();

    @Override
    public View createView(FrameLayout frameLayout) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_chapter, frameLayout, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Flat-list adapter; it is only attached to the RecyclerView by showCatalogue.
        catalogueAdapter = new CatalogueAdapter(mRecyclerView, R.layout.item_catalogue);
        catalogueAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Tapping the lesson that is already selected neither restarts playback nor
                // uploads progress.
                if (position == catalogueAdapter.getSelectedPosition()) {
                    return;
                }
                CatalogueEntity catalogueEntity = (CatalogueEntity) catalogueAdapter.getItem(position);
                if (catalogueEntity != null) {
                    //切换播放列表的时候上传上一个视频的观看进度
                    ((ChapterCallback) getActivity()).resetMax();
                    int selectedPosition = catalogueAdapter.getSelectedPosition();
                    // -1 means no lesson is selected yet, so there is no earlier progress to
                    // upload.
                    if (selectedPosition != -1) {
                        CatalogueEntity preItem = (CatalogueEntity) catalogueAdapter.getItem(selectedPosition);
                        // Uploads the previous lesson's stored seconds; reportProgress drops the
                        // call if either time string is empty.
                        presenter.reportProgress(preItem.getMid(), preItem.getCurrentTime(), preItem.getTotalDuration(), courseInfo.getDefaultX().getVid());
                    }
                }
                if (catalogueEntity != null) {
                    // Only a userqx of "1" lets the lesson play; any other value shows the
                    // not-purchased toast and leaves the selection unchanged.
                    if ("1".equals(courseInfo.getUserqx())) {
                        //点击之后条目切换，正在播放对应的章节
                        catalogueAdapter.setSelectedPosition(position);
                        catalogueAdapter.notifyDataSetChanged();
                        ((ChapterCallback) getContext()).showVideo(catalogueEntity);
                    } else {
                        showToast("您还未购买该课程");
                    }
                }
            }
        });

        // The tree adapter is built here but attached only in showBookCourse; markSelected calls
        // it during tree building, so it must exist before loadCourse runs.
        treeAdapter = new BookTreeAdapter(mRecyclerView, getActivity(), items, 1, R.mipmap.ic_back_bottom, R.mipmap.ic_back_top);
        layoutManager = new LinearLayoutManager(getActivity());
        treeAdapter.setHasStableIds(true);
        // One LinearLayoutManager serves whichever adapter is attached later.
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The course is expected under the "data" key; without arguments nothing is shown.
            loadCourse((CourseInfoEntity) bundle.getSerializable("data"));
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new ChapterPresenter();
        presenter.attachView(this);
    }

    private void loadCourse(CourseInfoEntity info) {
        List<BookEntity> bookEntities = info.getBook();
        List<ChapEntity> chapEntities = info.getChap();
        List<CatalogueEntity> list = info.getList();
        // All three lists must be non-null and non-empty for the tree; e.g. a course with lessons
        // but an empty chapter list falls to the flat catalogue, which shows the empty view when
        // the lesson list is itself null or empty.
        if (bookEntities != null && chapEntities != null && list != null && bookEntities.size() > 0 && chapEntities.size() > 0 && list.size() > 0) {
            bookBus = new BookBus();
            bookBus.book = bookEntities;
            bookBus.chap = chapEntities;
            bookBus.list = list;
            showBookCourse(bookBus, info);
        } else {
            CatalogueBus catalogueBus = new CatalogueBus();
            catalogueBus.catalogues = list;
            showCatalogue(catalogueBus, info);
        }
    }

    /**
     * Builds the tree nodes in a fixed order, attaches the tree adapter and installs the lesson
     * click handler; it also sets courseInfo and mode, which onProgress reads later.
     */
    public void showBookCourse(BookBus bookBus, final CourseInfoEntity info) {
        courseInfo = info;
        mode = 1;
        DefaultEntity defaultX = info.getDefaultX();
        List<BookEntity> book = bookBus.book;
        List<ChapEntity> chap = bookBus.chap;
        List<CatalogueEntity> list = bookBus.list;
        // node types: 2 = book, 4 = chapter, 8 = lesson
        for (BookEntity bookEntity : book) {
            TreeNode bookEntityTreeNode = new TreeNode<>();
            bookEntityTreeNode.type = 2;
            bookEntityTreeNode.data = bookEntity;
            // Parent id "-1" marks books as the root level.
            bookEntityTreeNode.setParentId("-1");
            bookEntityTreeNode.setId(bookEntity.getZid());
            items.add(bookEntityTreeNode);
        }
        for (ChapEntity chapEntity : chap) {
            TreeNode chapEntityTreeNode = new TreeNode<>();
            chapEntityTreeNode.type = 4;
            chapEntityTreeNode.data = chapEntity;
            chapEntityTreeNode.setParentId(chapEntity.getParentid());
            chapEntityTreeNode.setId(chapEntity.getZid());
            items.add(chapEntityTreeNode);
        }
        for (CatalogueEntity entity : list) {
            TreeNode catalogueEntityTreeNode = new TreeNode<>();
            catalogueEntityTreeNode.data = entity;
            catalogueEntityTreeNode.type = 8;
            // A lesson hangs under the node whose id equals its zid; its own id is its mid.
            catalogueEntityTreeNode.setParentId(entity.getZid());
            catalogueEntityTreeNode.setId(entity.getMid());
            // Called before the lesson is added, so the expand search in markSelected sees all
            // book and chapter nodes but no lessons.
            markSelected(defaultX, catalogueEntityTreeNode, entity);
            items.add(catalogueEntityTreeNode);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        ivNotData.setVisibility(View.GONE);
        flNotData.setVisibility(View.GONE);
        mRecyclerView.setAdapter(treeAdapter);
        // Items are handed over after setAdapter, so the first layout uses the selection and
        // expansion already set by markSelected.
        treeAdapter.setItems(items);
        treeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onTreeNodeClick(TreeNode node, int pos) {
                // Only lesson nodes (type 8) start playback here.
                if (node.type == 8) {
                    CatalogueEntity entity = (CatalogueEntity) node.data;
                    TreeNode selectedNode = treeAdapter.getSelectedNode();
                    if (node.equals(selectedNode)) {
                        return;
                    }
                    if (selectedNode != null) {
                        // The old node is cleared and its progress uploaded before the new one is
                        // chosen, so each switch reports the lesson being left.
                        selectedNode.setSelected(false);
                        CatalogueEntity data = (CatalogueEntity) selectedNode.data;
                        if (data != null) {
                            String id = data.getMid();
                            presenter.reportProgress(id, data.getCurrentTime(), data.getTotalDuration(), info.getDefaultX().getVid());
                        }
                    }
                    ((ChapterCallback) getActivity()).resetMax();
                    if ("1".equals(info.getUserqx())) {
                        node.setSelected(true);
                        treeAdapter.selectNode(node);
                        treeAdapter.notifyDataSetChanged();
                        ((ChapterCallback) getContext()).showVideo(entity);
                    } else {
                        showToast("您还未购买该课程");
                    }
                }
            }
        });
    }

    /**
     * Marks the lesson whose mid equals the course default's mid as selected and copies its watch
     * percentage and current time into the default entity. It then expands the first node whose id
     * equals the lesson's zid; e.g. a lesson with zid "12" expands the chapter node with id "12".
     */
    private void markSelected(DefaultEntity defaultEntity, TreeNode<String, Object> catalogueEntityTreeNode, CatalogueEntity entity) {
        if (entity.getMid().equals(defaultEntity.getMid())) {
            catalogueEntityTreeNode.setSelected(true);
            treeAdapter.selectNode(catalogueEntityTreeNode);
            CatalogueEntity data = (CatalogueEntity) catalogueEntityTreeNode.data;
            defaultEntity.setWatch(data.getWatch());
            defaultEntity.setCurrentTime(data.getCurrentTime());
            List<TreeNode> items1 = this.items;
            for (TreeNode node : items1) {
                if (node.getId().equals(entity.getZid())) {
                    node.setExpanded(true);
                    break;
                }
            }
        }
    }


    /**
     * Flat-list counterpart of markSelected: selects the index whose mid matches the default; the
     * loop does not stop, so with duplicate mids the last match wins.
     */
    private void markWatchedChapter(DefaultEntity defaultEntity, List<CatalogueEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            CatalogueEntity catalogueEntity = list.get(i);
            if (catalogueEntity.getMid().equals(defaultEntity.getMid())) {
                catalogueAdapter.setSelectedPosition(i);
                defaultEntity.setWatch(catalogueEntity.getWatch());
                defaultEntity.setCurrentTime(catalogueEntity.getCurrentTime());
            }
        }
    }

    public void showCatalogue(CatalogueBus catalogueBus, final CourseInfoEntity info) {
        courseInfo = info;
        mode = 2;
        // A null bus leaves mode and courseInfo set but changes no view.
        if (catalogueBus != null) {
            List<CatalogueEntity> catalogues = catalogueBus.catalogues;
            if (catalogues != null && catalogues.size() > 0) {
                DefaultEntity defaultX = info.getDefaultX();
                mRecyclerView.setVisibility(View.VISIBLE);
                ivNotData.setVisibility(View.GONE);
                flNotData.setVisibility(View.GONE);
                mRecyclerView.setAdapter(catalogueAdapter);
                // The selected position is set before setItems, so the first draw already
                // highlights the default lesson.
                markWatchedChapter(defaultX, catalogues);
                catalogueAdapter.setItems(catalogues);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                ivNotData.setVisibility(View.VISIBLE);
                flNotData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status, success (0) or failure (2), only hides the loading indicator.
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取到播放进度,每次回调更新指定的item进度
     *
     * @param percent     百分比
     * @param currentTime 当前播放位置
     * @param totalTime   总播放位置
     * @param url         需要更新的条目url
     */
    @Override
    public void onProgress(int percent, long currentTime, long totalTime, String url) {
        // Negative times are ignored so that they never overwrite stored progress.
        if (currentTime < 0 || totalTime < 0) {
            return;
        }
        CatalogueEntity catalogueEntity = null;
        // Mode decides which adapter holds the selected lesson.
        if (mode == 1) {
            TreeNode node = treeAdapter.getSelectedNode();
            if (node == null) {
                return;
            } else {
                if (node.data == null) {
                    return;
                }
                catalogueEntity = (CatalogueEntity) node.data;
                // In the tree only the entry whose path equals the reporting url is updated; the
                // flat branch below updates the selected row without comparing urls.
                if (catalogueEntity.getPath().equals(url)) {
                    catalogueEntity.setWatch(percent + "%");
                    // Times arrive in milliseconds and are stored as whole seconds; e.g. 95500 ms
                    // becomes "95".
                    catalogueEntity.setCurrentTime(String.valueOf(currentTime / 1000));
                    catalogueEntity.setTotalDuration(String.valueOf(totalTime / 1000));
                    treeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            int selectedPosition = catalogueAdapter.getSelectedPosition();
            if (selectedPosition == -1) {
                return;
            }
            catalogueEntity = (CatalogueEntity) catalogueAdapter.getItem(selectedPosition);
            if (catalogueEntity == null) {
                return;
            }
            catalogueEntity.setWatch(percent + "%");
            catalogueEntity.setCurrentTime(String.valueOf(currentTime / 1000));
            catalogueEntity.setTotalDuration(String.valueOf(totalTime / 1000));
            catalogueAdapter.notifyDataSetChanged();
        }

        // The stored watch value is compared with the bare percent number; when they differ, the
        // entity's saved seconds are uploaded for the course's default vid.
        if (!String.valueOf(percent).equals(catalogueEntity.getWatch())) {
            presenter.reportProgress(catalogueEntity.getMid(), catalogueEntity.getCurrentTime(), catalogueEntity.getTotalDuration(), courseInfo.getDefaultX().getVid());
        }
    }

    /**
     * The host activity must implement this: click handlers cast both getActivity() and
     * getContext() to it, which throws ClassCastException otherwise.
     */
    public interface ChapterCallback {
        void showVideo(CatalogueEntity catalogueEntity);

        void resetMax();
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }
}
