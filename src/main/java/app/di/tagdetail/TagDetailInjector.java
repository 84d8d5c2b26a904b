/*
 * Writes dependencies straight into TagDetailActivity fields, one static setter per field.
 */
package app.di.tagdetail;

import com.b21.feature.productdetail.presentation.tagdetail.TagDetailActivity;
import com.b21.feature.productdetail.presentation.tagdetail.TagDetailBasePresenter;
import com.bumptech.glide.RequestManager;

public final class TagDetailInjector {
    /**
     * The int passed as pageIndex is stored in the activity's screenWidth field; the parameter
     * name does not match the field it fills.
     */
    public static void setPageIndex(final TagDetailActivity instance, final int pageIndex) {
        instance.screenWidth = pageIndex;
    }

    public static void setPresenter(final TagDetailActivity instance, final TagDetailBasePresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the given Glide RequestManager on the activity as it is.
     */
    public static void setRequestManager(final TagDetailActivity instance, final RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
