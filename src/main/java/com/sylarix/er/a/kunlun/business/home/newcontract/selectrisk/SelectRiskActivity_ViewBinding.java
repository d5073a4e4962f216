/*
 * Binds SelectRiskActivity's two ButterKnife fields to views looked up by id, either in the
 * activity's decor view or in a given root, and unbind clears them again. unbind can run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class SelectRiskActivity_ViewBinding implements Unbinder {
    private SelectRiskActivity target;

    public SelectRiskActivity_ViewBinding(SelectRiskActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectRiskActivity_ViewBinding(SelectRiskActivity target, View source) {
        this.target = target;

        target.rvSelectRiskActivity = Utils.findRequiredViewAsType(source, R.id.rv_selectRiskActivity, "field 'rvSelectRiskActivity'", RecyclerView.class);
        target.llNoDataSelectRiskActivity = Utils.findRequiredViewAsType(source, R.id.ll_noData_selectRiskActivity, "field 'llNoDataSelectRiskActivity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectRiskActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvSelectRiskActivity = null;
        target.llNoDataSelectRiskActivity = null;
    }
}
