/*
 * Shows a fixed confirmation layout with a single confirm button; tapping it notifies the optional
 * listener, then dismisses the dialog.
 */
package com.mm.medicalman.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.medicalman.R;

public class DiscernSuccessDialog extends Dialog {
    private OnConfirmListener listener;

    public DiscernSuccessDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
    }

    private void inflateContent() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_discern_success,null );
        // Clearing the decor background leaves only the inflated layout visible, without the
        // default window background.
        getWindow().getDecorView().setBackground(null);
        setContentView(rootView);
        // Touching outside does not close it, but back still does, and then the listener is not
        // called.
        setCanceledOnTouchOutside(false);
        bindListeners(rootView);
    }

    private void bindListeners(View rootView) {
        rootView.findViewById(R.id.tvConfirm).setOnClickListener(this::onConfirmClicked);
    }
    private void onConfirmClicked(View view){
      if (listener != null) listener.onConfirm();
      dismiss();
    }

    /**
     * The listener is read at click time, so it may be set before or after show; the method
     * returns this for chaining.
     */
    public DiscernSuccessDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this ;
    }

    public interface OnConfirmListener{
      void onConfirm();
    }
}
