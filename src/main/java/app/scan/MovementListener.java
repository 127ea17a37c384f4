package app.scan;

/**
 * Told when the phone starts (true) or stops (false) moving, so the camera can refocus.
 */
public interface MovementListener {
    void onMovementChanged(boolean moving);
}
