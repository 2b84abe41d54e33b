/*
 * Calls native module methods by name through MainApplication's React context, then idles the main
 * looper, as the call helper does. Results are read from return values, started intents and the
 * "resolve …" lines JsRecord captured. Each test sets up a fresh MainActivity and empty record.
 * Activity results, permission answers and media playback are fed in by hand through Robolectric
 * shadows, which stand in for the user, camera, cropper and decoder.
 */
package com.lanlatra.ezlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.react.bridge.JsRecord;
import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.PIPActivity;
import com.lanlatra.ezlabel.StartProgram;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The modules' jobs, called as the JavaScript calls them through MainApplication's React context. */
@RunWith(RobolectricTestRunner.class)
public class ModuleJobsTest {

    /**
     * Host for results and started intents. Module calls are expected to start their activities
     * from it.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        JsRecord.clear();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns what the module method returned, after running work the call queued on the main
     * looper.
     */
    private Object call(String module, String method, Object... args) throws Exception {
        Object result = MainApplication.getReactContext().callNativeMethod(module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Writes a blank 800×600 PNG into the cache directory to play the picked picture.
     */
    private File picture(String name) throws Exception {
        File file = new File(home.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void doEncryptDecryptsHexWithAesUtilsOwnKeyAndAnswersNullOtherwise() throws Exception {
        // AESModule passes mode 2 (DECRYPT_MODE); AesUtil uses its own KEY, not the one passed.
        Cipher cipher = Cipher.getInstance("AES");
        // Encrypts with the same key literal the module's AesUtil holds. The default AES
        // transformation is used on both sides.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        // Each ciphertext byte becomes two upper-case hex digits, the form doEncrypt decrypts.
        for (byte b : cipher.doFinal("label-42".getBytes("UTF-8"))) hex.append(String.format("%02X", b));
        assertEquals("label-42", call("AESModule", "doEncrypt", hex.toString()));
        // "hello" is not a hex ciphertext, so decryption fails and the method answers null.
        assertNull(call("AESModule", "doEncrypt", "hello"));
    }

    @Test
    public void batteryInfoIsCallableAndSendsNothing() throws Exception {
        call("DeviceInfoModule", "checkDeviceBatteryInfo");
        // No captured line may mention DeviceInfoModule, so the call sends no event to JavaScript.
        assertTrue(JsRecord.lines().stream().noneMatch(l -> l.contains("DeviceInfoModule")));
    }

    @Test
    public void imageSelectionAsksPermissionThenResolvesThePickedPicturesPath() throws Exception {
        call("MultiMediaModule", "imageSelection", false);
        // With nothing granted, the module asks for permissions first, and the request is read
        // back here.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The results array is all zeros, which equals PERMISSION_GRANTED, so every requested
        // permission counts as granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = picture("picked.png");
        // Returns a file URI as the picker would. The module is expected to resolve with that
        // file's path.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(JsRecord.lines().contains("resolve MultiMediaModule.imageSelection " + picked.getPath()));
    }

    @Test
    public void imageSelectionWithCropCropsEvenWhenPermissionWasGrantedBefore() throws Exception {
        // Everything the module might ask for is granted up front, so no permission request
        // happens and the picker starts directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        call("MultiMediaModule", "imageSelection", true);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picked.png"))));
        shadowOf(Looper.getMainLooper()).idle();
        // With crop on, the picked picture goes next to UCropActivity instead of resolving at
        // once.
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop result returns the same output URI the module asked for, and that URI's path
        // must be resolved.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertTrue(JsRecord.lines().contains("resolve MultiMediaModule.imageSelection " + output.getPath()));
    }

    @Test
    public void openCameraTakesAPhotoAndResolvesItsDownscaledCopy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("MultiMediaModule", "openCamera", false);
        // The module starts the camera only after the permission check passes, which the grant
        // above allows.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        System.gc();                                            // the capture's MediaStoreCompat must outlive a collection
        // Writes a 2000×1500 PNG at the URI the module gave the camera, as a real camera would.
        try (OutputStream out = home.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data intent, because the photo is already at the output URI.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        // Polls up to 100 × 20 ms = 2 seconds for the resolve, idling so the module's posted
        // result can arrive.
        for (int i = 0; i < 100 && JsRecord.lines().stream().noneMatch(l -> l.startsWith("resolve MultiMediaModule.openCamera")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The path is the text after the last space. An empty line makes the assertions below fail
        // with that line as the message.
        String line = JsRecord.lines().stream().filter(l -> l.startsWith("resolve MultiMediaModule.openCamera")).findFirst().orElse("");
        assertTrue(line, new File(line.substring(line.lastIndexOf(' ') + 1)).isFile());
        Bitmap saved = BitmapFactory.decodeFile(line.substring(line.lastIndexOf(' ') + 1));
        assertNotNull(line, saved);
        // A width below 2000 shows the resolved file is a smaller copy, not the original photo.
        assertTrue(saved.getWidth() < 2000);
    }

    @Test
    public void playHelpVideoPlaysTheFileAtTheChosenSpeedAndOpensOnlyOnePlayer() throws Exception {
        // Every media source reports a 10-second duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        File video = new File(home.getCacheDir(), "help.mp4");
        // An empty file is enough, because decoding is supplied by hand below.
        new FileOutputStream(video).close();
        // Empty second argument. The module is expected to play the given path.
        call("RouteModule", "playHelpVideo", video.getPath(), "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(video.getPath(), intent.getStringExtra("url"));
        PIPActivity player = Robolectric.buildActivity(PIPActivity.class, intent).setup().get();
        VideoView videoView = find(player.getWindow().getDecorView(), VideoView.class, null);
        ShadowVideoView shadowVideo = Shadow.extract(videoView);
        assertEquals(video.getPath(), shadowVideo.getVideoPath());
        // Robolectric's VideoView decodes nothing: prepare the file as the device would.
        StartProgram.Decoder decoder = new StartProgram.Decoder();
        decoder.setDataSource(video.getPath());
        decoder.prepare();
        shadowVideo.getOnPreparedListener().onPrepared(decoder);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        // Tapping the speed label opens a dialog of speeds, found below through the latest dialog.
        find(player.getWindow().getDecorView(), TextView.class, "1.0X").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "1.5X");
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The speed must reach the decoder passed to onPrepared, so the player keeps that media
        // player for later speed changes.
        assertEquals(1.5f, decoder.getPlaybackParams().getSpeed(), 0f);
        // The on-screen label must now read 1.5X.
        assertNotNull(find(player.getWindow().getDecorView(), TextView.class, "1.5X"));
        call("RouteModule", "playHelpVideo", video.getPath(), "");
        // While the player is open, a second call starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void startUpdateOpensTheStorePageAndOpenPackageNameLaunchesInstalledApps() throws Exception {
        // The URL argument is ignored, and the store page for the app's package opens instead.
        call("RouteModule", "startUpdate", "http://ignored");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanlatra.4barcode", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Home";
        // Registers a launcher activity only for com.example.other, so that package resolves and
        // com.example.missing does not.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.other"), info);
        call("RouteModule", "openPackageName", "com.example.other");
        call("RouteModule", "openPackageName", "com.example.missing");
        // Only the installed package starts an activity, and it is read from the application's
        // shadow.
        assertEquals("com.example.other.Home", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JsRecord.lines().contains("resolve RouteModule.openPackageName true"));
        assertTrue(JsRecord.lines().contains("resolve RouteModule.openPackageName false"));
    }

    /**
     * Depth-first search from a view for the first one of the given type. When text is given, the
     * view is cast to TextView and its text must match exactly, so text lookups are only meant for
     * TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
