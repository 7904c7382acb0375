/*
 * Runs as a JUnit test but serves as a launch command. It starts the replacement server, points
 * the app.server property at it and builds IntroActivity on a 360x640 dp xhdpi screen. It then
 * prints every visible non-empty text and saves a picture of the screen. NATIVE graphics mode is
 * what lets the decor view really render into the bitmap. The server is stopped in finally, so a
 * failed launch or write does not leave it running.
 */
package galrerel.teletalkcustomerapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import galrerel.teletalkcustomerapp.activity.IntroActivity;
import server.ReplacementServer;

/**
 * The start command (see README): starts the replacement server, launches the launcher activity
 * under Robolectric, prints the texts its first screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        // Set before the activity is built so that any request the launch sends goes to this
        // server.
        System.setProperty("app.server", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            System.out.println("Launched " + activity.getClass().getSimpleName() + ", server at " + server.baseUrl());
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size, about 720x1280 px for 360x640 dp at
            // xhdpi's factor of 2; the target directory must already exist or the FileOutputStream
            // throws.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk over the view tree; buttons print too since they extend TextView, and
     * isShown also checks every ancestor, so texts inside hidden containers are skipped even
     * though the walk still descends into them.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
