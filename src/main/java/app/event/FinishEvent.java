package app.event;

/**
 * Tells the screens behind that the user is going back: they close their drawer or finish.
 */
public class FinishEvent {
}
