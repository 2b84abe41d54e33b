package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.JsRecord;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric as Android does (build/start.sh runs it): creates MainApplication, launches
 * the launcher activity, then does what target/start-steps.txt asks, one step a paragraph, one word a line:
 * "Module method arg..." calls a @ReactMethod as the JavaScript would; "click id_name" clicks a view of the
 * screen that is showing; "type id_name text" puts text in a field of it; "wait ms" lets background work run. Each activity that is started is launched, and
 * one that finishes is closed and its result handed back as Android does.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Binding the app's own printer service starts it, as Android would.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), PosprinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(RuntimeEnvironment.getApplication(), PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(service));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle(0);
        File steps = new File("target/start-steps.txt");
        if (steps.exists()) {
            for (String step : Files.readString(steps.toPath(), StandardCharsets.UTF_8).split("\n\n")) {
                List<String> words = new ArrayList<>(List.of(step.split("\n")));
                if (words.isEmpty() || words.get(0).isEmpty()) continue;
                System.out.println("> " + String.join(" ", words));
                try {
                    run(words);
                } catch (Throwable e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    System.out.println("  threw " + cause);
                }
                settle(0);
            }
        }
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        System.out.println("Showing: " + (top == null ? "nothing" : top.getClass().getName()));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (top != null) {
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/screen.png");
        }
        System.out.println("To JavaScript:");
        for (String line : JsRecord.lines()) {
            System.out.println("  " + line);
        }
    }

    private void run(List<String> words) throws Exception {
        String verb = words.get(0);
        if (verb.equals("wait")) {
            settle(Long.parseLong(words.get(1)));
        } else if (verb.equals("type")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            int id = top.getResources().getIdentifier(words.get(1), "id", top.getPackageName());
            ((android.widget.TextView) top.findViewById(id)).setText(words.size() > 2 ? words.get(2) : "");
        } else if (verb.equals("click")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            int id = top.getResources().getIdentifier(words.get(1), "id", top.getPackageName());
            top.findViewById(id).performClick();
        } else {
            Object result = MainApplication.getReactContext().callNativeMethod(verb, words.get(1),
                    words.subList(2, words.size()).toArray());
            if (result != null) System.out.println("  returned " + result);
        }
    }

    /**
     * Lets the main looper and background work run for about ms milliseconds, launching started activities; a finished
     * activity is destroyed, and its result goes to the activity that started it once that one is on top again.
     */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
            }
            for (Launched l : new ArrayList<>(launched)) {
                if (l.controller.get().isFinishing()) {
                    launched.remove(l);
                    finished.add(l);
                    try {
                        l.controller.pause().stop().destroy();
                    } catch (Throwable e) {
                        System.out.println("  " + l.controller.get().getClass().getSimpleName() + " threw on closing: " + e);
                    }
                }
            }
            for (Launched l : new ArrayList<>(finished)) {
                if (l.caller == null || l.caller.isFinishing()) {
                    finished.remove(l);
                } else if (KtxActivityManger.INSTANCE.getCurrentActivity() == l.caller) {
                    finished.remove(l);
                    try {
                        shadowOf(l.caller).receiveResult(l.intent, shadowOf(l.controller.get()).getResultCode(),
                                shadowOf(l.controller.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result goes back
                    }
                }
            }
            if (ms > 0) Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static final class Launched {
        final Activity caller;
        final Intent intent;
        final ActivityController<? extends Activity> controller;

        Launched(Activity caller, Intent intent, ActivityController<? extends Activity> controller) {
            this.caller = caller;
            this.intent = intent;
            this.controller = controller;
        }
    }

    private final List<Launched> launched = new ArrayList<>(), finished = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            Activity caller = KtxActivityManger.INSTANCE.getCurrentActivity();
            launched.add(new Launched(caller, intent, Robolectric.buildActivity(type, intent).setup()));
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
    }
}
