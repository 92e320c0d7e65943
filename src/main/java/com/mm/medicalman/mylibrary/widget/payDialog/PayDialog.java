package com.mm.medicalman.mylibrary.widget.payDialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Payment dialog. DialogHelper only declares a field of this type; nothing shows one yet.
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context);
    }
}
