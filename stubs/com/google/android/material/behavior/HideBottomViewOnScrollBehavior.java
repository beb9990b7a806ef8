// Stand-in for Material Components' HideBottomViewOnScrollBehavior (field c: its running animation).
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.scroll.BehaviorHideListener;

public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator c;

    public void slideUp(View child) {
        animateChildTo(child, 0, 225);
    }

    public void slideDown(View child) {
        animateChildTo(child, child.getHeight(), 175);
    }

    private void animateChildTo(View child, int targetY, long duration) {
        if (c != null) {
            c.cancel();
            child.clearAnimation();
        }
        // No interpolator is set, unlike Material Components, which eases each slide.
        c = child.animate().translationY(targetY).setDuration(duration)
                .setListener(new BehaviorHideListener(this));
    }
}
