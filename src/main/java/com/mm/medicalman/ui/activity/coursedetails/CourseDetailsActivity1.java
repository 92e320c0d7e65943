/*
 * Shows one course's detail screen: a video player on top and three tabs (chapters, details, exam)
 * held in a fragment container, plus a buy button. The base activity is expected to call initView,
 * setPresenter and getData; getData asks CourseDetailsPresenter for the course, and the presenter
 * calls back into setData, toast and the purchase callbacks. setData fills the chapter tab right
 * away and keeps the detail text and book data in fields, and those fields become the arguments of
 * the details and exam fragments when their tabs are first opened. The video URL field is replayed
 * on each resume.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.BookBus;
import com.mm.medicalman.bus.CatalogueBus;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.fragment.chapter.ChapterFragment;
import com.mm.medicalman.ui.fragment.exam.ExamFragment;
import com.mm.medicalman.ui.fragment.videodetails.VideoDetailsFragment;
import com.mm.medicalman.ui.view.VideoItemView;
import com.mm.medicalman.util.CommonUtils;

import java.util.List;

/**
 * @desc :课程详情
 */
public class CourseDetailsActivity1 extends BaseActivity<CourseDetailsPresenter>
            implements CourseDetailsContract.CourseDetailsView, ChapterFragment.ChapterCallback, ExamFragment.ExamCallback {

    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.fragments)
    FrameLayout fragments;

    private String courseId;
    /**
     * Source played by onResume on every resume; showVideo overwrites it, and the new path takes
     * effect on the next resume.
     */
    protected String videoUrl = " http://vfx.mtime.cn/Video/2019/03/19/mp4/190319222227698228.mp4";

    private FragmentManager fragmentManager;
    private Fragment chapterFragment;
    private Fragment detailsFragment;
    private Fragment examinationFragment;
    /**
     * Detail text from the last setData. It is only read when the details tab is first created.
     */
    private String detailText;

    /**
     * Set only when setData takes the book branch (all three lists non-empty). The exam fragment
     * receives it as its "data" argument only if it is already set when the exam tab is first
     * opened.
     */
    private BookBus bookBus;
    @BindView(R.id.tvChapter)
    TextView tvChapter;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvExamination)
    TextView tvExamination;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.PLVideoTextureView)
    VideoItemView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On recreation the FragmentManager restores the tab fragments inside super.onCreate, so
        // initView looks them up again by tag once they exist. The tags must match the ones passed
        // to add: "chapter", "details",
        // "examination".
        if (savedInstanceState != null) {
            fragmentManager = getSupportFragmentManager();
            chapterFragment = fragmentManager.findFragmentByTag("chapter");
            detailsFragment = fragmentManager.findFragmentByTag("details");
            examinationFragment = fragmentManager.findFragmentByTag("examination");
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // Binding must happen before anything else here, because onResume and the click handler
        // use the bound views.
        ButterKnife.bind(this);

        // onCreate already set this when restoring, so it is only fetched here on a fresh start.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        chapterFragment = fragmentManager.findFragmentByTag("chapter");
        detailsFragment = fragmentManager.findFragmentByTag("details");
        examinationFragment = fragmentManager.findFragmentByTag("examination");
        // 初始显示
        if (chapterFragment == null) {
            chapterFragment = new ChapterFragment();
            fragmentManager.beginTransaction().add(R.id.fragments, chapterFragment, "chapter").commit();
            fragmentManager.beginTransaction().show(chapterFragment);

        } else {
            hideAllFragment(fragmentManager.beginTransaction());
            fragmentManager.beginTransaction().show(chapterFragment);
        }

        // The presenter's loadCourseInfo later reads this id through getData. A missing "id" extra
        // leaves it null.
        courseId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        mTitleBar.setTitleText(title);
        initExtras();
    }

    private void initExtras() {
    }


    /**
     * Only adds hide operations to the given transaction, skipping tabs that were never created.
     * The caller decides when to commit.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (chapterFragment != null) {
            transaction.hide(chapterFragment);
        }
        if (detailsFragment != null) {
            transaction.hide(detailsFragment);
        }
        if (examinationFragment != null) {
            transaction.hide(examinationFragment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses rather than resets, so onResume can start playback again with playUrl.
        mVideoView.pausePlayback();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.playUrl(videoUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so it still uses the bound view reference to reset the
        // player.
        mVideoView.setBufferingEnabled(true);
        mVideoView.resetPlayback();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_course_details1;
    }

    @Override
    public void setPresenter() {
        mPresenter = new CourseDetailsPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Called by the base activity after setPresenter. Without that order, mPresenter would be null
     * here.
     */
    @Override
    public void getData() {
        mPresenter.loadCourseInfo(courseId);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判定是否是BACK键
        if (keyCode == KeyEvent.KEYCODE_BACK && CommonUtils.getScreenOrientation(this) == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadingStatus(int status) {
        // Ignores the status value, so success (0) and failure (2) from the presenter both just
        // close the loading dialog.
        hideLoadingDialog();
    }

    @OnClick({R.id.tvChapter, R.id.tvDetails, R.id.tvExamination, R.id.tvBuy})
    public void onViewClicked(View view) {
        // A single transaction first hides every existing tab and then shows or adds the chosen
        // one, so exactly one tab is visible after commit. The buy case never commits this
        // transaction, so its hides have no effect.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (view.getId()) {
            case R.id.tvChapter:
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);

                // The selected tab's label gets 0xFFFF5B3F and the other two get 0xFF333333. The
                // same pattern repeats in each tab case.
                tvChapter.setTextColor(0xFFFF5B3F);
                tvDetails.setTextColor(0xFF333333);
                tvExamination.setTextColor(0xFF333333);

                transaction.show(chapterFragment);
                transaction.commit();
                break;
            case R.id.tvDetails:
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);

                tvChapter.setTextColor(0xFF333333);
                tvDetails.setTextColor(0xFFFF5B3F);
                tvExamination.setTextColor(0xFF333333);

                // Created once, on first click. Arguments are attached only if detailText is
                // non-empty at that moment. Example: if the user opens the tab before setData has
                // run, the fragment gets no bundle, and it is not rebuilt later.
                if (detailsFragment == null) {
                    detailsFragment = new VideoDetailsFragment();
                    if (detailText != null && !"".equals(detailText)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", detailText);
                        ((VideoDetailsFragment) detailsFragment).setArguments(bundle);
                    }
                    // A freshly added fragment is visible without show, so show is needed only on
                    // the reuse path.
                    transaction.add(R.id.fragments, detailsFragment, "details");
                } else {
                    transaction.show(detailsFragment);
                }
                transaction.commit();
                break;
            case R.id.tvExamination:
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);

                tvChapter.setTextColor(0xFF333333);
                tvDetails.setTextColor(0xFF333333);
                tvExamination.setTextColor(0xFFFF5B3F);

                // Same lazy creation as details. The bundle holds bookBus only if setData already
                // took the book branch; otherwise the exam fragment starts with no arguments.
                if (examinationFragment == null) {
                    examinationFragment = new ExamFragment();
                    if (bookBus != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bookBus);
                        ((ExamFragment) examinationFragment).setArguments(bundle);
                    }
                    transaction.add(R.id.fragments, examinationFragment, "examination");
                } else {
                    transaction.show(examinationFragment);
                }
                transaction.commit();
                break;

            /**
             * 购买
             */
            case R.id.tvBuy:
                // The result arrives through notBuy, isVid, isBuy or isOrder. Only notBuy does
                // anything in this activity.
                mPresenter.checkBuyStatus(courseId);
                break;

            default:
                break;
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void setData(CourseInfoEntity info) {
        // Stored even if empty; the details tab skips empty text when it builds its arguments.
        detailText = info.getDetail();
        List<BookEntity> books = info.getBook();
        List<ChapEntity> chapEntities = info.getChap();
        List<CatalogueEntity> catalogueEntities = info.getList();
        int count = 0;
        if (catalogueEntities != null)
            count = catalogueEntities.size();

        // The book view needs all three lists non-null and non-empty. Example: 0 books, 3
        // chapters, 5 catalogue entries takes the catalogue branch, which passes only the
        // catalogue list (possibly null) to the chapter fragment.
        if (books == null || chapEntities == null || catalogueEntities == null || books.size() <= 0 || chapEntities.size() <= 0
                || catalogueEntities.size() <= 0) {
            CatalogueBus bus = new CatalogueBus();
            bus.catalogues = catalogueEntities;
            // The instanceof check also covers a null chapterFragment, so a call made before
            // initView creates the fragment is skipped silently.
            if (chapterFragment instanceof ChapterFragment) {
                ((ChapterFragment) chapterFragment).showCatalogue(bus, null);
            }
        } else {
            BookBus bookBus = new BookBus();
            bookBus.book = books;
            bookBus.chap = chapEntities;
            bookBus.list = catalogueEntities;
            // Kept so the exam tab can receive the same book data later.
            this.bookBus = bookBus;
            if (chapterFragment instanceof ChapterFragment) {
                ((ChapterFragment) chapterFragment).showBookCourse(bookBus, info);
            }
        }
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void isBuy() {
    }

    @Override
    public void isVid() {
    }

    @Override
    public void isOrder() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void notBuy() {
        // Reached when the purchase check returns code 200. It opens SetUserInfoActivity with the
        // course id as "vid" and "pay" as "type".
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("vid", courseId);
        intent.putExtra("type", "pay");
        startActivity(intent);
    }

    @Override
    public void resetMax() {
    }

    @Override
    public void notData() {
        // Hides the exam tab label, so users can no longer reach that tab by clicking.
        tvExamination.setVisibility(View.GONE);
    }

    @Override
    public void showVideo(CatalogueEntity catalogueEntity) {
        // Only stores the path; playback switches to it at the next onResume, because only playUrl
        // in onResume reads videoUrl.
        videoUrl = catalogueEntity.getPath();
        catalogueEntity.getWatch();
    }
}
