/*
 * Robolectric tests that load the app's resources and manifest in a simulated Android runtime and
 * check them from several angles. The manifest test checks the label, icons and theme. A
 * reflection pass matches every generated id against the resource table. Other tests resolve
 * values, themes and files by id, and one checks that an id absent from the table is rejected.
 * Each test reads through the shared application and its Resources and changes no state.
 */
package com.norroria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  /**
   * JUnit 4 builds a new instance for each test method, so both fields come from the application
   * the runner has set up for that test.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appLoadsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Norroria", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Each nested class of R maps to a resource type and holds static fields. The argument to
        // getInt is null because the fields are static.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void valuesResolveById() {
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void themesCarryTheirColoursAndDrawable() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Results are indexed in array order: 0 is windowBackground and 1 is colorPrimary.
    TypedArray a = splash.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(R.color.splashscreen_background, a.getResourceId(0, 0));
    assertEquals(0xff023c69, a.getColor(1, 0));
    // Reads the attribute straight from the style resource, with no theme applied.
    TypedArray edit = app.obtainStyledAttributes(R.style.ResetEditText, new int[] {android.R.attr.background});
    assertEquals(R.drawable.rn_edit_text_material, edit.getResourceId(0, 0));
  }

  @Test
  public void artAndFontsOpen() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.assets_lablogo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher_round, null));
    try (InputStream font = res.openRawResource(R.raw.__node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial)) {
      // A first read of -1 means the stream ends at once, so the test expects this raw resource to
      // hold zero bytes.
      assertEquals(-1, font.read());
    }
  }

  @Test
  public void idThatRDoesNotHoldIsNotFound() {
    // This id is expected to be absent from R, so the lookup must fail rather than return a value.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(0x7f100000));
  }
}
