/*
 * Collects five parent components and builds WishlistComponent only when all five are set.
 * WishlistComponentImpl has no body, so it keeps none of the inputs, and the builder's checks are
 * the whole of the work.
 */
package app.wishlist.di;

import app.di3.ApplicationComponent;
import app.di3.CoreComponent;
import dagger.internal.Preconditions;
import hashtag.di.HashtagComponent;

/**
 * Builds WishlistComponent once every input is set.
 */
public final class DaggerWishlistComponent {

  public static WishlistComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once, and the last call wins. Setter names do not match the types
   * they take: cartComponent takes a HashtagComponent and storeComponent takes an
   * ApplicationComponent.
   */
  private static final class Builder implements WishlistComponent.Builder {
    private ApplicationComponent applicationComponent;

    private CoreComponent coreComponent;

    private app.component.AppComponent imageComponent;

    private app.di3.AppComponent notificationComponent;

    private HashtagComponent cartComponent;

    @Override
    public Builder storeComponent(ApplicationComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder with(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder imageComponent(app.component.AppComponent component) {
      this.imageComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder notificationComponent(app.di3.AppComponent component) {
      this.notificationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder cartComponent(HashtagComponent component) {
      this.cartComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Checks run in this order, and the first unset input makes build throw, naming its class.
     * With nothing set, that class is ApplicationComponent.
     */
    @Override
    public WishlistComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(imageComponent, app.component.AppComponent.class);
      Preconditions.checkBuilderRequirement(notificationComponent, app.di3.AppComponent.class);
      Preconditions.checkBuilderRequirement(cartComponent, HashtagComponent.class);
      return new WishlistComponentImpl();
    }
  }

  private static final class WishlistComponentImpl implements WishlistComponent {
  }
}
