package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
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
 * screen that is showing; "open FILE" hands a file to the app as another app would (ACTION_VIEW); "pick FILE"
 * answers the file picker the showing screen opened; "type id_name text" fills in a text field;
 * "click id_name N [child_id]" clicks the Nth row of a list (or a view in it);
 * "allow" grants the permissions the screens asked for; "tap method int..." taps the view whose data-binding click handler is that method; "wait ms" lets background work run. Each activity that is started is launched.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    private MainActivity main;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final java.util.Map<org.robolectric.android.controller.ActivityController<?>, Object[]> callers = new java.util.LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Intent printer = new Intent(RuntimeEnvironment.getApplication(), net.posprinter.service.PosprinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(printer, printer.getComponent(),
                Robolectric.setupService(net.posprinter.service.PosprinterService.class).onBind(printer));
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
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
        } else if (verb.equals("open")) {
            main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(words.get(1)))));
        } else if (verb.equals("pick")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            Intent picker = shadowOf(top).getNextStartedActivityForResult().intent;
            shadowOf(top).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words.get(1)))));
        } else if (verb.equals("type")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            android.widget.TextView field = top.findViewById(top.getResources().getIdentifier(words.get(1), "id", top.getPackageName()));
            field.requestFocus();
            field.setText(String.join(" ", words.subList(2, words.size())));
            field.clearFocus();
        } else if (verb.equals("allow")) {
            List<Activity> screens = new ArrayList<>(List.of(main));
            for (org.robolectric.android.controller.ActivityController<?> c : callers.keySet()) screens.add((Activity) c.get());
            for (Activity screen : screens) {
                org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                if (request == null || !answered.add(request)) continue;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
        } else if (verb.equals("tap")) {
            tap(words.get(1), words.subList(2, words.size()));
        } else if (verb.equals("click")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            int id = top.getResources().getIdentifier(words.get(1), "id", top.getPackageName());
            View view = top.findViewById(id);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) view = dialog.findViewById(id);
            if (words.size() > 2) view = ((android.view.ViewGroup) view).getChildAt(Integer.parseInt(words.get(2)));
            if (words.size() > 3) view = view.findViewById(top.getResources().getIdentifier(words.get(3), "id", top.getPackageName()));
            view.performClick();
        } else {
            Object result = MainApplication.getReactContext().callNativeMethod(verb, words.get(1),
                    words.subList(2, words.size()).toArray());
            if (result != null) System.out.println("  returned " + result);
        }
    }

    /** Calls a click handler of the showing screen's data binding (its own or a shown fragment's), as a tap on its view does. */
    private void tap(String name, List<String> args) throws Exception {
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        List<Object> owners = new ArrayList<>(List.of(top));
        if (top instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                if (f.isResumed() && f.isVisible()) owners.add(f);
            }
        }
        for (Object owner : owners) {
            Object click;
            try {
                Object binding = owner.getClass().getMethod("getMDatabind").invoke(owner);
                click = binding.getClass().getMethod("getClick").invoke(binding);
            } catch (NoSuchMethodException e) {
                continue;
            }
            for (java.lang.reflect.Method m : click.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.size()) {
                    m.invoke(click, args.stream().map(Integer::valueOf).toArray());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no click handler " + name);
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
            deliverResults();
            if (ms > 0) Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** A finished activity's result goes back to the activity that started it for a result, as Android does. */
    private void deliverResults() {
        for (java.util.Iterator<java.util.Map.Entry<org.robolectric.android.controller.ActivityController<?>, Object[]>> it = callers.entrySet().iterator(); it.hasNext(); ) {
            java.util.Map.Entry<org.robolectric.android.controller.ActivityController<?>, Object[]> e = it.next();
            Activity done = (Activity) e.getKey().get();
            if (!done.isFinishing()) continue;
            it.remove();
            e.getKey().pause().stop().destroy();
            Activity caller = (Activity) e.getValue()[0];
            try {
                if (caller != null) shadowOf(caller).receiveResult((Intent) e.getValue()[1],
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            Activity caller = KtxActivityManger.INSTANCE.getCurrentActivity();
            callers.put(Robolectric.buildActivity(type, intent).setup(), new Object[]{caller, intent});
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
    }
}
