/*
 * Binds MyEnrollActivity's RecyclerView and no-data image from the inflated source view, and
 * clears them on unbind.
 */
package com.mm.medicalman.ui.activity.myenroll;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MyEnrollActivity_ViewBinding implements Unbinder {
  private MyEnrollActivity target;

  public MyEnrollActivity_ViewBinding(MyEnrollActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Throws, naming field 'ivNotData', if the layout lacks this id or the view is not an
    // ImageView.
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.ivNotData, "field 'ivNotData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyEnrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above and throws instead of nulling
    // the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.ivNotData = null;
  }
}
