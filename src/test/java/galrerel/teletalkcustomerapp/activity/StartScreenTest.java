/*
 * Tests the start screen (MainActivity): its login and registration buttons, its English/Bengali
 * switch and its double-back-press exit. Every test goes through launch, because a first launch
 * restarts itself with the stored language. The language tests follow the restart chain the screen
 * creates: a change writes the choice to the "languageState" preferences and starts a new instance
 * with a "currentLanguage" extra, and the test builds that instance from the started intent to
 * read its texts. The back-press test moves the main looper's clock to step past the exit window.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import galrerel.teletalkcustomerapp.R;

/** The start screen: its two buttons, the English/Bengali switch and the double back press. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** A launch from the splash restarts once with the stored language, as the code intends. */
    private MainActivity launch() {
        // A launch without the language extra is expected to start a copy of itself and finish.
        // The second instance, built from that intent, is the one the tests use.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertTrue(first.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void loginAndRegistrationOpenTheirScreens() {
        MainActivity main = launch();
        main.findViewById(R.id.loginBtnId).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.registrationBtnId).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageSwitchIsSavedAndAppliedByRestarting() {
        MainActivity main = launch();
        // With nothing stored, the texts come out in English.
        assertEquals("Log in", ((Button) main.findViewById(R.id.loginBtnId)).getText().toString());

        ((SwitchCompat) main.findViewById(R.id.switchCompatTgBtnId)).setChecked(true);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("languageState", 0).getInt("value", 0));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals("bn", restart.getStringExtra("currentLanguage"));
        assertTrue(main.isFinishing());

        // The instance built from the restart intent shows the Bengali texts and does not restart
        // again, so isFinishing stays false.
        MainActivity bengali = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(((SwitchCompat) bengali.findViewById(R.id.switchCompatTgBtnId)).isChecked());
        assertEquals("লগ ইন", ((Button) bengali.findViewById(R.id.loginBtnId)).getText().toString());
        assertEquals("নিবন্ধন", ((Button) bengali.findViewById(R.id.registrationBtnId)).getText().toString());
        assertFalse(bengali.isFinishing());
    }

    @Test
    public void bengaliStaysWhenTheScreenTurns() {
        MainActivity main = launch();
        ((SwitchCompat) main.findViewById(R.id.switchCompatTgBtnId)).setChecked(true);
        ActivityController<MainActivity> bengali = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();

        // Turning the screen recreates it with the resources back on the device's language.
        Configuration turned = new Configuration(bengali.get().getResources().getConfiguration());
        turned.setLocale(Locale.ENGLISH);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        bengali.configurationChange(turned);
        // After the change, bengali.get() is whichever instance the controller now holds. That
        // instance must have started a "bn" restart and be finishing.
        Intent restart = shadowOf(bengali.get()).getNextStartedActivity();
        assertEquals("bn", restart.getStringExtra("currentLanguage"));
        assertTrue(bengali.get().isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("লগ ইন", ((Button) again.findViewById(R.id.loginBtnId)).getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() {
        MainActivity main = launch();
        // The first press only shows the exit toast, and the screen stays open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app_text), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moving the clock on by 2100 ms steps past the two-second window, so the next press
        // counts as a first press again (no finish). The immediate third press falls inside a new
        // window and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
