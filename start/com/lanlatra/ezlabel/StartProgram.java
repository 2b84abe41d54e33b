package com.lanlatra.ezlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.JsRecord;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.lanlatra.ezlabel.download.DownloadService;
import com.lanlatra.ezlabel.download.DownloadServiceManager;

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
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Starts the program under Robolectric as Android does (build/start.sh runs it): binds the printer service and the
 * font download service, grants the permissions the app declares, creates MainApplication, launches the launcher
 * activity, then does what target/start-steps.txt asks, one step a paragraph, one word a line (a step of one line
 * is split at spaces):
 * "Module method arg..." calls a @ReactMethod as the JavaScript would;
 * "click id_or_text [N [child_id]]" clicks the view with that id or showing that text, on the dialog or screen
 * showing (N: its Nth row; child_id: a view in that row);
 * "tap method int..." calls the showing screen's data-binding click handler of that name;
 * "type id_name line..." types the lines into a field; "menu id_name" picks a menu item;
 * "allow" grants the permissions the screens asked for; "grant PERMISSION..." grants as the user would;
 * "answer [FILE]" (also "pick FILE") answers the last request to another app (camera, picker) with FILE or a
 * picture it makes; "open FILE" hands a file to the app (ACTION_VIEW); "put FILE NAME" copies a file into the
 * app's files folder; "wait ms" lets background work run.
 * Each activity of the app that is started is launched with its intent passed through a Parcel; one that finishes
 * is closed, and its result goes to the screen that started it once that one is on top again.
 * At the end it writes target/screen.png of the screen that is showing and prints what went to JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp-420dpi")
public class StartProgram {
    /** Each launched screen: {controller, caller, intent}; finished ones wait until their caller is on top. */
    private final List<Object[]> launched = new ArrayList<>(), finished = new ArrayList<>();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private MainActivity main;
    private Activity asker;
    private Intent asked;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent printer = new Intent(app, PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(printer, printer.getComponent(),
                Robolectric.setupService(PosprinterService.class).onBind(printer));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        DownloadServiceManager.getInstance().bindDownloadService(app);
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (declared != null) shadowOf(app).grantPermissions(declared);
        // The device's decoder: any existing file or URL plays as a 10-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle(0);
        File steps = new File("target/start-steps.txt");
        if (steps.exists()) {
            for (String step : Files.readString(steps.toPath(), StandardCharsets.UTF_8).split("\n\n")) {
                List<String> words = new ArrayList<>(List.of(step.trim().split(step.trim().contains("\n") ? "\n" : " +")));
                if (words.get(0).isEmpty()) continue;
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
        Activity top = KtxActivityManger.INSTANCE.getCurrentActivity();
        if (verb.equals("wait")) {
            settle(Long.parseLong(words.get(1)));
        } else if (verb.equals("click")) {
            View view = shown(top, words.get(1));
            if (view == null) view = withText(root(top), words.get(1));
            if (view == null) throw new IllegalArgumentException("no view " + words.get(1));
            if (words.size() > 2) view = ((ViewGroup) view).getChildAt(Integer.parseInt(words.get(2)));
            if (words.size() > 3) view = view.findViewById(id(top, words.get(3)));
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        } else if (verb.equals("tap")) {
            tap(top, words.get(1), words.subList(2, words.size()));
        } else if (verb.equals("type")) {
            TextView field = (TextView) shown(top, words.get(1));
            field.requestFocus();
            field.setText(String.join("\n", words.subList(2, words.size())));
            field.clearFocus();
        } else if (verb.equals("menu")) {
            top.onOptionsItemSelected(new RoboMenuItem(id(top, words.get(1))));
        } else if (verb.equals("allow")) {
            List<Activity> screens = new ArrayList<>(List.of(main));
            for (Object[] l : launched) screens.add(((ActivityController<?>) l[0]).get());
            for (Activity screen : screens) {
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                if (request == null || !answered.add(request)) continue;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
        } else if (verb.equals("grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(words.subList(1, words.size()).toArray(new String[0]));
        } else if (verb.equals("answer") || verb.equals("pick")) {
            File picture = words.size() > 1 ? new File(words.get(1)) : makePicture();
            Intent data = null;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                try (OutputStream out = asker.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                    Files.copy(picture.toPath(), out);
                }
            } else {
                data = new Intent().setData(Uri.fromFile(picture));
            }
            System.out.println("  answered with " + picture);
            shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
            asked = null;
        } else if (verb.equals("open")) {
            main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(words.get(1)))));
        } else if (verb.equals("put")) {
            Files.copy(new File(words.get(1)).toPath(), new File(RuntimeEnvironment.getApplication().getFilesDir(), words.get(2)).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } else {
            Object result = MainApplication.getReactContext().callNativeMethod(verb, words.get(1),
                    words.subList(2, words.size()).toArray());
            if (result != null) System.out.println("  returned " + result);
        }
    }

    private static int id(Activity top, String name) {
        return top.getResources().getIdentifier(name, "id", top.getPackageName());
    }

    private static View root(Activity top) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
    }

    /** The view of that id on the dialog showing, else on the screen showing. */
    private static View shown(Activity top, String name) {
        int id = id(top, name);
        View found = id == 0 ? null : root(top).findViewById(id);
        return found != null || id == 0 ? found : top.findViewById(id);
    }

    /** Calls a click handler of the showing screen's data binding (its own or a shown fragment's), as a tap on its view does. */
    private static void tap(Activity top, String name, List<String> args) throws Exception {
        List<Object> owners = new ArrayList<>(List.of(top));
        if (top instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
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
            for (Method m : click.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.size()) {
                    m.invoke(click, args.stream().map(Integer::valueOf).toArray());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no click handler " + name);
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
            for (Object[] l : new ArrayList<>(launched)) {
                ActivityController<?> done = (ActivityController<?>) l[0];
                if (!done.get().isFinishing()) continue;
                launched.remove(l);
                finished.add(l);
                System.out.println("  " + done.get().getClass().getSimpleName() + " closed");
                try {
                    done.pause().stop().destroy();
                } catch (Throwable e) {
                    System.out.println("  threw on closing: " + e);
                }
            }
            for (Object[] l : new ArrayList<>(finished)) {
                Activity caller = (Activity) l[1], done = ((ActivityController<?>) l[0]).get();
                if (caller != null && !caller.isFinishing() && KtxActivityManger.INSTANCE.getCurrentActivity() != caller) continue;
                finished.remove(l);
                try {
                    if (caller != null && !caller.isFinishing()) {
                        shadowOf(caller).receiveResult((Intent) l[2], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                } catch (RuntimeException notForResult) {
                    // started with startActivity: no result goes back
                }
            }
            if (ms > 0) Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        Activity caller = KtxActivityManger.INSTANCE.getCurrentActivity();
        if (intent.getComponent() == null) {
            boolean permission = "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
            System.out.println(permission ? "  asked for permissions (step: allow)" : "  asked another app: " + intent + " (step: answer)");
            if (!permission) {
                asker = caller;
                asked = intent;
            }
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("  started " + type.getSimpleName());
            // As on a device, a started screen gets its intent through a Parcel: its extras are copies.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
            parcel.recycle();
            // What the screen posts as it comes up (the editor builds its page 10 ms on) runs before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            launched.add(new Object[]{screen, caller, intent});
            prepareVideos(screen.get().getWindow().getDecorView());
        } catch (Throwable e) {
            System.out.println("  could not start " + intent + ": " + e);
        }
    }

    /** The device's decoder prepares each video a screen shows (Robolectric's VideoView plays nothing itself). */
    private static void prepareVideos(View view) throws Exception {
        if (view instanceof VideoView && ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener() != null) {
            String path = ((ShadowVideoView) Shadow.extract(view)).getVideoPath();
            MediaPlayer player = new Decoder();
            player.setDataSource(path != null ? path : ((ShadowVideoView) Shadow.extract(view)).getVideoURIString());
            player.prepare();
            System.out.println("  video prepared: " + path);
            ((ShadowVideoView) Shadow.extract(view)).getOnPreparedListener().onPrepared(player);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prepareVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Robolectric's MediaPlayer keeps no playback params; this one does, as a device's would. */
    public static class Decoder extends MediaPlayer {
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
