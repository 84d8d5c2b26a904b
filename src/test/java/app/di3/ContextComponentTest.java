/*
 * Builds the ContextComponent graph on the Robolectric application context and checks two
 * CoreComponent rules. The client id lives in systemPreferences, so it survives rebuilding the
 * component and changes once that store is cleared. The tutorial, settings and general preferences
 * are also separate SharedPreferences stores.
 */
package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's base graph: the client id that every API call sends, and the separate stores. */
@RunWith(RobolectricTestRunner.class)
public class ContextComponentTest {

  private final Context context = ApplicationProvider.getApplicationContext();

  @Test
  public void clientIdStaysUntilItsStoreIsCleared() {
    CoreComponent first = ContextComponent.builder().withContext(context).build();
    String id = first.clientId();

    assertEquals(id, first.clientId());
    // A separately built component reads the same id, so the id is not held per component
    // instance.
    assertEquals(id, ContextComponent.builder().withContext(context).build().clientId());

    // commit() writes synchronously, so the very next clientId() call sees the empty store and
    // returns a different id.
    first.systemPreferences().edit().clear().commit();
    assertNotEquals(id, first.clientId());
  }

  @Test
  public void eachPreferenceRoleHasItsOwnStore() {
    CoreComponent component = ContextComponent.builder().withContext(context).build();
    // Both stores get the same key "k", so if they shared a file the second put would overwrite
    // the first.
    component.tutorialPreferences().edit().putString("k", "tutorial").commit();
    component.settingsPreferences().edit().putString("k", "settings").commit();

    assertEquals("tutorial", component.tutorialPreferences().getString("k", null));
    assertEquals("settings", component.settingsPreferences().getString("k", null));
    assertNotSame(component.preferences(), component.systemPreferences());
  }
}
