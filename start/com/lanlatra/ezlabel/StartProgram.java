package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the program under Robolectric as Android does (build/start.sh runs it): creates MainApplication, launches
 * the launcher activity, then does what target/start-steps.txt asks, one step a paragraph, one word a line:
 * "Module method arg..." calls a @ReactMethod as the JavaScript would; "click id_name" clicks a view of the
 * screen or dialog that is showing ("click 1.5X": the view showing that text); "menu id_name" picks a menu item;
 * "allow" grants the permissions last asked for; "answer [file]" answers the last request to another app (camera,
 * picker) with that picture, or one it makes; "wait ms" lets background work run. Each activity of the app that is
 * started is launched, and what it finishes with goes back to the screen that started it.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    private final Map<Activity, Object[]> launched = new HashMap<>();
    private Activity asker;
    private Intent asked;

    @Test
    public void start() throws Exception {
        // Binding the app's own printer service starts it, as Android would.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), PosprinterService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(RuntimeEnvironment.getApplication(), PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(service));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The device's decoder: any existing file or URL plays as a 10-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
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
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            int id = top.getResources().getIdentifier(words.get(1), "id", top.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null) view = withText(root, words.get(1));
            while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        } else if (verb.equals("menu")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            top.onOptionsItemSelected(new RoboMenuItem(top.getResources().getIdentifier(words.get(1), "id", top.getPackageName())));
        } else if (verb.equals("allow")) {
            Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        } else if (verb.equals("answer")) {
            File picture = words.size() > 1 ? new File(words.get(1)) : makePicture();
            Intent data = null;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = asker.getContentResolver().openOutputStream(output)) {
                    Files.copy(picture.toPath(), out);
                }
            } else {
                data = new Intent().setData(Uri.fromFile(picture));
            }
            System.out.println("  answered with " + picture);
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
            asked = null;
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
            for (Activity done : new ArrayList<>(launched.keySet())) {
                if (!done.isFinishing()) continue;
                Object[] from = launched.remove(done);
                System.out.println("  " + done.getClass().getSimpleName() + " closed");
                try {
                    shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
            }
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
        Activity caller = KtxActivityManger.INSTANCE.getCurrentActivity();
        if (intent.getComponent() == null) {
            boolean permission = "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
            System.out.println(permission ? "  asked for permissions (step: allow)" : "  asked another app: " + intent);
            if (!permission) {
                asker = caller;
                asked = intent;
            }
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            launched.put(activity, new Object[]{caller, intent});
            prepareVideos(activity.getWindow().getDecorView());
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
    }

    /** The device's decoder prepares each video a screen shows (Robolectric's VideoView plays nothing itself). */
    private static void prepareVideos(View view) throws Exception {
        if (view instanceof VideoView && ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener() != null) {
            String path = ((ShadowVideoView) Shadow.extract(view)).getVideoPath();
            MediaPlayer player = new MediaPlayer() {
                private PlaybackParams params = new PlaybackParams().setSpeed(1f);

                @Override
                public PlaybackParams getPlaybackParams() {
                    return params;
                }

                @Override
                public void setPlaybackParams(PlaybackParams params) {
                    this.params = params;
                    System.out.println("  video speed " + params.getSpeed());
                }
            };
            player.setDataSource(path != null ? path : ((ShadowVideoView) Shadow.extract(view)).getVideoURIString());
            player.prepare();
            System.out.println("  video prepared: " + path);
            ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener().onPrepared(player);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prepareVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A 640x480 picture: four coloured quarters. */
    private static File makePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * 320, i / 2 * 240, i % 2 * 320 + 320, i / 2 * 240 + 240, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
