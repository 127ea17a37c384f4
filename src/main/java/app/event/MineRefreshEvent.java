package app.event;

/**
 * Posted (sticky) after the avatar or nickname changed.
 */
public class MineRefreshEvent {
}
