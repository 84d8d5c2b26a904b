package app.combine;

import lm.Factory;
import lm.Preconditions;

public final class ProfileGridViewFactory implements Factory<ProfileGridView> {
    /**
     * The view instance comes from the module's provideView.
     */
    public static ProfileGridView provide(CombineGridLayout.ViewModule viewModule) {
        return Preconditions.e(viewModule.provideView());
    }
}
