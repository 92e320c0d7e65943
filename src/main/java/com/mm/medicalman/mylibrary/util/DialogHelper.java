/*
 * Builds and shows AlertDialog variants and a progress-style MessageDialog from the Context given
 * to the constructor. Each AlertDialog method sets title and message, adds buttons, calls show and
 * then widens the shown window to 95% of the display width, centred, and returns the dialog so the
 * caller can dismiss it. Those methods cast the context to Activity to read the display, so any
 * other Context type throws ClassCastException.
 */
package com.mm.medicalman.mylibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.medicalman.mylibrary.R;
import com.mm.medicalman.mylibrary.widget.MessageDialog;
import com.mm.medicalman.mylibrary.widget.payDialog.PayDialog;

public class DialogHelper {
    private static PayDialog payDialog;
    private static float WIDTH_RATIO = 0.83f;

    /**
     * Used by every method to build the dialogs, and by the AlertDialog methods as the Activity
     * whose display sets the width.
     */
    private Context context = null;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Always adds the 确定 and 取消 buttons; with a null listener a button still appears and tapping
     * it closes the dialog.
     */
    public Dialog showConfirmDialog(String title, String message, DialogInterface.OnClickListener event, DialogInterface.OnClickListener event2) {

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);

        alertdialogbuilder.setTitle(title);

        alertdialogbuilder.setMessage(message);
        // If setting the supplied listener throws, the catch falls back to a listener that only
        // dismisses.
        try {
            alertdialogbuilder.setPositiveButton("确定", event);
        } catch (Exception e) {
            alertdialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }

        try {
            alertdialogbuilder.setNegativeButton("取消", event2);
        } catch (Exception e) {
            alertdialogbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }

        Dialog alertdialog = alertdialogbuilder.create();

        // The window attributes are changed after show(); a 1080 px wide display gives a width of
        // (int)(1080 * 0.95) = 1026.
        alertdialog.show();
        Window window = alertdialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        return alertdialog;
    }

    /**
     * Shows title and message with no buttons, so it closes only when the user cancels it with
     * back or the caller dismisses the returned dialog.
     */
    public Dialog showMessageDialog(String title, String message) {

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);

        alertdialogbuilder.setTitle(title);

        alertdialogbuilder.setMessage(message);


        Dialog alertdialog = alertdialogbuilder.create();

        alertdialog.show();
        Window window = alertdialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        return alertdialog;
    }

    /**
     * A button is added only when its text is non-empty and its listener is non-null; if both are
     * skipped the dialog has no buttons, as in showMessageDialog.
     */
    public Dialog showButtonDialog(String b1Text, String b2Text, String title, String message,
                                   DialogInterface.OnClickListener event, DialogInterface.OnClickListener event2) {

        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);

        alertdialogbuilder.setTitle(title);

        alertdialogbuilder.setMessage(message);
        if (!TextUtils.isEmpty(b1Text)&&event!=null) {
            alertdialogbuilder.setPositiveButton(b1Text, event);
        }

        if (!TextUtils.isEmpty(b2Text)&&event2!=null) {
            alertdialogbuilder.setNegativeButton(b2Text, event2);
        }

        Dialog alertdialog = alertdialogbuilder.create();
        alertdialog.show();
        Window window = alertdialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        return alertdialog;
    }

    /**
     * 自定义文字样式 Spanned span;  --> span = Html.fromHtml();
     */

    public Dialog showSpannedDialog(String b1Text, String b2Text, String title, Spanned message,
                                   DialogInterface.OnClickListener event, DialogInterface.OnClickListener event2) {

        // Same button rules as showButtonDialog, but the message is a Spanned, so its styling
        // reaches the dialog.
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(context);

        alertdialogbuilder.setTitle(title);

        alertdialogbuilder.setMessage(message);
        if (!TextUtils.isEmpty(b1Text)&&event!=null) {
            alertdialogbuilder.setPositiveButton(b1Text, event);
        }

        if (!TextUtils.isEmpty(b2Text)&&event2!=null) {
            alertdialogbuilder.setNegativeButton(b2Text, event2);
        }

        Dialog alertdialog = alertdialogbuilder.create();
        alertdialog.show();
        Window window = alertdialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        return alertdialog;
    }

    /**
     * The text is set only when message is non-null and the dialog exposes a message view;
     * otherwise the view is left as the dialog built it. This dialog is not resized and needs no
     * Activity cast.
     */
    public Dialog showProgressDialog(String message) {
        MessageDialog progressDialog = new MessageDialog(context,R.style.dialogBase);
        TextView textView=progressDialog.getMessageView();//获取显示消息的textView
        if(message!=null && textView !=null){
            textView.setText(message);
        }
        progressDialog.show();
        return progressDialog;
    }
}
