/*
 * Lets the user pick or shoot one photo, crop it, preview it, and turn the text recognised in it
 * into a new label template. Tapping the content area asks for camera and media permissions. On
 * success the picker opens, and its cropped result comes back through onActivityResult, which
 * stores the image Uri and shows a scaled, rotation-corrected preview. Tapping the result button
 * checks that a picture exists and that both adjuster values lie in range, then resolves the Uri
 * to a file path and sends it to RecognizeService. Each line of the returned text becomes a JSON
 * text element, and that list plus the label size go to TemplateEditActivity.
 */
package com.lanlatra.ezlabel.page.setting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.util.ImageUtil;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.page.add.TemplateEditActivity;
import com.lanlatra.ezlabel.util.GlideEngine;
import com.lanlatra.ezlabel.util.RecognizeService;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.AdjustmentV2Btn;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ImageRecBuiltActivity extends XlabelActivity {
    /**
     * JSON strings, one per recognised text line. The list is rebuilt on each recognition result
     * and passed on under the key "checkList".
     */
    private ArrayList<String> checkList;
    @BindView(R.id.image_rec_add)
    ImageView btnImageRecAdd;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.adjbtn_label_height_gap)
    AdjustmentV2Btn mAdjbtnLabelHeight;
    @BindView(R.id.adjbtn_label_width_gap)
    AdjustmentV2Btn mAdjbtnLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.iv_picture)
    ImageView mPictureView;
    /**
     * Label size used for the new template. A 40 by 30 default is set in initComponent, and a new
     * config with the chosen size replaces it when recognition succeeds.
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * Cropped image returned by the picker. It stays null until a picture comes back, and the
     * result button refuses to run recognition while it is null.
     */
    private Uri ImageRecUri = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_image_rec_built;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // A config that already exists is kept; only a missing one gets the 40 by 30 default.
        if (this.templateConfig == null) {
            this.templateConfig = new TemplateConfigBean("label", 40, 30, 0.0f, 0, 1, 1);
        }
        // Each adjuster is linked to its text field. Its listener writes the new value back
        // truncated to a whole number, so the field never shows a fraction; the height pair below
        // works the same way.
        this.mAdjbtnLabelWidth.setContentView(this.mEtLabelWidth);
        this.mAdjbtnLabelWidth.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float newValue) {
                ImageRecBuiltActivity.this.mEtLabelWidth.setText(String.valueOf((int) newValue));
            }
        });
        this.mAdjbtnLabelHeight.setContentView(this.mEtLabelHeight);
        this.mAdjbtnLabelHeight.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float newValue) {
                ImageRecBuiltActivity.this.mEtLabelHeight.setText(String.valueOf((int) newValue));
            }
        });
    }

    @OnClick({R.id.ll_content, R.id.btn_set_result})
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_set_result) {
            if (id == R.id.ll_content) {
                // API 33 and later split storage read access into per-media permissions, so the
                // requested set depends on the platform level. Both sets use request code 60000,
                // which the annotated success and failure methods below answer.
                if (Build.VERSION.SDK_INT >= 33) {
                    needPermission(60000, "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
                    return;
                } else {
                    needPermission(60000, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    return;
                }
            }
            return;
        }
        // Size is read from the adjusters, not from the text fields, and truncated to int. Width
        // must lie in 20..108 and height in 10..200, so 40 by 30 passes while a width of 15 shows
        // the width error.
        final int length = (int) this.mAdjbtnLabelWidth.getValue();
        final int height = (int) this.mAdjbtnLabelHeight.getValue();
        if (this.ImageRecUri == null) {
            Toast.makeText(this, R.string.image_rec_no_picture, 0).show();
        } else if (length < 20 || length > 108) {
            XlabelToastUtil.show(R.string.please_enter_the_correct_width);
        } else if (height < 10 || height > 200) {
            XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
        } else {
            // The recognition service takes a file path, so the cropped image's Uri is first
            // resolved to one.
            String realPath = getRealPathFromURI(this.ImageRecUri, "xlabel");
            XLabelLogUtil.i("btn_set_result click", "ImageRecUrl:" + this.ImageRecUri.toString() + ";realPath:" + realPath);
            RecognizeService.recGeneralBasic(this, realPath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    ImageRecBuiltActivity.this.checkList = new ArrayList<>();
                    // Each newline-separated line of the result becomes one text element. An empty
                    // result still gives one element with empty content, since splitting "" yields
                    // one empty string.
                    String[] textArray = result.split("\\n");
                    XLabelLogUtil.e(ImageRecBuiltActivity.this.TAG, "Result=" + result);
                    ImageRecBuiltActivity.this.templateConfig = new TemplateConfigBean("label", length, height, 0.0f, 0, 1, 1);
                    Bundle b = new Bundle();
                    b.putSerializable("data_template_config", ImageRecBuiltActivity.this.templateConfig);
                    // each text element takes 70% of the label width and is centred horizontally
                    double width = length * 0.7d;
                    // For a label 40 wide and 30 high, the element width is 28, x is 6 and each
                    // element is 3 high (10% of the label height).
                    double x = (length - width) / 2.0d;
                    double y = 0.0d;
                    for (int i = 0; i < textArray.length; i++) {
                        // y grows by 4 before each element, so elements sit at 4, 8, 12 and so on,
                        // whatever the element height.
                        y += 4.0d;
                        // Backslashes are doubled before quotes are escaped; in the other order
                        // the backslash added in front of each quote would be doubled too. For
                        // example a"b becomes a\"b.
                        String content = textArray[i].replace("\\", "\\\\").replace("\"", "\\\"");
                        // Locale.US makes %f always use a dot as the decimal point; a locale with
                        // a decimal comma would make the numbers invalid JSON. elementType is
                        // fixed at 1.
                        String resultInfo = String.format(Locale.US, "{\"elementType\":%d,\"x\":%f,\"y\":%f,\"width\":%f,\"height\":%f,\"inputDataType\":1,\"lockLocation\":false,\"controlType\":3,\"takePrint\":true,\"rotationAngle\":0,\"transmutationValue\":0,\"wordSpace\":0,\"linesSpace\":1,\"lineWrap\":true,\"automaticHeightCalculation\":true,\"fontType\":-1,\"textSize\":9,\"horizontalAlignment\":false,\"bold\":false,\"italic\":false,\"underline\":false,\"strikethrough\":false,\"content\":\"%s\"}", 1, x, y, width, height * 0.1d, content);
                        ImageRecBuiltActivity.this.checkList.add(resultInfo);
                    }
                    b.putSerializable("checkList", ImageRecBuiltActivity.this.checkList);
                    ImageRecBuiltActivity.this.gotoActivityNotClose(TemplateEditActivity.class, b);
                }

                @Override
                public void onError(String message) {
                    // Failures are only logged; the screen shows nothing to the user and stays as
                    // it was.
                    XLabelLogUtil.e(ImageRecBuiltActivity.this.TAG, "Error=" + message);
                }
            });
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Opens the picker for a single image, with camera capture and free-style cropping
        // enabled. Request code 2 is the one onActivityResult waits for, and the capture strategy
        // names the file provider authority and the "xlabel" directory.
        Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Zhihu).countable(false).maxSelectable(1).capture(true).captureStrategy(new CaptureStrategy(true, "com.lanlatra.ezlabel.XlabelProvider", "xlabel")).ableCrop(true).enableFreeStyleCrop(true).cropToolbarTitle(getString(R.string.crop_toolbar_title)).restrictOrientation(1).thumbnailScale(0.85f).imageEngine(new GlideEngine()).forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, so a cancelled picker leaves the previous picture in place. The image
        // is read with UCrop.getOutput because cropping is enabled in the picker.
        if (requestCode == 2 && resultCode == -1) {
            Uri picUrl = UCrop.getOutput(data);
            Log.e("OnActivityResult ", String.valueOf(picUrl));
            this.ImageRecUri = picUrl;
            // Hides the add icon (GONE) and shows the preview (VISIBLE).
            this.btnImageRecAdd.setVisibility(8);
            this.mPictureView.setVisibility(0);
            // The preview is capped by the content area's pixel count, its width times its height.
            Bitmap bitmap = GetBitmapFromUri(picUrl, this.llContent.getWidth() * this.llContent.getHeight());
            this.mPictureView.setImageBitmap(bitmap);
            XLabelLogUtil.e("Matisse", "picUrl.toString: " + picUrl.toString());
        }
    }

    /**
     * Decodes a scaled-down, rotation-corrected preview of the image behind the Uri. A bounds-only
     * decode first reads the pixel size without allocating the bitmap, then the target size is
     * capped and the real decode runs. It returns null if the file cannot be read, because
     * IOException and NullPointerException are caught and logged; the latter is also thrown when
     * the full decode returns null.
     */
    private Bitmap GetBitmapFromUri(Uri ImageUri, int maxPreviewImageSize) {
        String ImageUrl = getRealPathFromURI(ImageUri, "xlabel");
        Bitmap previewBitmap = null;
        XLabelLogUtil.e("GetBitmapFromUri", "urlPath:" + ImageUrl);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImageUrl, options);
        try {
            ExifInterface exif = new ExifInterface(ImageUrl);
            // A missing orientation tag counts as 1, meaning no rotation. The matrix rotates by
            // the degrees ImageUtil derives from the tag.
            int orientation = exif.getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            int degree = ImageUtil.exifToDegrees(orientation);
            if (orientation != 0) {
                matrix.preRotate(degree);
            }
            XLabelLogUtil.e("maxPreviewImageSize", String.valueOf(maxPreviewImageSize));
            // The target size is the smallest of the image's shorter side, the given cap and two
            // thirds of the display width. For a 3000 by 4000 photo, a 600 by 400 content area
            // (cap 240000) and a 1080-wide display, it is min(3000, 240000, 720) = 720.
            int previewImageSize = Math.min(Math.min(options.outWidth, options.outHeight), maxPreviewImageSize);
            WindowManager wm = (WindowManager) getSystemService("window");
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            int previewMaxImagSize = Math.min(previewImageSize, (point.x * 2) / 3);
            int width = previewMaxImagSize;
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, width, previewMaxImagSize);
            options.inScaled = true;
            options.inDensity = options.outWidth;
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, halving preview
            // memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            XLabelLogUtil.e("options options", String.valueOf(previewMaxImagSize) + ";options.inSampleSize" + options.inSampleSize);
            previewBitmap = BitmapFactory.decodeFile(ImageUrl, options);
            // Applies the EXIF rotation to the decoded bitmap, with bilinear filtering.
            previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            XLabelLogUtil.e("GetBitmapFromUri IOException:", e.getMessage());
        } catch (NullPointerException e2) {
            XLabelLogUtil.e("GetBitmapFromUri NullPointerException:", e2.getMessage());
        }
        return previewBitmap;
    }

    /**
     * Turns a Uri into a file path. File and scheme-less Uris use their path, and content Uris are
     * looked up in the _data column. Anything still empty is guessed from the last path segment
     * under a FileTitle folder in Pictures, so null comes back only for a null Uri.
     */
    private String getRealPathFromURI(Uri contentUri, String FileTitle) {
        if (contentUri == null) {
            return null;
        }
        String scheme = contentUri.getScheme();
        String filePath = null;
        if (scheme == null) {
            filePath = contentUri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = contentUri.getPath();
        } else if ("content".equals(scheme)) {
            // Only the _data column is requested. If the cursor is null, empty or lacks the
            // column, filePath stays null and the fallback below runs.
            Cursor cursor = getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed once the value is read, on every branch that obtained one.
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(filePath) && contentUri != null) {
            String uriString = contentUri.toString();
            String fileDirectory = FileTitle + "/" + uriString.substring(uriString.lastIndexOf("/"));
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            XLabelLogUtil.e("storageDir", "getExternalStoragePublicDirectory:" + storageDir.getAbsolutePath());
            File file = new File(storageDir, fileDirectory);
            // The public Pictures file wins if it exists. Otherwise the app's own Pictures
            // directory is used without checking that the file is there.
            if (file.exists()) {
                filePath = file.getAbsolutePath();
            } else {
                File storageDir2 = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file2 = new File(storageDir2, fileDirectory);
                filePath = file2.getAbsolutePath();
            }
        }
        return filePath;
    }
}
