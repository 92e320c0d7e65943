/*
 * Binds the rows of a three-level tree to one shared row layout and runs a small quiz inside
 * third-level rows. onBindViewHolder picks which of three sections to show from node.type: 2 shows
 * a BookEntity name, 4 a ChapEntity name, and 8 a list of ChapEntity.ChildBean questions. For a
 * question row it keeps a 1-based cursor, the picked single-choice letters and the multi-choice
 * toggle states in local arrays captured by newly created listeners, so that state lasts only as
 * long as those listeners stay on the holder. setupQuestion fills the title, type label and option
 * buttons of one question, and the Next and Last listeners call it and then relabel the counter.
 */
package com.mm.medicalman.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.BookEntity;
import com.mm.medicalman.entity.ChapEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.view.tree.SimpleTreeRecyclerAdapter;
import com.mm.medicalman.ui.view.tree.TreeNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleTreeRecyclerExamAdapter extends SimpleTreeRecyclerAdapter {
    /**
     * Every node gets the same item_exam layout, which contains the sections for all three levels;
     * onBindViewHolder decides which one is visible. Inflating with a null parent means the root's
     * layout attributes are not resolved against the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamHolder holder = new ExamHolder(View.inflate(context, R.layout.item_exam, null));
        return holder;
    }

    /**
     * Each case sets the visibility of all three sections because one holder can be reused for
     * rows of any level. A node type other than 2, 4 or 8 matches no case and leaves the holder
     * exactly as its previous bind left it.
     */
    @Override
    public void onBindViewHolder(TreeNode node, final RecyclerView.ViewHolder viewHolder, int position) {
        switch (node.type) {
            //为节点(一级目录)
            case 2:
                // Type 2 nodes must carry a BookEntity in data; any other object here throws
                // ClassCastException.
                final BookEntity book = (BookEntity) node.data;
                ((ExamHolder) viewHolder).ll.setVisibility(View.VISIBLE);
                ((ExamHolder) viewHolder).ll1.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).ll2.setVisibility(View.GONE);
                // An icon resource of -1 means no icon. INVISIBLE, unlike GONE, keeps the icon's
                // space in the layout, and the connector line below is hidden only for the last
                // node.
                if (node.getIconRes() == -1) {
                    ((ExamHolder) viewHolder).ivIcon.setVisibility(View.INVISIBLE);
                } else {
                    ((ExamHolder) viewHolder).ivIcon.setVisibility(View.VISIBLE);
                    ((ExamHolder) viewHolder).ivIcon.setImageResource(node.getIconRes());
                }
                ((ExamHolder) viewHolder).vLine.setVisibility(node.isLast() ? View.INVISIBLE : View.VISIBLE);
                ((ExamHolder) viewHolder).tvName.setText(book.getZname());
                break;
            //本节(二级目录)
            case 4:
                // Type 4 nodes must carry a ChapEntity; the icon and connector rules match level 2
                // but use ivIcon1 and vLine1.
                final ChapEntity chap = (ChapEntity) node.data;
                ((ExamHolder) viewHolder).ll.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).ll1.setVisibility(View.VISIBLE);
                ((ExamHolder) viewHolder).ll2.setVisibility(View.GONE);
                if (node.getIconRes() == -1) {
                    ((ExamHolder) viewHolder).ivIcon1.setVisibility(View.INVISIBLE);
                } else {
                    ((ExamHolder) viewHolder).ivIcon1.setVisibility(View.VISIBLE);
                    ((ExamHolder) viewHolder).ivIcon1.setImageResource(node.getIconRes());
                }
                ((ExamHolder) viewHolder).vLine1.setVisibility(node.isLast() ? View.INVISIBLE : View.VISIBLE);
                ((ExamHolder) viewHolder).tvName1.setText(chap.getZname());
                break;
            //习题(三级目录)
            case 8:
                ((ExamHolder) viewHolder).ll.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).ll1.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).ll2.setVisibility(View.VISIBLE);
                // "0".equals tolerates a null state: a state of "0" shows flNotQx, while null or
                // any other value takes the quiz branch.
                if ("0".equals(node.state)) {
                    ((ExamHolder) viewHolder).flNotQx.setVisibility(View.VISIBLE);
                    ((ExamHolder) viewHolder).flIsQx.setVisibility(View.GONE);
                } else {
                    ((ExamHolder) viewHolder).flNotQx.setVisibility(View.GONE);
                    ((ExamHolder) viewHolder).flIsQx.setVisibility(View.VISIBLE);
                    // Maps the 1-based question number to the letter picked in the single-choice
                    // group. Choosing rbC on question 2 stores 2 to "C"; a new pick on the same
                    // question overwrites it.
                    final Map<Integer, String> answers = new HashMap<>();
                    // One-element arrays box mutable values for the anonymous listeners, which can
                    // only capture effectively final locals. selected holds the currently checked
                    // single-choice button so Next can uncheck it.
                    final RadioButton[] selected = new RadioButton[1];
                    // Unchecked cast: type 8 nodes must carry a List of ChildBean, or reading an
                    // element later throws ClassCastException.
                    final List<ChapEntity.ChildBean> children = (List<ChapEntity.ChildBean>) node.data;
                    // Number of the question on screen, starting at 1; the shown element is always
                    // children.get(index[0] - 1).
                    final int[] index = {1};
                    // flags[i] mirrors whether the i-th multi-choice button is checked: index 0 is
                    // lrbA and index 8 is lrbI.
                    boolean[] flags = {false, false, false, false, false, false, false, false, false};
                    // A null or empty list leaves the quiz frame visible with no question filled
                    // in and no new listeners, so the views keep whatever text and listeners an
                    // earlier bind left.
                    if (children != null && children.size() > 0) {
                        // Shows the first question, children.get(0), matching the cursor value of
                        // 1.
                        setupQuestion(((ExamHolder) viewHolder), children.get(index[0] - 1));
                        ((ExamHolder) viewHolder).tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Post-increment shows the element at the old cursor value, which
                                // is the next question, and then advances. With 3 questions and
                                // the cursor at 1, children.get(1) is shown and the label becomes
                                // "2/3"; at cursor 3 the else branch runs instead.
                                if (index[0] < children.size()) {
                                    setupQuestion(((ExamHolder) viewHolder), children.get(index[0]++));
                                    // setupQuestion has just unchecked every multi-choice button.
                                    // Resetting flags keeps them matching; otherwise a first tap
                                    // on a button checked on the earlier question would flip its
                                    // flag to false and leave it unchecked.
                                    Arrays.fill(flags, false);
                                    ((ExamHolder) viewHolder).tvPageNumber.setText(index[0] + "/" + children.size());
                                    ((ExamHolder) viewHolder).tvNumber.setText("" + index[0]);
                                    // setupQuestion leaves single-choice checks alone, so the
                                    // button picked on the earlier question is unchecked here. Its
                                    // letter stays in answers under the earlier number.
                                    if (selected[0] != null) {
                                        selected[0].setChecked(false);
                                    }
                                } else {
                                    // Toast: this exercise is finished. The cursor stays on the
                                    // last question.
                                    ToastUtils.getInstance().showShort(context, "该练习题您已经做完了");
                                }
                            }
                        });
                        ((ExamHolder) viewHolder).tvLast.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Last stops once the cursor is 1, the first question.
                                if (index[0] > 1) {
                                    // Pre-decrement: moves the cursor first, then shows the
                                    // element before it. With index 3, children.get(1) is shown
                                    // and the label reads "2/…".
                                    setupQuestion(((ExamHolder) viewHolder), children.get(--index[0] - 1));
                                    // Same flag reset as in Next, since setupQuestion cleared the
                                    // multi-choice checks.
                                    Arrays.fill(flags, false);
                                    ((ExamHolder) viewHolder).tvPageNumber.setText(index[0] + "/" + children.size());
                                    ((ExamHolder) viewHolder).tvNumber.setText(index[0] + ".");
                                } else {
                                    // Toast: already at the first question. The cursor stays at 1.
                                    ToastUtils.getInstance().showShort(context, "已经到第一题");
                                }
                            }
                        });
                        ((ExamHolder) viewHolder).tvPageNumber.setText(index[0] + "/" + children.size());
                        // One listener serves all nine multi-choice buttons and dispatches on the
                        // view id. A RadioButton click only ever checks it, so the listener
                        // overrides that with its own toggle: the first tap on lrbA sets flags[0]
                        // true and checks it, the second sets it false and unchecks it.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the nine lrb buttons are registered with this listener, so
                                // every click matches one of the cases below.
                                switch (view.getId()) {
                                    case R.id.lrbA:
                                        flags[0] = !flags[0];
                                        ((ExamHolder) viewHolder).lrbA.setChecked(flags[0]);
                                        break;
                                    case R.id.lrbB:
                                        flags[1] = !flags[1];
                                        ((ExamHolder) viewHolder).lrbB.setChecked(flags[1]);
                                        break;
                                    case R.id.lrbC:
                                        flags[2] = !flags[2];
                                        ((ExamHolder) viewHolder).lrbC.setChecked(flags[2]);
                                        break;
                                    case R.id.lrbD:
                                        flags[3] = !flags[3];
                                        ((ExamHolder) viewHolder).lrbD.setChecked(flags[3]);
                                        break;
                                    case R.id.lrbE:
                                        flags[4] = !flags[4];
                                        ((ExamHolder) viewHolder).lrbE.setChecked(flags[4]);
                                        break;
                                    case R.id.lrbF:
                                        flags[5] = !flags[5];
                                        ((ExamHolder) viewHolder).lrbF.setChecked(flags[5]);
                                        break;
                                    case R.id.lrbG:
                                        flags[6] = !flags[6];
                                        ((ExamHolder) viewHolder).lrbG.setChecked(flags[6]);
                                        break;
                                    case R.id.lrbH:
                                        flags[7] = !flags[7];
                                        ((ExamHolder) viewHolder).lrbH.setChecked(flags[7]);
                                        break;
                                    case R.id.lrbI:
                                        flags[8] = !flags[8];
                                        ((ExamHolder) viewHolder).lrbI.setChecked(flags[8]);
                                        break;
                                }
                            }
                        };
                        ((ExamHolder) viewHolder).lrbA.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbB.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbC.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbD.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbE.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbF.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbG.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbH.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).lrbI.setOnClickListener(listener);
                        ((ExamHolder) viewHolder).mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The group reports the id of the newly checked button; looking it
                                // up gives the button object to compare with selected.
                                RadioButton mRadioButton = (RadioButton) group.findViewById(checkedId);
                                // When the group reports the same button as selected, selected is
                                // cleared instead of recording the pick again; the letter already
                                // in answers stays.
                                if (selected[0] == mRadioButton) {
                                    selected[0] = null;
                                } else {
                                    // The button is remembered so Next can uncheck it, and its
                                    // letter is then stored under the current question number.
                                    selected[0] = mRadioButton;
                                    // An id outside rbA to rbI stores nothing.
                                    switch (checkedId) {
                                        case R.id.rbA:
                                            answers.put(index[0], "A");
                                            break;
                                        case R.id.rbB:
                                            answers.put(index[0], "B");
                                            break;
                                        case R.id.rbC:
                                            answers.put(index[0], "C");
                                            break;
                                        case R.id.rbD:
                                            answers.put(index[0], "D");
                                            break;
                                        case R.id.rbE:
                                            answers.put(index[0], "E");
                                            break;
                                        case R.id.rbF:
                                            answers.put(index[0], "F");
                                            break;
                                        case R.id.rbG:
                                            answers.put(index[0], "G");
                                            break;
                                        case R.id.rbH:
                                            answers.put(index[0], "H");
                                            break;
                                        case R.id.rbI:
                                            answers.put(index[0], "I");
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Fills one question: it sets the title and the type label, shows either the single-choice
     * group or the multi-choice list and hides the other, and sets the option texts. It always
     * writes "1." to tvNumber, which the Next and Last listeners overwrite after calling it, and
     * it never changes the cursor or the counter label.
     */
    private void setupQuestion(ExamHolder viewHolder, ChapEntity.ChildBean bean) {
        ((ExamHolder) viewHolder).tvNumber.setText("1.");
        ((ExamHolder) viewHolder).tvTitleName.setText(bean.getTitle());
        // A type of "1" means single choice, and any other value means multi-choice; a null type
        // throws NullPointerException here. Options A to D are always set and never hidden.
        if (bean.getType().equals("1")) {//单选题
            ((ExamHolder) viewHolder).tvSelect.setText("单选题");
            ((ExamHolder) viewHolder).llSelect.setVisibility(View.GONE);
            ((ExamHolder) viewHolder).mRadioGroup.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).rbA.setText(bean.getOptiona());
            ((ExamHolder) viewHolder).rbB.setText(bean.getOptionb());
            ((ExamHolder) viewHolder).rbC.setText(bean.getOptionc());
            ((ExamHolder) viewHolder).rbD.setText(bean.getOptiond());
            ((ExamHolder) viewHolder).rbE.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).rbF.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).rbG.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).rbH.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).rbI.setVisibility(View.VISIBLE);
            // The first null option hides its button and every later one, then returns. A null E
            // with a non-null F therefore never shows F. The lines above make every button visible
            // first, and this cascade only hides them.
            if (bean.getOptione() == null) {
                ((ExamHolder) viewHolder).rbE.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbF.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbI.setVisibility(View.GONE);
                // Returning early skips the later setText calls, so the hidden buttons still hold
                // text from an earlier question.
                return;
            }
            ((ExamHolder) viewHolder).rbE.setText(bean.getOptione());
            if (bean.getOptionf() == null) {
                ((ExamHolder) viewHolder).rbF.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).rbF.setText(bean.getOptionf());
            if (bean.getOptiong() == null) {
                ((ExamHolder) viewHolder).rbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).rbG.setText(bean.getOptiong());
            if (bean.getOptionh() == null) {
                ((ExamHolder) viewHolder).rbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).rbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).rbH.setText(bean.getOptionh());
            if (bean.getOptioni() == null) {
                ((ExamHolder) viewHolder).rbI.setVisibility(View.GONE);
            }
            ((ExamHolder) viewHolder).rbI.setText(bean.getOptioni());
        } else {//多选题
            ((ExamHolder) viewHolder).tvSelect.setText("多选题");
            ((ExamHolder) viewHolder).tvTitleName.setText(bean.getTitle());
            ((ExamHolder) viewHolder).llSelect.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).mRadioGroup.setVisibility(View.GONE);
            ((ExamHolder) viewHolder).lrbA.setText(bean.getOptiona());
            ((ExamHolder) viewHolder).lrbB.setText(bean.getOptionb());
            ((ExamHolder) viewHolder).lrbC.setText(bean.getOptionc());
            ((ExamHolder) viewHolder).lrbD.setText(bean.getOptiond());
            ((ExamHolder) viewHolder).lrbA.setChecked(false);
            ((ExamHolder) viewHolder).lrbB.setChecked(false);
            ((ExamHolder) viewHolder).lrbC.setChecked(false);
            ((ExamHolder) viewHolder).lrbD.setChecked(false);
            ((ExamHolder) viewHolder).lrbE.setChecked(false);
            ((ExamHolder) viewHolder).lrbF.setChecked(false);
            ((ExamHolder) viewHolder).lrbG.setChecked(false);
            ((ExamHolder) viewHolder).lrbH.setChecked(false);
            ((ExamHolder) viewHolder).lrbI.setChecked(false);
            ((ExamHolder) viewHolder).lrbE.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).lrbF.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).lrbG.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).lrbH.setVisibility(View.VISIBLE);
            ((ExamHolder) viewHolder).lrbI.setVisibility(View.VISIBLE);
            // Same cascade as the single-choice list, over lrbE to lrbI. With E and F set and G
            // null, lrbG, lrbH and lrbI are hidden and the method returns. The checked states were
            // all cleared above, before any return, so no hidden button stays checked.
            if (bean.getOptione() == null) {
                ((ExamHolder) viewHolder).lrbE.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbF.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).lrbE.setText(bean.getOptione());
            if (bean.getOptionf() == null) {
                ((ExamHolder) viewHolder).lrbF.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).lrbF.setText(bean.getOptionf());
            if (bean.getOptiong() == null) {
                ((ExamHolder) viewHolder).lrbG.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).lrbG.setText(bean.getOptiong());
            if (bean.getOptionh() == null) {
                ((ExamHolder) viewHolder).lrbH.setVisibility(View.GONE);
                ((ExamHolder) viewHolder).lrbI.setVisibility(View.GONE);
                return;
            }
            ((ExamHolder) viewHolder).lrbH.setText(bean.getOptionh());
            if (bean.getOptioni() == null) {
                ((ExamHolder) viewHolder).lrbI.setVisibility(View.GONE);
            }
            ((ExamHolder) viewHolder).lrbI.setText(bean.getOptioni());
        }
    }

    /**
     * Holds every view of item_exam for all three row levels. The annotated fields are
     * package-visible because the binding class assigns them directly.
     */
    static class ExamHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.vLine)
        View vLine;
        /**
         * Section made visible only for type 2 rows.
         */
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tvName1)
        TextView tvName1;
        @BindView(R.id.ivIcon1)
        ImageView ivIcon1;
        @BindView(R.id.vLine1)
        View vLine1;
        /**
         * Section made visible only for type 4 rows.
         */
        @BindView(R.id.ll1)
        LinearLayout ll1;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvSelect)
        TextView tvSelect;
        @BindView(R.id.tvTitleName)
        TextView tvTitleName;
        /**
         * Single-choice buttons, shown together with mRadioGroup. rbA to rbD are never hidden, and
         * rbE to rbI are hidden from the first null option onward.
         */
        @BindView(R.id.rbA)
        RadioButton rbA;
        @BindView(R.id.rbB)
        RadioButton rbB;
        @BindView(R.id.rbC)
        RadioButton rbC;
        @BindView(R.id.rbD)
        RadioButton rbD;
        @BindView(R.id.rbE)
        RadioButton rbE;
        @BindView(R.id.rbF)
        RadioButton rbF;
        @BindView(R.id.rbG)
        RadioButton rbG;
        @BindView(R.id.rbH)
        RadioButton rbH;
        @BindView(R.id.rbI)
        RadioButton rbI;
        @BindView(R.id.mRadioGroup)
        RadioGroup mRadioGroup;
        /**
         * Multi-choice buttons, shown together with llSelect. Their checked state is driven by the
         * flags array in onBindViewHolder, not by their own clicks.
         */
        @BindView(R.id.lrbA)
        RadioButton lrbA;
        @BindView(R.id.lrbB)
        RadioButton lrbB;
        @BindView(R.id.lrbC)
        RadioButton lrbC;
        @BindView(R.id.lrbD)
        RadioButton lrbD;
        @BindView(R.id.lrbE)
        RadioButton lrbE;
        @BindView(R.id.lrbF)
        RadioButton lrbF;
        @BindView(R.id.lrbG)
        RadioButton lrbG;
        @BindView(R.id.lrbH)
        RadioButton lrbH;
        @BindView(R.id.lrbI)
        RadioButton lrbI;
        @BindView(R.id.llSelect)
        LinearLayout llSelect;
        /**
         * Section made visible only for type 8 rows.
         */
        @BindView(R.id.ll2)
        LinearLayout ll2;
        /**
         * Shown when the node state is "0"; flIsQx, which holds the quiz, is shown for any other
         * state.
         */
        @BindView(R.id.flNotQx)
        FrameLayout flNotQx;
        @BindView(R.id.flIsQx)
        FrameLayout flIsQx;
        /**
         * tvLast and tvNext move the question cursor, and tvPageNumber shows it as number/total.
         */
        @BindView(R.id.tvLast)
        TextView tvLast;
        @BindView(R.id.tvPageNumber)
        TextView tvPageNumber;
        @BindView(R.id.tvNext)
        TextView tvNext;

        ExamHolder(View view) {
            super(view);
            // Fills every @BindView field from view. A missing id throws here, when the holder is
            // created, rather than during a later bind.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The id is the adapter position, so a node's id changes whenever rows above it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Protected, and passes only null and zero to the base constructor; the context used for
     * inflation and toasts is inherited from the base class.
     */
    protected SimpleTreeRecyclerExamAdapter() {
        super(null, null, null, 0, 0, 0);
    }

}
