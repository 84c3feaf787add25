// Stand-in for the places library, which needs Google's servers and is not served here. Google's place search is not rebuilt; only the members the app calls are present.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Intents for a place search screen. {@link IntentBuilder#build(Context)} makes an Intent with
 * {@link #ACTION_AUTOCOMPLETE}, limited to the calling app's package, so the app must declare a
 * picker activity for that action (category DEFAULT). The picker reads {@link #EXTRA_MODE} and
 * {@link #EXTRA_FIELDS}, and returns its choice with
 * {@code setResult(RESULT_OK, Autocomplete.createResultIntent(place))}.
 */
public final class Autocomplete {

    /** Action of the search Intent. */
    public static final String ACTION_AUTOCOMPLETE = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    /** The AutocompleteActivityMode name (String). */
    public static final String EXTRA_MODE = "com.google.android.libraries.places.widget.MODE";
    /** The names of the Place.Field values asked for (ArrayList of String). */
    public static final String EXTRA_FIELDS = "com.google.android.libraries.places.widget.FIELDS";
    /** The chosen Place (Parcelable) in a result Intent. */
    public static final String EXTRA_PLACE = "com.google.android.libraries.places.widget.PLACE";

    private Autocomplete() {
    }

    /**
     * Reads the chosen place back from a result Intent.
     *
     * @throws IllegalArgumentException when the Intent holds no place
     */
    @SuppressWarnings("deprecation")
    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("No result intent");
        }
        intent.setExtrasClassLoader(Place.class.getClassLoader());
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            throw new IllegalArgumentException("No place in the result intent");
        }
        return place;
    }

    /**
     * Makes the result Intent a picker hands back with RESULT_OK.
     */
    public static Intent createResultIntent(Place place) {
        return new Intent().putExtra(EXTRA_PLACE, place);
    }

    /** Builds the Intent that opens the place search screen. */
    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            return intent;
        }
    }
}
