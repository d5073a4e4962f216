/*
 * Connects each annotated view field of DetailActivity to the view with the matching id and clears
 * those fields again on unbind. The single-argument constructor uses the activity window's decor
 * view as the search root. Each lookup requires a view with that id and type to exist and throws
 * otherwise, naming the field in the message. Calling unbind a second time throws, because the
 * first call clears the stored target.
 */
package com.sylarix.er.a.kunlun.business.home.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sylarix.er.a.kunlun.R;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private DetailActivity target;

    public DetailActivity_ViewBinding(DetailActivity target) {
        // Searches the whole window, so every bound id must be in the activity's inflated layout.
        this(target,target.getWindow().getDecorView());
    }

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception thrown when the id is missing or has
        // another type.
        target.detailCheckMoreText = Utils.findRequiredViewAsType(source,R.id.detail_check_more_text,"field 'detailCheckMoreText'",TextView.class);
        target.detailContNoDescriptionText = Utils.findRequiredViewAsType(source,R.id.detail_contNo_description_text,"field 'detailContNoDescriptionText'",TextView.class);
        target.detailContNoText = Utils.findRequiredViewAsType(source,R.id.detail_contNo_text,"field 'detailContNoText'",TextView.class);
        target.detailAppntNameText = Utils.findRequiredViewAsType(source,R.id.detail_appnt_name_text,"field 'detailAppntNameText'",TextView.class);
        target.detailAppntSexText = Utils.findRequiredViewAsType(source,R.id.detail_appnt_sex_text,"field 'detailAppntSexText'",TextView.class);
        target.detailAppntAgeText = Utils.findRequiredViewAsType(source,R.id.detail_appnt_age_text,"field 'detailAppntAgeText'",TextView.class);
        target.detailReRecordButton = Utils.findRequiredViewAsType(source,R.id.detail_re_record_button,"field 'detailReRecordButton'",Button.class);
        target.detailPlayer = Utils.findRequiredViewAsType(source,R.id.detail_player,"field 'detailPlayer'",StandardGSYVideoPlayer.class);
        target.detailNotPassImage = Utils.findRequiredViewAsType(source,R.id.detail_not_pass_image,"field 'detailNotPassImage'", ImageView.class);
        target.detailNotPassMessageText = Utils.findRequiredViewAsType(source,R.id.detail_not_pass_message_text,"field 'detailNotPassMessageText'",TextView.class);
        target.detailBackImageView = Utils.findRequiredViewAsType(source,R.id.detail_back_image_view,"field 'detailBackImageView'",ImageView.class);
        target.detailToolbar = Utils.findRequiredViewAsType(source,R.id.detail_toolbar,"field 'detailToolbar'",Toolbar.class);
        target.detailAddRecordRutton = Utils.findRequiredViewAsType(source,R.id.detail_add_record_button,"field 'detailAddRecordRutton'",Button.class);

    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Dropping each view reference lets the views be released along with the activity.
        target.detailCheckMoreText = null;
        target.detailContNoDescriptionText = null;
        target.detailContNoText = null;
        target.detailAppntNameText = null;
        target.detailAppntSexText = null;
        target.detailAppntAgeText = null;
        target.detailReRecordButton = null;
        target.detailPlayer = null;
        target.detailNotPassImage = null;
        target.detailNotPassMessageText = null;
        target.detailBackImageView = null;
        target.detailToolbar = null;
        target.detailAddRecordRutton = null;
    }
}
