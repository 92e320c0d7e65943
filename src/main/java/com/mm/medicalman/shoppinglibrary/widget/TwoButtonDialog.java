/*
 * Builds a dialog from a caller-supplied content view and theme, then sizes its window from the
 * given pixel width and height, using wrap-content for any value of zero or below.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 两个按钮的对话框：内容为调用方传入的布局（消息、确定、取消），按钮事件由调用方设置。
 */
public class TwoButtonDialog extends Dialog {

    /**
     * @param width  窗口宽度(px)，0 为包裹内容
     * @param height 窗口高度(px)，0 为包裹内容
     * @param layout 对话框内容
     * @param style  对话框主题
     */
    public TwoButtonDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A negative width is treated like zero and becomes WRAP_CONTENT, so MATCH_PARENT (-1)
            // cannot be passed through this constructor; the height below follows the same rule.
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
