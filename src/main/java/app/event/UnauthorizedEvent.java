package app.event;

/**
 * Posted when the server answers 401: BaseActivity clears the saved account and opens
 * registration.
 */
public class UnauthorizedEvent {
}
