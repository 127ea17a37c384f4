package app.event;

/**
 * Posted by SendDialogFragment's confirm button when opened from a draft edit screen; the host sends.
 */
public class SendMessageEvent {
}
