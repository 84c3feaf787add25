// Stand-in for the places library, which needs Google's servers and is not served here. Google's place search is not rebuilt; only the members the app calls are present.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

/**
 * Told when a place is chosen or the search fails.
 */
public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
