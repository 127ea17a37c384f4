package app.event;

/**
 * Posted after a send or a draft save; subscribers reload their customer or record list.
 */
public class DraftSavedEvent {
}
