/*
 * Butter Knife binder for MainActivity: the constructor finds rg_bottom_nav in the source view and
 * assigns it to rgBottomNav, failing if missing, and unbind clears that field.
 */
package com.mm.medicalman.ui.activity.main;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.rgBottomNav = Utils.findRequiredViewAsType(source, R.id.rg_bottom_nav, "field 'rgBottomNav'", RadioGroup.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind call throws, since the target was cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rgBottomNav = null;
	}
}
