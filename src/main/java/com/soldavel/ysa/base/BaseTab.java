/*
 * Base view for tab pages: it gives subclasses a LayoutInflater from their context and startAty,
 * which launches an activity with the same slide transition pair that BaseActivity uses.
 */
package com.soldavel.ysa.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.soldavel.ysa.R;

public class BaseTab extends FrameLayout {
    protected LayoutInflater inflater;

    public BaseTab(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    protected void startAty(Activity currentAty, Class targetAcyClass) {
        Intent intent = new Intent(currentAty, targetAcyClass);
        currentAty.startActivity(intent);
        // The transition is applied on the launching activity right after startActivity, the point
        // where overridePendingTransition takes effect.
        currentAty.overridePendingTransition(R.anim.translate_right_to_between, R.anim.translate_between_to_left);
    }
}
