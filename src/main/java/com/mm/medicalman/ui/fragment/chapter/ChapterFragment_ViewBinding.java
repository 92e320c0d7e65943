/*
 * Connects ChapterFragment's layout views to its fields after inflation and clears them again on
 * unbind, following ButterKnife's required-view pattern.
 */
package com.mm.medicalman.ui.fragment.chapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ChapterFragment_ViewBinding implements Unbinder {
  private ChapterFragment target;

  public ChapterFragment_ViewBinding(ChapterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has a different type, naming the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.ivNotData, "field 'ivNotData'", ImageView.class);
    target.flNotData = Utils.findRequiredViewAsType(source, R.id.flNotData, "field 'flNotData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChapterFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binder keeps no reference to
    // the fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.ivNotData = null;
    target.flNotData = null;
  }
}
