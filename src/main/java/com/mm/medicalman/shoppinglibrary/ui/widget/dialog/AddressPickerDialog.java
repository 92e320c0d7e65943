/*
 * Builds its view in code: a title over a list half the screen high, with the window placed at the
 * bottom. The path list records the index picked at each level in this opening. showLevel walks
 * addressBeans along path to find the current level and build the title, and onItemClick either
 * extends path and redraws or ends the pick. Clicking the title pops one level. Each show() starts
 * again from the top level, and the last finished pick is kept in selectedIndexes so that its
 * items come up marked next time.
 */
package com.mm.medicalman.shoppinglibrary.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.AddressAdapter;
import com.mm.medicalman.shoppinglibrary.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择对话框：依次列出省、市、区，点中一项后进入下一级；没有下一级时结束选择，
 * 把每一级选中的序号交给监听（省市区为3个，没有区的为2个）。
 */
public class AddressPickerDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int[] indexes);
    }

    private final List<AddressBean> addressBeans;
    private OnSelectListener onSelectListener;
    /**
     * 上次选中的序号路径，打开时标出
     */
    private int[] selectedIndexes;
    /**
     * 本次正在选的序号路径
     */
    private final List<Integer> path = new ArrayList<>();
    private final TextView tvTitle;
    private final AddressAdapter adapter;

    public AddressPickerDialog(Context context, int style, List<AddressBean> addressBeans) {
        super(context, style);
        // A null list becomes empty, so showLevel shows an empty level instead of failing.
        this.addressBeans = addressBeans != null ? addressBeans : new ArrayList<>();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        tvTitle = new TextView(context);
        tvTitle.setPadding(padding, padding, padding, padding);
        // 点标题回到上一级
        tvTitle.setOnClickListener(v -> backLevel());
        content.addView(tvTitle);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(padding, 0, padding, padding);
        adapter = new AddressAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener((parent, view, position) -> onItemClick(position));
        // The list is fixed at half the screen height; at 1920px tall it is 960px however many
        // items a level has.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * @param selectedIndexes 上次选中的序号路径，null 表示还没选过
     */
    public void setSelectedIndexes(int[] selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    @Override
    public void show() {
        // Each opening starts at the province level, even if the last opening stopped part way
        // down.
        path.clear();
        showLevel();
        super.show();
    }

    private void onItemClick(int position) {
        path.add(position);
        // The adapter holds the level that showLevel last set, so the position indexes that same
        // list that path is walking.
        List<AddressBean> children = adapter.getItem(position).getChildren();
        // The pick ends at a leaf or after a third level, whichever comes first; a district's own
        // children are never shown.
        if (children == null || children.isEmpty() || path.size() == 3) {
            int[] indexes = new int[path.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = path.get(i);
            }
            // Stored before the listener runs, so the next show() marks this path.
            selectedIndexes = indexes;
            dismiss();
            if (onSelectListener != null) {
                onSelectListener.onSelect(indexes);
            }
            return;
        }
        showLevel();
    }

    private void backLevel() {
        // At the top level there is nothing to pop and the click is ignored.
        if (!path.isEmpty()) {
            path.remove(path.size() - 1);
            showLevel();
        }
    }

    /**
     * 列出当前路径下一级的地址，上次选中的一项标为选中
     */
    private void showLevel() {
        List<AddressBean> level = addressBeans;
        StringBuilder title = new StringBuilder();
        // samePath stays true only while every picked index matches selectedIndexes at the same
        // depth; null means there is nothing to mark.
        boolean samePath = selectedIndexes != null;
        for (int i = 0; i < path.size(); i++) {
            AddressBean bean = level.get(path.get(i));
            title.append(bean.getLabel()).append('-');
            // The length check runs before the index read, so a saved path shorter than the
            // current one turns samePath false instead of throwing.
            samePath = samePath && i < selectedIndexes.length && selectedIndexes[i] == path.get(i);
            level = bean.getChildren();
        }
        title.append(getContext().getString(R.string.shopping_lib_address_picker_hint));
        tvTitle.setText(title);
        int depth = path.size();
        // With selectedIndexes {2,5,1} and path {2}, depth is 1 and item 5 is marked; with path
        // {3} samePath is false and no item is marked.
        int selected = samePath && depth < selectedIndexes.length ? selectedIndexes[depth] : -1;
        for (int i = 0; i < level.size(); i++) {
            // Every item of the level is reset, not only the marked one, because the beans keep
            // their status from earlier openings.
            level.get(i).setStatus(i == selected);
        }
        adapter.setData(level);
    }
}
