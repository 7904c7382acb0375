/*
 * Shows the signed-in user's profile, loaded from a remote endpoint, and lets the user edit it in
 * a bottom sheet, including a new photo taken with the camera or picked from the gallery.
 * onCreateView binds the views, reads the token and phone number from shared preferences, then
 * sends a GET whose JSON body fills the text views and the string fields that later prefill the
 * sheet. The sheet's save button checks the names, encodes any picked bitmap as Base64 PNG and
 * POSTs the form to the same URL; a success reply starts a fresh GET. Both requests treat a body
 * status of 403 by clearing the stored token and restarting at the login screen. Photo picking
 * first goes through a runtime permission request (codes 1000 and 2000), then an activity result
 * (codes 1 and 2) that stores a 350-pixel bitmap in mRealImage for the next save.
 */
package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.ProfileImageActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import galrerel.teletalkcustomerapp.other.AppController;

/**
 * Relies on UserDashboardActivity.bottomNavigation already existing when the view is created,
 * because bindViews reads its selected item and checkNavSelection may change it.
 */
public class ProfileEditFragment extends Fragment {

    /**
     * Cache of the last profile values from the server. They start as "" rather than null, so the
     * checks in bindProfile and populateFields work before any response arrives, and the sheet is
     * prefilled from them each time it opens.
     */
    private String phoneNumber = "", token = "", image = "",
            firstName = "", lastName = "", gender = "", birthday = "", email = "", address = "";

    private ErrorHandler errorHandler;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar pb;
    private CircleImageView profileImage, imageSheet;
    private FloatingActionButton editPhotoBtn, openSheetBtn;
    private TextView tvPhone, tvName, tvGender, tvBirthday, tvEmail, tvAddress;

    private Spinner spGender;
    /**
     * Raw list of the four spinner labels. Each label's position equals the gender code posted on
     * save: 0 is the placeholder, 1 Male, 2 Female, 3 Other.
     */
    private List genderList;
    private TextInputEditText etFirstName, etLastName, etEmail;
    private TextView etBirthday;
    private TextInputEditText etAddress;
    private MaterialButton btnSave;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * mRealImage holds the photo picked from camera or gallery, already resized to 350 by 350, and
     * is uploaded on save whenever it is non-null. sImage is a copy scaled by scaleBitmap for the
     * image viewer.
     */
    private Bitmap mRealImage, sImage;
    private LinearLayout viewImage, takeImage, changeImage;
    /**
     * Image-option dialog built by showImageOptionsDialog. The option handlers and
     * onActivityResult cancel it once an action has been started or a bitmap has been received.
     */
    private AlertDialog dialog;

    /**
     * Spinner position last reported by the gender listener. saveProfile sends it as the gender
     * code.
     */
    private int gender_id;
    /**
     * Assigned in fetchProfile before the request is queued, so handleProfileResponse can decode
     * the raw response bytes with it.
     */
    private Charset charset_UTF8;
    /**
     * Bottom-navigation item that was selected when the view was bound. checkNavSelection compares
     * it with the profile item.
     */
    private int previousId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The order matters: bindViews sets previousId for checkNavSelection, and loadAuthInfo
        // must fill token and phoneNumber before loadProfile copies phoneNumber into its listeners
        // and the first request.
        bindViews(view);
        checkNavSelection();
        loadAuthInfo();
        loadProfile(container, phoneNumber);
        setupImageListeners (container);
        return view;
    }

    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh);
        pb = view.findViewById(R.id.progress_bar);

        if (getActivity() != null) {
            // The refresh colours and the error handler need an attached activity, so they are
            // only set up when getActivity() is non-null at bind time.
            refreshLayout.setColorSchemeColors(
                    getActivity().getResources().getColor(R.color.refresh_progress_1),
                    getActivity().getResources().getColor(R.color.refresh_progress_2),
                    getActivity().getResources().getColor(R.color.refresh_progress_3)
            );

            errorHandler = new ErrorHandler(getActivity());
        }

        profileImage = view.findViewById(R.id.profile_image);
        editPhotoBtn = view.findViewById(R.id.edit_photo_btn);
        openSheetBtn = view.findViewById(R.id.open_sheet_btn);

        tvPhone = view.findViewById(R.id.phone);
        tvName = view.findViewById(R.id.name);
        tvGender = view.findViewById(R.id.gender);
        tvBirthday = view.findViewById(R.id.birthday);
        tvEmail = view.findViewById(R.id.email);
        tvAddress = view.findViewById(R.id.address);

        // Captures the selected item before checkNavSelection possibly changes it, so the
        // comparison there sees the state from before this fragment appeared.
        previousId = UserDashboardActivity.bottomNavigation.getSelectedItemId();
    }

    private void loadProfile (ViewGroup container, String phoneNumber) {
        // The pull-to-refresh listener keeps the container and phone number passed now, so a
        // refresh always refetches the same profile even if the fields change later.
        refreshLayout.setOnRefreshListener(() -> reloadProfile(container, phoneNumber));
        fetchProfile(container, phoneNumber);
    }

    private void reloadProfile (ViewGroup container, String phoneNumber) {
        fetchProfile(container, phoneNumber);
    }

    private void fetchProfile (ViewGroup container, String phoneNumber) {
        // The spinner stays on until one of the response or error handlers turns it off. The
        // offline branch below turns it off at once and shows a snackbar.
        refreshLayout.setRefreshing(true);

        // Only the connectivity check depends on an attached activity. When getActivity() is null,
        // the check is skipped.
        if (getActivity() != null && !AppUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.setRefreshing(false);
            pb.setVisibility(View.GONE);

            AppUtils.showSnackbar(container);
        }

        // Set here instead of at declaration so the charset is in place before the response
        // callback decodes the body.
        charset_UTF8 = StandardCharsets.UTF_8;
        // The phone number becomes the last path segment. The same URL is used for the POST in
        // updateProfile.
        String url = "https://profile.example/update/profile/" + phoneNumber;

        // A CachingRequest hands the raw NetworkResponse to handleProfileResponse, which parses
        // the JSON itself. Volley errors go to onProfileError.
        Request request = new CachingRequest (Request.Method.GET, url,
                response -> handleProfileResponse(response),
                error -> onProfileError(error)
        ) {
            // Sends the stored auth token in a custom "token" header. The field is read when
            // Volley builds the request, so it reflects the token loaded in loadAuthInfo.
            @Override
            public Map getHeaders() {
                Map m = new HashMap<>();
                m.put("token", token);

                return m;
            }
        };

        // 60000 ms timeout, one retry, backoff multiplier 1.0. Volley grows the timeout by timeout
        // times multiplier, so the single retry waits up to 120000 ms before the error callback
        // runs.
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        60000,
                        1,
                        1.0f
                )
        );

        // Queued on the app-wide Volley queue, which delivers callbacks on the main thread, so the
        // handlers can touch views directly.
        AppController.getInstance().addToRequestQueue(request);
    }

    private void handleProfileResponse (NetworkResponse response) {
        try {
            // Decodes the raw bytes as UTF-8 before parsing. Malformed JSON, or a missing "status"
            // key, falls through to the JSONException branch below.
            String body = new String (response.data, charset_UTF8);
            JSONObject res = new JSONObject(body);

            // The decision uses the "status" value inside the JSON body, not the HTTP status code.
            // For example, a body of {"status":403} arriving with HTTP 200 still takes the logout
            // branch.
            if (res.getInt("status") == 200) {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);
                bindProfile(res);
            } else if (res.getInt("status") == 403) {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);

                if (getActivity() != null) {
                    SharedPreferences.Editor editor = AppUtils.getPreferences(getActivity(), "authToken").edit();
                    editor.clear().apply();

                    // NEW_TASK combined with CLEAR_TASK removes the current task's activities, so
                    // Back from the login screen cannot return to this dashboard.
                    startActivity(new Intent(getActivity(), LoginActivity.class)
                            .addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    );
                }
            } else {
                // Any other status, such as 500, only hides the progress indicators and shows the
                // generic error toast. The displayed profile stays as it was.
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.msg_unable_process_request), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException ex) {
            // The indicators are reset here as well, so a parse failure never leaves the refresh
            // spinner running.
            refreshLayout.setRefreshing(false);
            pb.setVisibility(View.GONE);

            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.msg_unable_process_request), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies each JSON value into the cached fields, then sets each text view to the value or to
     * its placeholder string. getString throws for a missing key, which jumps to the catch block
     * and leaves the fields read before that key updated.
     */
    private void bindProfile (JSONObject res) {
        try {
            // org.json returns the text "null" for a JSON null, which is why the checks below
            // compare against "null" as well as empty strings.
            image = res.getString("image");
            String phone_number = res.getString("phone_number");
            firstName = res.getString("first_name");
            lastName = res.getString("last_name");
            gender = res.getString("gender");
            birthday = res.getString("birthday");
            email = res.getString("email");
            address = res.getString("address");

            if (image != null && getActivity() != null) {
                AppUtils.loadCircleImageWithAltPlaceholder(getActivity(), image, profileImage);
            }

            // The full name is shown only when both parts are present. For example, first "Ana"
            // with last "null" shows the generic name placeholder instead of "Ana null".
            if (
                    firstName != null &&
                    !firstName.trim().isEmpty() &&
                    !firstName.equals("null") &&
                    lastName != null &&
                    !lastName.trim().isEmpty() &&
                    !lastName.equals("null")
            ) {
                tvName.setText(firstName + " " + lastName);
            } else {
                if (getActivity() != null) {
                    tvName.setText(getActivity().getString(R.string.txt_name));
                }
            }

            // Codes "0" and "null" show the gender placeholder. Every other code enters the
            // mapping below.
            if (
                gender != null &&
                !gender.trim().equals("0") &&
                !gender.equals("null")
            ) {
                // Server codes "1" to "3" map to indices 0 to 2 for the label switch. Any other
                // code keeps -1, so neither switch case runs and the view keeps its current text.
                int gender_id = -1;

                switch (gender) {
                    case "1":
                        gender_id = 0;
                        break;
                    case "2":
                        gender_id = 1;
                        break;
                    case "3":
                        gender_id = 2;
                        break;
                }

                switch (gender_id) {
                    case 0:
                        tvGender.setText("Male");
                        break;
                    case 1:
                        tvGender.setText("Female");
                        break;
                    case 2:
                        tvGender.setText("Other");
                        break;
                }
            } else {
                if (getActivity() != null) {
                    tvGender.setText(getActivity().getString(R.string.txt_gender));
                }
            }

            // Non-empty birthdays are shown through AppUtils.formatIsoDate. Empty or "null" values
            // show the birthday placeholder.
            if (
                    birthday != null &&
                    !birthday.trim().isEmpty() &&
                    !birthday.equals("null")
            ) {
                tvBirthday.setText(AppUtils.formatIsoDate(birthday));
            } else {
                if (getActivity() != null) {
                    tvBirthday.setText(getActivity().getString(R.string.txt_birthday));
                }
            }

            if (
                    !phone_number.trim().isEmpty() &&
                    !phone_number.equals("null")
            ) {
                // String.replace removes every "+88" in the number, not only a leading one. The
                // check only decides whether any removal is done at all.
                if (phone_number.startsWith("+88")) {
                    tvPhone.setText(phone_number.replace("+88", ""));
                } else {
                    tvPhone.setText(phone_number);
                }
            } else {
                if (getActivity() != null) {
                    tvPhone.setText(getActivity().getString(R.string.txt_phone));
                }
            }

            if (
                    email != null &&
                    !email.trim().isEmpty() &&
                    !email.equals("null")
            ) {
                tvEmail.setText(email);
            } else {
                if (getActivity() != null) {
                    tvEmail.setText(getActivity().getString(R.string.txt_email));
                }
            }

            if (
                    address != null &&
                    !address.trim().isEmpty() &&
                    !address.equals("null")
            ) {
                tvAddress.setText(address);
            } else {
                if (getActivity() != null) {
                    tvAddress.setText(getActivity().getString(R.string.txt_address));
                }
            }
        } catch (Exception x) {
            // Catches any exception during binding, including a missing key. Views already set
            // before the failure keep their new values.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.msg_unable_process_request), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears both progress indicators before delegating, so a timeout or network failure never
     * leaves the spinner running. errorHandler is created in bindViews.
     */
    private void onProfileError (VolleyError er) {
        refreshLayout.setRefreshing(false);
        pb.setVisibility(View.GONE);

        errorHandler.handleError(er);
    }



    /**
     * Wires the two entry points on the main layout: tapping the avatar opens the image viewer,
     * and the edit button opens the edit sheet.
     */
    private void setupImageListeners (ViewGroup container) {
        setupProfileImageClick(container);
        setupSheetOpenClick(container);
    }

    private void setupProfileImageClick (ViewGroup container) {
        profileImage.setOnClickListener(view -> onProfileImageClick(container, view));
    }

    /**
     * Both actions need the network. When offline, only a snackbar is shown on the container.
     */
    private void onProfileImageClick (ViewGroup container, View view) {
        if (getActivity() != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                openProfileImage();
            } else {
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Prefers the server image path. If it is null, it falls back to a locally picked bitmap
     * scaled by scaleBitmap and passed as a Parcelable extra. If there is neither, the viewer
     * opens with no extra.
     */
    private void openProfileImage () {
        if (image != null) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), ProfileImageActivity.class)
                        .putExtra("profileImage", image));
            }
        } else {
            if (mRealImage != null) {
                sImage = scaleBitmap(mRealImage);

                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ProfileImageActivity.class)
                            .putExtra("bitmapImage", sImage));
                }
            } else {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ProfileImageActivity.class));
                }
            }
        }
    }

    /**
     * The edit sheet is built fresh on every tap, so each opening shows the cached profile fields
     * again instead of earlier unsaved edits.
     */
    private void setupSheetOpenClick (ViewGroup container) {
        openSheetBtn.setOnClickListener(view -> onOpenSheetClick(container, view));
    }

    private void onOpenSheetClick (ViewGroup container, View view) {
        if (getActivity() != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                showEditSheet(container);
            } else {
                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Creates a new BottomSheetDialog each time and then runs its setup steps. bindDialogViews
     * must come first, because every later step uses the views it finds.
     */
    private void showEditSheet (ViewGroup container) {
        if (getActivity() != null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            View sheet = getLayoutInflater().inflate(R.layout.bottom_edit_sheet,null);
            bottomSheetDialog.setContentView(sheet);
            // The behaviour belongs to the sheet's parent container created by setContentView, so
            // it can only be looked up after setContentView.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View)sheet.getParent());
            // 1000 dp is converted to pixels for the screen density. For example, at density 2.0
            // the peek is 2000 px, which on most screens opens the sheet fully expanded.
            behavior.setPeekHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1000, getActivity().getResources().getDisplayMetrics()));
            bottomSheetDialog.show();

            bindDialogViews(sheet);
            setupBirthdayIcon();
            // The spinner must have its adapter before populateFields calls setSelection,
            // otherwise there would be no positions to select.
            setupGenderSpinner();
            populateFields();
            setupMainListeners(container);
        }
    }

    private void bindDialogViews (View sheet) {
        imageSheet = sheet.findViewById(R.id.image);
        // Replaces the main layout's edit button reference with the sheet's button, so
        // setupEditPhotoClick attaches the image-option dialog to the sheet's button.
        editPhotoBtn = sheet.findViewById(R.id.edit_photo_btn);
        etFirstName = sheet.findViewById(R.id.first_name);
        etLastName = sheet.findViewById(R.id.last_name);

        // A new list on every opening keeps populateGenderOptions from piling up duplicate labels
        // across sheet openings.
        genderList = new ArrayList();
        spGender = sheet.findViewById(R.id.edit_gender);

        etBirthday = sheet.findViewById(R.id.edit_birthday);

        etEmail = sheet.findViewById(R.id.edit_email);
        etAddress = sheet.findViewById(R.id.edit_address);
        btnSave = sheet.findViewById(R.id.btn_save);
    }

    /**
     * Puts the calendar icon at the end of the birthday field to show it opens a picker rather
     * than accepting typed text.
     */
    private void setupBirthdayIcon () {
        if (getActivity() != null) {
            Drawable drawable = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_event_note_green_24dp);

            etBirthday.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Prefills the sheet from the cached server values. The avatar is loaded unless the path is
     * exactly "/media/", in which case the layout's default image stays.
     */
    private void populateFields () {
        if (image != null && !image.trim().equals("/media/") && getActivity() != null) {
            AppUtils.loadCircleImageWithAltPlaceholder(getActivity(), image, imageSheet);
        }

        if (firstName != null) {
            etFirstName.setText(firstName);
        }

        if (lastName != null) {
            etLastName.setText(lastName);
        }

        if (gender != null && gender.matches("[0-3]")) {
            // The stored gender code doubles as the spinner position: "1" selects Male at index 1,
            // "2" Female, "3" Other, and "0" the "--------" placeholder. Any other value, such as
            // the empty code before the profile has loaded, leaves the placeholder selected.
            spGender.setSelection(Integer.parseInt(gender));
        }

        // A birthday of "null" shows the hint text. Any other value, "" included, goes through
        // AppUtils.formatIsoDate.
        if (birthday != null) {
            if (!birthday.equals("null")) {
                etBirthday.setText(AppUtils.formatIsoDate(birthday));
            } else {
                if (getActivity() != null) {
                    etBirthday.setText(getActivity().getString(R.string.hint_birthday));
                }
            }
        }

        if (email != null) {
            etEmail.setText(email);
        }

        if (address != null) {
            etAddress.setText(address);
        }
    }

    /**
     * Fills the four labels, attaches them to the spinner and records each selection in gender_id,
     * which saveProfile later sends.
     */
    private void setupGenderSpinner () {
        populateGenderOptions();

        if (getActivity() != null) {
            // Uses a custom layout for the closed spinner and the platform dropdown row layout for
            // the open list.
            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, genderList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spGender.setAdapter(adapter);

            spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is stored unchanged. Because list positions equal server codes,
                    // position 2 ("Female") posts gender "2".
                    gender_id = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * The label order sets the code mapping: moving a label changes the number sent for it on save
     * and the position populateFields selects.
     */
    private void populateGenderOptions () {
        genderList.add("--------");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Other");
    }

    /**
     * Attaches the sheet's click handlers last, after the views are bound and prefilled.
     */
    private void setupMainListeners (ViewGroup container) {
        setupEditPhotoClick();
        setupBirthdayClick();
        setupSaveListener(container);
    }

    private void setupEditPhotoClick () {
        if (getActivity() != null) {
            editPhotoBtn.setOnClickListener(view -> onEditPhotoClick(view));
        }
    }

    /**
     * Opens the image-option dialog on the current activity. Its View, Camera and Gallery entries
     * are wired in setupDialogListeners.
     */
    private void onEditPhotoClick (View view) {
        showImageOptionsDialog(getActivity());
    }

    private void setupBirthdayClick () {
        etBirthday.setOnClickListener(view -> onBirthdayClick(view));
    }

    private void onBirthdayClick (View view) {
        showDatePicker();
    }

    /**
     * The picker opens on today's date. setMaxDate rejects any later day, so a birthday can never
     * be set in the future.
     */
    private void showDatePicker () {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        if (getActivity() != null) {
            DatePickerDialog dp = new DatePickerDialog(getActivity(),
                    (view, _year, _month, _dayOfMonth) -> onDateSet(view, _year, _month, _dayOfMonth),
                    year, month, day
            );

            dp.getDatePicker().setMaxDate(System.currentTimeMillis());
            dp.show();
        }
    }

    /**
     * DatePicker months are zero-based, so a picked month index 2 becomes "3" in the
     * day-month-year string passed to AppUtils.formatDmyDate.
     */
    private void onDateSet (DatePicker view, int _year, int _month, int _dayOfMonth) {
        String formatted = _dayOfMonth + "-" + (_month + 1) + "-" + _year;

        etBirthday.setText(AppUtils.formatDmyDate(formatted));
    }

    /**
     * The click keeps the fragment container so updateProfile can show the offline snackbar on it.
     */
    private void setupSaveListener (ViewGroup container) {
        btnSave.setOnClickListener(view -> onSaveClick(container, view));
    }

    private void onSaveClick (ViewGroup container, View view) {
        saveProfile(container);
    }

    /**
     * Reads and trims the sheet fields, requires both names, then sends the update. Gender comes
     * from gender_id, the image from mRealImage.
     */
    private void saveProfile (ViewGroup container) {
        String first_name = "";
        String last_name = "";
        String email = "";
        String address = "";
        String birthday = "";

        // getText() can return null on these fields, so each read is guarded and keeps "" in that
        // case.
        if (etFirstName.getText() != null) {
            first_name = etFirstName.getText().toString().trim();
        }

        if (etLastName.getText() != null) {
            last_name = etLastName.getText().toString().trim();
        }

        if (etEmail.getText() != null) {
            email = etEmail.getText().toString().trim();
        }

        if (etAddress.getText() != null) {
            address = etAddress.getText().toString().trim();
        }

        // The birthday field is a plain TextView holding either the formatted date or the hint
        // text, and it is read without a null guard.
        birthday = etBirthday.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure. Two empty names give one
        // combined message instead of two toasts.
        if (first_name.isEmpty() && last_name.isEmpty()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getText(R.string.msg_name_required), Toast.LENGTH_SHORT).show();
            }

            return;
        }

        if (first_name.isEmpty()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getText(R.string.msg_firstname_required), Toast.LENGTH_SHORT).show();
            }

            return;
        }

        if (last_name.isEmpty()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getText(R.string.msg_lastname_required), Toast.LENGTH_SHORT).show();
            }

            return;
        }

        // The button is disabled before the request is sent, so repeated taps cannot queue
        // duplicate updates. The next sheet inflates a new, enabled button.
        btnSave.setEnabled(false);
        bottomSheetDialog.cancel();

        // With no picked photo, the image parameter is sent as "".
        if (mRealImage != null) {
            String base64Str = encodeBitmap(mRealImage);
            updateProfile(phoneNumber, base64Str, first_name, last_name, gender_id, birthday, email, address, container);
        } else {
            updateProfile(phoneNumber, "", first_name, last_name, gender_id, birthday, email, address, container);
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks
     * every 76 characters, and those are part of the posted string.
     */
    private String encodeBitmap (Bitmap mRealImage) {
        ByteArrayOutputStream bStream_realImage = new ByteArrayOutputStream();
        mRealImage.compress(Bitmap.CompressFormat.PNG, 100, bStream_realImage);
        return Base64.encodeToString(bStream_realImage.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Posts the edited profile as form parameters to the same URL the GET uses, with the same
     * token header and retry policy. The phone is passed in so the follow-up fetch uses the same
     * number.
     */
    private void updateProfile (String phone, String image, String fname, String lname,
                                int gender, String birthday, String email, String address,
                                ViewGroup container) {
        // Turns the refresh spinner on before the connectivity check. The offline branch below
        // turns it off again.
        refreshLayout.setRefreshing(true);

        if (getActivity() != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                pb.setVisibility(View.VISIBLE);

                String url = "https://profile.example/update/profile/" + phone;

                Request request = new StringRequest(Request.Method.POST, url,
                        response -> handleUpdateResponse(container, phone, response),
                        error -> onUpdateError(error)
                ) {
                    @Override
                    public Map getHeaders() {
                        Map m = new HashMap<>();
                        m.put("token", token);

                        return m;
                    }

                    // Volley form-encodes these parameters into the POST body. They are read from
                    // the method's arguments as captured when the request was built.
                    @Override
                    protected Map getParams() {
                        Map p = new HashMap<>();

                        p.put("image", image);
                        p.put("first_name", fname);
                        p.put("last_name", lname);
                        // The spinner position is sent as a decimal string, for example 3 becomes
                        // "3".
                        p.put("gender", String.valueOf(gender));
                        // Converts the displayed birthday text back to ISO form for the server
                        // through AppUtils.formatDisplayDateToIso.
                        p.put("birthday", AppUtils.formatDisplayDateToIso(birthday));
                        p.put("email", email);
                        p.put("address", address);

                        return p;
                    }
                };

                request.setRetryPolicy(
                        new DefaultRetryPolicy(
                                60000,
                                1,
                                1.0f
                        )
                );

                AppController.getInstance().addToRequestQueue(request);
            } else {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);

                AppUtils.showSnackbar(container);
            }
        }
    }

    /**
     * Parses the POST reply and branches on the "status" value in the body, the same way
     * handleProfileResponse does.
     */
    private void handleUpdateResponse (ViewGroup container, String phone, String response) {
        try {
            JSONObject res = new JSONObject(response);

            if (res.getInt("status") == 200) {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);
                // On success, the profile is fetched again so the main views show what the server
                // stored. The fetch turns the refresh spinner back on until its own reply arrives.
                fetchProfile(container, phone);

                if (getActivity() != null) {
                    // Shows the server's own "message". If that key is missing, getString throws
                    // after the refetch has already been queued, and the catch block shows the
                    // generic toast.
                    Toast.makeText(getActivity(), res.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } else if (res.getInt("status") == 403) {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);

                if (getActivity() != null) {
                    SharedPreferences.Editor editor = AppUtils.getPreferences(getActivity(), "authToken").edit();
                    editor.clear().apply();

                    startActivity(new Intent(getActivity(), LoginActivity.class)
                            .addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    );
                }
            } else {
                refreshLayout.setRefreshing(false);
                pb.setVisibility(View.GONE);

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.msg_unable_process_request), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException ex) {
            refreshLayout.setRefreshing(false);
            pb.setVisibility(View.GONE);

            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.msg_unable_process_request), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mirrors onProfileError: hides both indicators and passes the Volley error to the shared
     * ErrorHandler.
     */
    private void onUpdateError (VolleyError er) {
        refreshLayout.setRefreshing(false);
        pb.setVisibility(View.GONE);
        errorHandler.handleError(er);
    }

    /**
     * The dialog is shown before its option rows are looked up, because AlertDialog only creates
     * its content views on show.
     */
    private void showImageOptionsDialog (Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_image_option, null);

        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        viewImage = dialog.findViewById(R.id.view_image);
        takeImage = dialog.findViewById(R.id.take_image);
        changeImage = dialog.findViewById(R.id.change_image);

        setupDialogListeners();
    }

    private void setupDialogListeners () {
        setupViewImageListener();
        setupCameraListener();
        setupGalleryListener();
    }

    private void setupViewImageListener () {
        viewImage.setOnClickListener(view -> onViewImageOptionClick(view));
    }

    /**
     * Uses the same fallback order as openProfileImage: server path, then scaled local bitmap,
     * then an empty viewer. The dialog is cancelled in every case.
     */
    private void onViewImageOptionClick (View view) {
        if (image != null) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), ProfileImageActivity.class)
                        .putExtra("profileImage", image));
            }
        } else {
            if (mRealImage != null) {
                sImage = scaleBitmap(mRealImage);

                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ProfileImageActivity.class)
                            .putExtra("bitmapImage", sImage));
                }
            } else {
                if (getActivity() != null) {
                    startActivity(new Intent(getActivity(), ProfileImageActivity.class));
                }
            }
        }

        dialog.cancel();
    }

    private void setupCameraListener () {
        takeImage.setOnClickListener(view -> onCameraOptionClick(view));
    }

    private void onCameraOptionClick (View view) {
        requestCameraPermission();
    }

    private void setupGalleryListener () {
        changeImage.setOnClickListener(view -> onGalleryOptionClick(view));
    }

    private void onGalleryOptionClick (View view) {
        requestGalleryPermission();
    }

    /**
     * Request code 1000 belongs to the camera permission and 2000 to the gallery permission. Only
     * the first grant result decides, so for the two-permission gallery request before Android 13,
     * only READ_EXTERNAL_STORAGE counts.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getText(R.string.msg_allow_permission),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchGalleryPicker();
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getText(R.string.msg_allow_permission),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void requestCameraPermission () {
        // Before Android M, permissions are granted at install time, so the camera intent is
        // launched without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null) {
                int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

                if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.CAMERA
                            },
                            1000
                    );
                } else {
                    launchCamera();
                }
            }
        } else {
            launchCamera();
        }
    }

    /**
     * Starts the camera app for result code 1, which onActivityResult reads as a thumbnail in the
     * "data" extra. If no app can handle the intent, nothing starts and the option dialog stays
     * open.
     */
    private void launchCamera () {
        Intent open_camera =
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (getActivity() != null) {
            if (
                    open_camera.resolveActivity(
                            getActivity().getPackageManager()
                    ) != null
            ) {
                startActivityForResult(
                        open_camera,
                        1
                );
                dialog.cancel();
            }
        }
    }

    /**
     * Picks the permission by platform level: READ_MEDIA_IMAGES from Android 13, the storage
     * permissions from M to 12, and none below M. All three paths end in launchGalleryPicker once
     * access is granted.
     */
    private void requestGalleryPermission () {
        // requireContext() throws IllegalStateException when the fragment is not attached, unlike
        // the getActivity() checks used elsewhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int galleryPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES);

            if (galleryPermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES
                        },
                        2000
                );
            } else {
                launchGalleryPicker();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity() != null) {
                // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are
                // requested together under code 2000.
                int galleryPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (galleryPermission == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            2000
                    );
                } else {
                    launchGalleryPicker();
                }
            }
        } else {
            launchGalleryPicker();
        }
    }

    /**
     * Uses result code 2, which onActivityResult handles by loading the picked image through the
     * content resolver. If no app can handle the intent, nothing starts.
     */
    private void launchGalleryPicker () {
        Intent galleryIntent =
                new Intent(
                        Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI
                );

        galleryIntent.setType("image/*");

        if (getActivity() != null) {
            if (galleryIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(galleryIntent, 2);
                dialog.cancel();
            }
        }
    }

    /**
     * Code 2 is the gallery result and code 1 the camera result. Both store a 350 by 350 bitmap in
     * mRealImage, show it in the sheet and close the option dialog. Any other code or a cancelled
     * result changes nothing.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Uri path = data.getData();

            try {
                if (getActivity() != null) {
                    // The full-size image is decoded first and then resized below. An IOException
                    // skips the preview and the dialog cancel, and is only logged.
                    mRealImage = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(),
                            path
                    );
                }

                // Forces exactly 350 by 350 without keeping the aspect ratio. For example, a 1200
                // by 800 photo becomes a 350 by 350 square.
                if (mRealImage != null) {
                    mRealImage = Bitmap.createScaledBitmap
                            (mRealImage, 350, 350, true);
                }

                imageSheet.setImageBitmap(mRealImage);
                dialog.cancel();
            } catch (IOException x) {
                x.printStackTrace();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                if (data.getExtras() != null) {
                    // The camera app returns only a small thumbnail in the "data" extra. It is
                    // then stretched to 350 by 350 like a gallery image.
                    mRealImage = (Bitmap) data.getExtras().get("data");
                }

                if (mRealImage != null) {
                    mRealImage = Bitmap.createScaledBitmap
                            (mRealImage, 350, 350, true);
                }

                // The bitmap stays in mRealImage after the sheet closes, so it is uploaded with
                // every later save from this fragment instance.
                imageSheet.setImageBitmap(mRealImage);
                dialog.cancel();
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    /**
     * Scales the longer side to 350 px and keeps the aspect ratio; smaller images are scaled up.
     * For example, 700x350 has ratio 2.0 and becomes 350x175, and 300x600 has ratio 0.5 and
     * becomes 175x350.
     */
    private Bitmap scaleBitmap (Bitmap realImage) {
        int width = realImage.getWidth();
        int height = realImage.getHeight();
        float ratio = (float) width / (float) height;
        int maxSize = 350;

        // A square image has ratio 1 and takes the else branch, so 100x100 becomes 350x350.
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }

        realImage = Bitmap.createScaledBitmap(realImage, width, height, true);
        return realImage;
    }

    /**
     * Loads the auth token and phone number that every request needs. When the activity is not
     * attached, both keep their "" defaults.
     */
    private void loadAuthInfo () {
        if (getActivity() != null) {
            SharedPreferences authTokenPref = AppUtils.getPreferences(getActivity(), "authToken");
            // The token is read from the "authToken" file, the same file that is cleared on a 403
            // reply, so after a logout this yields "".
            token = authTokenPref.getString("token", "");
            SharedPreferences authUserPref = AppUtils.getPreferences(getActivity(), "userInfo");
            phoneNumber = authUserPref.getString("phoneNumber","");

            // A phone number that is empty or only whitespace in "userInfo" is replaced by the one
            // stored in the "taletalk_preferance" file. That value may also be "".
            if (phoneNumber.isEmpty() || phoneNumber.trim().isEmpty()) {
                SharedPreferences preferences = AppUtils.getPreferences(getActivity(), "taletalk_preferance");
                phoneNumber = preferences.getString("phoneNumber","");
            }
        }
    }

    private void selectProfileNavItem () {
        UserDashboardActivity.bottomNavigation.setSelectedItemId(R.id.user_profile_menu_item);
    }

    /**
     * Selects the profile item only when it was not already selected when the view was bound, so
     * the navigation bar matches this screen.
     */
    private void checkNavSelection () {
        if (R.id.user_profile_menu_item != previousId) {
            selectProfileNavItem();
        }
    }
}
