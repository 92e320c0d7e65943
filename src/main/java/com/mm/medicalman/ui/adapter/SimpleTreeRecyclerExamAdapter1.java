/*
 * Renders a collapsible tree in one row layout: book nodes (type 2), chapter nodes (type 4) and
 * exercise nodes (type 8). Each type shows one of three sections and hides the other two. For an
 * exercise node, the child beans are copied into QuestionEntity objects. Right answers and the
 * user's picks are kept per node in nodeMap, and the user pages through questions with previous
 * and next buttons. bindQuestion is the hub: it renders the current question through renderByType
 * with option views built by OptionViewFactory. Option listeners write picks into the shared maps
 * and call bindQuestion again. The right-answer panel then appears only once the question is
 * answered and ExamAnswerUtils judges the answer wrong.
 */
package com.mm.medicalman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.entity.QuestionEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.test.ExamAnswerUtils;
import com.mm.medicalman.ui.activity.test.OptionItem;
import com.mm.medicalman.ui.activity.test.OptionSelectionListener;
import com.mm.medicalman.ui.activity.test.OptionViewBuilder;
import com.mm.medicalman.ui.activity.test.OptionViewFactory;
import com.mm.medicalman.ui.view.tree.SimpleTreeRecyclerAdapter;
import com.mm.medicalman.ui.view.tree.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimpleTreeRecyclerExamAdapter1 extends SimpleTreeRecyclerAdapter {

    /**
     * Keyed by the tree node's id string. It outlives row rebinds, so answers given on an exercise
     * survive when its row scrolls away and is bound again.
     */
    public Map<String, ExamNode> nodeMap = new HashMap<>();
    /**
     * A single instance serves every node. bindQuestion hands it the current node's answer map
     * just before rendering, so the most recent call decides which map it holds.
     */
    private OptionViewFactory examController;//控制答案逻辑

    public SimpleTreeRecyclerExamAdapter1(RecyclerView mTree, Context context, List<TreeNode> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
        examController = new OptionViewBuilder();
    }


    @Override
    public void bindNode(final TreeNode node, RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ExamHolder.
        final ExamHolder viewHolder = (ExamHolder) holder;
        // There is no default branch. A node type other than 2, 4 or 8 leaves section visibility
        // as the recycled holder last had it.
        switch (node.type) {
            case 2:
                BookEntity entity = (BookEntity) node.data;
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.ll1.setVisibility(View.GONE);
                viewHolder.ll2.setVisibility(View.GONE);

                // An icon value of -1 hides the image with INVISIBLE rather than GONE, so the name
                // stays aligned with rows that have an icon.
                if (node.getIcon() == -1) {
                    viewHolder.ivIcon.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivIcon.setImageResource(node.getIcon());
                }
                // The divider under a book is hidden while the book is expanded and shown while it
                // is collapsed.
                viewHolder.vLine.setVisibility(node.isExpand() ? View.INVISIBLE : View.VISIBLE);
                viewHolder.tvName.setText(entity.getZname());
                break;
            case 4://章节
                ChapEntity chapEntity = (ChapEntity) node.data;
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.ll1.setVisibility(View.VISIBLE);
                viewHolder.ll2.setVisibility(View.GONE);

                if (node.getIcon() == -1) {
                    viewHolder.ivIcon1.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivIcon1.setVisibility(View.VISIBLE);
                    viewHolder.ivIcon1.setImageResource(node.getIcon());
                }
                viewHolder.vLine1.setVisibility(node.isExpand() ? View.INVISIBLE : View.VISIBLE);
                viewHolder.tvName1.setText(chapEntity.getZname());
                break;

            case 8:
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.ll1.setVisibility(View.GONE);
                viewHolder.ll2.setVisibility(View.VISIBLE);
                // Only the exact string "0" shows the no-permission frame. Any other value,
                // including null, shows the question area.
                if ("0".equals(node.permission)) {
                    viewHolder.flNotQx.setVisibility(View.VISIBLE);
                    viewHolder.flIsQx.setVisibility(View.GONE);
                } else {
                    viewHolder.flNotQx.setVisibility(View.GONE);
                    viewHolder.flIsQx.setVisibility(View.VISIBLE);
                    List<ChapEntity.ChildBean> childBeanList = (List<ChapEntity.ChildBean>) node.data;
                    // With no child list, binding stops here and the question area keeps whatever
                    // the recycled holder showed before.
                    if (childBeanList == null)
                        return;
                    // The child list must be non-empty, because the first question is read by
                    // index 0 below.
                    final List<QuestionEntity> questions = toQuestions(childBeanList);
                    // A one-element array lets the click listeners change the index. It is
                    // recreated on every bind, so a rebound row starts again at question 1 while
                    // its stored answers stay.
                    final int[] pageIndex = {0};
                    String key = (String) node.getId();
                    ExamNode lastExamNode = nodeMap.get(key);
                    // On the first bind of this node, three empty maps are created and registered
                    // in nodeMap before the right answers are filled in, so later binds find the
                    // same maps.
                    if (lastExamNode == null) {
                        final Map<Integer, List<String>> answerList = new HashMap<>();
                        final Map<Integer, String> singleAnswers = new HashMap<>();
                        final Map<Integer, List<String>> checkedAnswers = new HashMap<>();
                        ExamNode examNode = new ExamNode();
                        examNode.checkedAnswers = checkedAnswers;
                        examNode.answerLists = answerList;
                        examNode.singleAnswers = singleAnswers;
                        nodeMap.put(key, examNode);
                        fillAnswers(answerList, questions);
                        bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(0), answerList, singleAnswers, checkedAnswers);

                        viewHolder.tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Next button example with 3 questions at index 2: the index
                                // becomes 3, which is not less than 3. It is clamped back to 2 and
                                // the finished message is shown without rebinding.
                                if (pageIndex[0] < questions.size()) {
                                    pageIndex[0]++;
                                    if (pageIndex[0] >= questions.size()) {
                                        pageIndex[0] = questions.size() - 1;
                                        ToastUtils.getInstance().showShort(context, "该练习题您已经做完了");
                                        return;
                                    }
                                    bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(pageIndex[0]), answerList, singleAnswers, checkedAnswers);
                                    // The page label divides by the bean count. This equals the
                                    // question count because toQuestions makes exactly one
                                    // question per bean.
                                    viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                                } else {
                                    pageIndex[0] = questions.size() - 1;
                                    ToastUtils.getInstance().showShort(context, "该练习题您已经做完了");
                                }
                            }
                        });
                        viewHolder.tvLast.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Previous button example at index 0: the index drops to -1, is
                                // reset to 0, and the first-question message is shown without
                                // rebinding.
                                if (pageIndex[0] >= 0) {
                                    pageIndex[0]--;
                                    if (pageIndex[0] < 0) {
                                        pageIndex[0] = 0;
                                        ToastUtils.getInstance().showShort(context, "已经到第一题");
                                        return;
                                    }
                                    bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(pageIndex[0]), answerList, singleAnswers, checkedAnswers);
                                    viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                                } else {
                                    pageIndex[0] = 0;
                                    ToastUtils.getInstance().showShort(context, "已经到第一题");
                                }
                            }
                        });
                        // Initial label, for example "1/5" for five questions.
                        viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                    } else {
                        // On a later bind, the node's stored maps are reused, so earlier picks are
                        // drawn as answered.
                        Map<Integer, String> singleAnswers = lastExamNode.singleAnswers;
                        Map<Integer, List<String>> checkedAnswers = lastExamNode.checkedAnswers;
                        Map<Integer, List<String>> answerList = lastExamNode.answerLists;
                        // Refilling puts the same tid keys again, so the right answers are
                        // replaced with equal values and the user's picks are left untouched.
                        fillAnswers(answerList, questions);
                        bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(0), answerList, singleAnswers, checkedAnswers);

                        // Listeners are set again on every bind because the holder may be recycled
                        // and the page index array is new.
                        viewHolder.tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pageIndex[0] < questions.size()) {
                                    pageIndex[0]++;
                                    if (pageIndex[0] >= questions.size()) {
                                        pageIndex[0] = questions.size() - 1;
                                        ToastUtils.getInstance().showShort(context, "该练习题您已经做完了");
                                        return;
                                    }
                                    bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(pageIndex[0]), answerList, singleAnswers, checkedAnswers);
                                    viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                                } else {
                                    pageIndex[0] = questions.size() - 1;
                                    ToastUtils.getInstance().showShort(context, "该练习题您已经做完了");
                                }
                            }
                        });
                        viewHolder.tvLast.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pageIndex[0] >= 0) {
                                    pageIndex[0]--;
                                    if (pageIndex[0] < 0) {
                                        pageIndex[0] = 0;
                                        ToastUtils.getInstance().showShort(context, "已经到第一题");
                                        return;
                                    }
                                    bindQuestion(pageIndex[0] + 1, viewHolder, questions.get(pageIndex[0]), answerList, singleAnswers, checkedAnswers);
                                    viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                                } else {
                                    pageIndex[0] = 0;
                                    ToastUtils.getInstance().showShort(context, "已经到第一题");
                                }
                            }
                        });
                        viewHolder.tvPageNumber.setText((pageIndex[0] + 1) + "/" + childBeanList.size());
                    }
                }
                break;
        }
    }

    /**
     * Produces one question per bean in the same order, so list positions match page numbers.
     */
    private List<QuestionEntity> toQuestions(List<ChapEntity.ChildBean> beans) {
        List<QuestionEntity> questions = new ArrayList<>();
        ChapEntity.ChildBean temp;
        for (int i = 0; i < beans.size(); i++) {
            temp = beans.get(i);
            questions.add(copyChildFields(new QuestionEntity(), temp));
        }
        return questions;
    }

    /**
     * Copies only the listed scalar fields: id, title, type, right answer, analysis, the nine
     * option texts and the image path.
     */
    private QuestionEntity copyChildFields(QuestionEntity question, ChapEntity.ChildBean temp) {
        question.setTid(temp.getTid());
        question.setTitle(temp.getTitle());
        question.setType(temp.getType());
        question.setRightAnswer(temp.getRightAnswer());
        question.setAnalysis(temp.getAnalysis());

        question.setOptiona(temp.getOptiona());
        question.setOptionb(temp.getOptionb());
        question.setOptionc(temp.getOptionc());
        question.setOptiond(temp.getOptiond());
        question.setOptione(temp.getOptione());
        question.setOptionf(temp.getOptionf());
        question.setOptiong(temp.getOptiong());
        question.setOptionh(temp.getOptionh());
        question.setOptioni(temp.getOptioni());

        question.setImgpath(temp.getImgpath());
        return question;
    }

    /**
     * The question type must be a numeric string. An empty type skips rendering but still updates
     * the right-answer panel.
     */
    private void bindQuestion(int index, ExamHolder viewHolder, QuestionEntity temp,
                              Map<Integer, List<String>> answerLists, Map<Integer, String> singleAnswers, Map<Integer, List<String>> checkedAnswers) {
        examController.setAnswerMap(answerLists);
        String type = temp.getType();
        if (!TextUtils.isEmpty(type)) {
            renderByType(index, viewHolder, Integer.valueOf(type), temp, answerLists, singleAnswers, checkedAnswers);
        }
        // Example: for a question whose right answer is "B", the panel stays hidden until a pick
        // exists. It becomes visible after a wrong pick and stays hidden after the right one.
        viewHolder.llRightKey.setVisibility((hasAnswer(temp.getTid(), singleAnswers, checkedAnswers)
                && !ExamAnswerUtils.checkAnswer(temp.getTid(), type, answerLists, singleAnswers, checkedAnswers, null)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Options are removed before the switch, so rebinding never stacks a second option list. A
     * type other than 1 or 2 leaves the area empty.
     */
    private void renderByType(final int index, final ExamHolder viewHolder, final int type, final QuestionEntity temp,
                              final Map<Integer, List<String>> answerLists, final Map<Integer, String> singleAnswers, final Map<Integer, List<String>> checkedAnswers) {
        //清空所有子节点
        viewHolder.mLinearLayout.removeAllViews();
        switch (type) {
            // Single choice needs no confirm step: a pick triggers a rebind immediately, so the
            // confirm bar is hidden.
            case 1://单选题
                renderSingleChoice(index, viewHolder, temp, answerLists, singleAnswers, checkedAnswers);
                viewHolder.analysis.setText(temp.getAnalysis());
                viewHolder.flOk.setVisibility(View.GONE);
                viewHolder.tvRightKey.setText(temp.getRightAnswer());
                break;
            // Multiple choice only records toggles. The confirm button rebinds the question so the
            // right-answer panel is judged once the user is done.
            case 2://不定项选择题
                renderMultiChoice(index, viewHolder, temp, checkedAnswers, singleAnswers);
                viewHolder.flOk.setVisibility(View.VISIBLE);
                viewHolder.tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindQuestion(index, viewHolder, temp, answerLists, singleAnswers, checkedAnswers);
                    }
                });
                viewHolder.analysis.setText(temp.getAnalysis());
                viewHolder.tvRightKey.setText(temp.getRightAnswer());
                break;
        }
    }

    /**
     * 填充正确答案
     */
    private void fillAnswers(Map<Integer,List<String>> answerList,List<QuestionEntity> questions) {
        // The type must be a numeric string, because Integer.valueOf throws otherwise. Types other
        // than 1, 2, 4 and 5 store nothing.
        for (QuestionEntity temp : questions) {
            switch (Integer.valueOf(temp.getType())) {
                case 1://单选题
                case 2://不定项选择题
                    // A right answer such as "A,C" is split into ["A", "C"] and stored under the
                    // integer tid.
                    answerList.put(Integer.valueOf(temp.getTid()), Arrays.asList(temp.getRightAnswer().split(",")));
                    break;
                case 4:
                case 5:
                    // 含子题的题目，按子题保存答案
                    List<QuestionEntity.ChildBean> child = temp.getChild();
                    // For types 4 and 5, each sub-question's answer is stored under that
                    // sub-question's own tid rather than the parent's.
                    for (QuestionEntity.ChildBean childItem : child) {
                        answerList.put(Integer.valueOf(childItem.getTid()), Arrays.asList(childItem.getRightAnswer().split(",")));
                    }
                    break;
            }
        }
    }

    /**
     * 渲染不定项选择题
     */
    private void renderMultiChoice(final int index, final ExamHolder mViewHolder, final QuestionEntity question, final Map<Integer, List<String>> checkedAnswers, Map<Integer, String> singleAnswers) {
        LinearLayout mLinearLayout = mViewHolder.mLinearLayout;
        // The answered flag and the user's checked list let the option views mark picks already
        // made.
        List<OptionItem> options = question.getOptions(hasAnswer(question.getTid(), singleAnswers, checkedAnswers), getAnswerList(question.getTid(), singleAnswers, checkedAnswers));
        // The select callback stays empty because this list reports only toggles.
        View container = examController.buildOptionList(context, options, Integer.valueOf(question.getTid()), new OptionSelectionListener() {
            @Override
            public void onOptionSelected(int value) {

            }

            @Override
            public void onOptionToggled(int value, boolean checked) {
                // The list is created on the first toggle. Values are stored as strings, so option
                // 2 becomes "2", and removal deletes the matching string.
                List<String> stringList = checkedAnswers.get(Integer.valueOf(question.getTid()));
                if (stringList == null) {
                    stringList = new ArrayList<>(10);
                }
                if (checked) {
                    stringList.add(value + "");
                } else {
                    stringList.remove(value + "");
                }
                // Putting the list back registers a newly created list. After every box is
                // unchecked, the key remains with an empty list, so hasAnswer still reports the
                // question as answered.
                checkedAnswers.put(Integer.valueOf(question.getTid()), stringList);
            }
        });
        // The number shown is the one-based page index, for example "3.".
        bindTitle(mViewHolder, question.getTitle(), (index + "."), "不定项选择题");
        mLinearLayout.addView(container);
    }

    /**
     * 返回该题目的全部答案
     */
    private List<String> getAnswerList(String tid, Map<Integer, String> singleAnswers, Map<Integer, List<String>> checkedAnswers) {
        // Returns the multiple-choice picks for the tid. It returns null when nothing is answered,
        // or when the only answer is a single-choice one.
        if (!hasAnswer(tid, singleAnswers, checkedAnswers)) {
            return null;
        }
        Set<Integer> checkedAnswersKeySet = checkedAnswers.keySet();
        int tid1 = Integer.valueOf(tid);
        if (checkedAnswersKeySet.contains(tid1)) {
            for (Integer answerTid : checkedAnswersKeySet) {
                // answerTid is unboxed here, so the values are compared, not the Integer objects.
                if (answerTid == tid1) {
                    return checkedAnswers.get(Integer.valueOf(tid));
                }
            }
        }
        return null;
    }

    /**
     * 返回该题目的单选答案
     */
    private ArrayList<String> getSingleAnswer(String tid, Map<Integer, String> singleAnswers, Map<Integer, List<String>> checkedAnswers) {
        // Wraps the stored single pick in a one-element list so getOptions receives the same list
        // shape as for multiple choice.
        if (!hasAnswer(tid, singleAnswers, checkedAnswers)) {
            return null;
        }
        Set<Integer> answerTids = singleAnswers.keySet();
        int tid1 = Integer.valueOf(tid);
        if (answerTids.contains(tid1)) {
            for (Integer answerTid : answerTids) {
                if (answerTid == tid1) {
                    ArrayList<String> answerTemp = new ArrayList<>(1);
                    answerTemp.add(singleAnswers.get(tid1));
                    return answerTemp;
                }
            }
        }
        return null;
    }

    /**
     * 是否已经答题
     */
    private boolean hasAnswer(String tid, Map<Integer, String> singleAnswers, Map<Integer, List<String>> checkedAnswers) {
        // A question counts as answered when its tid is a key in either map. The tid string must
        // parse as an int.
        Set<Integer> answerTids = singleAnswers.keySet();
        Set<Integer> checkedAnswersKeySet = checkedAnswers.keySet();
        int tid1 = Integer.valueOf(tid);
        return (answerTids.contains(tid1) || checkedAnswersKeySet.contains(tid1));
    }

    private void renderSingleChoice(final int index, final ExamHolder viewHolder, final QuestionEntity question,
                                    final Map<Integer, List<String>> answerList, final Map<Integer, String> singleAnswers, final Map<Integer, List<String>> checkedAnswers) {
        // Options are built in answered form only once a single pick exists for this tid.
        List<OptionItem> options = question.getOptions(hasAnswer(question.getTid(), singleAnswers, checkedAnswers), getSingleAnswer(question.getTid(), singleAnswers, checkedAnswers));
        View container = examController.buildRadioGroup(context, options, Integer.valueOf(question.getTid()), new OptionSelectionListener() {
            @Override
            public void onOptionSelected(int value) {
                // The pick is stored as a string and the question is redrawn at once. This
                // rebuilds the radio group in answered form and updates the right-answer panel.
                singleAnswers.put(Integer.valueOf(question.getTid()), value + "");
                bindQuestion(index, viewHolder, question, answerList, singleAnswers, checkedAnswers);
            }

            @Override
            public void onOptionToggled(int value, boolean checked) {

            }
        });
        bindTitle(viewHolder, question.getTitle(), (index + "."), "单选题");
        viewHolder.mLinearLayout.addView(container);
    }

    /**
     * Fills the title, the type label and the number text of the question header.
     */
    private void bindTitle(ExamHolder viewHolder, String title, String questionNumber, String questionType) {
        viewHolder.tvTitleName.setText(title);
        viewHolder.tvSelect.setText(questionType);
        viewHolder.tvNumber.setText(questionNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout's root width and height attributes
        // are not applied against the list.
        View view = View.inflate(context, R.layout.item_exam1, null);
        ExamHolder holder = new ExamHolder(view);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so ids follow positions rather than nodes.
        return position;
    }

    /**
     * Holds one row with three sections: ll for a book, ll1 for a chapter and ll2 for an exercise.
     * bindNode shows one and hides the others.
     */
    static class ExamHolder extends RecyclerView.ViewHolder {
        //book
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.vLine)
        View vLine;
        @BindView(R.id.ll)
        LinearLayout ll;

        //chap
        @BindView(R.id.tvName1)
        TextView tvName1;
        @BindView(R.id.ivIcon1)
        ImageView ivIcon1;
        @BindView(R.id.vLine1)
        View vLine1;
        @BindView(R.id.ll1)
        LinearLayout ll1;

        ExamHolder(View view) {
            super(view);
            // Butter Knife fills the annotated fields from the row view. They must be bound before
            // bindNode touches them.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.mLinearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.ll2)
        LinearLayout ll2;
        @BindView(R.id.flNotQx)
        FrameLayout flNotQx;
        @BindView(R.id.flIsQx)
        FrameLayout flIsQx;
        @BindView(R.id.tvLast)
        TextView tvLast;
        @BindView(R.id.tvPageNumber)
        TextView tvPageNumber;
        @BindView(R.id.tvNext)
        TextView tvNext;
        @BindView(R.id.analysis)
        TextView analysis;
        @BindView(R.id.tvRightKey)
        TextView tvRightKey;
        @BindView(R.id.llRightKey)
        LinearLayout llRightKey;
        @BindView(R.id.tvTitleName)
        TextView tvTitleName;
        @BindView(R.id.tvSelect)
        TextView tvSelect;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.flOk)
        FrameLayout flOk;
        @BindView(R.id.tvOK)
        TextView tvOK;

    }

    /**
     * 存放正确答案与已作答的选项
     */
    public class ExamNode {
        /**
         * Right answers per question tid, as filled by fillAnswers.
         */
        Map<Integer, List<String>> answerLists;
        /**
         * The user's single-choice pick per question tid, stored as the option value in string
         * form.
         */
        Map<Integer, String> singleAnswers;
        /**
         * The user's checked options per question tid for multiple choice. A key can remain with
         * an empty list.
         */
        Map<Integer, List<String>> checkedAnswers;
    }
}
