/*
 * Shows and edits a network printer's IP address, subnet mask, gateway and DHCP switch. The
 * printer arrives from the previous screen's bundle. initComponent shows its stored IP and asks
 * the UpdSearchWorker for the device's current settings by MAC address. The onDeviceInform1/2
 * callbacks copy the reply into the fields. Save sends the DHCP flag and the three field texts and
 * shows a loading tip. onConfigResult shows a toast, hides the tip and asks for the settings
 * again, so the fields end up showing what the device reports after the change.
 */
package com.lanlatra.ezlabel.page.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.NetworkPrinter;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.ezlabel.worker.networkSearch.UpdSearchWorker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkSettingActivity extends XlabelActivity implements  NetworkSearchV2P.XView {

  /**
   * Created and registered as a presenter in initData, before initComponent uses it to request
   * device info.
   */
  private UpdSearchWorker searchWorker;

  /**
   * Assigned only when the bundle holds a non-null "printer", so a missing entry leaves it null.
   */
  private NetworkPrinter mPrinter;

  @BindView(R.id.ip)
  EditText mIpEdittext;

  @BindView(R.id.mask)
  EditText mMaskEdittext;

  @BindView(R.id.gateway)
  EditText mGWEdittext;

  @BindView(R.id.dhcp)
  SwitchCompat mDhcp;

  /** 匹配正在输入中的（可不完整的）IP地址 */
  private static final Pattern PARTIAl_IP_ADDRESS =
          Pattern.compile("^((25[0-5]|2[0-4]" +
                  "[0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9])\\.){0,3}((25[0-5]|2[0-4]" +
                  "[0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9]))?$");

  /**
   *  输入不合法时恢复为上一次合法的内容
   */
  private TextWatcher mIpWatch = new TextWatcher() {
    // Text the changing field held just before the current change, which had matched the pattern.
    private String previousText = "";
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // matches() tests the whole text, and both parts are optional, so "" passes, as do
      // "192.168.1." and "001". "256", "01" and "1.2.3.4.5" fail.
      Matcher matcher = PARTIAl_IP_ADDRESS.matcher(s);
      if (matcher.matches()) {
        previousText = s.toString();
      } else {
        // The restored text re-enters this watcher and matches, so the nested call keeps it and
        // the rejected edit disappears.
        s.replace(0, s.length(), previousText);
      }
    }
  } ;


  @Override
  protected void receiveDataFromPreActivity(Bundle bundle) {
    // Reads the Serializable under the key "printer" that the calling screen put in the bundle.
    NetworkPrinter networkPrinter = (NetworkPrinter) bundle.getSerializable("printer");

    if (networkPrinter != null) {
      mPrinter = networkPrinter;
    }
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_networksetting;
  }

  @Override
  protected void initData() {
    super.initData();
    searchWorker = new UpdSearchWorker();
    // Registration happens before the watchers are attached, so the worker exists before
    // initComponent sends the first request.
    addPresenter(searchWorker);
    // One watcher instance serves all three fields; previousText is taken from the changing field
    // before each change. Text set in code also goes through it.
    mIpEdittext.addTextChangedListener(mIpWatch);
    mGWEdittext.addTextChangedListener(mIpWatch);
    mMaskEdittext.addTextChangedListener(mIpWatch);
  }

  @Override
  protected void initComponent() {
    super.initComponent();
    // Reads mPrinter with no null check, so the screen expects the bundle to have supplied a
    // printer; the text still passes through the watcher.
    mIpEdittext.setText(mPrinter.getIPAddress());
    // The reply arrives through onDeviceInform1 and onDeviceInform2.
    getDeviceInfo(mPrinter.getMACAddressByteArray());
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void getDeviceInfo(byte[] macAddressByteArray) {
    searchWorker.sendInform(macAddressByteArray);
  }

  /**
   * 配置网络参数的回复
   * @param result true：success
   */
  @Override
  public void onConfigResult(boolean result) {
    if (result) {
      Toast.makeText(this, R.string.successfully_set, Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this, R.string.setup_failed, Toast.LENGTH_LONG).show();
    }
    // Hides the tip shown by the save click, whether setting succeeded or failed.
    XpLoadingUtil.hidden();
    // Re-reads the device so the fields show the values it now holds, not just what was typed.
    getDeviceInfo(mPrinter.getMACAddressByteArray());
  }

  @Override
  public void onDeviceFound(NetworkPrinter networkPrinter) {

  }

  @Override
  public void onDeviceInform1(String ip, String mask, String gateway) {
    // A null part leaves its field unchanged, and a value the pattern rejects is turned back to
    // the field's previous text by the watcher.
    if (ip != null) {
      mIpEdittext.setText(ip);
    }

    if (mask != null) {
      mMaskEdittext.setText(mask);
    }

    if (gateway != null) {
      mGWEdittext.setText(gateway);
    }
  }

  @Override
  public void onDeviceInform2(boolean isDHCP) {
    mDhcp.setChecked(isDHCP);
  }

  @OnClick({R.id.btn_save})
  public void onClick(View view) {
    if (view.getId() == R.id.btn_save) {
      // Sends the field texts as they stand, incomplete addresses included, with the switch state
      // as the DHCP flag.
      if (mPrinter != null) {
        searchWorker.sendConfig(mPrinter.getMACAddressByteArray(), mDhcp.isChecked(),
                mIpEdittext.getText().toString(),
                mMaskEdittext.getText().toString(), mGWEdittext.getText().toString());
        // The empty tip text gives only the loading indicator; onConfigResult hides it.
        XpLoadingUtil.showTipText("");
      }
    }
  }



}
