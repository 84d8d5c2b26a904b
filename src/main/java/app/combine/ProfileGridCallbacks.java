package app.combine;

/**
 * Callbacks for the grid's empty and error states.
 */
public interface ProfileGridCallbacks {
    void showEmpty();
    void showError(String message);
}
