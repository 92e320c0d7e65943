/*
 * Binds HomeActivity's bottom radio group and content container by id with ButterKnife. There are
 * no click bindings, so unbind only nulls the two fields, and a second unbind throws because
 * target is cleared first.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.shoppinglibrary.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.shoppingLibRgBottomNav = Utils.findRequiredViewAsType(source, R.id.shopping_lib_rg_bottom_nav, "field 'shoppingLibRgBottomNav'", RadioGroup.class);
    target.shoppingLibContainer = Utils.findRequiredViewAsType(source, R.id.shopping_lib_container, "field 'shoppingLibContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingLibRgBottomNav = null;
    target.shoppingLibContainer = null;
  }
}
