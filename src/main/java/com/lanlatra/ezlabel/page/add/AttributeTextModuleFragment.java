/*
 * Edits the attributes of one text element on a label. Values are read from the element into the
 * controls, and each user change is written straight back through its setters. Two text watchers
 * copy typed input into the element: one for plain content and one for the prefix, suffix, start
 * and step fields of serial data. The isValid and isValidSerial flags stop the fields' own
 * programmatic fills from being echoed back. The watchers are detached in onStop and reattached in
 * onStart. An EventBus subscription keeps the size bar in step when the element's text size
 * changes elsewhere.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.event.SizeChangeEvent;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.TextSizeUtil;
import com.lanlatra.ezlabel.widget.AdJustProcessViewText;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.XlabelTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * relatedView is the XlabelTextView whose attributes this panel reads and writes.
 */
public class AttributeTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {

    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    @BindView(R.id.txt_font)
    TextView txtFont;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_serial)
    LinearLayout llSerial;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessViewText seekBar;

    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;

    /**
     * These mirror the element's bold, underline and italic state. initComponent loads them,
     * onStyleClick toggles them, and bindAttribute reads them to pick the icons.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Starts false, so the first afterTextChanged on editName only raises it and never reaches the
     * element. Nothing shown lowers it again.
     */
    public boolean isValid = false;
    /**
     * Gates textWatcherSerial. Code that fills several serial fields at once lowers it first and
     * raises it after, so the element gets at most one setfix instead of one per field.
     */
    private boolean isValidSerial = false;

    /**
     * Set once listeners are attached in initComponent, so that the next onStart does not add a
     * second copy of each watcher.
     */
    private boolean hasLinner = false;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every later edit replaces the element's whole content with the field's text, not
            // just the changed range.
            if (isValid) {
                ((XlabelTextView) relatedView).setContent(s.toString());
            } else {
                isValid = true;
                Log.e("isValid", "变成true");
            }

        }
    };

    private TextWatcher textWatcherSerial = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The four fields are sent together, so an edit to any one of them re-sends the full
            // set, e.g. prefix "A", suffix "", start "0", step "1".
            if (isValidSerial) {
                ((XlabelTextView) relatedView).setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }

        }
    };

    private boolean noNotify = false;

    @Override
    protected void initComponent(){
        super.initComponent();
        // Paired with the unregister in onDestroy; this registration is what lets
        // onChangTextSizeEvent receive size events.
        EventBus.getDefault().register(this);
        editName.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);

        hasLinner = true;
        int fontType = relatedView.getFontType();
        if (TextUtils.isEmpty(String.valueOf(fontType))) {
            fontType = -1;
        }
        txtFont.setText(fontDataManager.getFontName(getContext(), fontType));

        // Word spacing is the step count times 0.2, so 5 steps give a spacing of 1.0.
        adTextspace.operateLisnnter = new AdJustView.OperateLisnnter() {

            @Override
            public void onAdd(float value, int process) {

                ((XlabelTextView) relatedView).setWordSpace((float) (process * 0.2));
            }

        };

        // Line spacing is a multiplier of 1 plus 0.15 per step, so 4 steps give 1.6.
        adLineSpace.operateLisnnter = ((value, process) -> {

            ((XlabelTextView) relatedView).setLinesSpace((float) (process * 0.15) + 1);
        });

        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

        mSelectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {

                // Value 1 selects free-text input. The typed content is re-sent because the
                // element may still hold serial data.
                if (bean.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    ((XlabelTextView) relatedView).setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    ((XlabelTextView) relatedView).setContent(editName.getText().toString());
                    // Lowered so that later serial field edits stop reaching the element while it
                    // is in text mode.
                    isValidSerial = false;
                } else {
                    // Any other value selects serial mode, which resets the element to an empty
                    // prefix and suffix, start 0 and step 1.
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    ((XlabelTextView) relatedView).setInputDataType(2);
                    ((XlabelTextView) relatedView).setfix("", "", "0", "1");
                    // The flag is lowered so that filling the serial fields does not
                    // repeat the setfix just made.
                    isValidSerial = false;
                    editBefore.setText("");
                    editAfter.setText("");
                    editStart.setText("0");
                    editSerial.setText("1");
                    isValidSerial = true;
                }
            }
        });
        // Reopening an element that is already serial restores serial mode. The start field shows
        // the element's content and the step field its transmutation value, with writes held off
        // while both are filled.
        if (relatedView.getInputDataType() == 2) {
            mSelectorBtnDataType.setValue(2);
            llSerial.setVisibility(View.VISIBLE);
            llInput.setVisibility(View.GONE);
            isValidSerial = false;
            editStart.setText(relatedView.getContent());
            editSerial.setText(relatedView.getTransmutationValue() + "");
            isValidSerial = true;
        }

        float textSize = relatedView.getTextSize();
        // The bar position is an index into TextSizeUtil.AllTextSizes, found from the element's
        // current size.
        seekBar.setInitData(TextSizeUtil.getCurrentProcess(textSize), TextSizeUtil.AllTextSizes.length, true);
        seekBar.operateLisnnter = ((progress, click) -> {
            // A click value of 0 means the bar was moved to a position, while a positive or
            // negative value means a plus or minus press.
            if (click == 0) {
                // Positions from 21 up are shifted down by one index, so position 21 uses
                // AllTextSizes[20]; lower positions index directly.
                if (progress < 21) {
                    ((XlabelTextView) relatedView).setTextSize(TextSizeUtil.AllTextSizes[progress]);
                } else {
                    ((XlabelTextView) relatedView).setTextSize(TextSizeUtil.AllTextSizes[progress - 1]);
                }
            } else if (click > 0) {
                ((XlabelTextView) relatedView).addTextSize(false);

            } else {
                ((XlabelTextView) relatedView).subTextSize(false);
            }
        });

        // The label for the current position comes from DP_FONT_MAPPING, and "72pt" is shown when
        // the position has no entry.
        String fontName = XlabelConstant.DP_FONT_MAPPING.get(TextSizeUtil.getCurrentProcess(textSize));
        if (TextUtils.isEmpty(fontName)) {
            seekBar.setSeekText("72pt");
        } else {
            seekBar.setSeekText(fontName);
        }

        //进度变化
        seekBar.seekbarChangeListener = (progress) -> {
            // Called as the bar moves; positions missing from DP_FONT_MAPPING get an empty label.
            return String.valueOf(XlabelConstant.DP_FONT_MAPPING.containsKey(progress) ? XlabelConstant.DP_FONT_MAPPING.get(progress) :"");
        };

        // Shows the second alignment as the default; bindAttribute later replaces this when the
        // element's alignment is 1, 2 or 3.
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);

        //EditText在ScrollView中 上下滑动冲突
        editName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When editName holds more lines than it can show, the parent is told not to take
                // the touch stream, so a drag scrolls the field and not the page. The hold is
                // released on ACTION_UP.
                if (v.getId() == R.id.edit_name) {
                    if (canVerticalScroll(editName)) {
                        // 子View 请求自己消化事件！请你不要让父View拦截你的事件！
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText, so focus, cursor placement and
                // scrolling still work.
                return false;
            }
        });

        // Read last, from the element, so that the toggles in onStyleClick start from its real
        // state.
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
    }

    private boolean canVerticalScroll(EditText editText) {
        // True only when the line count exceeds getMaxLines, e.g. 6 lines against a maximum of 4.
        return editText.getLineCount() > editText.getMaxLines();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the watchers from initComponent are still attached, so only the flag
        // is cleared. Later starts re-add what onStop removed.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editBefore.addTextChangedListener(textWatcherSerial);
            editAfter.addTextChangedListener(textWatcherSerial);
            editStart.addTextChangedListener(textWatcherSerial);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here, with the re-adding in onStart, keeps any text restored into the fields
        // while the fragment is stopped from reaching the element.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void repaint() {

    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void bindAttribute() {
        // Serial elements fill all four serial fields with writes held off, then allow them again.
        if (relatedView.getInputDataType() == 2) {
            isValidSerial = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getContent());
            editSerial.setText(relatedView.getTransmutationValue() + "");
            isValidSerial = true;
        } else {
            // In text mode serial writes stay off. editName is filled and its cursor is put at the
            // end of the text.
            isValidSerial = false;
            String content = relatedView.getContent();
            editName.setText(content);
            editName.setSelection(content.length());
        }

        // The spacing controls are set from the element's values cast down to int.
        adLineSpace.setInitData((int) relatedView.getLinesSpaceMore());
        adTextspace.setInitData((int) relatedView.getwordSpace());

        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);

        // Only 1, 2 and 3 change the icons. Any other value leaves them as they were, e.g. the
        // default set in initComponent.
        switch (relatedView.gethAlignment()) {
            case 1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case 2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case 3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_text_module;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the font row is clicked below.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // If the result carries no font extra, font type 1 is applied.
                int fontType = data.getIntExtra("data_font_type", 1);
                relatedView.setFontType(fontType);
                txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
            }
        }
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.rl_font})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
                // The icon is chosen from the old flag, which is then flipped and sent to the
                // element; the other two style cases work the same way.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;
            case R.id.iv_align_1:
                // Each alignment case sends its value 1, 2 or 3 to the element and highlights only
                // the matching icon, as bindAttribute does.
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_2:
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_3:
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            case R.id.rl_font:
                // Opens font selection; the chosen font arrives in onActivityResult under request
                // code 1.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initComponent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 文字大小在别处改变时  同步进度条
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(SizeChangeEvent event) {
        // Only element type 1 with its notify flag set is handled, and only when the event's view
        // is this panel's element, so size changes on other elements leave this bar alone.
        if (event.getElementType() == 1 && event.isNotify()) {
            if (relatedView == event.getBaseControlView()) {
                seekBar.setInitData(TextSizeUtil.getCurrentProcess(event.getSize()), TextSizeUtil.AllTextSizes.length);
            }
        }
    }

}
