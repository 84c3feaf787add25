/*
 * Collects a service centre's profile on one screen and submits it to the server, then opens the
 * dashboard. onCreate reads the saved login result, binds the views and loads the brand list into
 * an autocomplete field. Taps on day and vehicle boxes, radio groups, the time fields, the
 * location icon and the address field each write into activity fields: weekdays, vehicle_type,
 * multipleBrands, pickdrop, the time texts, selectedLatTo/selectedLngTo and brandId. The Next
 * button checks the fields in a fixed order and stops at the first failure. Only when every check
 * passes does it call callLoginApi, which sends all values in one request and, on a true status,
 * stores the "isupdate" flag and moves on.
 */
package com.teldevio.servicekarvendor.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.adapter.BrandAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.brand.BrandResponse;
import com.teldevio.servicekarvendor.model.brand.Datum;
import com.teldevio.servicekarvendor.model.login.LoginResult;
import com.teldevio.servicekarvendor.model.profile.ProfileResponse;
import com.teldevio.servicekarvendor.progressbar.ProgressBarHandler;
import com.teldevio.servicekarvendor.utils.CustomToast;
import com.teldevio.servicekarvendor.utils.GPSTracker;
import com.teldevio.servicekarvendor.utils.Preferences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Serves as the click listener for the day and vehicle boxes and the location icon, and as the
 * item listener for the brand autocomplete; both callbacks dispatch on the view or adapter they
 * receive.
 */
public class ProfileSubmitActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    EditText editName1, editTextEmail1, editTextphone1, editName2, editTextEmail2, editTextphone2,
            editTextLocation,editTextPAN,editTextGST,editTextmaxBooking;
    EditText editTextOpenTime, editTextCloseTime,etGarageName;
    AwesomeValidation mAwesomeValidation;
    CheckedTextView cbMonday, cbTuesday, cbWednesday, cbthursday, cbfriday, cbSat, cbSunday,car_checked,bike_checked;
    /**
     * Day codes in the order the boxes were ticked; getOpenDays joins them in that order, so
     * ticking Friday then Monday sends "F, M".
     */
    ArrayList<String> weekdays = new ArrayList<>();
    /**
     * Coordinates sent with the address; they stay 0.0 until a current fix or a picked place sets
     * them, and are then sent as "0.0".
     */
    private double selectedLatTo, selectedLngTo;
    RadioGroup rgMultipleBrands, rgPickDrop;
    Button btnNext;
    /**
     * Request codes that tell apart the settings dialog result, the place picker result and the
     * permission result.
     */
    private static final int REQUEST_CHECK_SETTINGS = 101;
    private static final int REQUEST_DROP_LOCATION = 103;
    private static final int PERMISSION_CALLBACK_CONSTANT       = 100;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallBack;
    private LocationRequest locationRequest;
    /**
     * "0" marks that no brand has been picked from the suggestions; onItemClick replaces it and
     * the Next handler refuses to submit while it is still "0".
     */
    private String brandId     = "0";
    /**
     * An empty string means "not chosen yet"; the radio group listeners and the vehicle boxes fill
     * these, and the Next handler checks each one for empty.
     */
    private String multipleBrands = "", pickdrop = "",vehicle_type="";

    private AutoCompleteTextView complete_text_brand;
    private String monthAndDayNameDisplay = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_submit);
        // The day and vehicle ticks come back by themselves when the screen is recreated, so the
        // values they stand for come back with them.
        if (savedInstanceState != null) {
            weekdays = savedInstanceState.getStringArrayList("weekdays");
            vehicle_type = savedInstanceState.getString("vehicle_type");
        }
        // A fresh LoginResult stays in place if reading the stored object throws, so
        // initProfileView still gets a value; readObject may still return null, which
        // initProfileView checks.
        LoginResult login = new LoginResult();
        try {
            login = Preferences.readObject(this,"loginresponse");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Must run before the listeners below are attached, because it is what assigns
        // rgMultipleBrands, rgPickDrop and the time fields.
        initProfileView(login);

        // The validator must exist before initializeValidation registers its rules on it, which
        // happens further down in this method.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        rgMultipleBrands.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener receives the checked button's id, so the button is looked up to
                // read its label; its text, not the id, is what gets stored and sent.
                RadioButton rb = rgMultipleBrands.findViewById(i);

                if (null != rb)
                {
                    Toast.makeText(ProfileSubmitActivity.this, rb.getText(), Toast.LENGTH_SHORT).show();
                    // The button's label text itself becomes the value sent to the server as
                    // multiple_brand.
                    multipleBrands  = rb.getText().toString();
                }
            }
        });
        rgPickDrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rbPD = rgPickDrop.findViewById(i);

                if (null != rbPD)
                {
                    Toast.makeText(ProfileSubmitActivity.this, rbPD.getText(), Toast.LENGTH_SHORT).show();
                    // As with the brands group, the label text is stored and later sent as
                    // pickdrop_status.
                    pickdrop = rbPD.getText().toString();
                }
            }
        });
        editTextOpenTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both time fields open the same picker dialog and differ only in which field gets
                // the formatted result.
                setTime(editTextOpenTime);

            }
        });
        editTextCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTime(editTextCloseTime);

            }
        });
       // The brand field is bound here, after initProfileView, and must be assigned before
       // getBrandList fills it with an adapter.
       complete_text_brand = findViewById(R.id.complete_text_brand);
        complete_text_brand.setOnItemClickListener(this);
        initializeValidation();
        // Starts the network load of brands; until it succeeds the autocomplete has no adapter and
        // no suggestions.
        getBrandList();
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the day list and vehicle choice are stored; onCreate reads them back under the same
        // keys.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("weekdays", weekdays);
        outState.putString("vehicle_type", vehicle_type);
    }

    /**
     * Fetches brands and fills the autocomplete; picking an entry then goes through onItemClick,
     * which sets brandId.
     */
    private void getBrandList() {
        final ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        progressDialog.show();

        Retrofit restAdapter = ApiClient.getRetrofitClient(this);
        ApiInterface service = restAdapter.create(ApiInterface.class);
        Observable<BrandResponse> observable;
        observable = service.callGetBrandList();
        // The request runs on a new background thread and its result is delivered on the main
        // thread, so the view updates in onNext are allowed.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BrandResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BrandResponse brandResponse) {
                        progressDialog.hide();
                        // A false status leaves the field without an adapter and shows nothing
                        // beyond hiding the progress bar.
                        if (brandResponse.getStatus())
                        {
                            // The response list is copied into an ArrayList because the adapter
                            // takes that type.
                            if (!brandResponse.getData().isEmpty())
                            {
                                List<Datum> list = brandResponse.getData();
                                ArrayList<Datum> arrayList = new ArrayList<Datum>(list);
                                BrandAdapter brandAdapter = new BrandAdapter(ProfileSubmitActivity.this, R.layout.row_model,arrayList);
                                // A threshold of 1 shows suggestions as soon as one character is
                                // typed.
                                complete_text_brand.setThreshold(1);
                                complete_text_brand.setAdapter(brandAdapter);
                            }else {
                                // This text is only placeholder wording; brandId stays "0", so the
                                // Next handler still asks for a brand.
                                complete_text_brand.setText("No Brand Available");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here and show the throwable's message as
                        // a toast.
                        progressDialog.hide();
                        showToast(ProfileSubmitActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public  void initializeValidation()
    {
        // Letters and whitespace only: "Auto Care" passes, "Auto-Care" fails because of the
        // hyphen.
        String regexAlpha = "[a-zA-Z\\s]+";

        mAwesomeValidation.addValidation(this, R.id.etService_centerName, regexAlpha, R.string.err_center_name);
        mAwesomeValidation.addValidation(this, R.id.editText4, regexAlpha, R.string.err_name);
        // Exactly ten digits with the first one from 2 to 9: "9876543210" passes, "1234567890" and
        // "98765" fail.
        String regexMobile="^[2-9]{1}[0-9]{9}$";
        mAwesomeValidation.addValidation(this, R.id.editText6, regexMobile, R.string.err_contact_number);
        mAwesomeValidation.addValidation(this, R.id.editText5, Patterns.EMAIL_ADDRESS, R.string.err_email);
        String regexGStNo = "[a-zA-Z0-1\\s]+";
        mAwesomeValidation.addValidation(this, R.id.editText11, regexGStNo, R.string.err_GST);

        // Digits, colons and spaces only, so "10" or "9 : 30" pass and "ten" fails.
        String regexBookingSLot = "[:0-9\\s]+";
        mAwesomeValidation.addValidation(this, R.id.editText12, regexBookingSLot, R.string.Enter_BookingSLot);

    }

    /**
     * Binds every form view to its field and wires the click handlers; login may be null, in which
     * case the centre name stays empty.
     */
    public void initProfileView(LoginResult login) {

        etGarageName=findViewById(R.id.etService_centerName);
        if (login!=null)
        {
            etGarageName.setText(""+login.getServiceCenterName());
        }
        editName1 = findViewById(R.id.etContactName1);
        editTextEmail1 = findViewById(R.id.etContactemail1);
        editTextphone1 = findViewById(R.id.editTextphone1);
        editName2 = findViewById(R.id.editText4);
        editTextEmail2 = findViewById(R.id.editText5);
        editTextphone2 = findViewById(R.id.editText6);
        editTextLocation = findViewById(R.id.editText7);
        // Tapping the address field opens the full-screen place picker; its result is handled in
        // onActivityResult under REQUEST_DROP_LOCATION.
        editTextLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPlace(REQUEST_DROP_LOCATION);
            }
        });
        ImageView ivCurrentLocation=findViewById(R.id.ivCurrentLocation);
        editTextOpenTime = findViewById(R.id.editText8);
        editTextCloseTime = findViewById(R.id.editText9);
        editTextPAN = findViewById(R.id.editText10);
        editTextGST = findViewById(R.id.editText11);
        editTextmaxBooking = findViewById(R.id.editText12);
        rgMultipleBrands = findViewById(R.id.radio_multiple_brands);
        rgPickDrop = findViewById(R.id.radio_pickup_drop);


        cbMonday = findViewById(R.id.checked_monday);
        cbTuesday = findViewById(R.id.checked_tuesday);
        cbWednesday = findViewById(R.id.checkedwed);
        cbthursday = findViewById(R.id.checked_thursday);
        cbfriday = findViewById(R.id.checkedfriday);
        cbSat = findViewById(R.id.checked_sat);
        cbSunday = findViewById(R.id.checked_sun);

        btnNext = findViewById(R.id.next);
        car_checked=findViewById(R.id.car_checked);
        bike_checked=findViewById(R.id.bike_checked);

        // These views all go to this activity's onClick, which tells them apart by view id.
        bike_checked.setOnClickListener(this);
        car_checked.setOnClickListener(this);
        cbMonday.setOnClickListener(this);
        cbTuesday.setOnClickListener(this);
        cbWednesday.setOnClickListener(this);
        cbthursday.setOnClickListener(this);
        cbfriday.setOnClickListener(this);
        cbSat.setOnClickListener(this);
        cbSunday.setOnClickListener(this);
        ivCurrentLocation.setOnClickListener(this);

        // The checks run top to bottom and only the first failing one shows a message, so the user
        // fixes fields one at a time.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed before the checks because the open-days rule needs it, and the same
                // string is passed to callLoginApi.
                String openDays=getOpenDays(weekdays);
                // The phone check looks only at length here, so any ten or more characters pass,
                // and the address check looks at the text only, not at whether coordinates were
                // set.
                if (etGarageName.getText().toString().length() < 1)
                    etGarageName.setError("Enter Service Center Name");
                else if (editName2.getText().toString().length() < 1)
                    editName2.setError("Enter Contact Name");
                else if (!Patterns.EMAIL_ADDRESS.matcher(editTextEmail2.getText().toString()).matches())
                    editTextEmail2.setError("Enter valid EmailId");
                else if (editTextphone2.getText().toString().length() < 10)
                    editTextphone2.setError("Enter Mobile No");
                else if (editTextLocation.getText().toString().length() < 1)
                    CustomToast.show(getApplicationContext(), "Enter Address");
                else if (openDays==null)
                    CustomToast.show(getApplicationContext(),getApplicationContext().getResources().getString(R.string.err_opendays));
                else if(multipleBrands.equalsIgnoreCase(""))
                    CustomToast.show(getApplicationContext(), "Select Multiple Brand");
                else if(pickdrop.equalsIgnoreCase(""))
                    CustomToast.show(getApplicationContext(), "Select Pick and Drop");
                else if (editTextOpenTime.getText().toString().length() < 1)
                    CustomToast.show(getApplicationContext(), "Select Open Time");
                else if (editTextCloseTime.getText().toString().length() < 1)
                    CustomToast.show(getApplicationContext(), "Select Close Time");
                else {
                    // PAN must be non-empty and match isValidPAN; after it come GST length (at
                    // least 12), booking slot length (at least 2, so "5" fails and "10" passes), a
                    // chosen vehicle and a picked brand.
                    if(editTextPAN.getText().toString().isEmpty() || !isValidPAN(editTextPAN.getText().toString())){
                        editTextPAN.setError("Enter Pan No.[ABCDE1234F]");
                }else if (editTextGST.getText().toString().length() < 12)
                    editTextGST.setError("Gst No minimum 12 digit");
                else if (editTextmaxBooking.getText().toString().length() < 2)
                    editTextmaxBooking.setError("Enter Booking Slot");
                else if(vehicle_type.equalsIgnoreCase(""))
                    CustomToast.show(getApplicationContext(), getApplicationContext().getResources().getString(R.string.err_vehicle));
                else if(brandId.equalsIgnoreCase("0"))
                    CustomToast.show(getApplicationContext(), "Please enter brand name");
                else{
                    // Reached only when every check above passed; the already computed open-days
                    // string is passed on rather than rebuilt.
                    callLoginApi(openDays);

                }}}});

    }
    /**
     * Returns null for a null or empty list, which the Next handler reads as "no open day chosen".
     */
    private String getOpenDays(ArrayList<String> weekday) {
         StringBuilder openDayAllKeyword = new StringBuilder("");
        // Each code is followed by ", ", so the string always carries two extra characters at the
        // end.
        if (weekday!=null && weekday.size()>0)
        {
            Iterator iterator = weekday.iterator();
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                openDayAllKeyword.append(str);
                openDayAllKeyword.append(", ");
            }
            // Drops the trailing ", ": for ["M", "W", "SA"] the builder holds "M, W, SA, " and the
            // result is "M, W, SA".
            return openDayAllKeyword.substring(0, openDayAllKeyword.length() - 2);
        }else return null;
    }

    @Override
    public void onClick(View view) {

        // The location icon, the seven day boxes and the two vehicle boxes all arrive here by id.
        switch (view.getId()) {
            case R.id.ivCurrentLocation:
                // Either fine or coarse permission lets the location lookup start; otherwise both
                // are requested and the answer comes back in onRequestPermissionsResult.
                if (isLocationPermission()) {
                    getCurrentLocation();
                } else {
                    ActivityCompat.requestPermissions(ProfileSubmitActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_CALLBACK_CONSTANT);
                }
                break;
            case R.id.checked_monday:
                // The checked state is flipped here by hand and the day code is added or removed
                // in the same branch, so the list matches the ticks as long as both start in step.
                if (cbMonday.isChecked()) {
                    cbMonday.setChecked(false);
                    // remove(Object) drops the first matching code; Tuesday uses "T" and Thursday
                    // "TH", Sunday "S" and Saturday "SA", so the codes stay distinct.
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

            // vehicle_type holds a single value, so the two boxes work as a pair of choices.
            // Checking a box sets it and unchecks the other, unchecking that box empties it, and
            // the Next handler treats empty as "no vehicle chosen".
            case R.id.car_checked:
                if (car_checked.isChecked()) {
                    car_checked.setChecked(false);
                    vehicle_type = "";
                } else {
                    car_checked.setChecked(true);
                    bike_checked.setChecked(false);
                    vehicle_type = "car";
                }
                break;
            case R.id.bike_checked:
                if (bike_checked.isChecked()) {
                    bike_checked.setChecked(false);
                    vehicle_type = "";
                } else {
                    bike_checked.setChecked(true);
                    car_checked.setChecked(false);
                    vehicle_type = "bike";
                }
                break;
        }

    }
    private void getCurrentLocation() {
        // When the tracker can already report a location, the address is filled at once; otherwise
        // the fused provider path is started to obtain a fix.
        boolean location = new GPSTracker(this).canGetLocation();

        if (location) {
            getLocation();
        } else {
            forceUserForLocation();
        }
    }
    //Get location from Lat Lon
    private void getLocation(){
        // Reads the current coordinates from a new tracker and turns them into one address line
        // for the field.
        GPSTracker gpsTracker = new GPSTracker(this);
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            // Asks for at most one address; an empty list makes get(0) throw, which the catch
            // turns into an empty field.
            addresses = gcd.getFromLocation(latitude, longitude, 1);
            editTextLocation.setText(addresses.get(0).getAddressLine(0));
            // The coordinates are stored only after the address line was set, so on any failure
            // the previous coordinates are kept.
            selectedLatTo=gpsTracker.getLatitude();
            selectedLngTo=gpsTracker.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
            editTextLocation.setText("");
        }
    }

    private void forceUserForLocation() {
        // A second tap before a fix arrives replaces the callback, so the earlier one stops here.
        if (locationCallBack != null) {
            fusedLocationClient.removeLocationUpdates(locationCallBack);
        }
        // A new client and request are built on each call; a 20000 ms interval asks for a fix
        // every 20 seconds at high accuracy.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ProfileSubmitActivity.this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(20000);
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        SettingsClient mSettingsClient = LocationServices.getSettingsClient(ProfileSubmitActivity.this);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);
        // The settings check runs only when the GPS provider is off; with GPS on, the code goes
        // straight to requesting updates.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //Setting location response
            LocationSettingsRequest locationSettingsRequest = builder.build();
            Task<LocationSettingsResponse> locationSettingsResponseTask = mSettingsClient.checkLocationSettings(locationSettingsRequest);
            locationSettingsResponseTask.addOnSuccessListener(ProfileSubmitActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    //Success -> When Gps ON
                }
            });
            //Failure -> Gps OFF
            locationSettingsResponseTask.addOnFailureListener(ProfileSubmitActivity.this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Failures of the settings task are read as ApiException to get the status
                    // code that picks the branch.
                    int status = ((ApiException) e).getStatusCode();
                    switch (status) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                //Show the popup
                                ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                                // Shows the system dialog that lets the user turn location on; its
                                // outcome returns to onActivityResult with code
                                // REQUEST_CHECK_SETTINGS.
                                resolvableApiException.startResolutionForResult(ProfileSubmitActivity.this, REQUEST_CHECK_SETTINGS);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            break;
                        // This status means the dialog cannot fix the settings, so the user is
                        // told to change them in the device settings.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            String message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                            Log.e("Constraints",message);
                            Toast.makeText(ProfileSubmitActivity.this, message, Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            });
        }
        // Stops after the first non-null location: it fills the address through getLocation, which
        // reads the tracker again rather than the delivered Location, and then removes itself.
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
        // Without fine permission the method returns here, so with only coarse access granted no
        // updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallBack, null);

    }

    @Override
    protected void onDestroy() {
        // Updates still waiting for a fix would otherwise outlive this screen.
        if (locationCallBack != null) {
            fusedLocationClient.removeLocationUpdates(locationCallBack);
        }
        super.onDestroy();
    }

    //Callback on Permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made from the location icon is handled; on success the same lookup as a
        // direct tap starts.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //the last permission result decides
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                allgranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (allgranted) {
                getCurrentLocation();
            }
        }
    }
    private boolean isLocationPermission() {
        // Returns false only when both fine and coarse are denied; either one being granted counts
        // as permission.
        if ((ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Sends the whole profile to the update-and-register endpoint using the auth client and, on a
     * true status, marks the profile as updated and switches to the dashboard.
     */
    private void callLoginApi(String openDays) {

        ProgressBarHandler progressDialog = new ProgressBarHandler(this);
        progressDialog.show();

        Retrofit restAdapter = ApiClient.getRetrofitClientForAuth(this);
        ApiInterface service = restAdapter.create(ApiInterface.class);
        Observable<ProfileResponse> observable;
        String fullName      = etGarageName.getText().toString();
        String brand_name     = editName2.getText().toString();
        String contact_email = editTextEmail2.getText().toString();
        String contact_no    = editTextphone2.getText().toString();
        String address       = editTextLocation.getText().toString();
        // Coordinates go as text, so an unset location is sent as "0.0".
        String latitude       = Double.toString(selectedLatTo);
        String longitude       = Double.toString(selectedLngTo);
        String multiple_brand =multipleBrands;
        String pickdrop_status =pickdrop;
        String opening_time  = editTextOpenTime.getText().toString();
        String closing_time  = editTextCloseTime.getText().toString();
        String pan_no  = editTextPAN.getText().toString();
        String gst_no  = editTextGST.getText().toString();
        String maxBookingSlot = editTextmaxBooking.getText().toString();
        String vehicle = vehicle_type;

        // The argument order must match the updateNregister signature; the vehicle value is passed
        // twice and brandId last.
        observable = service.updateNregister(fullName,brand_name,contact_email,contact_no,address,latitude,longitude,openDays,multiple_brand
        ,pickdrop_status,opening_time,closing_time,pan_no,gst_no,maxBookingSlot,vehicle,vehicle,brandId);
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(ProfileResponse loginResponse) {

                        // A false status shows nothing here; the progress bar is hidden later in
                        // onComplete.
                        if (loginResponse.getStatus()) {
                            showToast(ProfileSubmitActivity.this, loginResponse.getMessage());
                            // The "isupdate" flag is saved before the dashboard opens, and
                            // finish() removes this screen from the back stack.
                            Preferences.saveBoolean(ProfileSubmitActivity.this,"isupdate",true);
                            startActivity(new Intent(getApplicationContext(),DashboardActivity.class));

                            ProfileSubmitActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);

                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error and the completion paths hide the progress bar, so it
                        // closes whether the request fails or finishes.
                        progressDialog.hide();
                        showToast(ProfileSubmitActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.hide();
                    }
                });
    }


    private void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public void findPlace(int requestCode){

        // The Places SDK is initialised once with the key resource; later calls skip this step.
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.google_maps_key));
        }
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

// Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));

// Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            // The embedded fragment's listener only logs; the address field is filled from the
            // full-screen picker's result instead.
            @Override
            public void onPlaceSelected(Place place) {
                Log.i("Constraints", "Place: " + place.getName() + ", " + place.getId());
                Log.i("Constraints", "address: " + place.getAddress());
            }

            @Override
            public void onError(Status status) {
                Log.i("Constraints", "An error occurred: " + status);
            }
        });
        // LAT_LNG is requested here so onActivityResult can read the picked place's coordinates.
        List<Place.Field> mList = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, mList)
                .build(this);
        // The request code passed in comes back in onActivityResult to route the result.
        startActivityForResult(intent, requestCode);
    }



    /**
     * Shows a dialog with a time picker; its set button writes the formatted time into the given
     * field and closes the dialog.
     */
    public void setTime(final EditText eText){

        // time picker dialog
        View viewDate = View.inflate(this, R.layout.date_time_dialog, null);
        final android.app.AlertDialog alertDialogDate = new android.app.AlertDialog.Builder(this).create();
        viewDate.findViewById(R.id.date_time_set).setOnClickListener(new

                                                                         View.OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View v) {
                                                                                 TimePicker timePicker = viewDate.findViewById(R.id.time_picker);

                                                                                 // The picker's hour is on a 0 to 23 scale; showTime
                                                                                 // turns it into a 12-hour value with AM or PM.
                                                                                 int hour =timePicker.getCurrentHour();
                                                                                 int minute = timePicker.getCurrentMinute();
                                                                                 showTime(eText,hour, minute);

                                                                                 alertDialogDate.dismiss();
                                                                             }
                                                                         });
        alertDialogDate.setView(viewDate);
        alertDialogDate.show();
    }

    /**
     * Formats a 24-hour time as "hh : mm AM/PM" with zero padding, for example 0:05 gives "12 : 05
     * AM", 13:30 gives "01 : 30 PM" and 9:45 gives "09 : 45 AM".
     */
    public void showTime(EditText eText, int hour, int min) {
        String am_pm = "AM";

        // Midnight becomes 12 AM, noon keeps 12 and becomes PM, hours 13 to 23 lose 12 and become
        // PM, and hours 1 to 11 stay AM.
        if(hour==0){
            hour=12;
            am_pm = "AM";
        }else if(hour==12){
            am_pm = "PM";
        }else if (hour>12){
            hour=hour-12;
            am_pm = "PM";
        }
        // A one-digit hour or minute gets a leading "0", so 7:3 is shown as "07 : 03".
        if (String.valueOf(hour).length()==1){

            if (String.valueOf(min).length() ==1)
                eText.setText("0"+hour+" : "+"0"+min+" "+am_pm);
            else
                eText.setText("0"+hour+" : "+min+" "+am_pm);
        }else {
            if (String.valueOf(min).length() ==1)
                eText.setText(hour+" : "+"0"+min+" "+am_pm);
            else
                eText.setText(hour+" : "+min+" "+am_pm);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful place-picker result is acted on; any other request code or a cancelled
        // result is left to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DROP_LOCATION) {
                try {
                    // Reads the picked place; if it has no coordinates, the earlier coordinates
                    // stay and are geocoded below.
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    if (place.getLatLng() != null) {
                        selectedLatTo = place.getLatLng().latitude;
                        selectedLngTo = place.getLatLng().longitude;
                    }
                    try {
                        Geocoder gcd = new Geocoder(this);
                        // Reverse-geocodes the stored coordinates to one address line; a failure
                        // clears the field but keeps the new coordinates.
                        List<Address> fromLocation = gcd.getFromLocation(selectedLatTo, selectedLngTo, 1);
                        editTextLocation.setText(fromLocation.get(0).getAddressLine(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        editTextLocation.setText("");
                    }
                } catch (Exception e) {
                    // Reached when the place cannot be read from the intent, for example when data
                    // is missing.
                    Toast.makeText(getApplicationContext(), "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Checks a PAN as five capital letters, four digits and one capital letter: "ABCDE1234F"
     * passes, lowercase "abcde1234f" fails.
     */
    private boolean isValidPAN(final String pan) {
        Pattern p = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        if (pan == null) {
            return false;
        }
        // matches() needs the whole string to fit, so extra characters before or after fail the
        // check.
        Matcher m = p.matcher(pan);
        return m.matches();
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The type check confirms the list is backed by BrandAdapter before the selected item is
        // cast to Datum.
        if(adapterView.getAdapter() instanceof BrandAdapter ){
            Datum datum = (Datum)adapterView.getItemAtPosition(i);
            // Stores the picked brand's id for submission and puts its name into the field, which
            // lets the brand check in the Next handler pass.
            brandId=datum.getId();
            complete_text_brand.setText(datum.getBrandName());
        }
    }
}
