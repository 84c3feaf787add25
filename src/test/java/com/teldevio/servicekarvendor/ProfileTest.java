/*
 * Exercises the two profile screens against the loopback server: the first-time form, which loads
 * a brand list and on submit opens the dashboard, and the edit form, which loads a profile stored
 * through the API and submits changes. Results are checked on the server's partner record for the
 * test email. Place search and the current location both end in a Geocoder call, which the
 * FixedGeocoder shadow answers from a static list and records; the Before method resets that list
 * for each test. Photo tests give the screen a gallery stream or a camera file and check what was
 * uploaded.
 */
package com.teldevio.servicekarvendor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.teldevio.servicekarvendor.adapter.BrandAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.camerautils.CameraUtils;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.ui.EditProfileActivity;
import com.teldevio.servicekarvendor.ui.ProfileSubmitActivity;
import com.teldevio.servicekarvendor.utils.Preferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile forms: first submission and later edits, with place search, location and image. */
@Config(shadows = ProfileTest.FixedGeocoder.class)
public class ProfileTest extends AppTest {

    /**
     * Used both as the typed address and as the geocoder's answer, so a filled field can be
     * compared with one constant.
     */
    private static final String ADDRESS = "5 FC Road, Pune";

    /** Every Geocoder answers with the same addresses and keeps the point it was last asked about. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static so the shadow of each Geocoder the screens create sees what the test set; being
         * shared across tests, it is reset before each one.
         */
        static List<Address> answer = new ArrayList<>();
        static double[] asked;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            asked = new double[] {lat, lng};
            // Returns a copy of at most max entries: with one address set and max of 1 or more,
            // one comes back; with none set, an empty list.
            return new ArrayList<>(answer.subList(0, Math.min(max, answer.size())));
        }
    }

    @Before
    public void noAddresses() {
        // Clears the answer and the recorded point so neither carries over from the previous test.
        FixedGeocoder.answer = new ArrayList<>();
        FixedGeocoder.asked = null;
    }

    private Map<String, Object> partner() {
        // The partner record on the server found by the login email, as field names mapped to
        // values.
        return server.partnerByEmail(EMAIL);
    }

    private void geocoderAnswers(String line) {
        // One address whose first line is the given text; the tests compare the address field with
        // that line.
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        FixedGeocoder.answer = Collections.singletonList(address);
    }

    private static Intent placeAt(double lat, double lng) {
        // Builds the result intent that the Places autocomplete screen returns, here carrying only
        // a LatLng.
        return Autocomplete.createResultIntent(Place.builder().setLatLng(new LatLng(lat, lng)).build());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    // ---- first submission (ProfileSubmitActivity) ----

    private ProfileSubmitActivity submitForm() throws Exception {
        loggedIn();
        ProfileSubmitActivity a = start(ProfileSubmitActivity.class);
        AutoCompleteTextView brand = a.findViewById(R.id.complete_text_brand);
        // Waiting for the brand adapter means the brand list has arrived, so the filter and the
        // pick below work on loaded data.
        waitUntil(() -> brand.getAdapter() instanceof BrandAdapter);
        return a;
    }

    /** Everything but the PAN and the brand pick, valid. */
    private static void fill(ProfileSubmitActivity a, String pan) {
        type(a, R.id.etService_centerName, "Speedy Motors");
        type(a, R.id.editText4, "Asha Rao");
        type(a, R.id.editText5, "asha@example.com");
        type(a, R.id.editText6, "9812345670");
        type(a, R.id.editText7, ADDRESS);
        // Tuesday is tapped twice, turning it on and off again, so only Monday and Wednesday stay
        // ticked and the server gets "M, W".
        for (int day : new int[] {R.id.checked_monday, R.id.checked_tuesday, R.id.checkedwed, R.id.checked_tuesday}) {
            click(a, day);
        }
        click(a, R.id.radio_brands_yes);
        click(a, R.id.radio_pickup_no);
        // showTime sets the field directly: 9:05 reads back as "09 : 05 AM"; the close time 19:45
        // is later replaced through its dialog.
        a.showTime(a.findViewById(R.id.editText8), 9, 5);
        a.showTime(a.findViewById(R.id.editText9), 19, 45);
        type(a, R.id.editText10, pan);
        type(a, R.id.editText11, "27ABCDE1234F1Z5");
        type(a, R.id.editText12, "10");
        // Car is the vehicle ticked, so both vehicle fields on the server read "car".
        click(a, R.id.car_checked);
    }

    @Test
    public void completeProfileIsStoredAndOpensDashboard() throws Exception {
        ProfileSubmitActivity a = submitForm();
        fill(a, "ABCDE1234F");
        // the vehicle boxes are one choice: bike replaces car, then car replaces bike
        click(a, R.id.bike_checked);
        assertFalse(ticked(a, R.id.car_checked));
        click(a, R.id.car_checked);
        assertFalse(ticked(a, R.id.bike_checked));
        // the brand: typed in part, found by the adapter's filter, picked from the list
        AutoCompleteTextView brand = a.findViewById(R.id.complete_text_brand);
        brand.setText("HYUND");
        BrandAdapter adapter = (BrandAdapter) brand.getAdapter();
        // The filter answers off the main thread, hence the wait for the count.
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals("Hyundai", adapter.getItem(0).getBrandName());
        ListView list = new ListView(a);
        list.setAdapter(adapter);
        // The listener is called directly with a ListView holding the adapter as its parent,
        // position 0 being Hyundai; the server later stores brand "2" for it.
        brand.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // the close time through its dialog
        click(a, R.id.editText9);
        // 18:30 set in the dialog shows as "06 : 30 PM", replacing the 19:45 from fill.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setHour(18);
        picker.setMinute(30);
        dialog.findViewById(R.id.date_time_set).performClick();
        assertEquals("06 : 30 PM", text(a, R.id.editText9));

        click(a, R.id.next);
        // The dashboard as the next started activity marks success; the checks below read what the
        // submit stored.
        waitUntil(() -> DashboardActivity.class.getName().equals(nextStarted(a)));
        Map<String, Object> p = partner();
        assertEquals("M, W", p.get("open_on"));
        assertEquals("car", p.get("vehicle_type"));
        assertEquals("car", p.get("service_vehicle"));
        assertEquals("2", p.get("brand"));
        assertEquals("Asha Rao", p.get("second_contact_name"));
        assertEquals("Yes", p.get("multiple_service"));
        assertEquals("No", p.get("pick_drop"));
        assertEquals("09 : 05 AM", p.get("open_time"));
        assertEquals("06 : 30 PM", p.get("close_time"));
        // The submit also sets the isupdate preference and finishes the form.
        assertTrue(Preferences.getBoolean(context, "isupdate"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void brandTypedButNotPickedIsRefused() throws Exception {
        ProfileSubmitActivity a = submitForm();
        fill(a, "ABCDE1234F");
        ((AutoCompleteTextView) a.findViewById(R.id.complete_text_brand)).setText("Hyundai");
        click(a, R.id.next);
        // Idling runs posted work so the toast is in place before it is read.
        shadowOf(a.getMainLooper()).idle();
        assertEquals("Please enter brand name", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));
        // Nothing was stored: the brand stays empty on the server.
        assertEquals("", partner().get("brand"));
    }

    /** The system recreates the filled form: its ticked days and vehicle still count. */
    @Test
    public void recreatedFormKeepsItsTickedDaysAndVehicle() throws Exception {
        loggedIn();
        // Filled right after setup, without waiting for the brand list, then recreated through the
        // controller as the system would.
        ActivityController<ProfileSubmitActivity> screen = Robolectric.buildActivity(ProfileSubmitActivity.class).setup();
        fill(screen.get(), "ABCDE1234F");
        ProfileSubmitActivity a = screen.recreate().get();
        // The ticked states survive the recreation; submitting then gets the brand toast, the one
        // field fill leaves out.
        assertTrue(ticked(a, R.id.checked_monday) && ticked(a, R.id.car_checked));
        click(a, R.id.next);
        shadowOf(a.getMainLooper()).idle();
        assertEquals("Please enter brand name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedBrandListIsReported() throws Exception {
        loggedIn();
        // With the server stopped before the screen starts, the brand request fails; any toast
        // counts as the failure being reported.
        server.stop();
        start(ProfileSubmitActivity.class);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void lowerCasePanIsRefused() throws Exception {
        ProfileSubmitActivity a = submitForm();
        fill(a, "abcde1234f");
        click(a, R.id.next);
        shadowOf(a.getMainLooper()).idle();
        // The lower-case PAN puts an error on the PAN field only, not on the field after it, and
        // no PAN reaches the server.
        assertNotNull(((EditText) a.findViewById(R.id.editText10)).getError());
        assertNull(((EditText) a.findViewById(R.id.editText11)).getError());
        assertEquals("", partner().get("pan_no"));
    }

    @Test
    public void timeIsShownOnTwelveHourClock() throws Exception {
        ProfileSubmitActivity a = submitForm();
        EditText field = a.findViewById(R.id.editText8);
        // Midnight and noon are the edges: hour 0 shows 12 AM, 12 shows 12 PM, 13 becomes 01 PM
        // and 11:59 stays AM.
        a.showTime(field, 0, 5);
        assertEquals("12 : 05 AM", field.getText().toString());
        a.showTime(field, 12, 0);
        assertEquals("12 : 00 PM", field.getText().toString());
        a.showTime(field, 13, 30);
        assertEquals("01 : 30 PM", field.getText().toString());
        a.showTime(field, 11, 59);
        assertEquals("11 : 59 AM", field.getText().toString());
    }

    @Test
    public void placeSearchFillsSubmitAddress() throws Exception {
        ProfileSubmitActivity a = submitForm();
        click(a, R.id.editText7);
        // Tapping the address field starts the Places autocomplete screen for a result.
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Autocomplete.ACTION_AUTOCOMPLETE, search.getAction());
        geocoderAnswers(ADDRESS);
        // The result carries only coordinates; the address text must come from the geocoder, asked
        // about exactly the picked point (delta 0).
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, placeAt(18.5204, 73.8567));
        assertEquals(ADDRESS, text(a, R.id.editText7));
        assertArrayEquals(new double[] {18.5204, 73.8567}, FixedGeocoder.asked, 0);
    }

    @Test
    public void currentLocationFillsSubmitAddress() throws Exception {
        ProfileSubmitActivity a = submitForm();
        // Permission granted and GPS enabled with a last known fix, so the tap can read a location
        // without waiting for an update.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        geocoderAnswers(ADDRESS);
        click(a, R.id.ivCurrentLocation);
        // No wait is needed: the address is filled within the click, from the last known fix
        // through the geocoder.
        assertEquals(ADDRESS, text(a, R.id.editText7));
        assertArrayEquals(new double[] {18.5204, 73.8567}, FixedGeocoder.asked, 0);
    }

    // ---- later edits (EditProfileActivity) ----

    /** The edit form of a stored profile open on T, TH and SA at the given coordinates. */
    private EditProfileActivity editForm(String lat, String lng) throws Exception {
        return editScreen(lat, lng).get();
    }

    private ActivityController<EditProfileActivity> editScreen(String lat, String lng) throws Exception {
        loggedIn();
        // Stores a full profile through the API, open on "T, TH, SA" at the given coordinates, so
        // the edit screen has a profile to load.
        ApiClient.getRetrofitClientForAuth(context).create(ApiInterface.class)
                .updateNregister("Speedy Motors", "Asha Rao", "asha@example.com", "9812345670", ADDRESS,
                        lat, lng, "T, TH, SA", "Yes", "No", "09 : 00 AM", "07 : 00 PM", "ABCDE1234F",
                        "27ABCDE1234F1Z5", "10", "car", "car", "2")
                .blockingFirst();
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class).setup();
        // The form fills from a request; a non-empty first-name field marks the load as done.
        waitUntil(() -> text(screen.get(), R.id.etFirstName).length() > 0);
        return screen;
    }

    /** Taps the one button with this label (the edit form's buttons have no ids). */
    private static void tap(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.findViewById(android.R.id.content).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a renamed or duplicated label fails here.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private static boolean ticked(Activity a, int id) {
        return ((CheckedTextView) a.findViewById(id)).isChecked();
    }

    /** Changing one field keeps the stored open days and coordinates. */
    @Test
    public void editWithoutImageIsStoredAndCloses() throws Exception {
        EditProfileActivity a = editForm("12.3051", "76.6551");
        assertEquals("Asha Rao", text(a, R.id.etFirstContactName));
        assertEquals("asha@example.com", text(a, R.id.etemailId));
        assertEquals(ADDRESS, text(a, R.id.etAddress));
        assertEquals("ABCDE1234F", text(a, R.id.etPanNo));
        assertEquals("10", text(a, R.id.etBookingSlot));
        // The days come from the stored "T, TH, SA": those three are ticked and no other.
        assertTrue(ticked(a, R.id.checked_tuesday) && ticked(a, R.id.checked_thursday) && ticked(a, R.id.checked_sat));
        assertFalse(ticked(a, R.id.checked_monday) || ticked(a, R.id.checkedwed) || ticked(a, R.id.checkedfriday)
                || ticked(a, R.id.checked_sun));
        type(a, R.id.etBookingSlot, "12");
        tap(a, "Submit");
        waitUntil(a::isFinishing);
        Map<String, Object> p = partner();
        assertEquals("12", p.get("max_booking_slot"));
        assertEquals("T, TH, SA", p.get("open_on"));
        // The coordinates come back as the stored strings, and with no photo picked center_images
        // stays empty.
        assertEquals("12.3051", p.get("current_latitude"));
        assertEquals("76.6551", p.get("current_longitude"));
        assertEquals("", p.get("center_images"));
    }

    /** A profile without coordinates still loads its open days, and a toggle still removes one. */
    @Test
    public void editOfProfileWithoutCoordinatesLoadsItsDays() throws Exception {
        EditProfileActivity a = editForm("", "");
        assertTrue(ticked(a, R.id.checked_thursday));
        // Unticking Thursday leaves "T, SA"; the empty coordinates are sent as "0.0".
        click(a, R.id.checked_thursday);
        tap(a, "Submit");
        waitUntil(a::isFinishing);
        assertEquals("T, SA", partner().get("open_on"));
        assertEquals("0.0", partner().get("current_latitude"));
    }

    /** Under the start's NATIVE graphics too, the picked photo is decoded, compressed and sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editWithPickedImageUploadsCompressedPhoto() throws Exception {
        EditProfileActivity a = editForm("0.0", "0.0");
        Bitmap big = Bitmap.createBitmap(1632, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        big.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // A 1632×100 JPEG registered under a content URI, so the gallery result resolves to
        // readable bytes.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Change photo opens a dialog; button_ok1 takes the gallery route, which starts a chooser.
        tap(a, "Change photo");
        Button gallery = ShadowDialog.getLatestDialog().findViewById(R.id.button_ok1);
        gallery.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        tap(a, "Submit");
        // The image field is set on the server before the screen finishes, so both waits are
        // needed.
        waitUntil(() -> !"".equals(partner().get("center_images")));
        waitUntil(a::isFinishing);
        // The stored value is a URL on the loopback server; reading it back shows the longer side
        // went from 1632 to 816, half of it.
        try (InputStream in = new URL((String) partner().get("center_images")).openStream()) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            assertEquals(816, Math.max(sent.getWidth(), sent.getHeight()));
        }
    }

    /** The system recreates the screen while the camera app is open; the photo taken still goes out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        ActivityController<EditProfileActivity> screen = editScreen("0.0", "0.0");
        EditProfileActivity a = screen.get();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // A camera activity with an ACTION_IMAGE_CAPTURE filter in the default category lets the
        // capture intent resolve.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
        tap(a, "Change photo");
        // button_ok is the camera choice in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen names its output in EXTRA_OUTPUT; the photo is written to the path built from
        // that URI's last segment, under the app's pictures dir.
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fynoo/" + output.getLastPathSegment());
        // Before the file is written the conversion gives null, so the upload later can only come
        // from the file written below.
        assertNull(CameraUtils.convertImagePathToBitmap(photo.getPath(), true)); // not taken yet
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The result goes to the recreated instance, with null data, so the photo must be found
        // from the output path and not from the intent.
        EditProfileActivity recreated = screen.recreate().get();
        waitUntil(() -> text(recreated, R.id.etFirstName).length() > 0);
        recreated.onActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        tap(recreated, "Submit");
        // The wait passes only once an image has been sent from the recreated screen.
        waitUntil(() -> !"".equals(partner().get("center_images")));
    }

    @Test
    public void placeSearchFillsEditAddressAndSendsCoordinates() throws Exception {
        EditProfileActivity a = editForm("0.0", "0.0");
        click(a, R.id.etAddress);
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Autocomplete.ACTION_AUTOCOMPLETE, search.getAction());
        geocoderAnswers("9 Camp Road, Pune");
        // The geocoder's line replaces the address typed into the stored profile.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, placeAt(18.5204, 73.8567));
        assertEquals("9 Camp Road, Pune", text(a, R.id.etAddress));
        tap(a, "Submit");
        waitUntil(a::isFinishing);
        Map<String, Object> p = partner();
        assertEquals("9 Camp Road, Pune", p.get("address"));
        // The picked coordinates are sent as decimal strings, replacing the stored "0.0".
        assertEquals("18.5204", p.get("current_latitude"));
        assertEquals("73.8567", p.get("current_longitude"));
    }
}
