/*
 * Shows an image element loaded from a URI string, optionally recoloured. colorMode picks a Glide
 * transformation (grayscale, black-and-white or flat, the last two using grayValue), and isTile
 * picks stretched or fit-centre scaling. updateView reloads the image only when content, colorMode
 * or grayValue differ from the last loaded values. It fetches the URI when a network is available
 * and otherwise loads a local PNG. Setters change a field inside runWithTemplateEdit and call
 * updateView; getJson and recoverFromJson save and restore the four attributes.
 */
package com.lanlatra.ezlabel.widget;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeLogoModuleFragment;
import com.lanlatra.ezlabel.util.BlackWhiteTransformation;
import com.lanlatra.ezlabel.util.FlatTransformation;
import com.lanlatra.ezlabel.util.Gray256Transformation;
import com.lanlatra.ezlabel.util.ImgUtil;

import java.io.File;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelLogoView extends BaseControlView {
    private ImageView iv = null;
    /**
     * The old* fields remember what was last loaded. Their starting values 0, -1 and null differ
     * from the defaults 1 and 125, so the first updateView always loads.
     */
    private String oldContent = null;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;

    private String content = null;
    private int colorMode = 1;
    private int grayValue = 125;
    private boolean isTile = false;

    protected final String KEY_CONTENT = "content";
    protected final String KEY_COLOR_MODE = "colorMode";
    protected final String KEY_GRAY_VALUE = "grayValue";
    protected final String KEY_TILE = "tile";

    public XlabelLogoView(String c, TemplatePageView t, float scale) {
        super(t, scale);

        this.content = c;
        iv = findViewById(R.id.iv_logo);
        updateView();
    }

    /**
     * Does not call updateView, so nothing is loaded until a later call such as recoverFromJson.
     */
    public XlabelLogoView(String c, TemplatePageView t, float scale, boolean initHash) {
        super(t, scale);
        this.content = c;
        iv = findViewById(R.id.iv_logo);

    }

    @Override
    public void setContent(final String c) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // The base class also receives the content, before the local copy changes and the
                // image reloads.
                XlabelLogoView.super.setContent(c);
                content = c;
                updateView();
            }
        });
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    protected int elementType() {
        return 5;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_logo_view;
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeLogoModuleFragment();
    }

    @Override
    protected void updateView() {
        setControlType(2);
        // Scale type is applied on every call, so toggling tile needs no reload.
        if (isTile) {
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Skips the Glide request when none of the three load inputs changed, for example after a
        // tile change alone.
        if (colorMode != oldColorMode || grayValue != oldGrayValue || !content.equals(oldContent)) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // Mode 1 and any unknown mode apply no transformation.
            switch (colorMode) {
                case 1:

                    break;
                case 2:
                    options.transform(new Gray256Transformation());

                    break;
                case 3:
                    options.transform(new BlackWhiteTransformation(grayValue));

                    break;
                case 4:
                    options.transform(new FlatTransformation(grayValue));

                    break;
                default:
                    break;
            }

            // Both branches decode the image to at most a 200 dp square.
            int px= AutoSizeUtils.dp2px(getContext(), 200);
            if (ImgUtil.isNetworkAvailable(getContext())){
                Glide.with(getContext()).load(Uri.parse(content))
                        .apply(options)
                        .override(px, px)
                        .into(iv);
            }else {
                // Offline, the image is read as a PNG under the app's external files directory
                // xlabel/label, named from ImgUtil.splitIMG of the content.
                String pathname = getContext().getExternalFilesDir("xlabel")
                        + "/label/" + ImgUtil.splitIMG(content) + ".png";
                Uri uri = Uri.fromFile(new File(pathname));
                Glide.with(getContext()).load(uri)
                        .apply(options)
                        .override(px, px)
                        .into(iv);
            }

            // Recorded once the request is started, not when it finishes.
            oldColorMode = colorMode;
            oldGrayValue = grayValue;
            oldContent = content;
        }

        super.updateView();
    }

    public void setColorMode(final int cm) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                colorMode = cm;
                updateView();
            }
        });
    }

    public void setGrayValue(final int gv) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                grayValue = gv;
                updateView();
            }
        });
    }


    public void setTile(final boolean t) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                isTile = t;
                updateView();
            }
        });
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getGrayValue() {
        return grayValue;
    }

    public boolean isTile() {
        return isTile;
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_CONTENT, content);
            saveObject.put(KEY_COLOR_MODE, String.valueOf(colorMode));
            saveObject.put(KEY_GRAY_VALUE, String.valueOf(grayValue));
            saveObject.put(KEY_TILE, String.valueOf(isTile));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // getInt parses the numeric strings that getJson writes. A failing key stops the
            // remaining reads, so later fields keep their previous values, and updateView still
            // runs afterwards.
            content = jsonObject.getString(KEY_CONTENT);
            colorMode = jsonObject.getInt(KEY_COLOR_MODE);
            grayValue = jsonObject.getInt(KEY_GRAY_VALUE);
            isTile = getObjectBoolean(jsonObject, KEY_TILE);
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

}
