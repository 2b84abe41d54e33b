/*
 * Shows the editing toolbar for a label template and turns its button taps into actions on a
 * TemplatePageViewImpact page or on an InsertCallBack host. The constructor inflates the layout
 * into this view, binds views and click handlers through ButterKnife, and fills a ViewPager with
 * one shared InsertView3 page. setAttribute must then supply the page, the callback and the dialog
 * before any tap or event arrives. Delete taps post a BackForwardEvent and a ZoomingImpactEvent on
 * the default EventBus. This view also subscribes to both events to set the grey or black tints of
 * the back/forward and enlarge/reduce icons, and the enlarge and reduce taps later read that tint
 * to decide whether to act.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ElementSelectedResult;
import com.lanlatra.ezlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.ZoomingImpactEvent;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.ViewPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertViewImpact extends LinearLayout {
    //放大
    @BindView(R.id.img_enlarge)
    ImageView imgEnlarge;
    //缩小
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    //删除
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    //隐藏
    @BindView(R.id.img_hidden)
    ImageView imgHidden;
    //显示
    @BindView(R.id.img_show)
    ImageView imgShow;
    //对齐
    @BindView(R.id.img_align)
    ImageView imgAlign;
    //打印
    @BindView(R.id.txt_print)
    TextView txtPrint;
    //保存
    @BindView(R.id.txt_svae)
    TextView txtSave;
    /**
     * Top and bottom alignment rows, hidden in the constructor; their taps map to align codes 3
     * and 4.
     */
    @BindView(R.id.ll_align_top)
    LinearLayout llAlignTop;
    @BindView(R.id.ll_align_bottom)
    LinearLayout llAligbBottom;
    @BindView(R.id.ll_align)
    LinearLayout llAlign;
    @BindView(R.id.shortcutPager)
    ViewPager mShortcutPager;
    @BindView(R.id.flayout)
    FrameLayout flayout;
    @BindView(R.id.shortcutPagerIndicator)
    ViewPagerIndicator mShortcutPagerIndicator;
    @BindView(R.id.img_back)
    ImageView ImgBack;
    @BindView(R.id.img_forward)
    ImageView imgForward;

    /**
     * Checked only by the print and save taps; the other buttons still work while it is false.
     */
    private Boolean enableClick = true;
    public InsertCallBack insertCallBack;
    private Context mContext;
    /**
     * Null until setAttribute; the click and ZoomingImpactEvent paths use it without a null check.
     */
    private TemplatePageViewImpact templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private InsertView3 view3;
    private ShortcutPagerAdapter adapter;

    public InsertViewImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With a root given and attach set to true, inflate adds the layout's views to this view
        // and returns this view, so the bind below fills this object's annotated fields and wires
        // its onClick.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_insert_impact, this);
        ButterKnife.bind(layout);
        view3 = new InsertView3(mContext);
        adapter = new ShortcutPagerAdapter(mContext, view3);
        llAlignTop.setVisibility(GONE);
        llAligbBottom.setVisibility(GONE);
        mShortcutPager.setAdapter(adapter);
        mShortcutPagerIndicator.setViewPager(mShortcutPager);
        // Registered here and again on attach; the isRegistered check there keeps a second
        // register call, which EventBus rejects, from being made while already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is off screen; a later
        // attach registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
    /**
     * Must run before the toolbar is used, because onClick and onZoomingImpactEventEvent call
     * templatePage and insertCallBack directly.
     */
    public void setAttribute(TemplatePageViewImpact page, InsertCallBack insertCallBack, RecognitionChooseDialog dialog) {
        this.templatePage = page;
        this.view3.setAttribute(templatePage);
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = dialog;
    }

    public void setSizeTag(Object obj) {
        imgEnlarge.setTag(obj);
        imgReduce.setTag(obj);
    }

    /**
     * Stores the flag read by the delete tap; a Boolean true makes that tap remove the selected
     * element first.
     */
    public void setDeleteTag(Object obj) {
        imgDelete.setTag(obj);
    }

    @OnClick({R.id.img_input, R.id.img_enlarge, R.id.img_reduce, R.id.img_delete, R.id.img_hidden
            , R.id.img_show, R.id.img_align, R.id.txt_print, R.id.txt_svae, R.id.ll_align_top
            , R.id.ll_align_bottom, R.id.img_back, R.id.img_forward, R.id.ll_align_left, R.id.ll_align_right, R.id.ll_align_hide})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_input:
                insertCallBack.edit();
                break;
            case R.id.img_enlarge:
                // A grey (color_757575) tint, set by onZoomingImpactEventEvent, marks the action
                // as unavailable, so the tap is ignored; any other tint, such as black, lets it
                // set the text size to 16.
                if (imgEnlarge.getImageTintList().equals(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)))) {
                    break;
                }
                templatePage.setTextSize(16, true);
                break;
            case R.id.img_reduce:
                if (imgReduce.getImageTintList().equals(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)))) {
                    break;
                }
                // Reduce sets size 8.2. Together with the 16 above, these are the only two sizes
                // that onZoomingImpactEventEvent compares against.
                templatePage.setTextSize(8.2f, false);
                break;
            case R.id.img_delete:
                // A missing tag counts as false, so only the element removal is skipped; the
                // delete callback and both events still fire.
                boolean isDelete = false;
                if (v.getTag() != null) {
                    isDelete = (boolean) v.getTag();
                }
                if (isDelete) {
                    templatePage.deleteSelectedElement();
                }
                insertCallBack.delete();
                // These events let subscribers, this view included, refresh the back/forward tints
                // from the new edit position and the enlarge/reduce tints from the new selection.
                EventBus.getDefault().post(new BackForwardEvent(templatePage.getEditPos(), templatePage.getLemplateEditslistSize()));
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.img_hidden:
                flayout.setVisibility(View.GONE);
                imgHidden.setVisibility(View.GONE);
                imgShow.setVisibility(View.VISIBLE);
                break;
            case R.id.img_show:
                flayout.setVisibility(View.VISIBLE);
                imgHidden.setVisibility(View.VISIBLE);
                imgShow.setVisibility(View.GONE);
                break;
            case R.id.img_align:
                imgAlign.setImageResource(R.drawable.other_align_press);
                llAlign.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_print:
                // Returns rather than breaking, so a disabled toolbar or an empty template skips
                // the callback entirely.
                if (!enableClick) return;
                if (!templatePage.detectionPrint()) {
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    return;
                }
                insertCallBack.print();
                break;
            case R.id.txt_svae:
                if (!enableClick) return;
                // A page with five or fewer child views is treated as empty and the save callback
                // is not called; a page with 6 children passes.
                if (templatePage.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                insertCallBack.save();
                break;
            case R.id.ll_align_hide:
                imgAlign.setImageResource(R.drawable.other_align);
                llAlign.setVisibility(View.GONE);
                break;
            // Align codes passed to the host are 1 for left, 2 for right, 3 for top and 4 for
            // bottom.
            case R.id.ll_align_top:
                insertCallBack.align(3);
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            case R.id.ll_align_left:
                insertCallBack.align(1);
                break;
            case R.id.ll_align_right:
                insertCallBack.align(2);
                break;
            case R.id.img_back:
                templatePage.goBack();
                break;
            case R.id.img_forward:
                templatePage.goForward();
                break;
        }
    }

    public void enableClick() {
        enableClick = true;
    }

    public void disableClick() {
        enableClick = false;
    }

    public boolean isEnable() {
        return enableClick;
    }


    /**
     * Tints back black while editPos is a valid index in [0, listSize) and grey otherwise; forward
     * is judged the same way for editPos + 1. For example, editPos 2 with listSize 3 makes back
     * black and forward grey, since 3 is not below 3. editPos -1 makes back grey and forward
     * black. Tints are set only on API 21 and above, where setImageTintList exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        }
        if (event.getEditPos() + 1 >= 0 && event.getEditPos() + 1 < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        }
    }

    /**
     * Picks the enlarge and reduce tints from the selection: one element at size 8.2 allows only
     * enlarge, one at size 16 allows only reduce, several in multiple mode allow both, and none
     * allows neither. Any other case, such as one element at another size, leaves the previous
     * tints in place. The float comparison is exact, so a size only near 8.2 matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent event) {
        ElementSelectedResult result = templatePage.hasSelectedElement();

        if (result.getCount() == 1 && templatePage.getTextSize() == 8.2f || result.getCount() == 1 && templatePage.getTextSize() == 8.2f) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
        } else if (result.getCount() == 1 && templatePage.getTextSize() == 16) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
        } else if (result.getCount() > 1 && templatePage.isMultipleMode()) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
        } else if (result.getCount() == 0) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
        }

    }


    /**
     * Host actions for the toolbar; of these, onClick calls edit, print, save, delete and align.
     */
    public interface InsertCallBack {
        void selectLogo();

        void insertImg();

        void insertExcel();

        void edit();

        void print();

        void save();

        void delete();

        void align(int type);
    }


    /**
     * Adapter that shows the same InsertView3 instance at every position; num sets the page count,
     * which is 2 unless setNum changes it.
     */
    private static class ShortcutPagerAdapter extends PagerAdapter {
        private int num = 2;
        private Context mContext;
        private InsertView3 view3;

        View.OnClickListener mShortcutItemClickListener;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        ShortcutPagerAdapter(Context context, InsertView3 insertView3) {
            this.mContext = context;
            this.view3 = insertView3;
        }

        @Override
        public int getCount() {
            return getNum();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it is added only when detached. The same object
            // is returned for every position, and isViewFromObject matches it by identity.
            if (view3.getParent() == null) {
                container.addView(view3);
            }
            return view3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets a later instantiateItem add the same view back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
