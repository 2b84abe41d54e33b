package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.JsRecord;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * screen that is showing ("tap TEXT" the view showing TEXT; "type id_name line..." types the lines into a field);
 * "menu id_name" picks a menu item of it; "wait ms" lets background work run; "put FILE
 * NAME" copies a host file into the app's files directory (where the camera and scanner stand-ins look);
 * "answer FILE" answers the last request to outside the app (a picker) with FILE. Each activity that is started
 * is launched, and a finished one returns its result to the screen that started it; permissions are granted.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        grantRequestedPermissions();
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
        } else if (verb.equals("put")) {
            File to = new File(RuntimeEnvironment.getApplication().getFilesDir(), words.get(2));
            Files.copy(new File(words.get(1)).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } else if (verb.equals("answer")) {
            Intent[] asked = unlaunched.remove(unlaunched.size() - 1);
            Activity caller = callers.get(asked[0]);
            shadowOf(caller).receiveResult(asked[0], Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(words.get(1)))));
        } else if (verb.equals("menu")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            int id = top.getResources().getIdentifier(words.get(1), "id", top.getPackageName());
            top.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id));
        } else if (verb.equals("type")) {
            ((android.widget.TextView) shown(words.get(1))).setText(String.join("\n", words.subList(2, words.size())));
        } else if (verb.equals("tap")) {
            View shown = withText(KtxActivityManger.INSTANCE.getCurrentActivity().getWindow().getDecorView(), words.get(1));
            shown.performClick();
        } else if (verb.equals("click")) {
            shown(words.get(1)).performClick();
        } else {
            Object result = MainApplication.getReactContext().callNativeMethod(verb, words.get(1),
                    words.subList(2, words.size()).toArray());
            if (result != null) System.out.println("  returned " + result);
        }
    }

    /** Lets the main looper and background work run for about ms milliseconds, launching started activities. */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
            }
            returnResults();
            if (ms > 0) Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The view of that id on the dialog showing, else on the screen showing. */
    private static View shown(String idName) {
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return found != null ? found : top.findViewById(id);
    }

    /** As on a device, a started screen gets its intent through a Parcel: its extras are copies. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private final java.util.Map<Intent, Activity> callers = new java.util.IdentityHashMap<>();
    private final java.util.Map<org.robolectric.android.controller.ActivityController<? extends Activity>, Intent> launched = new java.util.LinkedHashMap<>();
    private final List<Intent[]> unlaunched = new ArrayList<>();

    /** The user allows every permission the app asks for. */
    private void grantRequestedPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
    }

    /** A started screen that has finished hands its result to the screen that started it, as Android does. */
    private void returnResults() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : new ArrayList<>(launched.keySet())) {
            Activity done = screen.get();
            if (!done.isFinishing()) continue;
            Intent intent = launched.remove(screen);
            screen.pause().stop().destroy();
            Activity caller = callers.get(intent);
            try {
                if (caller != null) shadowOf(caller).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException e) {
                // "Matching wrappers": it was started without asking for a result
                if (!String.valueOf(e.getMessage()).contains("Matching wrappers")) System.out.println("  result threw " + e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        callers.put(intent, KtxActivityManger.INSTANCE.getCurrentActivity());
        if (intent.getComponent() == null) {
            System.out.println("  asked outside the app: " + intent.getAction() + " (answer it with: answer FILE)");
            unlaunched.add(new Intent[]{intent});
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            launched.put(Robolectric.buildActivity(type, parcelled(intent)).setup(), intent);
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
    }
}
