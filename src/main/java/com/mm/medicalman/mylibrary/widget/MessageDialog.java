package com.mm.medicalman.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mm.medicalman.mylibrary.R;

/**
 * Loading dialog: a spinner with a line of text under it ("加载中..." until changed through
 * {@link #getMessageView()}). It cannot be cancelled by touching outside it.
 */
public class MessageDialog extends Dialog {

    private TextView messageView;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.lib_dialog_message);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.lib_dialog_message_text);
    }

    public TextView getMessageView() {
        return messageView;
    }
}
