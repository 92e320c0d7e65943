/*
 * Collects three text inputs (admission ticket, ID number, phone number) and, when confirm is
 * tapped, hands them trimmed to the listener given in the constructor. A title set beforehand is
 * shown above the inputs.
 */
package com.mm.medicalman.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.medicalman.R;

public class TestInputDialog extends Dialog {

    EditText admissionTicketInput;
    EditText idNumberInput;
    EditText phoneNumberInput;
    private TextView confirmButton;
    private TextView titleView;
    private OnInputConfirmListener listener;

    /**
     * Applied only in onCreate, so setTitleText must be called before the first show.
     */
    private String titleText ;
    public TestInputDialog(Context context, OnInputConfirmListener listener) {
        super(context, R.style.dialogBase);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
    }

    private void inflateContent() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_test_input_user, null, false);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        findViews(rootView);
        // Must run after findViews, which is where titleView is set.
        applyTitle();
        bindListeners();
    }

    private void applyTitle() {
         titleView.setText(titleText);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        if (this.listener != null) {
            // Values are passed as typed after trimming, so an untouched field yields an empty
            // string; the dialog does not check them and always dismisses after the call.
            this.listener.onConfirm(
                    admissionTicketInput.getText().toString().trim(),
                    idNumberInput.getText().toString().trim(),
                    phoneNumberInput.getText().toString().trim());
        }
        dismiss();
    }

    private void findViews(View rootView) {
        admissionTicketInput = rootView.findViewById(R.id.etAdmissionTicket);
        idNumberInput = rootView.findViewById(R.id.etIDNumber);
        phoneNumberInput = rootView.findViewById(R.id.etPhoneNumber);
        confirmButton = rootView.findViewById(R.id.tvConfirm);
        titleView = rootView.findViewById(R.id.tvTitle);
    }

    public interface OnInputConfirmListener{
        void onConfirm(String admissionTicket,String idNumber,String phoneNumber);
    }


    /**
     * Returns this for chaining, for example new TestInputDialog(ctx, l).setTitleText(t).show().
     */
    public TestInputDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this ;
    }
}
