/*
 * Carries the sticker group, the listener and the animated flag that ItemUtils.playAnimation
 * reads, and builds the fade that it plays. The group must be set before playAnimation, which
 * stores the finished animation on it.
 */
package com.app.editor.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.app.editor.resources.stickers.StickerGroup;

/**
 * Builds the animation that shows a sticker group's panel.
 */
public class AnimationBuilder {
    public interface AnimationListener {
        void onViewDetached(View view);

        void onViewSwapped(View oldView, View newView);
    }

    public AnimationListener listener;
    public StickerGroup group;
    public boolean animated;

    /** A fade-in, instant unless animated. */
    public Animation build() {
        Animation animation = new AlphaAnimation(0f, 1f);
        // With animated false the duration is 0, so the panel is fully opaque from its first
        // frame.
        animation.setDuration(animated ? 300 : 0);
        return animation;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setGroup(StickerGroup group) {
        this.group = group;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
