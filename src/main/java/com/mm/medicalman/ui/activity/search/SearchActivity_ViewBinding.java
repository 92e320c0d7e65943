/*
 * Wires SearchActivity's views. The constructor looks up the search box, cancel button,
 * placeholder and list inside source and assigns them to the activity's fields. It fails if any
 * view is missing or of the wrong type, and it hooks the cancel button to onViewClicked. unbind
 * undoes this and may run only once.
 */
package com.mm.medicalman.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.medicalman.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvCancelView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener skips taps that come too soon after the last one, so quick
        // repeated taps do not each call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flNotData = Utils.findRequiredViewAsType(source, R.id.flNotData, "field 'flNotData'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first means a second unbind finds null and throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.flNotData = null;
        target.mRecyclerView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
