/*
 * Editing toolbar for a label template. It inflates view_insert, binds its buttons with
 * ButterKnife, and hosts the insert panel InsertView1 as the single page of a ViewPager with an
 * indicator. Taps go either to the TemplatePageView (undo, redo, text size, deleting the
 * selection) or to the host's InsertCallBack (save, print, edit, align, delete). setAttribute must
 * supply both before any of those taps, since they start null. The view also listens on EventBus
 * for BackForwardEvent and tints the undo and redo icons to show whether each step is available.
 */
package com.lanlatra.ezlabel.widget;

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
import com.lanlatra.ezlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.ezlabel.event.BackForwardEvent;
import com.lanlatra.ezlabel.event.ChangTextSizeEvent;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertView extends LinearLayout {

    @BindView(R.id.txt_svae)
    TextView                   txtSave;
    @BindView(R.id.txt_print)
    TextView                   txtPrint;
    @BindView(R.id.img_forward)
    ImageView                  imgForward;
    @BindView(R.id.img_back)
    ImageView                  ImgBack;
    @BindView(R.id.img_hidden)
    ImageView                  imgHidden;
    @BindView(R.id.img_show)
    ImageView                  imgShow;
    @BindView(R.id.img_delete)
    ImageView                  imgDelete;
    @BindView(R.id.flayout)
    FrameLayout                flayout;
    @BindView(R.id.img_align)
    ImageView                  imgAlign;

    @BindView(R.id.ll_align)
    LinearLayout               llAlign;
    @BindView(R.id.ll_align_bottom)
    LinearLayout               llAligbBottom;
    @BindView(R.id.ll_align_top)
    LinearLayout               llAlignTop;
    @BindView(R.id.img_enlarge)
    ImageView                  imgEnlarge;
    @BindView(R.id.img_reduce)
    ImageView                  imgReduce;

    @BindView(R.id.shortcutPager)
    ViewPager                  mShortcutPager;
    @BindView(R.id.shortcutPagerIndicator)
    ViewPagerIndicator         mShortcutPagerIndicator;

    private Context                  mContext;
    private TemplatePageView         templatePage                = null;
    private RecognitionChooseDialog  recognitionChooseDialog     = null;
    public  InsertCallBack           insertCallBack;

    private ShortcutPagerAdapter     adapter;
    /**
     * One shared insert panel: the pager adapter shows this same instance, and the show and hide
     * buttons drive it directly.
     */
    private InsertView1              view1;
    /**
     * Gates only save and print; the other buttons ignore it.
     */
    private Boolean                  enableClick                 = true;

    public InsertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert, this));
        // This editCount listener does nothing, so the panel's image-submenu signal has no effect
        // on the toolbar.
        view1 = new InsertView1(context, new InsertView1.OnThingClickInterface() {
            @Override
            public void editCount(int count) {
            }
        });
        adapter = new ShortcutPagerAdapter(context, view1);
        mShortcutPager.setAdapter(adapter);
        mShortcutPagerIndicator.setViewPager(mShortcutPager);
        // Registered so onBackForwardEvent can retint undo and redo, while attached to a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor covers the first attach. This check re-registers after a detach without
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops undo and redo events from reaching a view that is off
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Passes the same page, callback and dialog down to the insert panel, so both views act on one
     * template.
     */
    public void setAttribute(TemplatePageView templatePage, InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
        view1.setAttribute(templatePage, insertCallBack, recognitionChooseDialog);
    }

    /**
     * Stores the tag on both size buttons; onClick never reads these tags.
     */
    public void setSizeTag(Object tag) {
        imgEnlarge.setTag(tag);
        imgReduce.setTag(tag);
    }

    /**
     * The tag must be a Boolean or null. true makes the next delete tap remove the selected
     * element first.
     */
    public void setDeleteTag(Object tag) {
        imgDelete.setTag(tag);
    }

    @OnClick({R.id.img_input, R.id.txt_svae, R.id.txt_print, R.id.img_forward, R.id.img_back, R.id.img_show, R.id.img_hidden, R.id.img_delete
            , R.id.img_align, R.id.ll_align_left, R.id.ll_align_right, R.id.ll_align_top, R.id.ll_align_bottom, R.id.ll_align_vertical
            , R.id.ll_align_horizontally, R.id.ll_align_hide, R.id.img_reduce, R.id.img_enlarge})
    public void onClick(View view) {
        switch (view.getId()) {

            //输入
            case R.id.img_input:
                insertCallBack.edit();
                break;
            //保存
            case R.id.txt_svae:
                if (!enableClick) {
                    return;
                }
                // The template counts as empty when it has at most 5 children, or at most 6 when
                // the first XlabelBorderView child reports isEmpty(). Only that first border is
                // checked, and with no border the limit is 5. Example: 6 children and a non-empty
                // border pass and save.
                boolean isEmdty = true;
                boolean isEmpty = false;
                for (int a = 0; a < templatePage.getChildCount(); a++) {
                    if (templatePage.getChildAt(a) instanceof XlabelBorderView) {
                        XlabelBorderView borderView = (XlabelBorderView) templatePage.getChildAt(a);
                        isEmpty = borderView.isEmpty();
                        break;
                    }
                }
                if (isEmpty) {
                    isEmdty = templatePage.getChildCount() <= 6;
                } else {
                    isEmdty = templatePage.getChildCount() <= 5;
                }
                if (isEmdty) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                insertCallBack.save();
                break;
            //打印
            case R.id.txt_print:
                if (!enableClick) {
                    return;
                }
                // Printing stops with a toast when the page's detectionPrint check fails.
                boolean detectionPrint = templatePage.detectionPrint();
                if (!detectionPrint) {
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    return;
                }

                insertCallBack.print();
                break;

            case R.id.img_forward:
                templatePage.goForward();
                break;
            case R.id.img_back:
                templatePage.goBack();
                break;
            case R.id.img_show:
                // Restores the main insert list and the pager frame, and swaps the show icon for
                // the hide icon.
                view1.show();
                flayout.setVisibility(VISIBLE);
                imgHidden.setVisibility(VISIBLE);
                imgShow.setVisibility(GONE);
                break;
            case R.id.img_hidden:
                // While the image submenu is open, this tap only returns to the main list, so
                // hiding the whole panel takes a second tap.
                if (view1.isMainShow()) {
                    view1.hide();
                    flayout.setVisibility(GONE);
                    imgHidden.setVisibility(GONE);
                    imgShow.setVisibility(VISIBLE);
                } else {
                    view1.show();
                }
                break;
            case R.id.img_delete:
                boolean flag = false;
                // A missing tag counts as false: the callback still runs, but nothing is removed
                // from the page.
                if (view.getTag() != null) {
                    flag = (Boolean) view.getTag();
                }
                if (flag) {
                    templatePage.deleteSelectedElement();
                }
                insertCallBack.delete();
                // Posts the new history position and size so undo and redo are retinted after the
                // delete.
                EventBus.getDefault().post(new BackForwardEvent(templatePage.getEditPos(), templatePage.getLemplateEditslistSize()));
                break;
            case R.id.img_align:
                imgAlign.setImageResource(R.drawable.other_align_press);
                llAlign.setVisibility(VISIBLE);
                break;
            case R.id.ll_align_hide:
                imgAlign.setImageResource(R.drawable.other_align);
                llAlign.setVisibility(GONE);
                break;
            case R.id.ll_align_left:
                // Alignment is passed as a code: 1 left, 2 right, 3 top, 4 bottom, 5 vertical, 6
                // horizontal.
                insertCallBack.align(1);
                break;
            case R.id.ll_align_right:
                insertCallBack.align(2);
                break;
            case R.id.ll_align_top:
                insertCallBack.align(3);
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            case R.id.ll_align_vertical:
                insertCallBack.align(5);
                break;
            case R.id.ll_align_horizontally:
                insertCallBack.align(6);
                break;
            case R.id.img_reduce:
                templatePage.subTextSize();
                break;
            case R.id.img_enlarge:

                // Barcodes are refused with a toast unless ChangTextSizeEvent allows size changes.
                // Otherwise the event type is set to 0 before the text grows. Reduce has no such
                // check.
                BaseControlView controlView = templatePage.hasSelectedElement().getControlView();
                if (!ChangTextSizeEvent.getISChangSize()) {
                    if (controlView instanceof XlabelBarCodeView) {
                        XlabelToastUtil.show();
                        return;
                    }
                }
                ChangTextSizeEvent.setType(0);
                templatePage.addTextSize();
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
     * Pager adapter with exactly one page, which is always the shared InsertView1. The page is
     * added to the container when instantiated and removed when destroyed. isViewFromObject
     * matches by identity.
     */
    private static class ShortcutPagerAdapter extends PagerAdapter {

        private Context mContext;
        private InsertView1 view1;

        OnClickListener mShortcutItemClickListener;

        ShortcutPagerAdapter(Context context, InsertView1 view1) {
            mContext = context;
            this.view1 = view1;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(view1);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 根据撤销/重做位置更新按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        // Undo is enabled while editPos is a valid index into the history, and redo while editPos
        // + 1 is. Example: size 3 and editPos 2 give a black undo and a grey redo; editPos -1
        // gives a grey undo and a black redo.
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            //返回键可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }
        } else {
            //返回键不可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        }
        if (event.getEditPos() + 1 >= 0 && event.getEditPos() + 1 < event.getListSize()) {
            //前进键可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black_color)));
            }
        } else {
            //前进键不可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_757575)));
            }
        }
    }

    /**
     * Actions that the toolbar and its insert panel hand to the host. insertImg, border,
     * selectLogo and insertExcel come from InsertView1's buttons.
     */
    public interface InsertCallBack {

        void save();

        void print();

        void insertImg();

        void border();

        void selectLogo();

        void delete();

        void align(int align);

        void edit();

        void insertExcel();
    }
}
