/*
 * Connects an ExamFragment to its inflated layout by finding the RecyclerView and the no-data
 * image and storing them in the fragment's fields. unbind clears them again. Because unbind nulls
 * the target first, a second call throws.
 */
package com.mm.medicalman.ui.fragment.exam;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class ExamFragment_ViewBinding implements Unbinder {

  private ExamFragment target;

  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNotData = Utils.findRequiredViewAsType(source, R.id.ivNotData, "field 'ivNotData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.ivNotData = null;
  }
}
