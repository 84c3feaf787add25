/*
 * Loads the account's profile from the server when the screen opens and writes it into the form,
 * the open-day toggles and the stored coordinates. The user can tick days, pick or capture an
 * image, and set the address from a Places autocomplete pick or from the device's current
 * location; both address routes also update selectedLatTo and selectedLngTo. Results of the
 * camera, gallery, place picker and permission prompts come back through onActivityResult and
 * onRequestPermissionsResult, which set finalPathImage, isImageSelected, the address field and the
 * coordinates. On submit, click_submit_button checks the fields in a fixed order and then sends
 * either a multipart request with the compressed image or the same text fields without it, closing
 * the screen when the server reports success.
 */
package com.teldevio.servicekarvendor.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.camerautils.CameraUtils;
import com.teldevio.servicekarvendor.camerautils.ImageCompression;
import com.teldevio.servicekarvendor.camerautils.ImagePath_MarshMallow;
import com.teldevio.servicekarvendor.model.get_profileResponse.GetProfileResponse;
import com.teldevio.servicekarvendor.model.profile.ProfileResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.utils.CustomToast;
import com.teldevio.servicekarvendor.utils.GPSTracker;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing View.OnClickListener lets the seven day toggles and the current-location icon share
 * the single onClick switch below, keyed by view id.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * img_logo and ivProfile both show the profile image: the server's image on load, and the
     * compressed local file after a pick or capture.
     */
    ImageView img_back_image, img_logo;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these values to tell
     * a gallery pick from a camera capture.
     */
    private static final int PICK_IMAGE_CODE = 1;
    private static final int RESULT_CAPTURE_IMAGE = 0;
    /**
     * Permission request codes go to onRequestPermissionsResult, not onActivityResult, so this
     * value sharing 103 with REQUEST_DROP_LOCATION does not mix the two callbacks.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 103;
    private static final int MY_GALLERY_PERMISSION_CODE = 104;
    /**
     * Set to true only after a picked or captured image has been compressed without an exception;
     * click_submit_button uses it to choose between the multipart and the text-only request.
     */
    boolean isImageSelected = false;

    private ImageView ivCurrentLocation;
    /**
     * Passed to findPlace when etAddress is tapped; the autocomplete result returns to
     * onActivityResult under this code.
     */
    private static final int REQUEST_DROP_LOCATION = 103;
    /**
     * Static, so it outlives this activity instance. getAddressFromLatLngDrop writes it and
     * onActivityResult reads it right after. When geocoding throws, it is emptied, so no address
     * from an earlier pick is shown for the new place.
     */
    private static String fromLocation;
    private boolean isImageTaken;

    /** Kept across a recreation of this screen while the camera app is open. */
    private Uri fileUri = null;
    /**
     * Path returned by ImageCompression.compressImage, and the file senddatatoServer uploads. It
     * stays empty until an image is picked or captured, which is why that request is sent only
     * when isImageSelected is true.
     */
    private String finalPathImage = "";

    private CircleImageView ivProfile;
    /**
     * etFirstEmailId and etFirstMobileNo are filled from the profile but are neither checked nor
     * sent on submit; the name, contact name, second email and mobile fields are.
     */
    EditText etFirstName, etFirstEmailId, etAddress, etFirstMobileNo,
            etFirstContactName, etemailId, etMobiliNo, etGstNo, etPanNo, etBookingSlot;

    /**
     * Declared Monday to Sunday, the same order as the dayBoxes array and the dayCodes in
     * callApigetProfile.
     */
    CheckedTextView cbMonday, cbTuesday, cbWednesday, cbthursday, cbfriday, cbSat, cbSunday;
    /**
     * Comma-joined day codes built by getOpenDays at each submit; null means no day is ticked.
     */
    String openDays;
    /**
     * REQUEST_CHECK_SETTINGS is handed to the location-settings resolution dialog, and
     * PERMISSION_CALLBACK_CONSTANT to the location permission request.
     */
    private static final int REQUEST_CHECK_SETTINGS = 101;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;

    /**
     * Assigned only in forceUserForLocation, just before locationCallBack, so a non-null
     * locationCallBack means this client exists too; onDestroy relies on that.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallBack; // to check your location has been changed
    private LocationRequest locationRequest;

    /**
     * Filled from the profile when it has coordinates, else 0.0 until a location is taken or
     * picked. Submitting before either sends "0.0" for both values.
     */
    double selectedLatTo, selectedLngTo;

    /**
     * The codes are M, T, W, TH, F, SA and S. callApigetProfile fills it from the profile's open
     * days, and the toggles in onClick change it. Kept across a recreation, as the ticks are.
     */
    ArrayList<String> weekdays = new ArrayList<>();
    /** The requests still running for this screen; onDestroy drops them. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // A non-null bundle means the screen is being recreated, for example after rotation or
        // while the camera app was in front. The saved capture Uri and day codes are restored
        // before inidID and callApigetProfile run.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            weekdays = savedInstanceState.getStringArrayList("weekdays");
        }

        // Views must be bound before the profile request, because its response writes into these
        // fields and the listener below needs img_back_image.
        inidID();
        callApigetProfile();
        img_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a capture that finishes after a recreation would reach onActivityResult
        // with fileUri null and fail inside its try block.
        outState.putParcelable("fileUri", fileUri);
        outState.putStringArrayList("weekdays", weekdays);
    }

    @Override
    protected void onDestroy() {
        // Only the profile load registers its subscription in disposables, so this cancels that
        // request and stops its onNext from writing into views of a destroyed screen.
        disposables.clear();
        // Updates still waiting for a fix would otherwise outlive this screen.
        if (locationCallBack != null) {
            fusedLocationClient.removeLocationUpdates(locationCallBack);
        }
        super.onDestroy();
    }

    /**
     * Binds every view and attaches listeners. The address field opens the place picker, while the
     * day toggles and the location icon go to this class's onClick.
     */
    private void inidID() {
        img_back_image = findViewById(R.id.img_back_image);
        img_logo = findViewById(R.id.profile_avatar);
        ivProfile =  findViewById(R.id.ivProfile);
        etFirstName = findViewById(R.id.etFirstName);
        etFirstEmailId = findViewById(R.id.etFirstEmailId);
        etFirstMobileNo = findViewById(R.id.etFirstMobileNo);
        etFirstContactName = findViewById(R.id.etFirstContactName);
        etemailId = findViewById(R.id.etemailId);
        etMobiliNo = findViewById(R.id.etMobiliNo);
        etAddress = findViewById(R.id.etAddress);
        // Tapping the address field opens full-screen autocomplete; the picked place is read back
        // in onActivityResult.
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPlace(REQUEST_DROP_LOCATION);
            }
        });
        ivCurrentLocation = findViewById(R.id.ivCurrentLocation);
        etPanNo = findViewById(R.id.etPanNo);
        etGstNo = findViewById(R.id.etGstNo);
        etBookingSlot = findViewById(R.id.etBookingSlot);

        cbMonday = findViewById(R.id.checked_monday);
        cbTuesday = findViewById(R.id.checked_tuesday);
        cbWednesday = findViewById(R.id.checkedwed);
        cbthursday = findViewById(R.id.checked_thursday);
        cbfriday = findViewById(R.id.checkedfriday);
        cbSat = findViewById(R.id.checked_sat);
        cbSunday = findViewById(R.id.checked_sun);

        cbMonday.setOnClickListener(this);
        cbTuesday.setOnClickListener(this);
        cbWednesday.setOnClickListener(this);
        cbthursday.setOnClickListener(this);
        cbfriday.setOnClickListener(this);
        cbSat.setOnClickListener(this);
        cbSunday.setOnClickListener(this);
        ivCurrentLocation.setOnClickListener(this);



    }


    /**
     * Public with a single View argument, the signature a layout's android:onClick attribute
     * requires. Only the first failing check sets an error, so the user fixes one field per tap.
     */
    public void click_submit_button(View view) {
        // Computed before the checks so the open-days test below sees the ticks as they are now;
        // for example, ticking F then M gives "F, M".
        openDays = getOpenDays(weekdays);
        if ((etFirstName.getText().toString().length() < 1)) {
            etFirstName.setError("Service Center Name");
        } else if ((etFirstContactName.getText().toString().length() < 1)) {
            etFirstContactName.setError("Enter Contact Name");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etemailId.getText().toString()).matches()) {
            etemailId.setError("Enter valid EmailId");
        } else if ((etMobiliNo.getText().toString().length() < 10)) {
            etMobiliNo.setError("Enter Mobile No");
        } else if ((etAddress.getText().toString().length() < 1)) {
            etAddress.setError("Enter Address");
        } else if ((etPanNo.getText().toString().isEmpty()) || !isValidPAN(etPanNo.getText().toString())) {
            etPanNo.setError("Enter Pan No.[ABCDE1234F]");
        } else if ((etGstNo.getText().toString().length() < 12)) {
            etGstNo.setError("Enter Gst No");
        } else if ((etBookingSlot.getText().toString().length() < 2)) {
            etBookingSlot.setError("Enter Booking Slot eg 00");
        } else if (openDays == null) {
            CustomToast.show(getApplicationContext(), getApplicationContext().getResources().getString(R.string.err_opendays));
        } else if (!isImageSelected) {
            senddatatoServerWithoutImage();
        } else {
            senddatatoServer();
        }
    }

    /**
     * Multipart variant, sent only when an image was picked or captured. The compressed file goes
     * out under the part name "files[]" beside the same text fields as senddatatoServerWithoutImage.
     */
    private void senddatatoServer() {

        // The dialog is hidden in onError or in onComplete, which follows onNext once the single
        // response has been emitted.
        final ProgressBarHandler progressDialog = new ProgressBarHandler(EditProfileActivity.this);
        progressDialog.show();

        File file = new File(finalPathImage);
        // The whole compressed file is sent as the body of the "files[]" part, under its own file
        // name.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("files[]", file.getName(), requestFile);

        // Name, contact name, email and PAN are trimmed; mobile, address, GST and slot are sent
        // exactly as typed.
        RequestBody name = RequestBody.create(
                MediaType.parse("text/plain"), etFirstName.getText().toString().trim());
        RequestBody etcontactname = RequestBody.create(
                MediaType.parse("text/plain"), etFirstContactName.getText().toString().trim());
        RequestBody etsecondaryemailid = RequestBody.create(
                MediaType.parse("text/plain"), etemailId.getText().toString().trim());
        RequestBody etsecondaryphone = RequestBody.create(
                MediaType.parse("text/plain"), etMobiliNo.getText().toString());
        RequestBody local_address = RequestBody.create(
                MediaType.parse("text/plain"), etAddress.getText().toString());
        RequestBody etpanno = RequestBody.create(
                MediaType.parse("text/plain"), etPanNo.getText().toString().trim());
        RequestBody etGstno = RequestBody.create(
                MediaType.parse("text/plain"), etGstNo.getText().toString());
        RequestBody etbookingslot = RequestBody.create(
                MediaType.parse("text/plain"), etBookingSlot.getText().toString());
        RequestBody et_open_days = RequestBody.create(
                MediaType.parse("text/plain"), openDays);
        // Double.toString keeps full precision, so 12.9716 goes out as "12.9716", and coordinates
        // never set go out as "0.0".
        RequestBody locationLat = RequestBody.create(
                MediaType.parse("text/plain"), Double.toString(selectedLatTo));
        RequestBody locationlong = RequestBody.create(
                MediaType.parse("text/plain"), Double.toString(selectedLngTo));

        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(EditProfileActivity.this).create(ApiInterface.class);
        // The multipart overload takes the file part first, then the same eleven text parts in the
        // same order as the text-only call.
        apiInterface.updateGaradgeprofile(body, name,etcontactname,
                etsecondaryemailid, etsecondaryphone, local_address,
                etpanno, etGstno, etbookingslot, et_open_days, locationLat, locationlong)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileResponse>() {


                    @Override
                    public void onSubscribe(Disposable e) {

                    }

                    @Override
                    public void onNext(ProfileResponse profileResponse) {
                        // A false status shows nothing and keeps the screen open; the dialog is
                        // then hidden by onComplete.
                        if (profileResponse.getStatus()) {
                            Toast.makeText(EditProfileActivity.this, ""+profileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Closing the screen returns to whatever started it; nothing is passed
                            // back as a result.
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(EditProfileActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override

                    public void onComplete() {
                        progressDialog.hide();

                    }
                });
    }

    /**
     * Same eleven text parts as senddatatoServer but no file part, through the overload of
     * updateGaradgeprofile without the body argument.
     */
    private void senddatatoServerWithoutImage() {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(EditProfileActivity.this);
        progressDialog.show();

        RequestBody name = RequestBody.create(
                MediaType.parse("text/plain"), etFirstName.getText().toString().trim());
        RequestBody etcontactname = RequestBody.create(
                MediaType.parse("text/plain"), etFirstContactName.getText().toString().trim());
        RequestBody etsecondaryemailid = RequestBody.create(
                MediaType.parse("text/plain"), etemailId.getText().toString().trim());
        RequestBody etsecondaryphone = RequestBody.create(
                MediaType.parse("text/plain"), etMobiliNo.getText().toString());
        RequestBody local_address = RequestBody.create(
                MediaType.parse("text/plain"), etAddress.getText().toString());
        RequestBody etpanno = RequestBody.create(
                MediaType.parse("text/plain"), etPanNo.getText().toString().trim());
        RequestBody etGstno = RequestBody.create(
                MediaType.parse("text/plain"), etGstNo.getText().toString());
        RequestBody etbookingslot = RequestBody.create(
                MediaType.parse("text/plain"), etBookingSlot.getText().toString());
        RequestBody et_open_days = RequestBody.create(
                MediaType.parse("text/plain"), openDays);
        RequestBody locationLat = RequestBody.create(
                MediaType.parse("text/plain"), Double.toString(selectedLatTo));
        RequestBody locationlong = RequestBody.create(
                MediaType.parse("text/plain"), Double.toString(selectedLngTo));

        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(EditProfileActivity.this).create(ApiInterface.class);
        apiInterface.updateGaradgeprofile(name,etcontactname,
                etsecondaryemailid, etsecondaryphone, local_address,
                etpanno, etGstno, etbookingslot, et_open_days, locationLat, locationlong)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileResponse>() {


                    @Override
                    public void onSubscribe(Disposable e) {

                    }

                    @Override
                    public void onNext(ProfileResponse profileResponse) {
                        // Here the dialog is hidden as soon as the response arrives, so onComplete
                        // below has nothing left to do.
                        progressDialog.hide();
                        if (profileResponse.getStatus()) {
                            Toast.makeText(EditProfileActivity.this, ""+profileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(EditProfileActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override

                    public void onComplete() {


                    }
                });


    }

    /**
     * Fills the form from the server when the screen opens, with the open days ticked and the
     * coordinates kept when the profile has them. Nothing is filled when the status is false.
     */
    private void callApigetProfile() {

        final ProgressBarHandler progressDialog = new ProgressBarHandler(EditProfileActivity.this);
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getRetrofitClientForAuth(EditProfileActivity.this).create(ApiInterface.class);
        apiInterface.callApiGetProfile()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetProfileResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy's clear() cancel this load
                        // if the screen closes first.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetProfileResponse getProfileResponse) {
                        if (getProfileResponse.getStatus())
                        {
                            etFirstName.setText(getProfileResponse.getData().getService_center_name());
                            etFirstEmailId.setText(getProfileResponse.getData().getFirst_contact_email());
                            etFirstMobileNo.setText(getProfileResponse.getData().getFirst_contact_mobile());
                            // The contact-name, email and mobile fields that submit validates are
                            // filled from the profile's second-contact values.
                            etFirstContactName.setText(getProfileResponse.getData().getSecond_contact_name());
                            etemailId.setText(getProfileResponse.getData().getSecond_contact_email());
                            etMobiliNo.setText(getProfileResponse.getData().getSecond_contact_mobile());
                            etAddress.setText(getProfileResponse.getData().getAddress());
                            etPanNo.setText(getProfileResponse.getData().getPan_no());
                            etGstNo.setText(getProfileResponse.getData().getGst_no());
                            etBookingSlot.setText(getProfileResponse.getData().getMax_booking_slot());
                            // Both strings must be non-empty. For example "12.97" with "" leaves
                            // both coordinates at 0.0, so submitting then sends "0.0" unless a
                            // place or location is chosen.
                            if (!TextUtils.isEmpty(getProfileResponse.getData().getCurrent_latitude())
                                    && !TextUtils.isEmpty(getProfileResponse.getData().getCurrent_longitude())) {
                                selectedLatTo = Double.parseDouble(getProfileResponse.getData().getCurrent_latitude());
                                selectedLngTo = Double.parseDouble(getProfileResponse.getData().getCurrent_longitude());
                            }
                            // Split on ", " exactly: "M, W, SA" gives [M, W, SA], while "M,W"
                            // stays one item and matches no code. A null open_on becomes the text
                            // "null" and ticks nothing.
                            List<String> openOn = Arrays.asList(String.valueOf(getProfileResponse.getData().getOpen_on()).split(", "));
                            CheckedTextView[] dayBoxes = {cbMonday, cbTuesday, cbWednesday, cbthursday, cbfriday, cbSat, cbSunday};
                            String[] dayCodes = {"M", "T", "W", "TH", "F", "SA", "S"};
                            for (int i = 0; i < dayCodes.length; i++) {
                                // Calling onClick both ticks the box and adds its code to
                                // weekdays, keeping them in step. The isChecked guard stops a
                                // ticked box from being unticked, and contains compares whole
                                // strings, so "T" never matches "TH".
                                if (openOn.contains(dayCodes[i]) && !dayBoxes[i].isChecked()) {
                                    onClick(dayBoxes[i]);
                                }
                            }

                            // The same drawable is the placeholder while loading and the fallback
                            // on error, for both image views.
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.man);
                            options.error(R.drawable.man);
                            Glide.with(EditProfileActivity.this).load(getProfileResponse.getData().getCenter_images()).apply(options).into(img_logo);  RequestOptions options2 = new RequestOptions();
                            options2.placeholder(R.drawable.man);
                            options2.error(R.drawable.man);
                            Glide.with(EditProfileActivity.this).load(getProfileResponse.getData().getCenter_images()).apply(options2).into(ivProfile);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        Toast.makeText(EditProfileActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override

                    public void onComplete() {
                        progressDialog.hide();

                    }
                });
    }

    /**
     * Layout-bound like click_submit_button; opens the camera/gallery/cancel chooser.
     */
    public void clicl_button(View view) {
        openImageSelectDialog();

    }
    private void openImageSelectDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.customediologe1);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window attributes are copied and widened to full width, keeping the rest of the
        // dialog's window settings.
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // By the listeners below, button_ok starts the camera, button_ok1 the gallery, and
        // button_ok2 only closes the dialog.
        Button bt_cameraselect = dialog.findViewById(R.id.button_ok);
        Button bt_galleryselect = dialog.findViewById(R.id.button_ok1);
        Button bt_ok2 = dialog.findViewById(R.id.button_ok2);
        bt_cameraselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the next step so the dialog is not left on screen
                // behind the permission prompt or the other app.
                dialog.dismiss();
                openCamera();
            }
        });

        bt_galleryselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGallery();
            }
        });
        bt_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void openCamera() {
        // Permissions are gathered one at a time: camera first, then storage, each asked with
        // MY_CAMERA_PERMISSION_CODE. onRequestPermissionsResult continues the chain, and
        // captureImage runs only once both are granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED &&
                (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA,
                            android.Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
        } else {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED &&
                    (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_CAMERA_PERMISSION_CODE);

            } else
                captureImage();
        }
    }

    /**
     * CameraUtils supplies the target file Uri, which is kept in fileUri for onActivityResult.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fileUri = CameraUtils.getOutputMediaFileUri(EditProfileActivity.this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        } else {
            fileUri = CameraUtils.getOutputMediaFileUri(EditProfileActivity.this);
            File newfile = new File(fileUri.getPath());
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", newfile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // When no app can handle the capture intent, nothing is launched and nothing is shown.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
        }
    }

    /**
     * Either storage permission is enough to open the gallery; otherwise both are requested and
     * the pick resumes in onRequestPermissionsResult.
     */
    private void openGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getApplicationContext()
                , Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            browseImage();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_GALLERY_PERMISSION_CODE);
        }
    }

    /**
     * ACTION_PICK for any image type, wrapped in a chooser; the result returns under
     * PICK_IMAGE_CODE.
     */
    private void browseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.____select_image)), PICK_IMAGE_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED &&
                        (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_CAMERA_PERMISSION_CODE);
                } else

                    captureImage();

                // This toast appears on every granted camera-code result, including the round that
                // only requested storage.
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == MY_GALLERY_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "gallery permission granted", Toast.LENGTH_LONG).show();
                browseImage();

            } else {
                Toast.makeText(this, "gallery permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, leaving the earlier image, flags and address
        // untouched.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_CODE: {
                    try {
                        // A null data intent or a failed path lookup throws inside this try block,
                        // and the generic catch turns it into a toast.
                        Uri selectedImage = data.getData();
                        String filePath = null;
                        // API 23 and later resolve the content Uri to a file path through
                        // ImagePath_MarshMallow; older versions use the Uri's own path.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            filePath = ImagePath_MarshMallow.getPath(EditProfileActivity.this, selectedImage);
                        } else {
                            filePath = selectedImage.getPath();
                        }

                        ImageCompression imageCompression = new ImageCompression(EditProfileActivity.this);
                        // The returned path, not the picked file's, is what the preview shows and
                        // what senddatatoServer uploads.
                        finalPathImage = imageCompression.compressImage(filePath);
                        System.out.println("--------------" + finalPathImage);
                        // Set only after compression returns, so an exception leaves the earlier
                        // selection state as it was.
                        isImageSelected = true;
                        Glide.with(EditProfileActivity.this).load(finalPathImage).into(img_logo);
                        Glide.with(EditProfileActivity.this).load(finalPathImage).into(ivProfile);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case RESULT_CAPTURE_IMAGE: {

                    try {

                        // fileUri holds the file Uri from captureImage or from the saved bundle,
                        // not the FileProvider Uri handed to the camera.
                        String imagePath = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? ImagePath_MarshMallow.getPath(EditProfileActivity.this, fileUri) : fileUri.getPath();

                        ImageCompression imageCompression = new ImageCompression(EditProfileActivity.this);
                        finalPathImage = imageCompression.compressImage(imagePath);
                        System.out.println("---=============" + finalPathImage);
                        isImageSelected = true;
                        Glide.with(EditProfileActivity.this).load(finalPathImage).into(img_logo);
                        Glide.with(EditProfileActivity.this).load(finalPathImage).into(ivProfile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                    }

                    break;
                }
                // Coordinates are updated only when the place carries a LatLng. Otherwise the
                // lookup fails inside getAddressFromLatLngDrop's own try block, and etAddress
                // is emptied.
                case REQUEST_DROP_LOCATION: {
                    try {
                        Place placeAuto = Autocomplete.getPlaceFromIntent(data);
                        if (requestCode == REQUEST_DROP_LOCATION) {
                            Place place = Autocomplete.getPlaceFromIntent(data);
                            if (place.getLatLng() != null) {
                                selectedLatTo = place.getLatLng().latitude;
                                selectedLngTo = place.getLatLng().longitude;
                            }
                            // The place's LatLng is reverse-geocoded on this thread, and the
                            // result is read from fromLocation on the next lines.
                            getAddressFromLatLngDrop(EditProfileActivity.this, place.getLatLng());
                            System.out.println("pick " + place.getAddress());
                            etAddress.setText(fromLocation);

                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                    }

                }
            }

        }
    }
    /**
     * Five uppercase letters, four digits, one uppercase letter, and matches() needs the whole
     * string: "ABCDE1234F" passes, "ABCD1234F" fails. Null gives false.
     */
    private boolean isValidPAN(String email) {
        Pattern pattern;
        Matcher matcher;
        final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        pattern = Pattern.compile(PAN_PATTERN);
        if (email == null)
            return false;
        matcher = pattern.matcher(email);
        Log.d("TAG@123", matcher.matches() + "  PAN");
        return matcher.matches();
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each day case flips its box and adds or removes its code, so weekdays lists ticked days
        // in the order they were ticked. remove deletes only the first equal entry.
        switch (v.getId()) {
            case R.id.checked_monday:
                if (cbMonday.isChecked()) {
                    cbMonday.setChecked(false);
                    weekdays.remove("M");

                } else {
                    cbMonday.setChecked(true);
                    weekdays.add("M");


                }
                break;
            case R.id.checked_tuesday:
                if (cbTuesday.isChecked()) {
                    cbTuesday.setChecked(false);
                    weekdays.remove("T");

                } else {
                    cbTuesday.setChecked(true);
                    weekdays.add("T");

                }
                break;
            case R.id.checkedwed:
                if (cbWednesday.isChecked()) {
                    cbWednesday.setChecked(false);
                    weekdays.remove("W");

                } else {
                    cbWednesday.setChecked(true);
                    weekdays.add("W");

                }
                break;
            case R.id.checked_thursday:
                if (cbthursday.isChecked()) {
                    cbthursday.setChecked(false);
                    weekdays.remove("TH");

                } else {
                    cbthursday.setChecked(true);
                    weekdays.add("TH");

                }
                break;
            case R.id.checkedfriday:
                if (cbfriday.isChecked()) {
                    cbfriday.setChecked(false);
                    weekdays.remove("F");

                } else {
                    cbfriday.setChecked(true);
                    weekdays.add("F");

                }
                break;
            case R.id.checked_sat:
                if (cbSat.isChecked()) {
                    cbSat.setChecked(false);
                    weekdays.remove("SA");

                } else {
                    cbSat.setChecked(true);
                    weekdays.add("SA");

                }
                break;
            case R.id.checked_sun:
                if (cbSunday.isChecked()) {
                    cbSunday.setChecked(false);
                    weekdays.remove("S");

                } else {
                    cbSunday.setChecked(true);
                    weekdays.add("S");

                }
                break;
            case R.id.ivCurrentLocation:
                // Either location permission is enough here. onRequestPermissionsResult handles
                // only the camera and gallery codes, so after granting, the location is read on
                // the next tap.
                if (isLocationPermission()) {

                    getCurrentLocation();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSION_CALLBACK_CONSTANT);
                }
            break;
        }

    }

    /**
     * When gps.canGetLocation() is true, the address is read at once through getLocation;
     * otherwise forceUserForLocation prompts for location settings and waits for a fused fix.
     */
    private void getCurrentLocation() {
        GPSTracker gps = new GPSTracker(EditProfileActivity.this);

        if (gps.canGetLocation()) {
            getLocation();

        } else {
            forceUserForLocation();

        }
    }

    /**
     * Reverse-geocodes a new GPSTracker's coordinates to one address. The coordinates are stored
     * only after an address is found; an empty result list (get(0) throws) or a geocoder error
     * clears the field and keeps the earlier coordinates.
     */
    private void getLocation() {
        GPSTracker gps = new GPSTracker(EditProfileActivity.this);
        Geocoder geocoder = new Geocoder(EditProfileActivity.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
            String address = addresses.get(0).getAddressLine(0);
            etAddress.setText(address);
            selectedLatTo = gps.getLatitude();
            selectedLngTo = gps.getLongitude();

        } catch (Exception e) {
            e.printStackTrace();
            etAddress.setText("");

        }
    }

    private void forceUserForLocation() {
        // A second tap before a fix arrives replaces the callback, so the earlier one stops here.
        if (locationCallBack != null) {
            fusedLocationClient.removeLocationUpdates(locationCallBack);
        }
        // A new client is created on each call, so onDestroy removes the callback through the
        // latest one.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(EditProfileActivity.this);

        locationRequest = LocationRequest.create();
        // High accuracy with a 20 * 1000 = 20000 ms interval; the callback removes the updates
        // after its first non-null fix.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(20 * 1000);

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);

        SettingsClient client = LocationServices.getSettingsClient(EditProfileActivity.this);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();

        // The settings check runs only when the GPS provider is off; with it on, the code goes
        // straight to requesting updates.
        if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            client.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(EditProfileActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        }
                    })
                    .addOnFailureListener(EditProfileActivity.this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                            // The failure is cast to ApiException, and its status decides whether
                            // the system dialog to turn location on can be shown or only a toast.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        // The result of the settings dialog is delivered to
                                        // onActivityResult under REQUEST_CHECK_SETTINGS.
                                        resolvable.startResolutionForResult(EditProfileActivity.this,
                                                REQUEST_CHECK_SETTINGS);
                                    } catch (Exception sendEx) {
                                        sendEx.printStackTrace();
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    Log.e("Constraints", "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.");
                                    Toast.makeText(EditProfileActivity.this, "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        }
                    });
        }

        // The delivered Location itself is not used: getLocation reads coordinates again through a
        // new GPSTracker, then updates are removed.
        locationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null)
                    return;
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        getLocation();
                        fusedLocationClient.removeLocationUpdates(locationCallBack);
                    }
                }
            }
        };

        // requestLocationUpdates needs fine location; with only coarse granted, the method stops
        // here and the callback is created but never registered.
        if (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null Looper makes the callback run on the calling thread's Looper, here the main
        // thread, so getLocation can write to etAddress.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallBack, null);
    }

    /**
     * Either fine or coarse location counts as permission for the icon tap.
     */
    private boolean isLocationPermission() {

        return ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins the codes with ", " and cuts the last two characters: [M, TH] gives "M, TH, " and then
     * "M, TH". A null or empty list gives null. The separator matches the split in
     * callApigetProfile, so days saved here tick the same boxes on the next load.
     */
    private String getOpenDays(ArrayList<String> weekdays) {
        StringBuilder string = new StringBuilder();

        if (weekdays != null && (weekdays.size() > 0)) {
            for (String days : weekdays) {

                string.append(days);
                string.append(", ");


            }
            return string.substring(0, string.length() - 2);
        } else return null;
    }

    /**
     * Places is set up once, with the key from resources. The embedded autocomplete fragment only
     * logs its picks; the full-screen autocomplete started below returns under the given request
     * code.
     */
    public void findPlace(int PLACE_AUTOCOMPLETE_REQUEST_CODE) {

        if (!Places.isInitialized()) {
            Places.initialize(EditProfileActivity.this, getResources().getString(R.string.google_maps_key));
        }

        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // The embedded fragment asks only for ID and NAME, so its logged address has no address
        // field requested.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                Log.i("Constraints", "Place: " + place.getName() + ", " + place.getId());
                Log.i("Constraints", "address: " + place.getAddress());

            }


            @Override
            public void onError(@NonNull Status status) {
                Log.i("Constraints", "An error occurred: " + status);
            }
        });


        // LAT_LNG is requested so onActivityResult can read the coordinates and reverse-geocode
        // them.
        List<Place.Field> placeFiled = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, placeFiled).build(EditProfileActivity.this);
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

    }

    /**
     * Reverse-geocodes to the first address line and stores it in the static fromLocation. A null
     * latlng, an empty result or a geocoder error is caught and empties fromLocation.
     */
    public static void getAddressFromLatLngDrop(Context ctx, LatLng latlng) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {

            addresses = geocoder.getFromLocation(
                    latlng.latitude,
                    latlng.longitude,
                    1);
            Address obj = addresses.get(0);

            fromLocation = obj.getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
            fromLocation = "";

        }

    }

}
