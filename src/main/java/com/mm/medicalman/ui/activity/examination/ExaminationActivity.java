/*
 * Shows one mock exam's details, chosen by the "id" extra, and lets the user pick a subject and
 * then start or buy the exam. ExaminationPresenter loads the detail on getData and again on each
 * onResume, and pushes it into setData, which fills the labels and the subject list. The start
 * button opens TestingActivity when the paid flag is "1"; otherwise it shows a confirm dialog that
 * leads to PayQuestionActivity. The subject button drops down a SubjectPopupWindow. Its 0-based
 * positions become the 1-based selectedIndex, which is sent to the test screen as text.
 */
package com.mm.medicalman.ui.activity.examination;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExaminationDetailEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.payquestion.PayQuestionActivity;
import com.mm.medicalman.ui.activity.test.TestingActivity;
import com.mm.medicalman.util.CommonUtils;

import java.util.List;

public class ExaminationActivity extends BaseActivity<ExaminationPresenter> implements ExaminationContract.View2{



    @BindView(R.id.rivAvatar)
    ImageView rivAvatar;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvFullMarks)
    TextView tvFullMarks;
    @BindView(R.id.tvPassScore)
    TextView tvPassScore;
    @BindView(R.id.tvCompositionType)
    TextView tvCompositionType;
    @BindView(R.id.tvIntro)
    TextView tvIntro;

    /**
     * Read from the "id" extra in initView and sent with each detail request and to the test
     * screen.
     */
    private String examinationId;

    /**
     * The latest detail given to setData; null until the first successful load, and the start
     * button does nothing while it is null.
     */
    private ExaminationDetailEntity detail;

    // 1-based index of the selected subject
    private int selectedIndex = 1;

    /**
     * Subject names from the last detail whose subject list was non-empty; null before that, so
     * the popup then shows no rows.
     */
    private List<String> subjectNames;

    /**
     * Built on the first subject-button click and reused after that, with its rows rebuilt from
     * subjectNames on each show.
     */
    SubjectPopupWindow popupWindow;

    @Override
    public int getContentView() {
        return R.layout.activity_examination;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        examinationId = getIntent().getStringExtra("id");
        // Must follow ButterKnife.bind, because it sets a drawable on tvBtn, which the bind
        // assigns.
        setArrowIcon(R.mipmap.ic_back_bottom);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setPresenter() {
        presenter = new ExaminationPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // Requests the detail for the id read in initView; the result arrives in setData.
        presenter.loadDetail(examinationId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume refreshes the detail, including the paid flag, whenever
        // the screen comes back to the front, for example after PayQuestionActivity.
        presenter.loadDetail(examinationId);
    }

    @OnClick(value = {R.id.tvAction,R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAction:

                // A click before any detail has loaded, or with an empty paid flag, does nothing.
                if (detail != null) {
                    String ispay = detail.getIspay();
                    if(!TextUtils.isEmpty(ispay)){
                        // "1" means the exam has been paid for
                        if (ispay.equals("1")) {
                            Intent intent = new Intent(this, TestingActivity.class);
                            intent.putExtra("id", examinationId);
                            intent.putExtra("title", detail != null ? detail.getKname() : "");
                            // Ktime must be numeric text, because Integer.parseInt throws on
                            // anything else; for "90" the test screen gets the int 90.
                            intent.putExtra("time", detail != null ? Integer.parseInt(detail.getKtime()) : 0);
                            // The index goes as text: with the second subject picked, index is "2"
                            // and typeName is subjectNames.get(1).
                            intent.putExtra("index", (selectedIndex) + "");
                            intent.putExtra("typeName", subjectNames != null ? subjectNames.get(selectedIndex - 1) : "");
                            startActivity(intent);
                            // Finishing removes this screen, so leaving the test does not come
                            // back here.
                            finish();
                        } else {
                            // Any other non-empty flag asks for confirmation. The positive button
                            // opens PayQuestionActivity with the detail's Kid and a title built
                            // from its Kname; the negative button only dismisses.
                            mDialogUtil.showConfirmDialog(getResources().getString(R.string.app_name),
                                    "您还没有该模拟考试的权限，是否确定要购买？", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(ExaminationActivity.this, PayQuestionActivity.class);
                                            intent.putExtra("id",detail.getKid());
                                            intent.putExtra("title",detail.getKname()+"购买");
                                            startActivity(intent);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                        }
                    }

                }
                break;
            case R.id.tvBtn:

                // The first click builds and shows the popup; later clicks reuse it with the
                // current subject names.
                if (popupWindow == null) {
                    showSubjectPopup();
                } else {
                    setArrowIcon(!popupWindow.isShowing() ? R.mipmap.ic_back_bottom : R.mipmap.ic_back_top);
                    popupWindow.setItems(subjectNames);
                    popupWindow.showAsDropDown(tvBtn);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup with two callbacks. The selection callback updates the button text and
     * selectedIndex; the dismiss callback resets the arrow icon.
     */
    private void showSubjectPopup() {
        popupWindow = new SubjectPopupWindow(ExaminationActivity.this, subjectNames, new SubjectPopupWindow.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                tvBtn.setText(subjectNames.get(position));
                // Popup positions are 0-based and selectedIndex is 1-based: position 0 gives index
                // 1.
                selectedIndex = position + 1;
                // The popup's dismiss override also calls the dismiss callback below, so a pick
                // resets the arrow too.
                popupWindow.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(R.mipmap.ic_back_top);
            }
        });

        popupWindow.setItems(subjectNames);
        popupWindow.showAsDropDown(tvBtn);
        setArrowIcon(popupWindow.isShowing() ? R.mipmap.ic_back_bottom : R.mipmap.ic_back_top);
    }



    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void setData(ExaminationDetailEntity entity) {
        this.detail = entity;
        // The avatar is the logged-in user's, not part of the exam detail.
        ImageLoader.loadImage(this, UserInfo.getInstance().getAvatar(), rivAvatar);
        titleBar.setTitleText(entity.getKname());
        tvDate.setText(entity.getKtime() + "分钟");
        tvFullMarks.setText(entity.getFenshu()+"分");
        tvPassScore.setText(entity.getHege()+"分");
        tvCompositionType.setText(entity.getType());
        tvIntro.setText(entity.getIntro());

        List<String> subjects = entity.getSubject();
        // A null or empty subject list leaves subjectNames and the button text unchanged;
        // a non-empty list resets selectedIndex to the first subject shown on the button.
        if (subjects != null && subjects.size() > 0) {
            subjectNames = subjects;
            selectedIndex = 1;
            tvBtn.setText(subjectNames.get(0));
        }
    }

    /**
     * Puts the drawable at the right end of tvBtn. setBounds with its minimum size is required,
     * because setCompoundDrawables only draws drawables whose bounds are already set.
     */
    private void setArrowIcon(int ic_back_bottom) {
        Drawable icDown = getDrawable(ic_back_bottom);
        icDown.setBounds(0, 0, icDown.getMinimumWidth(),
                icDown.getMinimumHeight());
        tvBtn.setCompoundDrawables(null, null, icDown, null);
    }

    /**
     * Drop-down list of subject names, shown as TextViews inside the llPop LinearLayout of
     * popup_layout. It reports a click by the row's position and calls its own dismiss listener
     * from the dismiss override.
     */
    public static class SubjectPopupWindow extends PopupWindow implements View.OnClickListener {

        private LinearLayout container;

        private Context context;

        private OnItemClickListener itemClickListener;

        private OnDismissListener dismissListener;

        /**
         * The items argument is not read here; callers fill the rows with setItems before showing.
         */
        public SubjectPopupWindow(Context context,List<String> items, OnItemClickListener itemClickListener, OnDismissListener dismissListener) {
            super(context);

            this.context = context;
            this.itemClickListener = itemClickListener;
            this.dismissListener = dismissListener;

            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable, so a tap outside can close the popup; the
            // background is fully transparent (color 0).
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0));

            View view = LayoutInflater.from(context).inflate(R.layout.popup_layout, null, false);
            setContentView(view);
            container = (LinearLayout) view.findViewById(R.id.llPop);
        }

        public void setItems(List<String> items) {
            // Old rows are removed first, so repeated calls replace the list instead of appending
            // to it; null or empty items leave the popup empty.
            if (container != null) {
                container.removeAllViews();
            }

            if (items != null && items.size() > 0) {


                for (int i = 0; i<items.size(); i++) {
                    String item = items.get(i);
                    TextView textView = new TextView(context);
                    // The view id carries the item position back to the click listener
                    textView.setId(i);
                    textView.setText(item);
                    textView.setTextColor(Color.parseColor("#ff333333"));
                    textView.setTextSize(13);
                    textView.setOnClickListener(this);
                    // Padding is converted from dp (13 left, 10 top and bottom, 32 right), so rows
                    // keep the same size across screen densities.
                    textView.setPadding(
                            CommonUtils.dpToPx(context, 13),
                            CommonUtils.dpToPx(context, 10),
                            CommonUtils.dpToPx(context, 32),
                            CommonUtils.dpToPx(context, 10));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    container.addView(textView);
                }
            }
        }

        /**
         * Calls the stored listener after closing, so every close that goes through this method
         * reports to the activity.
         */
        @Override
        public void dismiss() {
            super.dismiss();

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

        /**
         * The view id set in setItems is the row's position, so the listener receives the 0-based
         * index.
         */
        @Override
        public void onClick(View view) {

            if (itemClickListener != null) {
                itemClickListener.onItemSelected(view.getId());
            }
        }

        interface OnItemClickListener {
            void onItemSelected(int index);
        }
    }
}
