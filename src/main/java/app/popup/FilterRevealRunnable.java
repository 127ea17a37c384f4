/*
 * Plays a 500 ms circular reveal on FilterPopup's content view. The circle grows from the anchor's
 * centre until it covers every corner of the content's natural size.
 */
package app.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class FilterRevealRunnable implements Runnable {
    public final FilterPopup  popup;
    public final View contentView;
    public final View anchorView;

    public FilterRevealRunnable(FilterPopup popup, View contentView, View anchorView) {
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
        // Converts the anchor's centre into content coordinates. For example, content at (0,200)
        // with an anchor at (300,180) sized 60x40 gives (330,0).
        int revealCenterX = location2[0] - location1[0] + anchorView.getWidth() / 2;
        int revealCenterY = location2[1] - location1[1] + anchorView.getHeight() / 2;

        // Unconstrained measuring gives the natural size, because the popup is only wrap-height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Radius to the farthest corner. For a 720x150 view centred at (330,0), this is
        // hypot(390,150), about 418.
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
