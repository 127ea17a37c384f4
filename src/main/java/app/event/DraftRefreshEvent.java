package app.event;

/**
 * Posted (sticky) after a draft is saved or the profile changes; draft and mine screens reload.
 */
public class DraftRefreshEvent {
}
