package app.combine;

/**
 * Calls the grid view makes on its presenter: the loading spinner was seen, a post was opened.
 */
public interface ProfileGridCallbacks {
    void trackLoading();
    void loadUserlineUrl(String postId);
}
