// Stand-in for Matisse (com.zhihu.matisse), which is not served: the system picker (optionally with the camera and a uCrop step).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Uri lastCapture;
    private final Activity activity;
    private final Fragment fragment;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private int maxSelectable = 1;
    private boolean capture, crop, freeStyleCrop, circleCrop;
    private CaptureStrategy captureStrategy;
    private String cropTitle;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public Matisse ableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public Matisse enableFreeStyleCrop(boolean freeStyleCrop) {
        this.freeStyleCrop = freeStyleCrop;
        return this;
    }

    public Matisse isCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public Matisse cropToolbarTitle(String cropTitle) {
        this.cropTitle = cropTitle;
        return this;
    }

    // Options of Matisse's own gallery screen; the system picker has its own look.
    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse autoHideToolbarOnSingleTap(boolean hide) {
        return this;
    }

    public Matisse imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = pickIntent();
        if (crop && activity instanceof FragmentActivity) {
            PickFragment f = new PickFragment();
            f.spec = this;
            f.intent = intent;
            f.requestCode = requestCode;
            FragmentManager fm = fragment != null ? fragment.getChildFragmentManager()
                    : ((FragmentActivity) activity).getSupportFragmentManager();
            fm.beginTransaction().add(f, "Matisse").commitAllowingStateLoss();
        } else {
            start(intent, requestCode);
        }
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (lastCapture != null) {
            uris.add(lastCapture);
        }
        return uris;
    }

    private Intent pickIntent() {
        String[] mimes = new String[mimeTypes.size()];
        boolean images = true;
        int i = 0;
        for (MimeType m : mimeTypes) {
            mimes[i++] = m.toString();
            images &= m.toString().startsWith("image/");
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images ? "image/*" : "*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        if (maxSelectable > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        lastCapture = null;
        Intent camera = null;
        if (capture && captureStrategy != null) {
            MediaStoreCompat compat = new MediaStoreCompat(activity);
            compat.setCaptureStrategy(captureStrategy);
            camera = compat.createCaptureIntent(activity);
            lastCapture = compat.getCurrentPhotoUri();
        }
        if (camera == null) return pick;
        return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode);
            else activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static final class PickFragment extends Fragment {
        Matisse spec;
        Intent intent;
        int requestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (spec == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<Uri> uris = obtainResult(data);
            if (spec == null || resultCode != Activity.RESULT_OK || uris.isEmpty()) return;
            // The caller reads the cropped file with UCrop.getOutput(data), so uCrop's activity answers it directly.
            String p = "com.yalantis.ucrop.";
            Intent cropIntent = new Intent().setClassName(requireContext(), p + "UCropActivity")
                    .putExtra(p + "InputUri", uris.get(0))
                    .putExtra(p + "OutputUri", Uri.fromFile(new File(requireContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg")))
                    .putExtra(p + "FreeStyleCrop", spec.freeStyleCrop)
                    .putExtra(p + "CircleDimmedLayer", spec.circleCrop);
            if (spec.cropTitle != null) cropIntent.putExtra(p + "UcropToolbarTitleText", spec.cropTitle);
            spec.start(cropIntent, requestCode);
            spec = null;
        }
    }
}
