/*
 * Binds the four views that ItemizeFragment reads into its fields, sends clicks on the back
 * button, search field and message area to its onViewClicked, and undoes both in unbind. Every
 * lookup is required, so the layout must contain each id. The three clickable views are held only
 * here, because the fragment has no fields for them; unbind uses these references to detach the
 * listeners.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class ItemizeFragment_ViewBinding implements Unbinder {
  private ItemizeFragment target;

  private View ivBackView;

  private View etSearchView;

  private View flMessageView;

  public ItemizeFragment_ViewBinding(final ItemizeFragment target, View source) {
    this.target = target;

    View view;
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.shoppingRecyclerView = Utils.findRequiredViewAsType(source, R.id.shoppingRecyclerView, "field 'shoppingRecyclerView'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
    // Only the view is fetched, with no cast, because no fragment field receives it; the
    // description string names the method that needs the id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Each listener forwards the clicked view to the fragment's single onViewClicked, which
    // branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onViewClicked'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMessage, "method 'onViewClicked'");
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemizeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
    target.shoppingRecyclerView = null;
    target.tvTitleName = null;
    target.tvMessageCount = null;

    // The saved references are the only way to reach these views here, so they are used to remove
    // the listeners and are then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    flMessageView.setOnClickListener(null);
    flMessageView = null;
  }
}
