/*
 * Plays a 500 ms circular reveal on ChooseWayPopup's content view. The circle is centred on the
 * anchor and grows far enough to cover the whole content.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class GroupRevealRunnable implements Runnable {
    public final ChooseWayPopup popup;
    public final View           contentView;
    public final View           anchorView;

    public GroupRevealRunnable(ChooseWayPopup popup, View contentView, View anchorView) {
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
        // Anchor centre relative to the content view. For example, content at (20,100) with an
        // anchor at (20,60) sized 80x40 gives (40,-20), a point just above the popup.
        int revealCenterX = location2[0] - location1[0] + anchorView.getWidth() / 2;
        int revealCenterY = location2[1] - location1[1] + anchorView.getHeight() / 2;

        // Measuring without limits gives the wrap-content size that the radius must reach.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Takes the larger horizontal and vertical spans. For a 200x240 view centred at (40,-20),
        // this is hypot(160,260), about 305.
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
