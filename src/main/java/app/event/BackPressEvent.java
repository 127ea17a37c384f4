package app.event;

/**
 * HomeActivity hands a back press on to the page shown (UseHelpFragment goes back in its web view).
 */
public class BackPressEvent {
}
