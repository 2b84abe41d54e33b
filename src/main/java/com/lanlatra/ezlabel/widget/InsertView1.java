/*
 * Insert panel with two states: a main list of element buttons (llContent) and an image submenu
 * (llImg). Element buttons create a new control view at the page's scale and add it through
 * TemplatePageView.addElementView. Scan opens the recognition dialog. Excel, image, border and
 * logo go to the host's InsertCallBack. setAttribute must run before those taps, since the page,
 * dialog and callback start null.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.dialog.RecognitionChooseDialog;

public class InsertView1 extends LinearLayout {

    @BindView(R.id.ll_content)
    LinearLayout                     llContent;
    @BindView(R.id.ll_img)
    LinearLayout                     llImg;


    private TemplatePageView         templatePage                = null;
    private RecognitionChooseDialog  recognitionChooseDialog     = null;
    public InsertView.InsertCallBack insertCallBack;

    private OnThingClickInterface onThingClickInterface;

    /**
     * Inflates view_insert1 into this layout with no attributes. The listener may be null, which
     * onClick checks.
     */
    public InsertView1(Context context, OnThingClickInterface onThingClickInterface) {
        super(context, null);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert1,this));
        this.onThingClickInterface = onThingClickInterface;
    }

    public void setAttribute(TemplatePageView templatePage, InsertView.InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
    }

    public void show() {
        llContent.setVisibility(VISIBLE);
        llImg.setVisibility(GONE);
    }

    /**
     * Hides both states, so isMainShow then reports false, just as it does while the submenu is
     * open.
     */
    public void hide() {
        llContent.setVisibility(GONE);
        llImg.setVisibility(GONE);
    }

    /**
     * Reads only the main list's visibility; the submenu's state is not considered.
     */
    public Boolean isMainShow() {
        return llContent.getVisibility() == VISIBLE;
    }

    @OnClick({R.id.btn_insert_text, R.id.btn_insert_bar_code, R.id.btn_insert_img, R.id.btn_insert_qr_code, R.id.btn_insert_table
            , R.id.btn_insert_scan, R.id.btn_insert_time, R.id.btn_insert_1, R.id.btn_insert_2, R.id.btn_insert_3, R.id.btn_insert_excel
            , R.id.btn_insert_5,R.id.btn_insert_border,R.id.btn_insert_logo})
    public void onClick(View view) {
        switch (view.getId()) {

            //文本
            case R.id.btn_insert_text:
                // Each tap adds a fresh element, and nothing here limits how many are added.
                templatePage.addElementView(new XlabelTextView(templatePage, templatePage.getScale()));
                break;
            //条形码
            case R.id.btn_insert_bar_code:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, templatePage.getScale()));
                break;
            //图片子菜单
            case R.id.btn_insert_img:
                // Reports a count of 1 to the listener before switching from the main list to the
                // image submenu.
                if (onThingClickInterface!=null){
                    onThingClickInterface.editCount(1);
                }
                llContent.setVisibility(GONE);
                llImg.setVisibility(VISIBLE);
                break;
            //二维码
            case R.id.btn_insert_qr_code:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_table:
                XlabelTableView table = new XlabelTableView(templatePage, templatePage.getScale());
                templatePage.addElementView(table);
                break;
            case R.id.btn_insert_scan:
                recognitionChooseDialog.show();
                break;
            case R.id.btn_insert_time:
                templatePage.addElementView(new XlabelTimeView(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_1:
                templatePage.addElementView(new XlabelLineView(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_2:
                templatePage.addElementView(new XlabelShapeRecView(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_3:
                templatePage.addElementView(new XlabelShapeView(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_excel:
                insertCallBack.insertExcel();
                break;
            case R.id.btn_insert_5:
                // This image button asks the host for an image instead of adding an element
                // itself.
                insertCallBack.insertImg();
                break;
            case R.id.btn_insert_border:
                insertCallBack.border();
                break;
            case R.id.btn_insert_logo:
                insertCallBack.selectLogo();
                break;
        }
    }

    /**
     * Tells the owner that the image submenu was opened; in this panel the count passed is 1.
     */
    public interface OnThingClickInterface{
        void editCount(int count);
    }
}
