/*
 * Injects an EditorialPresenter into an EditorialCustomView by writing its presenter field
 * directly, without a null check.
 */
package app.editorial2;

import com.b21.feature.discover.editorial.EditorialCustomView;
import com.b21.feature.discover.editorial.EditorialPresenter;

public final class EditorialInjector {
    public static void injectPresenter(EditorialCustomView editorialCustomView, EditorialPresenter editorialPresenter) {
        editorialCustomView.presenter = editorialPresenter;
    }
}
