/*
 * Runs PromoActivity against a local PromoServer and checks what it shows and opens. Each test
 * calls open() with a list file and whether the server stays up, then uses waitFor to poll the
 * main looper until the loading dialog closes or an expected state appears. Tiles are found by id
 * name and number, and taps are checked through the intents the screen starts.
 */
package com.jalnovio.hijabjeansfashionstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {
    private static final Path SAMPLE = Paths.get("stubs/promo/promo.json");
    private HttpServer server;
    private PromoActivity promo;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Port 0 lets the system pick a free port, read back from getAddress, and the promo.url
     * property is set before the activity is built; every path reaches the server's one context.
     */
    private void open(Path list, boolean serverUp) throws Exception {
        server = PromoServer.start(0, list);
        System.setProperty("promo.url", "http://localhost:" + server.getAddress().getPort() + "/link/promo.php");
        // With serverUp false the property still names the port, but nothing listens there, so the
        // request fails.
        if (!serverUp) {
            server.stop(0);
        }
        promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
    }

    /**
     * Polls up to 500 times, about five seconds; each pass sleeps 10 ms so background threads can
     * post results, then runs due main-looper tasks, and the final assert fails on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void waitForList() throws InterruptedException {
        // Needs a dialog to have been shown; the list counts as handled once that latest dialog
        // stops showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Resolves the id by name, so tile("tvBackPromote", 2) finds R.id.tvBackPromote2.
     */
    private <T extends android.view.View> T tile(String view, int n) {
        return promo.findViewById(promo.getResources().getIdentifier(view + n, "id", promo.getPackageName()));
    }

    @Test
    public void showsTheFourServedAppsWithTheirThumbnails() throws Exception {
        open(SAMPLE, true);
        waitForList();
        String[] names = {"Hijab Style", "Jeans Photo Suit", "Dress Style", "Bridal Makeup"};
        int[] colours = {0xFFEF9A9A, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFCC80};
        for (int n = 1; n <= 4; n++) {
            assertEquals(names[n - 1], this.<TextView>tile("tvBackPromote", n).getText().toString());
            ImageView image = tile("ivBackPromote", n);
            // Glide sets the placeholder at once and the fetched bitmap later from its own thread,
            // so this waits for the 16-pixel-wide served image before reading its first pixel.
            waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
            assertEquals(colours[n - 1], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void bodyThatIsNotAFullListOfObjectsLeavesTilesEmptyAndClosesDialog() throws Exception {
        String app = "{\"thumbnails\": \"/app1.png\", \"urlid\": \"com.example.a\", \"appname\": \"Hijab Style\"}";
        // Three bodies: a bare object, a one-item array, and an array whose second element is a
        // string; each must leave the first tile's name empty.
        for (String body : new String[] {app, "[" + app + "]", "[" + app + ", \"Dress Style\"]"}) {
            open(Files.writeString(Files.createTempFile("promo", ".json"), body), true);
            waitForList();
            assertEquals("", this.<TextView>tile("tvBackPromote", 1).getText().toString());
            // Each pass starts a new server in open(), while the @After method stops only the last
            // one.
            server.stop(0);
        }
    }

    @Test
    public void httpErrorShowsToastAndClosesDialog() throws Exception {
        open(SAMPLE, false);
        waitFor(() -> "Check your Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noNetworkRequestsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With the default network marked inactive, no dialog is ever shown.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        open(SAMPLE, true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tilesAndButtonsOpenTheirPages() throws Exception {
        open(SAMPLE, true);
        waitForList();
        // Each tap must start a view intent for the page at the same index; the last page takes
        // the more1 string resource as its developer id.
        int[] taps = {R.id.imgSharec, R.id.img_promote, R.id.dialog_download};
        String[] pages = {"https://play.google.com/store/apps/details?id=com.example.dressstyle",
            "market://details?id=com.jalnovio.hijabjeansfashionstyle", "market://developer?id=" + promo.getString(R.string.more1)};
        for (int i = 0; i < taps.length; i++) {
            promo.findViewById(taps[i]).performClick();
            assertEquals(pages[i], shadowOf(promo).getNextStartedActivity().getDataString());
        }
        promo.onBackPressed();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        promo.findViewById(R.id.dialog_exit).performClick();
        ScreensTest.assertOpened(Splash3.class, promo);
    }
}
