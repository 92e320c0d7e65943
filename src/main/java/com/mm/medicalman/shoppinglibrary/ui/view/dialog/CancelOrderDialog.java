/*
 * Builds the reason list in code: one RadioButton per reason inside a RadioGroup, wrapped in an
 * AlertDialog with confirm and cancel buttons. The confirm handler is attached only once the
 * dialog is shown, because the button exists only then; attaching it there replaces the button's
 * default dismiss, which lets the dialog stay open when no reason is chosen.
 */
package com.mm.medicalman.shoppinglibrary.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.CancelEntity;

import java.util.List;

/**
 * 取消订单对话框：列出取消原因（单选），点确定时把选中的序号和原因交给监听；
 * 没选原因时序号为 -1、原因为空串，对话框不关闭。
 */
public class CancelOrderDialog {

    public interface OnCancelListener {
        void onCancel(int index, String msg);
    }

    private final AlertDialog dialog;

    public CancelOrderDialog(Context context, List<CancelEntity> reasons, OnCancelListener listener) {
        // 16dp in pixels; at density 2 that is 32px at the sides and 16px at the top.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        RadioGroup group = new RadioGroup(context);
        group.setPadding(padding, padding / 2, padding, 0);
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 so that -1 from getCheckedRadioButtonId can only mean "none"; the
            // third reason gets id 3, which maps back to index 2.
            button.setId(i + 1);
            button.setText(reasons.get(i).getReason());
            group.addView(button);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.shopping_lib_cancel_order_title)
                .setView(group)
                .setPositiveButton(R.string.shopping_lib_dialog_confirm, null)
                .setNegativeButton(R.string.shopping_lib_dialog_cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int checkedId = group.getCheckedRadioButtonId();
            int index = checkedId == -1 ? -1 : checkedId - 1;
            String msg = index >= 0 ? reasons.get(index).getReason() : "";
            if (index >= 0) {
                dialog.dismiss();
            }
            // Called on every confirm, including the unselected case, so the listener must handle
            // index -1 itself.
            listener.onCancel(index, msg);
        }));
    }

    public void show() {
        dialog.show();
    }
}
