package app.event;

/**
 * Posted by SendDialogFragment's confirm button when opened from a new-notice screen; the host sends.
 */
public class SendEvent {
}
