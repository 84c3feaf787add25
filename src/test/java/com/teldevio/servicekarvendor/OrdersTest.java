/*
 * Drives the dashboard against the server the base class starts: each test logs in, opens the
 * screen, waits for the pager's pages to load, then taps buttons in rows found by vehicle name. A
 * row lookup goes from page index to fragment view to list to laid-out rows, so PAGES and LISTS
 * must stay in the same order. Whether a tap started a request is read from the progress spinners
 * the dashboard adds to its content view. Order state is read from the server's own order map, so
 * each move is checked both on screen and on the server. Broadcasts make pages reload.
 */
package com.teldevio.servicekarvendor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teldevio.servicekarvendor.adapter.CompletedAdapter;
import com.teldevio.servicekarvendor.apis.ApiClient;
import com.teldevio.servicekarvendor.apis.ApiInterface;
import com.teldevio.servicekarvendor.model.dashboard.OrderResult;
import com.teldevio.servicekarvendor.ui.BookingHistoryActivity;
import com.teldevio.servicekarvendor.ui.DashboardActivity;
import com.teldevio.servicekarvendor.ui.fragments.CompletedFragment;
import com.teldevio.servicekarvendor.ui.fragments.NewFragment;
import com.teldevio.servicekarvendor.ui.fragments.OnGoingFragment;
import com.teldevio.servicekarvendor.ui.fragments.ReceivedFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's four order pages, the moves between them, and the booking history. */
public class OrdersTest extends AppTest {
    private static final String SWIFT = "Swift VXI"; // order 101, new, today
    private static final String I20 = "i20 Asta"; // 102, new
    private static final String NEXON = "Nexon XZ"; // 103, new
    private static final String CITY = "City ZX"; // 104, accepted
    private static final String BALENO = "Baleno Alpha"; // 106, on going
    private static final String CRETA = "Creta SX"; // 107, ready
    /**
     * Broadcast actions that make pages reload: the tests show this one reloading the new and
     * accepted lists, and the next one the completed list.
     */
    private static final String NEW_ORDERS = "com.teldevio.servicekarvendor";
    private static final String COMPLETED_ORDERS = "com.teldevio.guard";

    /**
     * Indexed by pager position, 0 to 3; pageView matches fragments by class rather than by their
     * place in the fragment manager's list.
     */
    private static final Class<?>[] PAGES = {NewFragment.class, ReceivedFragment.class,
            OnGoingFragment.class, CompletedFragment.class};
    /**
     * The list id for the page at the same index; the accepted and on-going pages share one id, so
     * only the index tells them apart.
     */
    private static final int[] LISTS = {R.id.recycler_new_order, R.id.recycler_orders,
            R.id.recycler_orders, R.id.recycler_completed};

    private DashboardActivity dashboard;

    private void openDashboard() throws Exception {
        // The login is stored before the screen starts, as the login screen would leave it.
        loggedIn();
        dashboard = start(DashboardActivity.class);
    }

    private View pageView(int page) {
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is not created yet is skipped, and null comes back until one
            // exists, which callers treat as not loaded.
            if (PAGES[page].isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The rows of the list, laid out tall enough to hold them all; null while it has no adapter. */
    private static List<View> rows(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return null;
        // An exact, very tall size makes the list lay out every row at once; a row left unlaid
        // would have no view holder and the lookup below would give null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // Goes by the adapter's count, so an empty adapter gives an empty list, which the reload
        // tests tell apart from null (no adapter yet).
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private RecyclerView list(int page) {
        View view = pageView(page);
        // A missing page passes null through, so cars() and the waits can poll before the page
        // exists.
        return view == null ? null : view.findViewById(LISTS[page]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The vehicles a page lists, in order, or null before it has loaded. */
    private List<String> cars(int page) {
        List<View> rows = rows(list(page));
        if (rows == null) return null;
        List<String> cars = new ArrayList<>();
        for (View row : rows) cars.add(text(row, R.id.tv_car_name));
        return cars;
    }

    private static View row(RecyclerView list, String car) {
        // Returns the first row whose car name is equal, or null when none is, which historyLabel
        // polls on.
        for (View row : rows(list)) if (car.equals(text(row, R.id.tv_car_name))) return row;
        return null;
    }

    private void click(int page, String car, int button) {
        View view = row(list(page), car).findViewById(button);
        // Checks the button is on screen first, so a row that hides the action fails the test
        // instead of firing a listener a user could not reach.
        assertTrue(view.isShown());
        view.performClick();
    }

    /** Picks a small image from the gallery for the order's job card or invoice. */
    private void attach(int page, String car, int button) throws Exception {
        click(page, car, button);
        // The button opens a chooser dialog; button_ok1 is its gallery choice, which starts a
        // chooser wrapping an ACTION_PICK intent.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.button_ok1).performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40×30 PNG in the cache dir gives the screen a file URI it can open and upload.
        File image = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the same intent that was started sends the result back with that request's
        // code.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private String status(String order) {
        // Reads the status from the server's store, so it shows what the app sent rather than what
        // the screen shows.
        return (String) server.order(order).get("status");
    }

    /** Another client of the same partner moves the order on through the API. */
    private void elsewhere(String status, String... orders) {
        // Each move must report success, so a refused move fails here and not later in a list
        // check.
        ApiInterface api = ApiClient.getRetrofitClientForAuth(context).create(ApiInterface.class);
        for (String order : orders) {
            assertTrue(api.partnerOrderAcceptCancel(part("1"), part(status), part(order)).blockingFirst().getStatus());
        }
    }

    private static RequestBody part(String value) {
        // Each value goes as a plain-text multipart part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The spinners the dashboard has put up so far: each request it starts adds one. */
    private List<View> spinners() {
        ViewGroup content = dashboard.findViewById(android.R.id.content);
        List<View> spinners = new ArrayList<>();
        // Only direct children of the content view count; comparing the count before and after a
        // tap shows whether the tap started a request.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar) spinners.add(content.getChildAt(i));
        }
        return spinners;
    }

    private boolean loading() {
        // A visible spinner means a request is still out; waiting until none is visible keeps the
        // next count stable.
        for (View spinner : spinners()) if (spinner.getVisibility() == View.VISIBLE) return true;
        return false;
    }

    private void send(String action, boolean location) {
        // The package keeps the broadcast inside this app; with the isLocation extra the tests
        // expect no reload, without it a reload.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        context.sendBroadcast(location ? intent.putExtra("isLocation", true) : intent);
        // Idling the main looper runs the receivers before the caller counts spinners.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String historyLabel(String car) {
        // Opens a fresh history screen on each call and waits for the car's row, since its list
        // arrives by request.
        BookingHistoryActivity history = start(BookingHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_history);
        waitUntil(() -> row(list, car) != null);
        return text(row(list, car), R.id.tv_status);
    }

    @Test
    public void orderWalksFromNewToDelivered() throws Exception {
        openDashboard();
        assertEquals(0, dashboard.viewPager.getCurrentItem());
        waitUntil(() -> asList(SWIFT, I20, NEXON).equals(cars(0)));

        // Accepting stores status "1" for 101 and turns the pager to the accepted page, which
        // lists it ahead of City ZX.
        click(0, SWIFT, R.id.btn_accept);
        waitUntil(() -> dashboard.viewPager.getCurrentItem() == 1 && asList(SWIFT, CITY).equals(cars(1)));
        assertEquals("1", status("101"));
        assertEquals(asList(I20, NEXON), cars(0));

        // Uploading the job card on the accepted page leaves a work image for 101 on the server.
        attach(1, SWIFT, R.id.btn_check_jobid);
        waitUntil(() -> "Work image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.order("101").get("work_image"));
        send(NEW_ORDERS, false); // the reloaded page knows the job card from the server
        waitUntil(() -> !loading());
        // With the job card known, the details button starts the work: status "3" and the on-going
        // page, alongside Baleno.
        click(1, SWIFT, R.id.btn_check_details);
        waitUntil(() -> dashboard.viewPager.getCurrentItem() == 2 && asList(SWIFT, BALENO).equals(cars(2)));
        assertEquals("3", status("101"));
        assertEquals(asList(CITY), cars(1));

        // The invoice upload lets the next tap mark the order ready, status "4", shown on the
        // completed page with Creta.
        attach(2, SWIFT, R.id.btn_check_invoice);
        waitUntil(() -> "Invoice uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.order("101").get("invoice"));
        click(2, SWIFT, R.id.btn_check_details);
        waitUntil(() -> dashboard.viewPager.getCurrentItem() == 3 && asList(SWIFT, CRETA).equals(cars(3)));
        assertEquals("4", status("101"));

        // The last tap stores "5", turns the pager back to the first page and shows a success
        // dialog whose button closes it; history then calls the order Delivered.
        click(3, SWIFT, R.id.btn_check_details);
        waitUntil(() -> dashboard.viewPager.getCurrentItem() == 0);
        assertEquals("5", status("101"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Order status updated successfully", text(done.getWindow().getDecorView(), R.id.tv_textappoint));
        done.findViewById(R.id.btn_succesfull).performClick();
        assertFalse(done.isShowing());
        assertEquals("Delivered", historyLabel(SWIFT));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void completedRowRecycledForAnotherOrderShowsThatOrdersStatus() {
        List<OrderResult> orders = new ArrayList<>();
        // Orders built from JSON carrying only status and date, with statuses "4", "5" and "2" in
        // that order.
        for (String status : new String[] {"4", "5", "2"}) {
            orders.add(new Gson().fromJson("{\"status\": \"" + status + "\", \"date\": \"2026-12-17 10:00:00\"}", OrderResult.class));
        }
        RecyclerView.Adapter adapter = new CompletedAdapter(context, orders, (order, position) -> { });
        // One holder is bound to each position in turn, as a recycled row is, so view state left
        // from the previous bind would show.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        Button button = row.itemView.findViewById(R.id.btn_check_details);
        adapter.bindViewHolder(row, 0);
        assertEquals("Completed", button.getText().toString());
        // After the ready order's "Completed" text, the delivered order must show its own label
        // and not keep that text.
        adapter.bindViewHolder(row, 1);
        assertEquals("Delivered", text(row.itemView, R.id.tv_status));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNotEquals("Completed", button.getText().toString());
        // The "2" order leaves the status text empty and hides the button.
        adapter.bindViewHolder(row, 2);
        assertEquals("", text(row.itemView, R.id.tv_status));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void startAndReadyAskForTheirAttachmentFirst() throws Exception {
        openDashboard();
        dashboard.viewPager.setCurrentItem(1);
        waitUntil(() -> asList(CITY).equals(cars(1)) && !loading());
        // An unchanged spinner count after the tap shows the refusal came with no request.
        int requests = spinners().size();
        click(1, CITY, R.id.btn_check_details);
        assertEquals("Attach Job Card", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, spinners().size());

        dashboard.viewPager.setCurrentItem(2);
        waitUntil(() -> asList(BALENO).equals(cars(2)) && !loading());
        requests = spinners().size();
        click(2, BALENO, R.id.btn_check_details);
        assertEquals("Please first attach invoice", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, spinners().size());
        // The pager stays put and the server keeps 104 as accepted and 106 as on going.
        assertEquals(2, dashboard.viewPager.getCurrentItem());
        assertEquals("1", status("104"));
        assertEquals("3", status("106"));
    }

    @Test
    public void cancelDropsTheOrderAndHistoryCallsItCancelled() throws Exception {
        openDashboard();
        waitUntil(() -> asList(SWIFT, I20, NEXON).equals(cars(0)));
        // Cancelling keeps the pager on the first page and stores status "2", which history shows
        // as "Cancel".
        click(0, SWIFT, R.id.btn_cancel);
        waitUntil(() -> asList(I20, NEXON).equals(cars(0)));
        assertEquals("2", status("101"));
        assertEquals(0, dashboard.viewPager.getCurrentItem());
        assertEquals("Cancel", historyLabel(SWIFT));
    }

    @Test
    public void newAndAcceptedListsReloadOnTheirBroadcastButNotForALocation() throws Exception {
        openDashboard();
        waitUntil(() -> asList(SWIFT, I20, NEXON).equals(cars(0)) && asList(CITY).equals(cars(1)) && !loading());
        // The server now holds 101 to 103 as accepted while the screen still lists them as new, so
        // only a reload can change the lists.
        elsewhere("1", "101", "102", "103");
        int requests = spinners().size();
        // The location form of the broadcast must start no request.
        send(NEW_ORDERS, true);
        assertEquals(requests, spinners().size());

        send(NEW_ORDERS, false);
        // The plain broadcast reloads both pages: the new page empties and shows its empty view,
        // the accepted page lists all four.
        waitUntil(() -> Collections.emptyList().equals(cars(0)) && asList(SWIFT, I20, NEXON, CITY).equals(cars(1)));
        assertEquals(View.VISIBLE, pageView(0).findViewById(R.id.empty_linear).getVisibility());
    }

    @Test
    public void completedListReloadsOnItsBroadcastButNotForALocation() throws Exception {
        openDashboard();
        dashboard.viewPager.setCurrentItem(3);
        waitUntil(() -> asList(CRETA).equals(cars(3)) && !loading());
        // Delivering 107 on the server should drop it from the completed page, which lists it
        // while it is ready.
        elsewhere("5", "107");
        int requests = spinners().size();
        send(COMPLETED_ORDERS, true);
        assertEquals(requests, spinners().size());

        // The plain broadcast reloads the page, which is then empty and shows its empty view.
        send(COMPLETED_ORDERS, false);
        waitUntil(() -> Collections.emptyList().equals(cars(3)));
        assertEquals(View.VISIBLE, pageView(3).findViewById(R.id.empty_linear).getVisibility());
    }

}
