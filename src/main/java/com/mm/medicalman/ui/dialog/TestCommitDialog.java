/*
 * AppCompat alert dialog with confirm and cancel buttons over its own layout. The confirm listener
 * is fixed in the constructor, and cancel only dismisses.
 */
package com.mm.medicalman.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.medicalman.R;

public class TestCommitDialog extends AlertDialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;
    private TextView messageView;
    private OnConfirmListener listener;

    public TestCommitDialog(Context context,OnConfirmListener listener) {
        super(context, R.style.dialogBase);
        // May be null, in which case confirm only dismisses.
        this.listener = listener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
    }

    private void inflateContent() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_test_commit, null, false);
        setContentView(rootView);
        // Touching outside does not close it, but back does, and then the listener is not called.
        setCanceledOnTouchOutside(false);
        findViews(rootView);
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }
    private void  onConfirmClicked (View view){
        if (listener != null)listener.onConfirm();
        dismiss();
    }
    private void onCancelClicked(View view){
        dismiss();
    }

    /**
     * The layout must contain tvConfirm and tvCancel, because bindListeners uses both straight
     * after this.
     */
    private void findViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.tvConfirm);
        titleView = rootView.findViewById(R.id.tvTitle);
        messageView = rootView.findViewById(R.id.tvMessage);
        cancelButton = rootView.findViewById(R.id.tvCancel);
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

}
