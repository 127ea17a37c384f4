package core.event;

/**
 * Parameter type of ActivityView's event callback in the screens that take it; it carries nothing.
 */
public class ViewEvent {
}
