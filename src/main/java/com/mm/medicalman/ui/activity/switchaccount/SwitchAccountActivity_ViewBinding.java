/*
 * Connects the account-switch layout to SwitchAccountActivity. The list and the add-account row
 * are looked up by id, and the row's clicks go through a debouncing listener to onViewClicked.
 * unbind clears both fields and the listener, and it throws if run a second time.
 */
package com.mm.medicalman.ui.activity.switchaccount;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  private View addAccountView;

  public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.addAccount, "field 'addAccount' and method 'onViewClicked'");
    target.addAccount = Utils.castView(view, R.id.addAccount, "field 'addAccount'", LinearLayout.class);
    addAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.addAccount = null;

    addAccountView.setOnClickListener(null);
    addAccountView = null;
  }
}
