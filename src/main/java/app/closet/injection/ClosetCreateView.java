/*
 * Three view callbacks: close, showLoading, and showCloset, which takes text and two flags.
 */
package app.closet.injection;

public interface ClosetCreateView {
    void close();

    void showCloset(String text, boolean first, boolean second);

    void showLoading();
}
