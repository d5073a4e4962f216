/*
 * Wires the two views of a drawer list row into a DrawerLayoutAdapter.MyViewHolder and clears them
 * again. The constructor looks up each view by id in the row's source view and stores it on the
 * holder. unbind drops the holder reference and nulls both fields, so it may run only once per
 * binding.
 */
package com.sylarix.er.a.kunlun.business.home.newcontract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class DrawerLayoutAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private DrawerLayoutAdapter.MyViewHolder target;

    @UiThread

    public DrawerLayoutAdapter$MyViewHolder_ViewBinding(DrawerLayoutAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvContractNoItemRvDrawerLayout = Utils.findRequiredViewAsType(source, R.id.tv_contractNo_item_rv_drawerLayout, "field 'tvContractNoItemRvDrawerLayout'", TextView.class);

        target.llContractNoItemRvDrawerLayout = Utils.findRequiredViewAsType(source, R.id.ll_contractNo_item_rv_drawerLayout, "field 'llContractNoItemRvDrawerLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawerLayoutAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContractNoItemRvDrawerLayout = null;

        target.llContractNoItemRvDrawerLayout = null;
    }
}
