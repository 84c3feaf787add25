/*
 * Form for entering a holiday: a date picked from today onward, and a reason chosen from a fixed
 * list. The layout is bound to HolidayListViewModel through data binding inside the base
 * activity's frameLayout. Picking "Other Reason" sets the view model's isopen flag, and any other
 * choice clears it; the binding reads that flag. When the view model's response has a true status,
 * the date, the reason and the typed reason are emptied and isopen is reset.
 */
package com.teldevio.servicekarvendor.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldevio.servicekarvendor.R;
import com.teldevio.servicekarvendor.apis.MetaResult;
import com.teldevio.servicekarvendor.databinding.ActivityHolidayListBinding;
import com.teldevio.servicekarvendor.viewmodel.HolidayListViewModel;

import java.util.Calendar;

public class HolidayListActivity extends BaseActivity {

    EditText editetTypeReason;
    Group group;
    AutoCompleteTextView autoCompleteTextView;
    ActivityHolidayListBinding holidayListBinding;
    EditText editTextDay;
    HolidayListViewModel holidayViewModel;

    /**
     * The item-click check compares against the literal "Other Reason", so that entry's text here
     * and in the check must stay the same.
     */
    String[] defaultHoliday = { "Festival", "Independence day", "Republic day", "Other Reason"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("Holiday List");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item,defaultHoliday);
        // Inflates and attaches the layout to the base activity's frameLayout, and the binding's
        // views are read right after by initView.
        holidayListBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_holiday_list, frameLayout, true);
        initView(holidayListBinding);

        editTextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar is made on each tap, so the picker opens at the current day.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(HolidayListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Month is zero-based, so one is added; single-digit months and
                                // days are padded, so day 5 of month index 5 becomes "-06-05"
                                // after the year.
                                int date = monthOfYear + 1;
                                String t = (date < 10) ? "0" + date : "" + date;
                                String d = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;

                                String orderDate = "";
                                orderDate = year+"-"+t+"-"+d;

                                editTextDay.setText(orderDate);



                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                // Days before now cannot be picked, so only today or later can be chosen.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.show();

            }
        });






        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item is compared with the string using equals. Typing a reason
                // that is not chosen from the list fires no click and leaves isopen unchanged.
                if (adapterView.getItemAtPosition(i).equals("Other Reason")) {
                    holidayViewModel.isopen.set(true);
                }
                else  {
                    holidayViewModel.isopen.set(false);
                }
            }
        });
        // With a threshold of 1, suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(arrayAdapter);



        // The listeners above read holidayViewModel only when tapped, which happens after onCreate
        // has set it here.
        holidayViewModel = ViewModelProviders.of(this).get(HolidayListViewModel.class);
        holidayViewModel.setViewListener(this);

        holidayViewModel.getApiResponse().observe(this, new Observer<MetaResult>() {
            @Override
            public void onChanged(MetaResult metaResult) {
                // Fields are cleared only on a true status; on a false status the entered values
                // stay for another try.
                if (metaResult.getStatus()){
                    if (holidayListBinding!=null) {
                        holidayListBinding.autoComplete.setText("");
                        holidayListBinding.edtDate.setText("");
                        holidayListBinding.etTypeReason.setText("");
                        holidayViewModel.isopen.set(false);

                    }
                }

            }
        });

        // isopen starts false before the binding gets the view model, so the typed-reason state
        // starts off.
        holidayViewModel.isopen.set(false);
        holidayListBinding.setViewModel(holidayViewModel);


    }

    public void initView(ActivityHolidayListBinding holidayListBinding){
        editTextDay = holidayListBinding.edtDate;
        editetTypeReason = holidayListBinding.etTypeReason;
        autoCompleteTextView = holidayListBinding.autoComplete;

    }



}
