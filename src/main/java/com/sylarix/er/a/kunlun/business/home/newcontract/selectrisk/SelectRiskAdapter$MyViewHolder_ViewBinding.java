/*
 * Looks up an item row's code TextView, name TextView and container LinearLayout by id under the
 * row view, and stores them in a SelectRiskAdapter.MyViewHolder. findRequiredViewAsType fails if
 * an id is missing or has the wrong type. unbind nulls all three fields and drops the holder
 * reference. A second call throws IllegalStateException because target is already null.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract.selectrisk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class SelectRiskAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SelectRiskAdapter.MyViewHolder target;

    public SelectRiskAdapter$MyViewHolder_ViewBinding(SelectRiskAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvRiskCodeSelectRiskActivity = Utils.findRequiredViewAsType(source, R.id.tv_riskCode_selectRiskActivity, "field 'tvRiskCodeSelectRiskActivity'", TextView.class);
        target.tvRiskNameSelectRiskActivity = Utils.findRequiredViewAsType(source, R.id.tv_riskName_selectRiskActivity, "field 'tvRiskNameSelectRiskActivity'", TextView.class);
        target.llContainerSelectRiskAdapter = Utils.findRequiredViewAsType(source, R.id.ll_container_selectRiskAdapter, "field 'llContainerSelectRiskAdapter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectRiskAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind is caught by the check
        // above.
        this.target = null;

        target.tvRiskCodeSelectRiskActivity = null;
        target.tvRiskNameSelectRiskActivity = null;
        target.llContainerSelectRiskAdapter = null;
    }
}
