/*
 * Binds MessageActivity's RecyclerView and empty-message label from the inflated source view, and
 * clears both fields again when unbind is called.
 */
package com.mm.medicalman.ui.activity.msg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the requested type, and the error
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNotMessage = Utils.findRequiredViewAsType(source, R.id.tvNotMessage, "field 'tvNotMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvNotMessage = null;
  }
}
