/*
 * Base class for the Robolectric tests. Around each test it runs a local HTTP server,
 * YouTubeServer, on the port of R.string.apiurl so the app's API calls reach it; the server is fed
 * from a temporary channel file that tests fill with channels(). Its helpers drive the main screen
 * (launch, search, pick, title) and move the paused main looper on. idle does this by a clock
 * step, and waitFor by polling with real sleeps while replies arrive.
 */
package milera.realtimeyoutube;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import milera.realtimeyoutube.finalactivity.RootFragment;
import milera.realtimeyoutube.finalactivity.fragmentMain;
import youtubestub.YouTubeServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// Runs the app under Robolectric against the stand-in YouTube server at R.string.apiurl.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer server;
    private Path data;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempFile("channels", ".tsv");
        URI api = URI.create(RuntimeEnvironment.getApplication().getString(R.string.apiurl));
        // Only the port of the configured URL is used. ChannelTest's rewrites of the data file
        // show that later requests see its new contents.
        server = YouTubeServer.start(api.getPort(), data);
    }

    @After
    public void stopServer() throws Exception {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
        Files.delete(data);
    }

    // rows of "id\ttitle\tthumbnail url\tsubscribers"
    protected void channels(String... rows) throws Exception {
        // Replaces the whole file, so a later call swaps the full channel set rather than adding
        // rows.
        Files.write(data, Arrays.asList(rows));
    }

    // the main screen, once its progress overlay is gone
    protected fragmentMain launch() {
        fragmentMain activity = Robolectric.buildActivity(fragmentMain.class).setup().get();
        // Two seconds of looper time let the main screen's delayed reveal run; StartTest shows the
        // root container hidden before and visible after.
        idle(2);
        return activity;
    }

    // the search field's query, submitted: the search screen's view
    protected View search(fragmentMain activity, String query) {
        EditText field = activity.findViewById(R.id.searchfield);
        field.setText(query);
        // Fires the field's editor action as the keyboard's search key would, which RootFragment
        // answers by adding the search fragment.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The search fragment is the child most recently added at R.id.rootchild of the root
        // fragment.
        RootFragment root = (RootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootfrag_container);
        return root.getChildFragmentManager().findFragmentById(R.id.rootchild).getView();
    }

    // the first search result for the query, tapped; the main screen reloaded
    protected void pick(fragmentMain activity, String query) throws Exception {
        final ListView list = search(activity, query).findViewById(R.id.listView);
        // The adapter is set only once the search reply has arrived. That takes real time, so it
        // is polled for rather than reached by idling.
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        idle(2);
    }

    // the title that the list's row shows at that position
    protected String title(ListView list, int position) {
        // Builds a fresh row from the adapter with no view to reuse, so the text comes from the
        // data, not from what the ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.channeltitle)).getText().toString();
    }

    protected void idle(long seconds) {
        // Advances the looper clock, running every delayed task that falls due, such as
        // OneFragment's 3000 ms tick.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds. Each round runs what the main looper has
        // queued, then sleeps so replies from other threads can be posted.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
