/*
 * Shows a layout and runs looping animations on its views: a breathing scale on an icon, a slower
 * alpha and scale pulse on a glow, and staggered alpha pulses on three dots. onViewCreated starts
 * every animator and records it in the animators list. onDestroyView cancels and clears that list
 * before the view is torn down, so each rebuilt view starts with a fresh set.
 */
package io.nekohasekai.sagernet.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;

import io.nekohasekai.sagernet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AiFragment extends Fragment {

    // The looping animators, cancelled with the view so that none outlives it.
    private final List<Animator> animators = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 🌊 AI Ethereal Breathing: Icon & Glow
        View icon = view.findViewById(R.id.ai_icon);
        // The keyframes 1 → 1.08 → 1 grow the icon by 8% and shrink it back within each 2500 ms
        // cycle, so the infinite repeat has no jump at the loop seam.
        var sx = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.08f, 1f);
        sx.setDuration(2500);
        sx.setRepeatCount(ObjectAnimator.INFINITE);
        sx.setInterpolator(new AccelerateDecelerateInterpolator());

        var sy = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.08f, 1f);
        sy.setDuration(2500);
        sy.setRepeatCount(ObjectAnimator.INFINITE);
        sy.setInterpolator(new AccelerateDecelerateInterpolator());

        // Both axes play in one set so the icon scales evenly. Only the set is stored in
        // animators, because cancelling an AnimatorSet also cancels its child animators.
        var set = new AnimatorSet();
        set.playTogether(sx, sy);
        set.start();

        // Glow soft pulse
        View glow = view.findViewById(R.id.ai_glow);
        // The glow cycle is 3000 ms against the icon's 2500 ms, so the two pulses drift in and out
        // of phase instead of beating together.
        var glowAlpha = ObjectAnimator.ofFloat(glow, "alpha", 0.1f, 0.3f, 0.1f);
        glowAlpha.setDuration(3000);
        glowAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        glowAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
        glowAlpha.start();

        // The glow's X and Y scale are separate animators with equal durations, started back to
        // back, so they stay in step without a set.
        var glowScaleX = ObjectAnimator.ofFloat(glow, "scaleX", 1f, 1.3f, 1f);
        glowScaleX.setDuration(3000);
        glowScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        glowScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        glowScaleX.start();

        var glowScaleY = ObjectAnimator.ofFloat(glow, "scaleY", 1f, 1.3f, 1f);
        glowScaleY.setDuration(3000);
        glowScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        glowScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        glowScaleY.start();

        // ✨ Ethereal Dots Pulse
        View d1 = view.findViewById(R.id.dot_1);
        View d2 = view.findViewById(R.id.dot_2);
        View d3 = view.findViewById(R.id.dot_3);

        // The start delays of 0, 500 and 1000 ms are each a third of the 1500 ms cycle, so the
        // brightness ripples across the dots. The delay applies only to the first run, not to
        // repeats.
        var a1 = ObjectAnimator.ofFloat(d1, "alpha", 0.2f, 0.8f, 0.2f);
        a1.setDuration(1500);
        a1.setRepeatCount(ObjectAnimator.INFINITE);
        a1.setInterpolator(new LinearInterpolator());
        a1.start();

        // This dot runs inverted, from 0.8 down to 0.2 and back, so it starts bright while the
        // others start dim.
        var a2 = ObjectAnimator.ofFloat(d2, "alpha", 0.8f, 0.2f, 0.8f);
        a2.setDuration(1500);
        a2.setRepeatCount(ObjectAnimator.INFINITE);
        a2.setInterpolator(new LinearInterpolator());
        a2.setStartDelay(500);
        a2.start();

        var a3 = ObjectAnimator.ofFloat(d3, "alpha", 0.2f, 0.8f, 0.2f);
        a3.setDuration(1500);
        a3.setRepeatCount(ObjectAnimator.INFINITE);
        a3.setInterpolator(new LinearInterpolator());
        a3.setStartDelay(1000);
        a3.start();
        Collections.addAll(animators, set, glowAlpha, glowScaleX, glowScaleY, a1, a2, a3);
    }

    @Override
    public void onDestroyView() {
        // Without the cancel, the infinite animators would keep running against views of the
        // destroyed layout. Clearing the list keeps the next onViewCreated from stacking new
        // animators on top of stale ones.
        for (var animator : animators) animator.cancel();
        animators.clear();
        super.onDestroyView();
    }
}
