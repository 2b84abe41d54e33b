/*
 * Dialog that gathers print settings and starts a print job for the current template. The copy
 * count is typed into a text field that a watcher keeps at or below MAX_PRINT_COUNT. Speed comes
 * from a seek bar and density from a selector filled with XlabelData's density choices. show
 * reloads speed, density and both offsets from the page's label background, so setAttribute must
 * be called before the first show. Confirm checks the count, posts PrintStartEvent, saves the
 * chosen density back to the background and passes a PrintConfigBean to TemplatePrintWorkerImpact.
 */
package com.lanlatra.ezlabel.page.impact;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.event.PrintStartEvent;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.SelectorBtn;

import org.greenrobot.eventbus.EventBus;

public class PrintConfigDialogImpact extends Dialog {

    @BindView(R.id.et_print_count)
    EditText mEtPrintCount;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;

    private TemplateConfigBean templateConfigBean = null;
    private TemplatePrintWorkerImpact templatePrintWorker = null;
    private TemplatePageViewImpact templatePage = null;
    /**
     * Upper limit on copies, used by the typing cap. The confirm check uses the same number, 200.
     */
    private final Integer MAX_PRINT_COUNT = 200;

    public PrintConfigDialogImpact(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_print_config);
        // Binding has to happen before the selector and the text field are used below, because it
        // is what fills those fields.
        ButterKnife.bind(this);
        XlabelData printDensity = new XlabelData();
        mSelectorBtnPrintDensity.setData(printDensity.getPrintDensity(context));
        System.out.println();
        setEventListener();
    }

    private void setEventListener() {
        //edittext listener
        //move cursor to the end of the text
        this.mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        this.mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                XLabelLogUtil.e("mEtPrintCount",s.toString());
                try{
                    // An empty field is left alone so the user can clear it and type again;
                    // confirm rejects it later.
                    if(s.toString().isEmpty())
                        return;
                    // Above the cap the text becomes the cap, for example "1234" becomes "200".
                    // That setText re-enters this listener, parses 200 and stops.
                    Integer blockLength = Integer.valueOf(Integer.parseInt(s.toString()));
                    if(blockLength > MAX_PRINT_COUNT){
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }
                }catch (Exception e){
                    // A parse failure drops the last character. For example, "3000000000" is too
                    // large for an int and becomes "300000000", which re-enters the watcher,
                    // parses and is then capped to "200".
                    XLabelLogUtil.e("mEtPrintCount onTextchange", e.getMessage());
                    mEtPrintCount.setText(s.subSequence(0, s.length()-1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setAttribute(TemplatePageViewImpact templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorkerImpact templatePrintWorker){
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show(){
        //update print config infos when dialog reopen
        XlabelBgViewImpact labelBgView = templatePage.getLabelBackground();
        // The count field keeps whatever was typed last, while speed and density are reset to the
        // background's values on every show.
        mSeekBarPrintSpeed.setProgress(labelBgView.getPrintSpeed());
        // The offsets are copied into the config bean here, so a print uses the background's
        // offsets as they were at the last show.
        templateConfigBean.sethOffset(labelBgView.gethOffset());
        templateConfigBean.setvOffset(labelBgView.getvOffset());
        mSelectorBtnPrintDensity.setValue( labelBgView.getPrintDensity());
        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_confirm:
                String modifyCount = this.mEtPrintCount.getText().toString().trim();
                if(StringUtil.isEmpty(modifyCount)){
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }
                //must in correct range
                int anInt = StringUtil.toInt(modifyCount);
                // Same limits as the typing cap. The watcher already stops values over 200, and
                // this check also rejects 0, which the watcher lets through.
                if(anInt<1 || anInt >200){
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }
                // The loading indicator and PrintStartEvent go out before the job is handed to the
                // worker.
                XpLoadingUtil.show();
                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgViewImpact labelBgView = templatePage.getLabelBackground();
                // Density is written to the background first so that refreshAttribute shows the
                // value the job prints with.
                labelBgView.setPrintDensity(mSelectorBtnPrintDensity.getValue());
                labelBgView.getAttributeModuleFragment().refreshAttribute();
                PrintConfigBean printConfigBean = new PrintConfigBean(anInt, mSeekBarPrintSpeed.getProgress(), mSelectorBtnPrintDensity.getValue());
                this.templatePrintWorker.print(getContext(), this.templateConfigBean, printConfigBean, templatePage);
                this.dismiss();
                break;
        }
    }

}
