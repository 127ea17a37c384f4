/*
 * Plays a 500 ms circular reveal on NewGroupPopup's content view. The circle is centred on the
 * anchor's midpoint in content coordinates and sized to cover the content's farthest corner.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class NewGroupRevealRunnable implements Runnable {
    public final NewGroupPopup  popup;
    public final View contentView;
    public final View anchorView;

    public NewGroupRevealRunnable(NewGroupPopup popup, View contentView, View anchorView) {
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
        // For example, content at (100,400) with an anchor at (100,350) sized 120x50 gives a
        // centre of (60,-25).
        int revealCenterX = location2[0] - location1[0] + anchorView.getWidth() / 2;
        int revealCenterY = location2[1] - location1[1] + anchorView.getHeight() / 2;

        // The natural unconstrained size is used, matching the popup's wrap-content width and
        // height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For a 300x200 view centred at (60,-25), this is hypot(240,225), about 329.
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
