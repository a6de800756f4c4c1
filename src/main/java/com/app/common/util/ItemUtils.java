/*
 * Wraps a picker item's animation in a set that can also slide in from below. It gives the set a
 * decelerating interpolator, records it on the builder's group and starts it.
 */
package com.app.common.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.app.editor.AnimationType;
import com.app.editor.ui.animation.AnimationBuilder;

/**
 * Runs the animations of the picker's items.
 */
public class ItemUtils {
    public static void prepareAnimation(Context context, Animation animation) {
        animation.setInterpolator(context, android.R.anim.decelerate_interpolator);
        // Fill-after holds the view on the animation's last frame instead of letting it snap back
        // when the animation ends.
        animation.setFillAfter(true);
    }

    /** Starts the animation as the builder's group's, entering as the type says. */
    public static void playAnimation(Context context, int type, AnimationBuilder builder, Animation animation) {
        // Passing true makes the set share its interpolator, so the decelerate interpolator that
        // prepareAnimation sets applies to every child.
        AnimationSet set = new AnimationSet(true);
        if (type == AnimationType.layoutAboveBottom) {
            // Y runs from one own height below down to zero, so the panel rises from under its
            // resting place.
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        }
        set.addAnimation(animation);
        prepareAnimation(context, set);
        // The builder's group must be set before this call, because the set is stored on it as the
        // group's latest animation.
        builder.group.animation = set;
        set.start();
    }
}
