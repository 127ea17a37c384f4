/*
 * Plays a 500 ms circular reveal on OperationPopup's content view. The circle starts at the
 * anchor's centre and expands to the content's farthest corner.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class OperationRevealRunnable implements Runnable {
    public final OperationPopup  popup;
    public final View contentView;
    public final View anchorView;

    public OperationRevealRunnable(OperationPopup popup, View contentView, View anchorView) {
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
        // For example, content at (500,120) with an anchor at (560,80) sized 40x40 gives a centre
        // of (80,-20).
        int revealCenterX = location2[0] - location1[0] + anchorView.getWidth() / 2;
        int revealCenterY = location2[1] - location1[1] + anchorView.getHeight() / 2;

        // The unconstrained measure gives the wrap-content size of the operation list.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For a 200x120 view centred at (80,-20), this is hypot(120,140), about 184.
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
