/*
 * Binds the image and three text views of a promotion row holder and later clears them. The
 * constructor looks up each view by id in the row view and stores it on the matching holder field.
 * unbind nulls all four fields and the stored target. Unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.pelviza.cliente.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PromotionAdapter$ViewHolder_ViewBinding implements Unbinder {

    private PromotionAdapter.ViewHolder target;

    public PromotionAdapter$ViewHolder_ViewBinding(PromotionAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mPromotionImage = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'mPromotionImage'", ImageView.class);
        target.mPromotionText = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mPromotionText'", TextView.class);
        target.mInitDateText = Utils.findRequiredViewAsType(source, R.id.tv_init_date, "field 'mInitDateText'", TextView.class);
        target.mFinishDateText = Utils.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'mFinishDateText'", TextView.class);
    }

    @Override
    public final void unbind() {
        PromotionAdapter.ViewHolder target = this.target;
        // target works as the bound flag: it is nulled before the fields, so a repeated unbind
        // reaches the throw instead of clearing again.
        if (target != null) {
            this.target = null;
            target.mPromotionImage = null;
            target.mPromotionText = null;
            target.mInitDateText = null;
            target.mFinishDateText = null;
        } else throw new IllegalStateException("Bindings already cleared.");

    }
}
