/*
 * Supplies brand rows to a list or dropdown and filters them by a case-insensitive substring of
 * the brand name. It keeps two lists: brandList is what getView, getItem and getCount show, and
 * tempItems is a copy that every filter pass searches. A filter pass runs performFiltering, then
 * publishResults refills brandList through the overridden clear and add. Because the search always
 * starts from tempItems, narrowing brandList never loses brands for later searches, and only the
 * constructor and addListData change that search source.
 */
package com.teldevio.servicekarvendor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.model.brand.Datum;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends ArrayAdapter<Datum> {

    private Context context;
    private int resourceId;
    private List<Datum> brandList, tempItems, suggestions;

    public BrandAdapter(@NonNull Context context,
                        int resource, @NonNull ArrayList<Datum> modelList) {
        // The same list goes to the superclass, but getItem, getCount, clear and add are
        // overridden to use brandList, so that field decides what is shown.
        super(context, resource, modelList);
        this.context = context;
        this.resourceId = resource;
        // brandList is the caller's own list, so a filter pass clears and refills the caller's
        // list as well.
        this.brandList = modelList;
        tempItems = new ArrayList<>(brandList); // this makes the difference.
        suggestions = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // The context must be an Activity or this cast throws ClassCastException, and the row
            // layout must contain tv_brand.
            convertView =  ( (Activity) context).getLayoutInflater().inflate(resourceId, parent, false);
        }

        Datum brand = getItem(position);

        if (brand != null) {
            TextView tvBrand = convertView.findViewById(R.id.tv_brand);
            tvBrand.setText(brand.getBrandName());
        }
        return convertView;
    }

    /**
     * Replaces both the shown list and the search source; the new list is kept by reference and is
     * rewritten by later filter passes.
     */
    public void addListData(List<Datum> brandList) {
        this.brandList = brandList;
        tempItems = new ArrayList<>(brandList); // this makes the difference.
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public Datum getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return brandFilter;
    }

    private Filter brandFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the brand name as the text that a chosen Datum turns into.
            return ((Datum) resultValue).getBrandName();
        }

        @Override
        protected FilterResults performFiltering(@Nullable CharSequence constraint) {
            if (constraint != null) {
                // Each pass fills a list of its own, so a pass running while the UI thread
                // publishes the previous result never changes that result.
                List<Datum> suggestions = new ArrayList<>();

                for (Datum modelsPojo : tempItems) {

                    if (modelsPojo != null) {

                        if (modelsPojo.getBrandName() != null
                                && !modelsPojo.getBrandName().isEmpty()) {

                            // Both sides are lowercased, so the constraint AB matches the brand
                            // name Cab, while entries with a null or empty name never match.
                            if (modelsPojo.getBrandName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                suggestions.add(modelsPojo);
                            }
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives results with count 0 and null values, which
                // publishResults ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Datum> filterList = (ArrayList<Datum>) results.values;
            // With no matches the shown list is left as it was rather than emptied, so a
            // constraint that matches nothing keeps the previous rows.
            if (results.count > 0) {
                clear();
                for (Datum modelsPojo : filterList) {

                    add(modelsPojo);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public void clear() {
        // Empties brandList without the notify that ArrayAdapter.clear would send; publishResults
        // notifies once after it has refilled the list.
        brandList.clear();
    }

    @Override
    public void add(Datum object) {
        brandList.add(object);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same brand can get a different id after a filter
        // pass.
        return position;
    }
}
