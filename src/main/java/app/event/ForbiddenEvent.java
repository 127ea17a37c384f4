package app.event;

/**
 * Posted when the server answers 403 or the user logs out: BaseActivity clears the token and the
 * saved account and opens phone login.
 */
public class ForbiddenEvent {
}
