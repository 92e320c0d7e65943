/*
 * AppCompat alert dialog with confirm and cancel buttons over its own layout. Both listeners come
 * from the constructor, and each button calls its own listener, if it is not null, then dismisses.
 */
package com.mm.medicalman.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.medicalman.R;

public class TestSaveDialog extends AlertDialog {
    private TestSaveDialog.OnConfirmListener confirmListener;
    private TestSaveDialog.OnCancelListener cancelListener;
    private TextView confirmButton;
    private TextView cancelButton;

    public TestSaveDialog(Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context, R.style.dialogBase);
        this.confirmListener = confirmListener ;
        this.cancelListener = cancelListener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();

    }

    private void inflateContent() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_test_save, null, false);
        setContentView(rootView);
        // Touching outside does not close it, but back does, and then neither listener is called.
        setCanceledOnTouchOutside(false);
        findViews(rootView);
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }
    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    private void  onConfirmClicked (View view){
        if (confirmListener != null)confirmListener.onConfirm();
        dismiss();
    }
    private void onCancelClicked(View view){
        if (cancelListener != null) cancelListener.onCancel();
        dismiss();
    }

    /**
     * Only the two buttons are looked up, and bindListeners needs both tvConfirm and tvCancel to
     * exist in the layout.
     */
    private void findViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.tvConfirm);
        cancelButton = rootView.findViewById(R.id.tvCancel);
    }
    public interface OnConfirmListener{
        void onConfirm();
    }
    public interface OnCancelListener{
        void onCancel();
    }
}
