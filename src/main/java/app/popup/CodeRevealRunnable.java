/*
 * Posted to a popup's content view, this runnable plays a 500 ms circular reveal on that view. The
 * reveal starts at the anchor's centre, converted into the content view's coordinates.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CodeRevealRunnable implements Runnable {
    public final CodePopup popup;
    public final View contentView;
    public final View anchorView;

    public CodeRevealRunnable(CodePopup popup, View contentView, View anchorView) {
        this.popup = popup;
        this.contentView = contentView;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        contentView.getLocationOnScreen(location1);
        anchorView.getLocationOnScreen(location2);
        // Anchor position relative to the content view, plus half the anchor's size. For example,
        // content at (0,300) with an anchor at (40,320) sized 100x40 gives a centre of (90,40).
        int revealCenterX = location2[0] - location1[0] + anchorView.getWidth() / 2;
        int revealCenterY = location2[1] - location1[1] + anchorView.getHeight() / 2;

        // Unconstrained measuring yields the content's natural size, which sets how far the circle
        // must grow.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Reaches the farthest corner. For a 400x300 view centred at (90,40), this is
        // hypot(310,260), about 405.
        float revealRadius =
                (float) Math.hypot(Math.max(revealCenterX, contentView.getMeasuredWidth() - revealCenterX),
                        Math.max(revealCenterY, contentView.getMeasuredHeight() - revealCenterY));

        Animator animator =
                ViewAnimationUtils.createCircularReveal(contentView, revealCenterX, revealCenterY, 0f,
                        revealRadius);
        final int ANIMATION_DURATION = 500;
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }
}
