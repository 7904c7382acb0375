/*
 * Drives the dashboard's profile section against a local ReplacementServer, logged in as one
 * subscriber. Setup opens the dashboard with the profile extra and waits for the name to load, so
 * each test starts from a filled screen. openSheet, text and answerPrompt are the steps the tests
 * share. The tests edit and save through the sheet and read the values back from the screen, and
 * they check name validation. They also run the photo dialog's view, camera and gallery paths with
 * fake handler activities and scripted permission answers, and open the sheet while no profile can
 * load.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import galrerel.teletalkcustomerapp.activity.ProfileImageActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import server.ReplacementServer;

/** The Profile section: the profile, its edit sheet saved to the server, and the photo dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    /**
     * Started fresh in each setup and stopped in teardown, so saved edits never carry over between
     * tests.
     */
    private ReplacementServer server;
    /**
     * theEditSheetOpensBeforeTheProfileHasLoaded replaces this with a second dashboard, and the
     * helpers then work on that one.
     */
    private UserDashboardActivity dashboard;

    @Before
    public void openProfile() {
        server = TestSupport.startServer();
        TestSupport.logIn(server, "8801512345678");
        // The "profileIntent" extra opens the dashboard on the profile section, which the waits on
        // R.id.name depend on.
        dashboard = Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("profileIntent", true)).setup().get();
        // Runs posted main-thread work, such as fragment transactions, before the wait starts
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
        // Once the name is filled, the profile response has been applied, so the first test reads
        // the other fields without waiting.
        TestSupport.waitUntil(() -> text(R.id.name).equals("Rahim Uddin"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theEditSheetSavesToTheServerAndTheScreenShowsTheSavedValues() {
        // The phone is shown in local form: the login number 8801512345678 appears without its
        // leading 88.
        assertEquals("01512345678", text(R.id.phone));
        assertEquals("Male", text(R.id.gender));
        assertEquals("15 Apr, 2000", text(R.id.birthday));
        assertEquals("rahim@example.com", text(R.id.email));
        assertEquals("House 12, Road 5, Dhanmondi, Dhaka", text(R.id.address));

        Dialog sheet = openSheet();
        assertEquals("Rahim", ((EditText) sheet.findViewById(R.id.first_name)).getText().toString());
        // Position 1 is the entry shown as "Male"; position 2, set below, is saved and shown as
        // "Female".
        assertEquals(1, ((Spinner) sheet.findViewById(R.id.edit_gender)).getSelectedItemPosition());
        ((EditText) sheet.findViewById(R.id.first_name)).setText("Rahima");
        ((EditText) sheet.findViewById(R.id.last_name)).setText("Khan");
        ((Spinner) sheet.findViewById(R.id.edit_gender)).setSelection(2);
        sheet.findViewById(R.id.edit_birthday).performClick();
        // The birthday field opens a date picker, which then becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so (1999, 0, 5) is 5 January and is shown as "5 Jan, 1999".
        picker.updateDate(1999, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Delivers the picker's date callback to the sheet before its field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5 Jan, 1999", ((TextView) sheet.findViewById(R.id.edit_birthday)).getText().toString());
        ((EditText) sheet.findViewById(R.id.edit_email)).setText("rahima@example.com");
        ((EditText) sheet.findViewById(R.id.edit_address)).setText("Sylhet");
        shadowOf(Looper.getMainLooper()).idle();
        // Save sends the edits to the server, and the screen refreshes asynchronously, so the next
        // line waits for the new name.
        sheet.findViewById(R.id.btn_save).performClick();

        // Once the new name shows, the toast and the remaining fields are read from the refreshed
        // screen.
        TestSupport.waitUntil(() -> text(R.id.name).equals("Rahima Khan"));
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Female", text(R.id.gender));
        assertEquals("5 Jan, 1999", text(R.id.birthday));
        assertEquals("rahima@example.com", text(R.id.email));
        assertEquals("Sylhet", text(R.id.address));
    }

    @Test
    public void emptyNamesAreRefused() {
        Dialog sheet = openSheet();
        // Both names empty give one combined message, and a last name of a single space counts as
        // empty.
        String[][] cases = {
                {"", "", dashboard.getString(R.string.msg_name_required)},
                {"", "Uddin", dashboard.getString(R.string.msg_firstname_required)},
                {"Rahim", " ", dashboard.getString(R.string.msg_lastname_required)},
        };
        // Every case reuses the same sheet, which must still be showing after each refusal.
        for (String[] c : cases) {
            ((EditText) sheet.findViewById(R.id.first_name)).setText(c[0]);
            ((EditText) sheet.findViewById(R.id.last_name)).setText(c[1]);
            sheet.findViewById(R.id.btn_save).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isShowing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePhotoDialogShowsThePictureTakesANewOneOrPicksOneAfterThePermissionIsGranted() throws Exception {
        Dialog sheet = openSheet();
        sheet.findViewById(R.id.edit_photo_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_image).performClick();
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProfileImageActivity.class.getName(), view.getComponent().getClassName());
        // Before any upload, the profile's picture path is just "/media/"; after saving it becomes
        // the subscriber's file.
        assertEquals("/media/", view.getStringExtra("profileImage"));

        ComponentName camera = new ComponentName("camera", "camera.Capture");
        // A fake camera activity with an ACTION_IMAGE_CAPTURE filter lets the capture intent
        // resolve to a handler.
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        sheet.findViewById(R.id.edit_photo_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_image).performClick();
        // With the camera permission refused, no capture starts and the permission message is
        // shown instead.
        assertEquals(Manifest.permission.CAMERA, answerPrompt(false));
        assertEquals(dashboard.getString(R.string.msg_allow_permission), ShadowToast.getTextOfLatestToast());

        // This time the permission is granted directly, so the second tap on the still-open photo
        // dialog starts capture without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_image).performClick();
        Intent capture = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0, 150, 136));
        // The camera returns the 40×30 bitmap in the "data" extra. It is filled with one colour so
        // it can be recognised after a server round trip.
        shadowOf(dashboard).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        sheet.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // the saved photo is the server's picture now
        TestSupport.waitUntil(() -> {
            // Each poll clicks the avatar and reads the path the picture screen would receive,
            // until the upload shows up there.
            dashboard.findViewById(R.id.profile_image).performClick();
            Intent picture = shadowOf(dashboard).getNextStartedActivity();
            return "/media/profile/8801512345678.png".equals(picture.getStringExtra("profileImage"));
        });
        // and the avatar shows it, loaded from the server
        TestSupport.waitUntil(() -> {
            Drawable avatar = ((ImageView) dashboard.findViewById(R.id.profile_image)).getDrawable();
            // A drawable that is not a BitmapDrawable falls back to the local photo, which fails
            // the check below, so polling continues.
            Bitmap shown = avatar instanceof BitmapDrawable ? ((BitmapDrawable) avatar).getBitmap() : photo;
            // The shown != photo test rejects the in-memory bitmap. Only a bitmap decoded from the
            // server's copy, with the same centre colour, passes.
            return shown != photo && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.rgb(0, 150, 136);
        });

        sheet = openSheet();
        sheet.findViewById(R.id.edit_photo_btn).performClick();
        ComponentName gallery = new ComponentName("gallery", "gallery.Picker");
        IntentFilter picking = new IntentFilter(Intent.ACTION_PICK);
        picking.addCategory(Intent.CATEGORY_DEFAULT);
        picking.addDataType("image/*");
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(gallery, picking);
        ShadowDialog.getLatestDialog().findViewById(R.id.change_image).performClick();
        // Granting the media-images permission lets the pick intent start as soon as the result is
        // delivered.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, answerPrompt(true));
        Intent pick = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void theEditSheetOpensBeforeTheProfileHasLoaded() {
        // the server is gone, so the second subscriber's profile never arrives
        server.stop();
        // With the server down, logging in the second number leaves no profile response to fill
        // the screen or the sheet.
        TestSupport.logIn(server, "8801598765432");
        dashboard = Robolectric.buildActivity(UserDashboardActivity.class,
                new Intent().putExtra("profileIntent", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = openSheet();
        assertTrue(sheet.isShowing());
        // No profile has loaded, so the gender spinner stays on its first entry rather than a
        // saved value.
        assertEquals(0, ((Spinner) sheet.findViewById(R.id.edit_gender)).getSelectedItemPosition());
    }

    /** The user answers the system's permission prompt; returns the permission it asked for. */
    private String answerPrompt(boolean grant) {
        // Robolectric records the system permission request as a started activity, and its extras
        // carry the names being asked for.
        Intent prompt = shadowOf(dashboard).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (grant) {
            // Permissions are granted before the result is delivered, so the app's own permission
            // check agrees with the result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The results array holds one entry for the one name: 0 means granted and -1 means denied.
        shadowOf(dashboard).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1}));
        // Only the first name is returned, since each prompt here asks for a single permission.
        return asked[0];
    }

    private Dialog openSheet() {
        dashboard.findViewById(R.id.open_sheet_btn).performClick();
        // Lets the sheet finish showing, so getLatestDialog returns the sheet rather than an
        // earlier dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        // Always reads from the current dashboard field, so it follows the reassignment in the
        // no-profile test.
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }
}
