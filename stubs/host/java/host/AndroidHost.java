/*
 * The Android system's part for the start example and the tests, under Robolectric: it runs the
 * stand-ins (tips server, billing service, NTP server), hands the billing stand-in to bindService
 * for the BIND intent, sends connectivity broadcasts, follows the splash screen into the activity
 * it starts, runs the main looper while the app works, and ends the "process" when done.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.vending.billing.BillingStandIn;
import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.activity.SplashScreenActivity;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.commons.net.examples.ntp.SimpleNTPServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tipsserver.TipsServer;

public class AndroidHost
{
    public final Application app = RuntimeEnvironment.getApplication();
    public final BillingStandIn billing = new BillingStandIn(app);
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private TipsServer server;
    private SimpleNTPServer ntp;

    public AndroidHost()
    {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    public AndroidHost startServer() throws Exception
    {
        server = new TipsServer(URI.create(app.getString(R.string.server_url)).getPort());
        return this;
    }

    public void stopServer()
    {
        server.stop();
        server = null;
    }

    public AndroidHost startNtp() throws Exception
    {
        ntp = new SimpleNTPServer(123);
        ntp.start();
        return this;
    }

    /** Sends the connectivity broadcast, with a network or with none. */
    public void connectivity(boolean online)
    {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online)
        {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    public void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public void runUntil(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean())
        {
            if (System.nanoTime() > end)
            {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent)
    {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Recreates the last launched activity, as a rotation does. */
    public Activity recreate()
    {
        return controllers.get(controllers.size() - 1).recreate().get();
    }

    /** Launches the splash screen with or without a network and follows it into BaseActivity. */
    public BaseActivity start(boolean online) throws InterruptedException
    {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        connectivity(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        splash.close();
        return launch(BaseActivity.class, next[0]);
    }

    /** Ends the app's "process": its activities, the stand-ins and the static state it kept. */
    public void stop() throws ReflectiveOperationException
    {
        for (ActivityController<?> controller : controllers)
        {
            controller.close();
        }
        if (server != null)
        {
            stopServer();
        }
        if (ntp != null)
        {
            ntp.stop();
        }
        // A real process end clears every static field of the app; here only these five are reset,
        // to 0 for the int and to null for the rest.
        for (Field field : new Field[] {MainFragment.class.getDeclaredField("adapter"),
                MainFragment.class.getDeclaredField("listedMatches"),
                MainFragment.class.getDeclaredField("tipsCount"), BaseActivity.class.getField("currentMatches"),
                BaseActivity.class.getField("historyMatches")})
        {
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
    }
}
