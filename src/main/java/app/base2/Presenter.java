package app.base2;

/**
 * The life cycle a screen drives its presenter through.
 */
public interface Presenter<V extends BaseView> {
    void attachView(V view);

    void start();

    void destroy();

    void pause();

    void resume();
}
