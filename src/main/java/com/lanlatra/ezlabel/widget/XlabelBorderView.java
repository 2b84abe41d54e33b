/*
 * Shows a border built from three images (header, fill and footer), stacked in one root and loaded
 * from URI strings. setBorderLabel, or setViewByJson through it, records the three URIs and starts
 * a Glide load for each. Each finished load stores its bitmap size, and once all sizes are in,
 * onContentViewGroupWHChange scales the header and footer widths to the root height and makes the
 * images visible. initBgView or changeBgView size the root and the three views, and getJson writes
 * the recorded URIs back out; every setBorderLabel call replaces the maps, and loads tied to an
 * older map are ignored.
 */
package com.lanlatra.ezlabel.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BorderLabelAttributeBean;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeBorberModuleFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 边框 (3块)
@SuppressLint("ViewConstructor")
public class XlabelBorderView extends BaseControlView {

    private static final String KEY_HEADER_IMG ="headerImg";
    private static final String KEY_FILL_IMG ="fillImg";
    private static final String KEY_FOOTER_IMG ="footerImg";
    private ImageView mIvHead;
    private ImageView mIvFill;
    private ImageView mIvFooter;

    /**
     * key: head, fill, footer
     * value: image uri / image width and height
     */
    private Map<String, Pair> imageDimensionsMap;
    /**
     * Holds either all three URIs or none, because setBorderLabel only fills it when every image
     * string is non-empty.
     */
    private Map<String, Uri> imageUrlMap;



    /**
     * No animation, no disk cache and no memory cache, so each load fetches and decodes the image
     * again.
     */
    private RequestOptions requestOptions = null;

    protected final String KEY_footerImg = "footerImg";
    protected final String KEY_headerImg = "headerImg";
    protected final String KEY_fillImg = "fillImg";
    protected final String KEY_controlType = "controlType";


    public XlabelBorderView(TemplatePageView tpv, float scale) {
        super(tpv, scale);

        mIvHead = findViewById(R.id.iv_head);
        mIvFill = findViewById(R.id.iv_fill);
        mIvFooter = findViewById(R.id.iv_footer);
        requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
    }

    /**
     * Gives the root and all three image views the same width and height; the fill view keeps this
     * width, while header and footer widths are narrowed later by onContentViewGroupWHChange.
     * takePrint stays false until that method runs.
     */
    public void initBgView(int width, int height) {

        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mRoot.setLayoutParams(layoutParams);

        setParams(mIvHead,width,height);
        setParams(mIvFill,width,height);
        setParams(mIvFooter,width,height);

        isFixed = true;
        takePrint = false;


    }

    /**
     * Casts to RelativeLayout.LayoutParams, so each image view must sit directly in a
     * RelativeLayout.
     */
    private void setParams(ImageView imageView,int width,int height ){
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            headLayoutParams.width = width;
            headLayoutParams.height = height;
            imageView.setLayoutParams(headLayoutParams);

    }


    @Override
    protected int elementType() {
        return 12;
    }


    @Override
    protected int defaultWidth() {
        return 0;
    }


    @Override
    protected int defaultHeight() {
        return 0;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_view_border;
    }

    @Override
    public String getContent() {
        return "";
    }

    public float getScale() {
        return getFinalScale();
    }

    @Override
    protected void updateView() {
        // Control type 1 is set before the base update runs.
        setControlType(1);
        super.updateView();
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeBorberModuleFragment();
    }

    @Override
    public JSONObject getJson() {
        // The base return value is not used directly; the border keys are put into the saveObject
        // field, which is what this method returns.
        super.getJson();
        try {
            saveObject.put("elementType", String.valueOf(elementType()));
            // Only recorded URIs are written, so a border set with a missing image saves no image
            // keys at all.
            if (imageUrlMap != null){
                Uri headUri = imageUrlMap.get(KEY_HEADER_IMG);
                Uri fillUri = imageUrlMap.get(KEY_FILL_IMG);
                Uri footerUri = imageUrlMap.get(KEY_FOOTER_IMG);

                if (headUri!=null){
                    saveObject.put(KEY_HEADER_IMG,String.valueOf(headUri));
                }
                if (fillUri!=null){
                    saveObject.put(KEY_FILL_IMG,String.valueOf(fillUri));
                }
                if (footerUri!=null){
                    saveObject.put(KEY_FOOTER_IMG,String.valueOf(footerUri));
                }
            }
            saveObject.put(KEY_controlType, String.valueOf(controlType));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    /**
     * Only the header URI is checked; because imageUrlMap holds all three URIs or none, it stands
     * for the whole set.
     */
    public boolean isEmpty(){
        if (imageUrlMap == null){
            return true;
        }
        Uri headUri = imageUrlMap.get(KEY_HEADER_IMG);
        return headUri == null || TextUtils.isEmpty(headUri.toString());
    }

    public void setViewByJson(JSONObject jsonObject) {
        try {
            // A missing key leaves the string empty, which makes setBorderLabel skip every load,
            // so a record missing any one image shows no border.
            String headerImg = "";
            if (jsonObject.has(KEY_HEADER_IMG)){
                headerImg = jsonObject.getString(KEY_HEADER_IMG);
            }
            String fillImg = "";
            if (jsonObject.has(KEY_FILL_IMG)){
                fillImg = jsonObject.getString(KEY_FILL_IMG);
            }
            String footerImg = "";
            if (jsonObject.has(KEY_FOOTER_IMG)){
                footerImg = jsonObject.getString(KEY_FOOTER_IMG);
            }

            if (jsonObject.has(KEY_controlType)) {
                this.controlType = jsonObject.getInt(KEY_controlType);
            }
            setBorderLabel(new BorderLabelAttributeBean.Builder()
                    .setFillImg(fillImg)
                    .setFooterImg(footerImg)
                    .setHeaderImg(headerImg)
                    .build());

        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }

        // Runs even after a JSON error above, so the shared attributes are still restored.
        recoverFromJson(jsonObject);

        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    /**
     * Only the drawables are cleared; imageUrlMap is kept, so getJson still saves the URIs.
     */
    public void clearBackground() {
        mIvHead.setImageResource(0);
        mIvFill.setImageResource(0);
        mIvFooter.setImageResource(0);
    }

    public void setBorderLabel(BorderLabelAttributeBean borderLabelAttributeBean) {
        if (borderLabelAttributeBean != null) {


            // New map instances mark a new generation, so callbacks from earlier loads, which
            // still hold the old map, drop their results. Both maps are replaced even when the
            // bean fails the check below, which empties the border state.
            imageUrlMap = new HashMap<>();
            imageDimensionsMap = new HashMap<>();

            if (borderLabelAttributeBean != null && !TextUtils.isEmpty(borderLabelAttributeBean.getHeaderImg())
                    && !TextUtils.isEmpty(borderLabelAttributeBean.getFillImg())
                    && !TextUtils.isEmpty(borderLabelAttributeBean.getFooterImg())) {

                imageUrlMap.put(KEY_HEADER_IMG, Uri.parse(borderLabelAttributeBean.getHeaderImg()));
                imageUrlMap.put(KEY_FILL_IMG, Uri.parse(borderLabelAttributeBean.getFillImg()));
                imageUrlMap.put(KEY_FOOTER_IMG, Uri.parse(borderLabelAttributeBean.getFooterImg()));

                loadUrl(borderLabelAttributeBean.getHeaderImg(),mIvHead,KEY_HEADER_IMG);
                loadUrl(borderLabelAttributeBean.getFillImg(),mIvFill,KEY_FILL_IMG);
                loadUrl(borderLabelAttributeBean.getFooterImg(),mIvFooter,KEY_FOOTER_IMG);
            }
        }


    }

    /**
     * Captures the current dimensions map before loading. The callback compares it by identity
     * with the field, so a result from a superseded setBorderLabel call neither records its size
     * nor sets its bitmap.
     */
    private void loadUrl(String url, ImageView imageView, String tag) {
        if (!StringUtil.isEmpty(url)) {
            final Map<String, Pair> dimensionsMap = imageDimensionsMap;
            Glide.with(getContext())
                    .asBitmap()
                    .apply(RequestOptions.noTransformation())
                    .load(url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (dimensionsMap != imageDimensionsMap) {
                                return;
                            }

                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();

                            imageDimensionsMap.put(tag,new Pair(bitmapWidth,bitmapHeight));
                            // When all three sizes are in, the layout pass is posted to run later
                            // on the root's message queue. The identity check repeats there
                            // because another setBorderLabel call can arrive before the post runs.
                            if (imageDimensionsMap.size() == imageUrlMap.size()){
                                mRoot.post(()->{
                                    if (dimensionsMap == imageDimensionsMap) {
                                        onContentViewGroupWHChange();
                                    }
                                });
                            }

                            imageView.setImageBitmap(resource);

                        }
                    });
        }
    }

    /**
     * width = height/maxheight*width
     */
    private void onContentViewGroupWHChange(){
        // Scales the images to the root height using the tallest bitmap, then fits header and
        // footer into the root width. Example: a 300x50 root with bitmaps 40x100, 200x100 and
        // 40x100 gives ratio 100/50 = 2 and widths 20, 100 and 20. The total of 140 is under 300,
        // so header and footer become 20 px. With bitmaps 200x100, 400x100 and 200x100 the widths
        // are 100, 200 and 100, total 400, ratio 400/300, so header and footer become 75 px.
        float rootWidth = mRoot.getWidth();
        float rootHeight = mRoot.getHeight();


        Iterator<Map.Entry<String, Pair>> iterator = imageDimensionsMap.entrySet().iterator();
        float realImageMaxHeight = 0;

        while (iterator.hasNext()) {
            Map.Entry<String, Pair> next = iterator.next();
            // Pair is raw, so the stored Integer height is cast; the loop takes the maximum over
            // all three images.
            realImageMaxHeight = Math.max((Integer)next.getValue().second,realImageMaxHeight);
        }

        Pair headerPair = imageDimensionsMap.get(KEY_HEADER_IMG);
        Pair fillPair = imageDimensionsMap.get(KEY_FILL_IMG);
        Pair footerPair = imageDimensionsMap.get(KEY_FOOTER_IMG);

        double ratio = realImageMaxHeight/rootHeight;

        float realHeaderImgWidth = (float) ((Integer) headerPair.first / ratio);
        float realFillImgWidth = (float) ((Integer) fillPair.first / ratio);
        float realFooterImgWidth = (float) ((Integer) footerPair.first / ratio);

        ViewGroup.LayoutParams headLP = mIvHead.getLayoutParams();
        ViewGroup.LayoutParams footerLP = mIvFooter.getLayoutParams();

        float totalImgWidth = realFillImgWidth + realHeaderImgWidth + realFooterImgWidth;
        // The fill view's width is not changed here; it keeps the width given by initBgView or
        // changeBgView.
        if (totalImgWidth < rootWidth){
            headLP.width = (int) realHeaderImgWidth;
            footerLP.width = (int) realFooterImgWidth;
        }else {
            ratio = totalImgWidth/rootWidth;
            headLP.width = (int) (realHeaderImgWidth / ratio);
            footerLP.width = (int) (realFooterImgWidth / ratio);
        }

        mIvHead.setLayoutParams(headLP);
        mIvFooter.setLayoutParams(footerLP);
        mIvHead.setVisibility(View.VISIBLE);
        mIvFill.setVisibility(View.VISIBLE);
        mIvFooter.setVisibility(View.VISIBLE);
        // Marks the border ready for printing again after initBgView cleared the flag.
        takePrint = true;
    }

    /**
     * Same sizing as initBgView, but takePrint is left unchanged, so a border already laid out
     * stays printable.
     */
    public void changeBgView(int width, int height){
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mRoot.setLayoutParams(layoutParams);

        setParams(mIvHead,width,height);
        setParams(mIvFill,width,height);
        setParams(mIvFooter,width,height);

        isFixed = true;
    }
}
