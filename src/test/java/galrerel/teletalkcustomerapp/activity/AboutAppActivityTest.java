/*
 * Builds AboutAppActivity with no extras and no server, and checks the two header texts, the app's
 * name and its version line, against fixed strings read through toString so that styling spans do
 * not matter.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;

/** About: the app's name and installed version. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    @Test
    public void showsTheAppsNameAndVersion() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();

        assertEquals("Customer App", ((TextView) about.findViewById(R.id.about_app_title_text)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_app_subtitle_text)).getText().toString());
    }
}
