/*
 * Gives home-screen tests a shared fixture. bind() stores a bound-watch state in SPDao and the
 * "settings" preferences, and configures the SimulatedWatch returned by getInstance. start()
 * builds MainActivity through Robolectric. startConnected() saves privacy consent, starts the app,
 * creates the MainService the app asked for, and advances the main looper 500 ms. The helpers then
 * read the activity's views and the home RecyclerView, using each adapter item's view type as its
 * card id. tearDown() winds down whatever activity start() built.
 */
package com.yc.gloryfitpro.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.common.livedata.IMIKIAppCommonViewModel;
import com.yc.gloryfitpro.common.viewmodel.ShareViewModelProvider;
import com.yc.gloryfitpro.dao.SPDao;
import com.yc.gloryfitpro.model.main.MainHomeModelImpl;
import com.yc.gloryfitpro.services.MainService;
import com.yc.gloryfitpro.ui.activity.main.MainActivity;
import com.yc.utesdk.SimulatedWatch;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app from its start (MainActivity, home tab), with a simulated watch given its records. */
abstract class HomeTestBase {
    /**
     * Computed once when the class loads, so every test in a run compares against the same date.
     */
    static final String TODAY = MainHomeModelImpl.today();
    final Application app = RuntimeEnvironment.getApplication();
    final IMIKIAppCommonViewModel vm = ShareViewModelProvider.get(app, IMIKIAppCommonViewModel.class);
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Marks a watch as bound (as a phone that paired before holds it) and returns it. */
    SimulatedWatch bind(int platform, String... functions) {
        // Status 1 is the bound flag; the same address goes into the "settings" preferences and
        // onto the watch, so the stored binding and the simulated device name one device.
        SPDao.getInstance().setBindDeviceStatus(1);
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("bind_device_address", "C0:FF:EE:00:00:01").apply();
        SimulatedWatch watch = SimulatedWatch.getInstance(app);
        watch.address = "C0:FF:EE:00:00:01";
        watch.platform = platform;
        // addAll appends to the watch's existing function list rather than replacing it.
        watch.functions.addAll(Arrays.asList(functions));
        return watch;
    }

    void start() {
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when start() returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Starts the app with consent saved, and the service it asks for; the watch connects and syncs. */
    void startConnected() {
        SPDao.getInstance().setAgreePrivacyPolicy(true);
        start();
        // The service must exist before the looper advances, otherwise the 500 ms run has no
        // service to connect through.
        startRequestedService();
        run(500);
    }

    /** Android starts the service that the app asked for. */
    void startRequestedService() {
        // Takes the next recorded service intent off Robolectric's list, and fails at once if the
        // app asked for anything other than MainService.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), request.getComponent().getClassName());
        Robolectric.buildService(MainService.class, request).create();
    }

    void run(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task due by
        // then, so delayed posts inside the window fire; run(0) runs only what is already due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    RecyclerView cards() {
        return view(R.id.mRecyclerView);
    }

    List<Integer> cardIds() {
        List<Integer> ids = new ArrayList<>();
        // Each position's view type doubles as its card id, so the list gives card ids in display
        // order.
        for (int i = 0; i < cards().getAdapter().getItemCount(); i++) {
            ids.add(cards().getAdapter().getItemViewType(i));
        }
        return ids;
    }

    View card(int id) {
        // Drains pending work so the RecyclerView has laid out its holders; a card id missing from
        // cardIds() makes indexOf give -1, and no holder sits at that position.
        run(0);
        return cards().findViewHolderForAdapterPosition(cardIds().indexOf(id)).itemView;
    }

    String cardValue(int id) {
        return ((TextView) card(id).findViewById(R.id.tv_item_value)).getText().toString();
    }

    /** The first view of the type under root whose text (when given) matches. */
    static <T extends View> T find(View v, Class<T> type, String text) {
        // Depth-first, parent before children: a view whose type matches but whose text differs is
        // still searched below; a non-null text is compared by casting to TextView.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        // The ViewGroup test sits in the loop condition, so leaf views skip the loop and return
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    String nextStarted() {
        // Consumes the recorded activity start, so a second call sees the one after it.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void tearDown() {
        // Null when a test never called start(), so there is nothing to tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
