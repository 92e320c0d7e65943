/*
 * Two-button dialog whose title, message and button texts are set through chained setters and
 * copied into the views once, when onCreate builds the layout. Confirm and cancel each call their
 * own optional listener and then dismiss.
 */
package com.mm.medicalman.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.medicalman.R;

public class ExamDialog extends Dialog {

  private TextView confirmButton;
  private TextView cancelButton;
  private TextView titleView;
  private TextView messageView;
  private OnConfirmListener confirmListener;
  private OnCancelListener cancelListener;
  private String titleText;
  private String messageText;
  private String cancelText;
  private String confirmText;


  /**
   * The text setters only store values. They must be called before the first show, because
   * initViews reads them once and later calls do not reach the views.
   */
  public ExamDialog setTitleText(String titleText) {
    this.titleText = titleText;
    return this;
  }

  public ExamDialog setMessageText(String messageText) {
    this.messageText = messageText;
    return this;
  }

  public ExamDialog setCancelText(String cancelText) {
    this.cancelText = cancelText;
    return this;
  }

  public ExamDialog setConfirmText(String confirmText) {
    this.confirmText = confirmText;
    return this;
  }

  public ExamDialog(Context context) {
    super(context, R.style.dialogBase);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent();
  }

  private void inflateContent() {
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_exam, null, false);
    setContentView(rootView);
    // Touching outside does not close it, but back does, and then neither listener is called.
    setCanceledOnTouchOutside(false);
    initViews(rootView);
    bindListeners();
  }

  private void bindListeners() {
    confirmButton.setOnClickListener(this::onConfirmClicked);
    cancelButton.setOnClickListener(this::onCancelClicked);
  }
  /**
   * The listener runs before dismiss, so it is called while the dialog is still showing.
   */
  private void onConfirmClicked(View view){
    if (confirmListener != null) confirmListener.onConfirm();
    dismiss();
  }
  private void onCancelClicked (View view){
    if (cancelListener != null) cancelListener.onCancel();
    dismiss();
  }

  private void initViews(View rootView) {
    confirmButton = rootView.findViewById(R.id.tvConfirm);
    titleView = rootView.findViewById(R.id.tvTitle);
    messageView = rootView.findViewById(R.id.tvMessage);
    cancelButton = rootView.findViewById(R.id.tvCancel);
    // A text that was never set is still null when it is copied here.
    confirmButton.setText(confirmText);
    cancelButton.setText(cancelText);
    messageView.setText(messageText);
    titleView.setText(titleText);
  }

  public interface OnConfirmListener{
    void onConfirm();
  }
  /**
   * Listeners are read at click time, so they can be set or replaced at any point.
   */
  public ExamDialog setConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
    return this ;
  }

  public interface OnCancelListener{
    void onCancel();
  }
  public ExamDialog setCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this ;
  }
}
