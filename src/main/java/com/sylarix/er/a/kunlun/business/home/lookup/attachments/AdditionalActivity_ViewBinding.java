/*
 * Butter Knife binding for AdditionalActivity: the constructor finds five required views in
 * source, by default the window's decor view, stores them in the activity's fields and routes
 * clicks on the back icon and submit button to its onClick. unbind reverses this once, nulling the
 * fields and detaching both listeners.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylarix.er.a.kunlun.R;

public class AdditionalActivity_ViewBinding implements Unbinder {
	private AdditionalActivity target;

	/**
	 * The two clickable views are kept here so unbind can remove their listeners.
	 */
	private View view7f090176;
	private View view7f090077;

	public AdditionalActivity_ViewBinding(AdditionalActivity target) {
		// The decor view must already contain the layout, so this runs after the content view is
		// set; findRequiredView throws IllegalStateException for a missing id.
		this(target, target.getWindow().getDecorView());
	}

	public AdditionalActivity_ViewBinding(final AdditionalActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ig_back_listofattachments_additionalActivity, "field 'igBackListofattachmentsAdditionalActivity' and method 'onClick'");
		target.igBackListofattachmentsAdditionalActivity = Utils.castView(view, R.id.ig_back_listofattachments_additionalActivity, "field 'igBackListofattachmentsAdditionalActivity'", ImageView.class);
		view7f090176 = view;
		// DebouncingOnClickListener filters rapid repeated clicks before calling onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.txtAdditionalActivity = Utils.findRequiredViewAsType(source, R.id.txt_additionalActivity, "field 'txtAdditionalActivity'", TextView.class);
		target.rltToolbar = Utils.findRequiredViewAsType(source, R.id.rlt_toolbar, "field 'rltToolbar'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
		target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
		view7f090077 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		AdditionalActivity target = this.target;
		// A second call throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.igBackListofattachmentsAdditionalActivity = null;
		target.txtAdditionalActivity = null;
		target.rltToolbar = null;
		target.recyclerView = null;
		target.btnAdd = null;

		view7f090176.setOnClickListener(null);
		view7f090176 = null;
		view7f090077.setOnClickListener(null);
		view7f090077 = null;
	}
}
