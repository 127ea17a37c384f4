package app.event;

/**
 * Posted to leave the app; BaseActivity logs out and exits.
 */
public class AgreeEvent {
}
