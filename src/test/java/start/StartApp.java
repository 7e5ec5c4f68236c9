/*
 * Refreshes target/start-data from the server's shipped data and serves it on the port of the
 * app's built-in server URL. It then launches the app's launcher intent twice in one application,
 * so the second launch sees what the first stored. launch builds each screen, lets it settle with
 * run, saves it, and asks next for the activity it starts. run advances the main looper in 50 ms
 * slices with short real sleeps, and next polls for intents of the app's own package.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import allinone.social.smart.lite.app.R;
import replacementserver.ReplacementServer;

/**
 * The README's start command (tools/start.sh), not a test: Robolectric hosts the app. The replacement server
 * answers on the port of R.string.server_url from a copy of stubs/replacementserver/data in target/; the
 * manifest's MAIN/LAUNCHER intent is launched twice (first run, then a second launch), the main looper runs
 * with time advanced through each screen the app opens, and each screen is printed and saved as a PNG in
 * target/screens/. On the first-run screen it taps Get Started and grants the permissions asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Context app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    /**
     * Counts saved screens across both launches, so the file names keep one running order.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Deepest paths go first: in reverse order a folder's entries come before the folder, and
        // File.delete does not remove a folder that still has entries.
        Path data = Path.of("target/start-data");
        if (Files.exists(data)) {
            try (Stream<Path> old = Files.walk(data)) {
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        Path from = Path.of("stubs/replacementserver/data");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields each folder before its contents, starting with the source folder
            // itself, so each target folder is made by its own copy before any file lands in it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, data.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        screens.mkdirs();
        // The port comes from the app's built-in server URL, so the app reaches this server
        // without any setting changed; Uri.getPort gives -1 when the URL names no port.
        ReplacementServer server = ReplacementServer.start(data.toFile(), Uri.parse(app.getString(R.string.server_url)).getPort());
        try {
            // Built from the manifest's launcher activity; when there is none this is null and
            // launch does nothing.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch("first run", launcher);
            launch("second launch", launcher);
        } finally {
            // Stopped even when a launch throws.
            server.stop();
        }
    }

    /** Follows the screens the app opens from intent, until one opens no other. */
    private void launch(String name, Intent intent) throws Exception {
        System.out.println("== " + name);
        while (intent != null) {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // it is laid out before save draws it.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Half a second of looper time for posted work and server answers before the screen is
            // drawn.
            run(500);
            save(screen);
            if (screen.getClass().getSimpleName().equals("NewSplashScreenActivity")) {
                System.out.println("   taps Get Started and grants the permissions");
                screen.findViewById(R.id.get_span_button).performClick();
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                // Robolectric only records the request. The grant goes first to the application,
                // so later permission checks pass, and then to the activity's callback, which
                // Robolectric does not call itself.
                shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            // Waits up to 30 s of looper time for the next screen; null ends this launch.
            intent = next(30_000);
        }
    }

    /** The next screen of the app that the current one opens within ms (main-looper time), or null. */
    public static Intent next(long ms) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Checks every 100 ms of looper time. next(30_000) makes up to 300 checks, each followed
        // by run(100), which sleeps 20 ms of real time, so it takes about 6 s of wall time at
        // most.
        for (long t = 0; t < ms; t += 100) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only intents naming a component in the app's own package count. Others, such as a
            // settings or browser intent without a component, are taken off the queue and skipped.
            if (started != null && started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                return started;
            }
            run(100);
        }
        return null;
    }

    /** Runs the main looper through ms of its time, giving other threads (the server's answers) real time too. */
    public static void run(long ms) throws InterruptedException {
        // Steps of 50 ms, rounded up: run(500) idles 10 slices and sleeps about 100 ms of real
        // time, while run(120) idles 3 slices, which is 150 ms.
        for (long t = 0; t < ms; t += 50) {
            // idleFor moves the looper clock forward and runs the tasks that fall due; the 10 ms
            // sleep is real time for background threads to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private void save(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // This is the size of the laid-out window: at the configured 360x640 dp and xhdpi (2x),
        // that is up to 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The running number is padded to two digits and followed by the class name, so the third
        // screen saved, if a NewSplashScreenActivity, becomes 03-NewSplashScreenActivity.png.
        File png = new File(screens, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " -> " + png.getPath());
    }
}
