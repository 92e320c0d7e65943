/*
 * Hosts a course page with a video player on top and three switchable tabs (chapter, details,
 * exam) sharing one container, plus a buy button. getData asks the presenter for course info.
 * setData then stores it, picks the first catalogue entry, builds the exam bundle, loads the
 * default video cover, and shows or hides the buy button from userQx. Playback always ends in
 * playVideo, which sets a progress cap and a start position before playUrl; chapter taps reach it
 * through showVideo, which rebuilds the player first. Watch progress goes to presenter.commitWatch
 * on completion, on both back actions and on a CourseBus event, each time under the same guard.
 */
package com.mm.medicalman.ui.activity.coursedetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.util.CommonUtils;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.BookBus;
import com.mm.medicalman.bus.CourseBus;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.entity.DefaultEntity;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.fragment.chapter.ChapterFragment;
import com.mm.medicalman.ui.fragment.exam.ExamFragment;
import com.mm.medicalman.ui.fragment.videodetails.VideoDetailsFragment;
import com.mm.medicalman.ui.view.VideoControllerView;
import com.mm.medicalman.ui.view.VideoItemView;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页
 */
public class CourseDetailsActivity extends BaseActivity<CourseDetailsPresenter> implements CourseDetailsContract.CourseDetailsView, ChapterFragment.ChapterCallback, ExamFragment.NoDataListener, VideoControllerView.ProgressListener {


    /**
     * Hidden together with rl and the title bar in landscape by setTopBarVisible, so only the
     * full-screen video remains.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Tab labels: onViewClicked colours the selected one 0xFFFF5B3F and the other two 0xFF333333.
     */
    @BindView(R.id.tvChapter)
    TextView tvChapter;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvExamination)
    TextView tvExamination;
    /**
     * Visible unless userQx is "1" (set in setData); a click only asks the presenter to check the
     * purchase status.
     */
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    /**
     * Single container holding all tab fragments at once; a tab switch hides every fragment, then
     * shows or adds the chosen one.
     */
    @BindView(R.id.fragments)
    FrameLayout fragments;
    /**
     * Underline markers for the chapter, details and exam tabs in that order; each tab click makes
     * exactly one of them VISIBLE.
     */
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    /**
     * Player view that onConfigurationChanged moves between normalVideoLayout and fullVideoLayout.
     */
    @BindView(R.id.topVideo)
    VideoItemView topVideo;
    /**
     * Cover image; it and imgPlay are hidden while a video plays and shown again after a stop or
     * completion.
     */
    @BindView(R.id.imageDefult)
    ImageView imageDefult;
    @BindView(R.id.imgPlay)
    ImageView imgPlay;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Portrait parent of topVideo.
     */
    @BindView(R.id.normalVideoLayout)
    FrameLayout normalVideoLayout;
    @BindView(R.id.layoutVideo)
    RelativeLayout layoutVideo;
    /**
     * Landscape parent of topVideo; it is GONE in portrait.
     */
    @BindView(R.id.fullVideoLayout)
    FrameLayout fullVideoLayout;
    /**
     * Read from the "id" intent extra; it is sent to the presenter, the details fragment (as
     * "vid") and the pay screen.
     */
    private String courseId;
    /**
     * Each one is created on first use and added with the tag "chapter", "details" or
     * "examination", or is found again by that tag after recreation.
     */
    private Fragment chapterFragment, examFragment, detailsFragment;
    private FragmentManager fragmentManager;
    private String courseDetail;
    /**
     * Built by bindCatalogue only when books, chapters and the list are all non-empty; while it is
     * null, the exam fragment gets no arguments.
     */
    private BookBus bookBus;

    /**
     * From the "price" intent extra; notBuy forwards it unchanged.
     */
    private String price;
    private CourseInfoEntity courseInfo;
    /**
     * Current chapter whose mid, current time and total duration are what commitWatch sends. It
     * starts as list element 0 and is replaced by showVideo.
     */
    private CatalogueEntity catalogue;
    /**
     * Default video from the course info; its vid goes with every commitWatch, and its path tells
     * the cover click whether to resume with recording.
     */
    private DefaultEntity defaultEntity;
    /**
     * Taken from the course info: "1" hides the buy button, "0" turns on try-it mode for the
     * default video, and the value is passed to the exam fragment.
     */
    private String userQx;
    /**
     * Empty until bindDefaultVideo or showVideo sets it; while it is empty, a cover click plays
     * the fixed fallback clip.
     */
    protected String playPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments already in the manager after recreation are found by the tags used when adding
        // them, so onStart and the tab clicks reuse them instead of adding duplicates.
        if (savedInstanceState != null) {
            fragmentManager = getSupportFragmentManager();
            chapterFragment = fragmentManager.findFragmentByTag("chapter");
            detailsFragment = fragmentManager.findFragmentByTag("details");
            examFragment = fragmentManager.findFragmentByTag("examination");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the video from playing on after the activity leaves the foreground.
        topVideo.pausePlayback();
    }

    @Override
    protected void onStart() {
        // onCreate sets fragmentManager only when restoring, so a fresh start gets it here.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The details tab is shown first; it is added once, with tag "details", so the lookup in
        // onCreate can find it later.
        if (detailsFragment == null) {
            detailsFragment = new VideoDetailsFragment();
            setDetailsArguments();
            fragmentManager.beginTransaction().add(R.id.fragments, detailsFragment, "details").commit();
            fragmentManager.beginTransaction().show(detailsFragment);
        } else {
            hideAllFragment(fragmentManager.beginTransaction());
            fragmentManager.beginTransaction().show(detailsFragment);
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null check covers a player view that was never bound.
        super.onDestroy();
        if (topVideo != null) {
            topVideo.resetPlayback();
            topVideo.release();
        }
    }

    @Override
    public void initView() {
        // Views must be bound before any of the listeners below touch them.
        ButterKnife.bind(this);
        //异常暂停后
        topVideo.setStopListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a stop, the cover and play icon come back so that a cover click can
                // restart playback.
                imgPlay.setVisibility(View.VISIBLE);
                imageDefult.setVisibility(View.VISIBLE);
            }
        });
        //价格
        price = getIntent().getStringExtra("price");
        //设置播放资源
        imageDefult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no path from the course info, the fixed fallback clip plays from the start
                // with watch "100%", so there is no cap and no resume time.
                if (TextUtils.isEmpty(playPath)){
                    playPath = "https://video.course-host.example/class/default.mp4";
                    playVideo(playPath,"100%","");
                    // Comes after playVideo because playVideo turns recording on; this clip is
                    // played without recording.
                    topVideo.setRecording(false);
                    imageDefult.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    return;
                }
                // The default video resumes from its saved time under its watch cap, with
                // recording on and try-it mode when userQx is "0". Any other path, such as a
                // chosen chapter, is simply replayed by URL.
                if (defaultEntity != null && playPath.equals(defaultEntity.getPath())){
                    topVideo.setRecording(true);
                    topVideo.setIsTryIt("0".equals(userQx));//试看
                    playVideo(playPath, defaultEntity.getWatch(), defaultEntity.getCurrentTime());
                    imageDefult.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                }else {
                    topVideo.playUrl(playPath);
                    imageDefult.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                }
            }
        });
        //观看记录
        topVideo.setUpdateVideoListener(this);
        //播放完成
        topVideo.setCompletionListener(new VideoItemView.CompletionListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onCompletion(PLVideoView plVideoView) {
                // Returning to portrait at the end makes the cover and play icon reappear in the
                // normal layout.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                imgPlay.setVisibility(View.VISIBLE);
                imageDefult.setVisibility(View.VISIBLE);
                topVideo.dismissController();
                // Same guard as every commitWatch call: a chapter and a default video must be
                // known and the controller must report locked.
                if (catalogue != null && defaultEntity != null && topVideo.isControllerLocked()) {
                    presenter.commitWatch(catalogue.getMid(), catalogue.getCurrentTime(), catalogue.getTotalDuration(), defaultEntity.getVid());

                }
            }
        });

        courseId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitleText(title);
        // Title-bar back saves progress under the usual guard, then finishes.
        titleBar.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (catalogue != null && defaultEntity != null && topVideo.isControllerLocked()) {
                    presenter.commitWatch(catalogue.getMid(), catalogue.getCurrentTime(), catalogue.getTotalDuration(), defaultEntity.getVid());
                }
                finish();
            }
        });
    }

    /**
     * 接收事件
     * @param courseBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPauseEventBus(CourseBus courseBus) {

        // Any CourseBus event triggers a progress save whatever its content, since the event
        // object is not read.
        if (catalogue != null && defaultEntity != null && topVideo.isControllerLocked()) {
            presenter.commitWatch(catalogue.getMid(), catalogue.getCurrentTime(), catalogue.getTotalDuration(), defaultEntity.getVid());
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 是否显示标题栏和顶部布局（非全屏）
     * @param visible
     */
    private void setTopBarVisible(boolean visible) {
        // fl and rl are changed only when both are bound; the title bar is toggled either way.
        if (visible) {
            if (fl != null && rl != null) {
                fl.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);
            }
            showTitleBar();
        } else {
            hideTitleBar();
            if (fl != null && rl != null) {
                fl.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 隐藏其他fragment
     * @param transaction
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        // Only adds hide operations to the caller's transaction; committing it is left to the
        // caller.
        if (chapterFragment != null) {
            transaction.hide(chapterFragment);
        }

        if (detailsFragment != null) {
            transaction.hide(detailsFragment);
        }

        if (examFragment != null) {
            transaction.hide(examFragment);
        }
    }

    @Override
    public void setPresenter() {
        // All loading and watch reporting go through this presenter, which is attached to this
        // view here.
        presenter = new CourseDetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        //加载课程信息
        presenter.loadCourseInfo(courseId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // topVideo is removed from both parents before it is added again, because Android refuses
        // to add a view that still has a parent. Landscape does the same in reverse and then
        // applies the full-screen flags.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setTopBarVisible(true);
            fullVideoLayout.removeView(topVideo);
            normalVideoLayout.removeView(topVideo);
            fullVideoLayout.setVisibility(View.GONE);
            normalVideoLayout.addView(topVideo);
        } else {
            setTopBarVisible(false);
            normalVideoLayout.removeView(topVideo);
            fullVideoLayout.removeView(topVideo);
            fullVideoLayout.addView(topVideo);
            fullVideoLayout.setVisibility(View.VISIBLE);
            setFullScreenUi();
        }

        // Each branch ends in the state it started in: a playing video is paused then resumed, and
        // a paused one is resumed then paused.
        if (topVideo.isPlaying()) {
            topVideo.pausePlayback();
            topVideo.resumePlayback();
        } else {
            topVideo.resumePlayback();
            topVideo.pausePlayback();
        }
    }

    /**
     * 全屏
     */
    private void setFullScreenUi() {
        View decorView = getWindow().getDecorView();

        // Light status-bar icons, layout under a hidden navigation bar, and sticky immersive mode,
        // so that bars swiped into view hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press refreshes the controller.
        if (topVideo != null) {
            topVideo.refreshController();
        }
        // Back saves progress under the usual guard. When CommonUtils.getScreenType returns 0, it
        // only forces portrait and returns false, so the activity stays open; other values fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出播放
            if (catalogue != null && defaultEntity != null && topVideo.isControllerLocked()) {
                presenter.commitWatch(catalogue.getMid(), catalogue.getCurrentTime(), catalogue.getTotalDuration(), defaultEntity.getVid());

            }
            //竖屏返回
            if (CommonUtils.getScreenType(this) == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Every loading status just closes the dialog, whatever its value.
        hideLoadingDialog();
    }

    @OnClick({R.id.tvChapter, R.id.tvDetails, R.id.tvExamination, R.id.tvBuy})
    public void onViewClicked(View view) {
        // One transaction per click: hide all fragments, then add or show the chosen one and
        // commit. Arguments are set before add, while the fragment is still unattached.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (view.getId()) {
            case R.id.tvChapter://章节
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tvChapter.setTextColor(0xFFFF5B3F);
                tvDetails.setTextColor(0xFF333333);
                tvExamination.setTextColor(0xFF333333);
                // If courseInfo has not arrived yet, setChapterArguments does nothing and the
                // chapter fragment is added without a bundle.
                if (chapterFragment == null) {
                    chapterFragment = new ChapterFragment();
                    setChapterArguments();
                    transaction.add(R.id.fragments, chapterFragment, "chapter");
                } else {
                    transaction.show(chapterFragment);
                }
                transaction.commit();
                break;
            case R.id.tvDetails://详情
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.INVISIBLE);
                tvChapter.setTextColor(0xFF333333);
                tvDetails.setTextColor(0xFFFF5B3F);
                tvExamination.setTextColor(0xFF333333);
                if (detailsFragment == null) {
                    detailsFragment = new VideoDetailsFragment();
                    setDetailsArguments();
                    transaction.add(R.id.fragments, detailsFragment, "details");
                } else {
                    transaction.show(detailsFragment);
                }
                transaction.commit();
                break;
            case R.id.tvExamination://考试
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.VISIBLE);
                tvChapter.setTextColor(0xFF333333);
                tvDetails.setTextColor(0xFF333333);
                tvExamination.setTextColor(0xFFFF5B3F);
                if (examFragment == null) {
                    examFragment = new ExamFragment();
                    setExamArguments();
                    transaction.add(R.id.fragments, examFragment, "examination");
                } else {
                    transaction.show(examFragment);
                }
                transaction.commit();
                break;
            case R.id.tvBuy://立即购买
                // This tab shows no fragment; it only asks the presenter about the purchase of
                // courseId.
                presenter.checkBuyStatus(courseId);
                break;
        }
    }

    // 设置章节参数
    private void setChapterArguments() {
        // The chapter fragment receives the whole course info under "data".
        if (courseInfo != null) {

            ChapterFragment chapterFragment1 = (ChapterFragment) chapterFragment;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", courseInfo);
            chapterFragment1.setArguments(bundle);
        }
    }

    // 考试参数
    private void setExamArguments() {
        // Both bookBus and userQx are given only together; without a full BookBus, the exam
        // fragment gets neither.
        if (bookBus != null) {

            ExamFragment examFragment1 = (ExamFragment) examFragment;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bookBus);
            bundle.putString("userqx", userQx);
            examFragment1.setArguments(bundle);
        }
    }

    //详情参数
    private void setDetailsArguments() {
        // The course id is passed under the key "vid".
        if (!TextUtils.isEmpty(courseId)) {

            VideoDetailsFragment detailsFragment1 = (VideoDetailsFragment) detailsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("vid", courseId);
            detailsFragment1.setArguments(bundle);
        }
    }


    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void setData(CourseInfoEntity courseInfoEntity) {
        // Order matters: userQx and the catalogue must be set before any later tab creation or
        // cover click reads them.
        courseInfo = courseInfoEntity;
        userQx = courseInfoEntity.getUserqx();

        // "1" hides the button; any other value, null included, shows it.
        tvBuy.setVisibility("1".equals(userQx) ? View.GONE : View.VISIBLE);
        courseDetail = courseInfoEntity.getDetail();
        //保存章节分类信息
        bindCatalogue(courseInfoEntity);
        //加载视频封面
        bindDefaultVideo(courseInfoEntity);

        // A details fragment created before the data arrived gets the course id passed directly.
        if (detailsFragment instanceof VideoDetailsFragment){
            ((VideoDetailsFragment) detailsFragment).setCourseId(courseId);
        }
    }

    /**
     * 章节分类信息
     * @param courseInfoEntity
     */
    private void bindCatalogue(CourseInfoEntity courseInfoEntity) {
        List<BookEntity> books = courseInfoEntity.getBook();
        List<ChapEntity> chaps = courseInfoEntity.getChap();
        List<CatalogueEntity> list = courseInfoEntity.getList();
        // Example: 2 books, 3 chapters and 5 list items give a new BookBus and catalogue = item 0.
        // With 0 books but 5 list items, only catalogue is set and bookBus keeps its earlier
        // value.
        if (books != null && chaps != null && list != null && books.size() > 0 && chaps.size() > 0 && list.size() > 0) {
            bookBus = new BookBus();
            bookBus.book = books;
            bookBus.chap = chaps;
            bookBus.list = list;
            this.catalogue = list.get(0);
        } else if (list != null && list.size() > 0) {
            this.catalogue = list.get(0);
        }
    }

    /**
     * 加载封面
     * @param courseInfoEntity
     */
    private void bindDefaultVideo(CourseInfoEntity courseInfoEntity) {
        // playPath takes the default video's path. If there is no default entity, or its path is
        // empty, while playPath is still empty, the cover falls back to a snapshot of the fixed
        // clip.
        defaultEntity = courseInfoEntity.getDefaultX();
        if (defaultEntity != null) {
            playPath = defaultEntity.getPath();
            ImageLoader.loadPlaceholderImage(this, defaultEntity.getCoverPic(), imageDefult);
        }
        if (TextUtils.isEmpty(playPath)) {
            ImageLoader.loadPlaceholderImage(this, "https://video.course-host.example/class/default.mp4?x-oss-process=video/snapshot,t_4000,f_jpg,w_500,h_280,m_fast", imageDefult);
        }
    }

    @Override
    public void notData() {
        //无数据
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_course_details;
    }


    @Override
    public void isVid() {
    }

    @Override
    public void isBuy() {
        //已经购买
    }

    @Override
    public void notBuy() {
        // Opens the user-info screen in "pay" mode, carrying the course id and the price.
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        intent.putExtra("vid", courseId);
        intent.putExtra("type", "pay");
        intent.putExtra("price", price);
        startActivity(intent);
    }

    @Override
    public void isOrder() {
    }

    /**
     * 点击章节进行播放
     * @param catalogue 章节
     */
    @Override
    public void showVideo(CatalogueEntity catalogue) {
        // The old stream is fully torn down (controller, playback, player, and the cache of the
        // old path) before initPlayer. The progress listener is then set again on the new player.
        topVideo.resetController();
        topVideo.setRecording(false);
        topVideo.resetPlayback();
        topVideo.release();
        topVideo.clearCache(playPath);
        topVideo.initPlayer();
        topVideo.setUpdateVideoListener(this);
        this.catalogue = catalogue;
        // playPath changes only after clearCache has used the old value.
        playPath = this.catalogue.getPath();
        topVideo.setPath(playPath);
        String watch = catalogue.getWatch();
        String currentTime = catalogue.getCurrentTime();
        Logger.debug("CatalogueEntity","CatalogueEntity="+catalogue.toString());
        playVideo(playPath, watch, currentTime);
    }

    @Override
    public void resetMax() {
        // Resets the controller alone and leaves playback as it is.
        topVideo.resetController();
    }

    private void playVideo(String playPath, String watch, String currentTime) {
        // Example: watch "40%" with currentTime "125" gives a cap of 40 and setWatchTime(125,
        // 2000). Watch "100%", or an empty or non-numeric time, starts at 0.
        setProgressLimit(watch);
        if (!"100%".equals(watch) && !TextUtils.isEmpty(currentTime) && CryptoUtil.isNumeric(currentTime)) {
            Integer integer = Integer.parseInt(currentTime);
            Logger.debug("setWatchTime","integer"+integer);
            topVideo.setWatchTime(integer, 2000);
        }else {
            topVideo.setWatchTime(0,2000);
        }
        imageDefult.setVisibility(View.GONE);
        imgPlay.setVisibility(View.GONE);
        topVideo.setPath(playPath);
        topVideo.setRecording(true);
        topVideo.playUrl(playPath);
    }

    private void setProgressLimit(String watch) {
        // Example: "75%" splits to ["75"], giving a cap of 75, and "60" gives 60. "%" splits to an
        // empty array and leaves the cap unchanged, as does a non-numeric value. Null or empty
        // sets the cap to 0.
        if (!TextUtils.isEmpty(watch)) {
            if (!watch.contains("%")) {
                if (CryptoUtil.isNumeric(watch)) {
                    topVideo.setMaxProgress(Integer.valueOf(watch));
                }
            } else {
                String progress[] = watch.split("%");
                if (progress != null && progress.length > 0) {
                    String firstNum = progress[0];
                    if (CryptoUtil.isNumeric(firstNum)) {
                        topVideo.setMaxProgress(Integer.valueOf(firstNum));

                    }
                }
            }
        } else {
            topVideo.setMaxProgress(0);
        }
    }

    @Override
    public void onProgress(int watchTime, long position, long duration, String ms) {
        // Progress is forwarded to the chapter fragment only while the controller is locked. That
        // fragment must implement ProgressListener for the cast to succeed.
        if (chapterFragment != null && topVideo.isControllerLocked() ) {
            ((VideoControllerView.ProgressListener) chapterFragment).onProgress(watchTime, position, duration, ms);
        }
    }
}
