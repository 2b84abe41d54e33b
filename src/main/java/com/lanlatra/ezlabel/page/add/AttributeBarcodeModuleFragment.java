/*
 * Edits the settings of one barcode element on a label: its content, serial step, font, text size,
 * alignment, where the readable text sits and barcode type. Each change is written straight into
 * relatedView, the XlabelBarCodeView held by AttributeModuleFragment. bindAttribute copies the
 * view's current values into the controls, and onStyleClick handles taps on icons and rows. Two
 * TextWatchers push edits of the content and serial fields back to the view, and onActivityResult
 * applies choices from the font and barcode-type screens. The isValid and isSerialVaild flags let
 * code fill the edit fields without the watchers echoing that text back into the view.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BarcodeTypeBean;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.widget.AdJustProcessViewBarcode;
import com.lanlatra.ezlabel.widget.XlabelBarCodeView;

import java.util.List;
import java.util.Optional;

/**
 * 属性条码配置
 */
public class AttributeBarcodeModuleFragment extends AttributeModuleFragment<XlabelBarCodeView> {

  @BindView(R.id.iv_align_1)
  ImageView ivAlign1;
  @BindView(R.id.iv_align_2)
  ImageView ivAlign2;
  @BindView(R.id.iv_align_3)
  ImageView ivAlign3;
  @BindView(R.id.iv_align_4)
  ImageView ivAlign4;

  @BindView(R.id.iv_pos_1)
  ImageView ivPos1;
  @BindView(R.id.iv_pos_2)
  ImageView ivPos2;
  @BindView(R.id.iv_pos_3)
  ImageView ivPos3;

  @BindView(R.id.txt_font)
  TextView txtFont;
  @BindView(R.id.edit_name)
  EditText editName;

  @BindView(R.id.ad_seek_bar)
  AdJustProcessViewBarcode seekBar;
  /**
   * 条码类型
   */
  @BindView(R.id.txt_code_type)
  TextView txtCodeType;
  /**
   * 起始序列
   */
  @BindView(R.id.edit_start)
  EditText editStart;
  /**
   * 序号
   */
  @BindView(R.id.edit_serial)
  EditText editSerial;

  /**
   * Set to false just before code writes editName; the next afterTextChanged of textWatcher then
   * skips its update and sets the flag back to true. It is consumed by exactly one callback, so it
   * should be cleared only right before a setText that the watcher will see.
   */
  public boolean isValid = true;
  /**
   * Same one-shot skip flag as isValid, but for textWatcherSerial and editSerial.
   */
  private boolean isSerialVaild = true;

  /**
   * Filled in initComponent and searched by bindAttribute, so bindAttribute must run after
   * initComponent.
   */
  private List<BarcodeTypeBean> barcodeTypes;

  @Override
  protected int layoutId() {
    return R.layout.fragment_attribute_barcode_module;
  }

  @Override
  protected void initComponent() {
    // Watchers are attached here and hasLinner is set so the onStart that follows does not add
    // them a second time. editStart is made read-only because textWatcher mirrors editName into
    // it.
    super.initComponent();
    editName.addTextChangedListener(textWatcher);
    editSerial.addTextChangedListener(textWatcherSerial);
    editStart.setEnabled(false);
    hasLinner = true;
    // Shows the mapped label for the seek bar's initial value; when the mapping has no entry the
    // seek bar text is left as it was.
    if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
      seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
    }
    barcodeTypes = xlabelData.getBarcodeTypes(MainApplication.getInstance());
  }

  @Override
  public void notifySerialContent() {
    // Returns quietly while the views are not bound, for example before binding or after unbind
    // has nulled the fields.
    if(editName==null) return;
    String realContent = relatedView.getRealContent();
    // Empty content falls back to the sample "12345678", so the fields are never left blank.
    if (TextUtils.isEmpty(realContent)) {
      realContent = "12345678";
    }
    // Both flags are cleared first so the setText calls below do not push the text back into
    // relatedView through the watchers.
    isValid = false;
    isSerialVaild = false;
    try {
      editName.setText(realContent);
      editStart.setText(realContent);
      editSerial.setText(relatedView.getTransmutationValue() + "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setContent(String content) {
  }

  @Override
  public void bindAttribute() {
    // content must be non-null, since its length is used for the cursor position below.
    String content = relatedView.getContent();
    // Clearing the flags makes the watcher callbacks caused by filling editName and editSerial
    // skip their update, so binding does not call setfix on the view it is reading from.
    this.isValid = false;
    this.isSerialVaild = false;
    editName.setText(content);
    editStart.setText(content);
    editName.setSelection(content.length());
    txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));
    // Seek values are scaled by 1.8 into the view's text size; for example, a value of 10 sets
    // 18.0.
    seekBar.operateLisnnter = value -> relatedView.setTextSize((float) (value * 1.8));
    // The label for a seek value is looked up in DP_FONT_MAPPING; a value with no entry shows an
    // empty string.
    seekBar.seekbarChangeListener = value -> XlabelConstant.DP_FONT_MAPPING.containsKey(value) ? XlabelConstant
        .DP_FONT_MAPPING.get(value) + "" : "";
    // Fires textWatcherSerial, which consumes the isSerialVaild flag cleared above. The position
    // highlight that follows is set with isDo false, so only the icons change.
    editSerial.setText(relatedView.getTransmutationValue() + "");
    //定位
    changeIvPos(relatedView.getShowText(), false);
    //对其方式
    int alignment = relatedView.getAlignment();
    // Alignment codes 0 to 3 select ivAlign1 to ivAlign4; exactly one icon gets its pressed
    // drawable, and any other code leaves all four unpressed.
    ivAlign1.setImageResource(alignment == 0 ? R.drawable.barcode_iv4_p : R.drawable.barcode_iv4);
    ivAlign2.setImageResource(alignment == 1 ? R.drawable.barcode_iv5_p : R.drawable.barcode_iv5);
    ivAlign3.setImageResource(alignment == 2 ? R.drawable.barcode_iv6_p : R.drawable.barcode_iv6);
    ivAlign4.setImageResource(alignment == 3 ? R.drawable.barcode_iv7_p : R.drawable.barcode_iv7);
    //条形码
    Optional<BarcodeTypeBean> typeBean = barcodeTypes.stream().filter(barcodeTypeBean -> barcodeTypeBean.getValue
        () == relatedView.getBarcodeType()).findFirst();
    // The first barcode type whose value equals the view's type supplies the label; if none
    // matches, txtCodeType keeps its previous text.
    if (typeBean.isPresent()) {
      txtCodeType.setText(typeBean.get().getName());
    }


  }

  @OnClick({R.id.rl_font, R.id.rl_code, R.id.iv_align_1,
      R.id.iv_align_2, R.id.iv_align_3, R.id.iv_align_4, R.id.iv_pos_1, R.id.iv_pos_2, R.id.iv_pos_3})
  public void onStyleClick(View view) {
    // Alignment taps store codes 0 to 3 and move the pressed drawable. Position taps translate
    // icons to position codes: iv_pos_1 to 3, iv_pos_2 to 1 and iv_pos_3 to 2. The two rows open
    // pickers whose answers come back in onActivityResult under request codes 10 and 1.
    switch (view.getId()) {
      case R.id.iv_align_1:
        relatedView.setAlignment(0);
        ivAlign1.setImageResource(R.drawable.barcode_iv4_p);
        ivAlign2.setImageResource(R.drawable.barcode_iv5);
        ivAlign3.setImageResource(R.drawable.barcode_iv6);
        ivAlign4.setImageResource(R.drawable.barcode_iv7);
        break;
      case R.id.iv_align_2:
        relatedView.setAlignment(1);
        ivAlign1.setImageResource(R.drawable.barcode_iv4);
        ivAlign2.setImageResource(R.drawable.barcode_iv5_p);
        ivAlign3.setImageResource(R.drawable.barcode_iv6);
        ivAlign4.setImageResource(R.drawable.barcode_iv7);
        break;
      case R.id.iv_align_3:
        relatedView.setAlignment(2);
        ivAlign1.setImageResource(R.drawable.barcode_iv4);
        ivAlign2.setImageResource(R.drawable.barcode_iv5);
        ivAlign3.setImageResource(R.drawable.barcode_iv6_p);
        ivAlign4.setImageResource(R.drawable.barcode_iv7);
        break;
      case R.id.iv_align_4:
        relatedView.setAlignment(3);
        ivAlign1.setImageResource(R.drawable.barcode_iv4);
        ivAlign2.setImageResource(R.drawable.barcode_iv5);
        ivAlign3.setImageResource(R.drawable.barcode_iv6);
        ivAlign4.setImageResource(R.drawable.barcode_iv7_p);
        break;
      case R.id.iv_pos_1:
        changeIvPos(3, true);
        break;
      case R.id.iv_pos_2:
        changeIvPos(1, true);
        break;
      case R.id.iv_pos_3:
        changeIvPos(2, true);
        break;
      case R.id.rl_code:
        Bundle args = new Bundle();
        args.putInt("type", 1);
        gotoActivityForResult(10, ChooseBarcodeActivity.class, args);
        break;
      case R.id.rl_font:
        gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
        break;
    }
  }

  /**
   * True only between initComponent and the next onStart, so that start skips re-adding the
   * watchers initComponent already added; every later onStart re-adds them after onStop removed
   * them.
   */
  private boolean hasLinner = false;
  /**
   * 编码监听
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs for user edits only: mirrors the content into the disabled editStart and sends
      // content and serial to the view, with empty first two arguments.
      if (isValid) {
        editStart.setText(s.toString());
        relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());
      } else
        isValid = true;
    }
  };
  /**
   * 序号监听
   */
  private TextWatcher textWatcherSerial = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Guards against a callback arriving after the views were unbound.
      if (editName==null) {
        return;
      }
      if (isSerialVaild) {
        // Rewriting editName with its own text fires textWatcher once more; isValid false makes
        // that pass skip, so the view is updated once, by the setfix call below.
        isValid = false;
        editName.setText(editName.getText().toString());
        relatedView.setfix("", "", editName.getText().toString(), editSerial.getText().toString());
      } else
        isSerialVaild = true;
    }
  };

  /**
   * 定位
   *
   * @param pos
   */
  private void changeIvPos(int pos, boolean isDo) {
    // Position code 1 highlights ivPos2, 2 highlights ivPos3 and 3 highlights ivPos1; any other
    // code changes nothing. With isDo false the method stops after the icons and leaves the view
    // untouched.
    switch (pos) {
      case 1:
        ivPos1.setImageResource(R.drawable.barcode_iv1);
        ivPos2.setImageResource(R.drawable.barcode_iv2_p);
        ivPos3.setImageResource(R.drawable.barcode_iv3);
        if (!isDo)
          return;
        relatedView.setShowText(1);
        break;
      case 2:
        ivPos1.setImageResource(R.drawable.barcode_iv1);
        ivPos2.setImageResource(R.drawable.barcode_iv2);
        ivPos3.setImageResource(R.drawable.barcode_iv3_p);
        if (!isDo)
          return;
        // For code 2, a barcode type that xlabelData reports as special is given show-text code 3
        // instead of 2.
        if (xlabelData.isSpecialBarcode(relatedView.getBarcodeType())) {
          relatedView.setShowText(3);
        } else {
          relatedView.setShowText(2);
        }
        break;
      case 3:
        ivPos1.setImageResource(R.drawable.barcode_iv1_p);
        ivPos2.setImageResource(R.drawable.barcode_iv2);
        ivPos3.setImageResource(R.drawable.barcode_iv3);
        if (!isDo)
          return;
        if (xlabelData.isSpecialBarcode(relatedView.getBarcodeType())) {
          relatedView.setShowText(3);
        } else {
          relatedView.setShowText(3);
        }
        break;
    }
  }

  public void onStart() {
    super.onStart();
    // Skipping on the first start avoids two copies of each watcher, which would run every update
    // twice.
    if (hasLinner) {
      hasLinner = false;
    } else {
      editName.addTextChangedListener(textWatcher);
      editSerial.addTextChangedListener(textWatcherSerial);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    System.out.println();
  }

  public void onStop() {
    super.onStop();
    // Removed while stopped so no edits reach the view; onStart adds them back.
    editName.removeTextChangedListener(textWatcher);
    editSerial.removeTextChangedListener(textWatcherSerial);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both results apply only on RESULT_OK. A missing font extra gives font type 1, and a missing
    // value gives barcode type 0.
    if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        int fontType = data.getIntExtra("data_font_type", 1);
        relatedView.setFontType(fontType);
        txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
      }
    } else if (requestCode == 10) {
      if (resultCode == Activity.RESULT_OK) {
        String name = data.getStringExtra("name");
        int value = data.getIntExtra("value", 0);
        // The stored type and the shown label both come from the picker's extras, not from
        // barcodeTypes.
        relatedView.setBarcodeType(value);
        txtCodeType.setText(name);
      }
    }
  }
}
