package com.teldevio.servicekarvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.teldevio.servicekarvendor.ui.BookingHistoryActivity;
import com.teldevio.servicekarvendor.ui.ChangePassActivity;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.ui.EditProfileActivity;
import com.teldevio.servicekarvendor.ui.HolidayListActivity;
import com.teldevio.servicekarvendor.ui.NotificationListActivity;
import com.teldevio.servicekarvendor.ui.ProfileActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking history, holidays, notifications, the drawer and the binding mapper's rules. */
public class ScreensTest extends AppTest {

    /** Opens the field's date picker, sets the day and presses OK. */
    private static void pickDate(Activity screen, int fieldId, LocalDate day) {
        // The click must show a DatePickerDialog as the latest dialog, or the cast fails.
        screen.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based while LocalDate months run 1–12, so May (5) is
        // passed as 4.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Pressing OK fires the picker's date-set listener as a tap would; updateDate alone only
        // moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lays the list out and returns the given text view's text of every row shown. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        // A RecyclerView creates and binds child rows only when laid out. The 1080 by 20000 px
        // bounds leave room for every row of these short lists, and rows that did not fit would
        // not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        // Child count is the number of rows laid out, not the adapter's item count, which is why
        // the empty case checks both.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Sorts in place and returns the same list, for assertions where row order is not part of the
     * rule.
     */
    private static List<String> sorted(List<String> texts) {
        Collections.sort(texts);
        return texts;
    }

    /** Picks a suggestion as a tap does: the text is replaced, then the item listener runs. */
    private static void chooseReason(AutoCompleteTextView field, int position) {
        // This list serves only as the AdapterView argument the item listener expects, backed by
        // the field's own adapter.
        ListView suggestions = new ListView(field.getContext());
        suggestions.setAdapter(field.getAdapter());
        // Passing false as the filter flag replaces the text without re-filtering or showing the
        // dropdown, matching the text a tap leaves.
        field.setText(field.getAdapter().getItem(position).toString(), false);
        // The position is also passed as the row id.
        field.getOnItemClickListener().onItemClick(suggestions, null, position, position);
    }

    private static String opened(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call reports only what was
        // started since the previous one, or null when nothing was.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bookingHistoryListsTheOrdersOfTheDayPicked() throws Exception {
        loggedIn();
        BookingHistoryActivity screen = start(BookingHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_history);
        View empty = screen.findViewById(R.id.empty_linear);
        // Today's list holds four orders. Their statuses are compared after sorting because the
        // order in which they arrive is not fixed.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Accept", "On Going", "Pending", "Pending"),
                sorted(rowTexts(list, R.id.tv_status)));

        // Three days back holds a single Delivered order, and the empty view stays hidden while
        // rows exist.
        pickDate(screen, R.id.et_select, LocalDate.now().minusDays(3));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Delivered"), rowTexts(list, R.id.tv_status));
        assertEquals(View.GONE, empty.getVisibility());

        // A day with no orders shows the empty view and lays out no rows.
        pickDate(screen, R.id.et_select, LocalDate.now().minusDays(5));
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, rowTexts(list, R.id.tv_status).size());
    }

    @Test
    public void holidayIsKeptOnTheServerAndTheFormCleared() throws Exception {
        loggedIn();
        HolidayListActivity screen = start(HolidayListActivity.class);
        AutoCompleteTextView reason = screen.findViewById(R.id.autoComplete);
        EditText date = screen.findViewById(R.id.edtDate);
        EditText typed = screen.findViewById(R.id.etTypeReason);
        // The fifth of next month is always a future date, whatever today is.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(5);

        pickDate(screen, R.id.edtDate, day);
        // Suggestion 3 shows the free-text field and suggestion 0 hides it. Toggling both ways
        // checks that the field follows every choice, not just the first.
        chooseReason(reason, 3);
        waitUntil(() -> typed.getVisibility() == View.VISIBLE);
        chooseReason(reason, 0);
        waitUntil(() -> typed.getVisibility() == View.GONE);
        chooseReason(reason, 3);
        waitUntil(() -> typed.getVisibility() == View.VISIBLE);
        typed.setText("Staff training");
        screen.findViewById(R.id.buttonSubmit).performClick();

        // Holidays are read back from the server's list for "1".
        waitUntil(() -> !server.holidays("1").isEmpty());
        Map<String, Object> holiday = server.holidays("1").get(0);
        // LocalDate.toString gives yyyy-MM-dd, so the date must reach the server in that form. The
        // title is suggestion 3's text and the message is the typed text.
        assertEquals(day.toString(), holiday.get("date"));
        assertEquals("Other Reason", holiday.get("title"));
        assertEquals("Staff training", holiday.get("message"));
        // After a successful save the date, reason and typed fields are emptied, and the free-text
        // field is hidden again.
        waitUntil(() -> date.getText().length() == 0);
        assertEquals("", reason.getText().toString());
        assertEquals("", typed.getText().toString());
        waitUntil(() -> typed.getVisibility() == View.GONE);
    }

    @Test
    public void holidayWithoutDateIsNotSent() throws Exception {
        loggedIn();
        HolidayListActivity screen = start(HolidayListActivity.class);
        // A reason is chosen but no date, so the submit is refused with a toast. The check happens
        // on the click itself, without waiting, and nothing is stored.
        chooseReason(screen.findViewById(R.id.autoComplete), 0);
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Select Date", ShadowToast.getTextOfLatestToast());
        assertTrue(server.holidays("1").isEmpty());
    }

    @Test
    public void dashboardIconOpensThePartnersNotifications() throws Exception {
        loggedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        dashboard.findViewById(R.id.img_notification).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), next.getComponent().getClassName());

        // Starting with the intent the dashboard sent keeps any extras it carried.
        NotificationListActivity screen = start(NotificationListActivity.class, next);
        RecyclerView list = screen.findViewById(R.id.rec_notiList);
        // The adapter is set only once the answer arrives, so its presence marks that the answer
        // arrived.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("New booking", "New booking", "Profile reminder"),
                sorted(rowTexts(list, R.id.tv_title)));
        assertTrue(rowTexts(list, R.id.tv_discription).stream().noneMatch(m -> m.contains("Sanjay")));
    }

    @Test
    public void notificationsLeftBeforeTheAnswerAreNotListed() throws Exception {
        loggedIn();
        // The screen is left before the answer arrives. A null adapter shows that the late answer
        // was not applied to it.
        NotificationListActivity left = leaveBeforeAnswer(Robolectric.buildActivity(NotificationListActivity.class), screen -> { });
        assertNull(((RecyclerView) left.findViewById(R.id.rec_notiList)).getAdapter());
    }

    @Test
    public void drawerShowsTheProfileAndOpensEachScreen() throws Exception {
        loggedIn();
        HolidayListActivity holidays = start(HolidayListActivity.class);
        NavigationView nav = holidays.findViewById(R.id.navig);
        TextView name = nav.getHeaderView(0).findViewById(R.id.header_text_name);
        TextView email = nav.getHeaderView(0).findViewById(R.id.header_text_email);
        // The fetched profile's name differs from the stored login's "Ravi Kumar", so waiting for
        // it proves the header was replaced by the answer.
        waitUntil(() -> "Speedy Motors".contentEquals(name.getText()));
        assertEquals(EMAIL, email.getText().toString());

        // a screen closed before the profile came keeps the stored login's name in its header
        HolidayListActivity left = leaveBeforeAnswer(Robolectric.buildActivity(HolidayListActivity.class), screen -> { });
        TextView leftName = ((NavigationView) left.findViewById(R.id.navig)).getHeaderView(0).findViewById(R.id.header_text_name);
        assertEquals("Ravi Kumar", leftName.getText().toString());

        // Calls the drawer listener directly with the menu item instead of tapping the drawer.
        holidays.onNavigationItemSelected(nav.getMenu().findItem(R.id.your_profile));
        Intent next = shadowOf(holidays).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        ProfileActivity profile = start(ProfileActivity.class, next);
        Menu menu = ((NavigationView) profile.findViewById(R.id.navig)).getMenu();
        profile.onNavigationItemSelected(menu.findItem(R.id.nav_home));
        // Each `opened` call consumes the started intent, so every assertion sees only what the
        // preceding selection started.
        assertEquals(DashboardActivity.class.getName(), opened(profile));
        profile.onNavigationItemSelected(menu.findItem(R.id.add_holiday));
        assertEquals(HolidayListActivity.class.getName(), opened(profile));
        profile.onNavigationItemSelected(menu.findItem(R.id.your_booking));
        assertEquals(BookingHistoryActivity.class.getName(), opened(profile));
        // The screen already showing is not started again.
        profile.onNavigationItemSelected(menu.findItem(R.id.your_profile));
        // Selecting the current screen's item starts nothing, so no intent is queued.
        assertNull(opened(profile));

        profile.findViewById(R.id.btn_edit_profile).performClick();
        assertEquals(EditProfileActivity.class.getName(), opened(profile));
        profile.findViewById(R.id.btn_change_password).performClick();
        assertEquals(ChangePassActivity.class.getName(), opened(profile));
    }

    @Test
    public void binderMapperChecksTheRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrongTag = new View(context);
        // A tag naming another layout is rejected with IllegalArgumentException, while a view with
        // no tag fails with "view must have a tag".
        wrongTag.setTag("layout/activity_login_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrongTag, R.layout.activity_holiday_list));
        View untagged = new View(context);
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, untagged, R.layout.activity_holiday_list));
        assertEquals("view must have a tag", noTag.getMessage());
        // The tag is checked only for layouts the mapper knows. For activity_profile it returns
        // null even for an untagged view.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.activity_profile));
    }
}
