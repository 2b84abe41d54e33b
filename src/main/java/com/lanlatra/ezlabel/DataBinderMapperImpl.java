/*
 * Maps this module's layouts to the binding classes that wrap their inflated views, so a caller
 * holding a root view and a layout id can get the matching ViewDataBinding. A layout id is first
 * turned into a small private number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number
 * then picks one binding class, and the root view's tag must equal that layout's expected string
 * before the binding is built. getLayoutId runs the other way, from a tag string back to a layout
 * id, through InnerLayoutIdLookup, while convertBrIdToString turns a numeric id into a name
 * through InnerBrLookup. Every table is static, filled once when its class is initialized and only
 * read afterwards, and collectDependencies returns three further mapper instances.
 */
package com.lanlatra.ezlabel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.databinding.ActivityBluetoothWifiIpConfigBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityBorderManagerBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityIpConfigBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityLtlProductConfigListBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityLtlProductEditBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityPdfFileListBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityPdfPrintBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityPdfPrintSettingBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityPipBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityProductTypeBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivitySetIpTutorialBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityWifiConfigConfirmBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityWifiConnectBindingImpl;
import com.lanlatra.ezlabel.databinding.ActivityWifiConnectResultBindingImpl;
import com.lanlatra.ezlabel.databinding.AdapterVideoPopBindingImpl;
import com.lanlatra.ezlabel.databinding.FragmentBorderListBindingImpl;
import com.lanlatra.ezlabel.databinding.FragmentPdfCropBindingImpl;
import com.lanlatra.ezlabel.databinding.FragmentPdfPreviewBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemBluetoothWifiIpConfigBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemBorderBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemBorderGroupBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemDevicesIpBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemDevicesTitleBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemLtlProductConfigBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemLtlProductEditBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemPdfFileBindingImpl;
import com.lanlatra.ezlabel.databinding.ItemPdfPrintSpeedBindingImpl;
import com.lanlatra.ezlabel.databinding.LayoutBleIpConfigFailBindingImpl;
import com.lanlatra.ezlabel.databinding.LayoutBleIpConfigSuccessBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupBleConfigIpInputWifiPasswordBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupConnectingWifiBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupPdfImportBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupPdfPrintRangeBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupPrintSpeedBindingImpl;
import com.lanlatra.ezlabel.databinding.PopupVideoDoubleSpeedBindingImpl;
import com.lanlatra.ezlabel.databinding.XlabelViewBorderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout it handles must appear in four places that have to agree: a LAYOUT_ constant, an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a
 * tag-to-id entry in InnerLayoutIdLookup. A layout left out of the lookup, or present there but
 * left out of the switch, makes getDataBinder return null for it instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The private layout numbers run from 1 to 36 without gaps and must stay above zero, because
   * getDataBinder reads 0 as an unknown layout id, and 0 is what SparseIntArray.get returns for a
   * missing key.
   */
  private static final int LAYOUT_ACTIVITYBLUETOOTHWIFIIPCONFIG = 1;

  private static final int LAYOUT_ACTIVITYBORDERMANAGER = 2;

  private static final int LAYOUT_ACTIVITYIPCONFIG = 3;

  private static final int LAYOUT_ACTIVITYLTLPRODUCTCONFIGLIST = 4;

  private static final int LAYOUT_ACTIVITYLTLPRODUCTEDIT = 5;

  private static final int LAYOUT_ACTIVITYPDFFILELIST = 6;

  private static final int LAYOUT_ACTIVITYPDFPRINT = 7;

  private static final int LAYOUT_ACTIVITYPDFPRINTSETTING = 8;

  private static final int LAYOUT_ACTIVITYPIP = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTTYPE = 10;

  private static final int LAYOUT_ACTIVITYSETIPTUTORIAL = 11;

  private static final int LAYOUT_ACTIVITYWIFICONFIGCONFIRM = 12;

  private static final int LAYOUT_ACTIVITYWIFICONNECT = 13;

  private static final int LAYOUT_ACTIVITYWIFICONNECTRESULT = 14;

  private static final int LAYOUT_ADAPTERVIDEOPOP = 15;

  private static final int LAYOUT_FRAGMENTBORDERLIST = 16;

  private static final int LAYOUT_FRAGMENTPDFCROP = 17;

  private static final int LAYOUT_FRAGMENTPDFPREVIEW = 18;

  private static final int LAYOUT_ITEMBLUETOOTHWIFIIPCONFIG = 19;

  private static final int LAYOUT_ITEMBORDER = 20;

  private static final int LAYOUT_ITEMBORDERGROUP = 21;

  private static final int LAYOUT_ITEMDEVICESIP = 22;

  private static final int LAYOUT_ITEMDEVICESTITLE = 23;

  private static final int LAYOUT_ITEMLTLPRODUCTCONFIG = 24;

  private static final int LAYOUT_ITEMLTLPRODUCTEDIT = 25;

  private static final int LAYOUT_ITEMPDFFILE = 26;

  private static final int LAYOUT_ITEMPDFPRINTSPEED = 27;

  private static final int LAYOUT_LAYOUTBLEIPCONFIGFAIL = 28;

  private static final int LAYOUT_LAYOUTBLEIPCONFIGSUCCESS = 29;

  private static final int LAYOUT_POPUPBLECONFIGIPINPUTWIFIPASSWORD = 30;

  private static final int LAYOUT_POPUPCONNECTINGWIFI = 31;

  private static final int LAYOUT_POPUPPDFIMPORT = 32;

  private static final int LAYOUT_POPUPPDFPRINTRANGE = 33;

  private static final int LAYOUT_POPUPPRINTSPEED = 34;

  private static final int LAYOUT_POPUPVIDEODOUBLESPEED = 35;

  /**
   * Highest number, 36, which equals the initial capacity given to both lookup tables; a 37th
   * layout would take 37 and the tables would simply grow.
   */
  private static final int LAYOUT_XLABELVIEWBORDER = 36;

  /**
   * Keys are the layout ids callers pass as layoutId, values are the LAYOUT_ numbers above. The 36
   * is only an initial capacity, not a limit on entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once during class initialization, after the field above has been assigned, since static
    // initializers run in textual order. Each put pairs one layout id with its number, and a
    // repeated key would replace the earlier value rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_wifi_ip_config, LAYOUT_ACTIVITYBLUETOOTHWIFIIPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_border_manager, LAYOUT_ACTIVITYBORDERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_config, LAYOUT_ACTIVITYIPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ltl_product_config_list, LAYOUT_ACTIVITYLTLPRODUCTCONFIGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ltl_product_edit, LAYOUT_ACTIVITYLTLPRODUCTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_file_list, LAYOUT_ACTIVITYPDFFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_print, LAYOUT_ACTIVITYPDFPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_print_setting, LAYOUT_ACTIVITYPDFPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pip, LAYOUT_ACTIVITYPIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_type, LAYOUT_ACTIVITYPRODUCTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_ip_tutorial, LAYOUT_ACTIVITYSETIPTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_config_confirm, LAYOUT_ACTIVITYWIFICONFIGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connect_result, LAYOUT_ACTIVITYWIFICONNECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_video_pop, LAYOUT_ADAPTERVIDEOPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_border_list, LAYOUT_FRAGMENTBORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_crop, LAYOUT_FRAGMENTPDFCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_preview, LAYOUT_FRAGMENTPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bluetooth_wifi_ip_config, LAYOUT_ITEMBLUETOOTHWIFIIPCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_border, LAYOUT_ITEMBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_border_group, LAYOUT_ITEMBORDERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices_ip, LAYOUT_ITEMDEVICESIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices_title, LAYOUT_ITEMDEVICESTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ltl_product_config, LAYOUT_ITEMLTLPRODUCTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ltl_product_edit, LAYOUT_ITEMLTLPRODUCTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file, LAYOUT_ITEMPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_print_speed, LAYOUT_ITEMPDFPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ble_ip_config_fail, LAYOUT_LAYOUTBLEIPCONFIGFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ble_ip_config_success, LAYOUT_LAYOUTBLEIPCONFIGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ble_config_ip_input_wifi_password, LAYOUT_POPUPBLECONFIGIPINPUTWIFIPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_connecting_wifi, LAYOUT_POPUPCONNECTINGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pdf_import, LAYOUT_POPUPPDFIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pdf_print_range, LAYOUT_POPUPPDFPRINTRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_speed, LAYOUT_POPUPPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_video_double_speed, LAYOUT_POPUPVIDEODOUBLESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_border, LAYOUT_XLABELVIEWBORDER);
  }

  /**
   * Builds the binding for one inflated root view. Example: a layoutId of R.layout.item_border
   * looks up 20; if the view's tag is "layout/item_border_0", case LAYOUT_ITEMBORDER returns a new
   * ItemBorderBindingImpl, and with any other non-null tag it throws IllegalArgumentException
   * naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, so the check below skips the tag read entirely and
    // the method returns null; an unknown layout id therefore never throws here, even if the view
    // carries no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a known layout whose root view has no tag is a
      // hard failure rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises RuntimeException, while a present but wrong tag raises
        // IllegalArgumentException in the cases below; code catching only IllegalArgumentException
        // will still see this one escape.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact String.equals match against the layout's expected
      // tag, then either a new binding built from the given component and view, or an
      // IllegalArgumentException. There is no default branch, so a number present in the lookup
      // without a case drops through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLUETOOTHWIFIIPCONFIG: {
          if("layout/activity_bluetooth_wifi_ip_config_0".equals(tag)) {
            return new ActivityBluetoothWifiIpConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_wifi_ip_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBORDERMANAGER: {
          if("layout/activity_border_manager_0".equals(tag)) {
            return new ActivityBorderManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_border_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCONFIG: {
          if("layout/activity_ip_config_0".equals(tag)) {
            return new ActivityIpConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLTLPRODUCTCONFIGLIST: {
          if("layout/activity_ltl_product_config_list_0".equals(tag)) {
            return new ActivityLtlProductConfigListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ltl_product_config_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLTLPRODUCTEDIT: {
          if("layout/activity_ltl_product_edit_0".equals(tag)) {
            return new ActivityLtlProductEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ltl_product_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFFILELIST: {
          if("layout/activity_pdf_file_list_0".equals(tag)) {
            return new ActivityPdfFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPRINT: {
          if("layout/activity_pdf_print_0".equals(tag)) {
            return new ActivityPdfPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPRINTSETTING: {
          if("layout/activity_pdf_print_setting_0".equals(tag)) {
            return new ActivityPdfPrintSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_print_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIP: {
          if("layout/activity_pip_0".equals(tag)) {
            return new ActivityPipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTTYPE: {
          if("layout/activity_product_type_0".equals(tag)) {
            return new ActivityProductTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETIPTUTORIAL: {
          if("layout/activity_set_ip_tutorial_0".equals(tag)) {
            return new ActivitySetIpTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_ip_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIGCONFIRM: {
          if("layout/activity_wifi_config_confirm_0".equals(tag)) {
            return new ActivityWifiConfigConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECT: {
          if("layout/activity_wifi_connect_0".equals(tag)) {
            return new ActivityWifiConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECTRESULT: {
          if("layout/activity_wifi_connect_result_0".equals(tag)) {
            return new ActivityWifiConnectResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERVIDEOPOP: {
          if("layout/adapter_video_pop_0".equals(tag)) {
            return new AdapterVideoPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_video_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBORDERLIST: {
          if("layout/fragment_border_list_0".equals(tag)) {
            return new FragmentBorderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_border_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFCROP: {
          if("layout/fragment_pdf_crop_0".equals(tag)) {
            return new FragmentPdfCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFPREVIEW: {
          if("layout/fragment_pdf_preview_0".equals(tag)) {
            return new FragmentPdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLUETOOTHWIFIIPCONFIG: {
          if("layout/item_bluetooth_wifi_ip_config_0".equals(tag)) {
            return new ItemBluetoothWifiIpConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bluetooth_wifi_ip_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBORDER: {
          if("layout/item_border_0".equals(tag)) {
            return new ItemBorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_border is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBORDERGROUP: {
          if("layout/item_border_group_0".equals(tag)) {
            return new ItemBorderGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_border_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESIP: {
          if("layout/item_devices_ip_0".equals(tag)) {
            return new ItemDevicesIpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESTITLE: {
          if("layout/item_devices_title_0".equals(tag)) {
            return new ItemDevicesTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLTLPRODUCTCONFIG: {
          if("layout/item_ltl_product_config_0".equals(tag)) {
            return new ItemLtlProductConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ltl_product_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLTLPRODUCTEDIT: {
          if("layout/item_ltl_product_edit_0".equals(tag)) {
            return new ItemLtlProductEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ltl_product_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFFILE: {
          if("layout/item_pdf_file_0".equals(tag)) {
            return new ItemPdfFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFPRINTSPEED: {
          if("layout/item_pdf_print_speed_0".equals(tag)) {
            return new ItemPdfPrintSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_print_speed is invalid. Received: " + tag);
        }
        // This layout and the next have bindings built from a View array. Here the single root is
        // wrapped in a one-element array, so the same constructor serves both getDataBinder
        // overloads.
        case  LAYOUT_LAYOUTBLEIPCONFIGFAIL: {
          if("layout/layout_ble_ip_config_fail_0".equals(tag)) {
            return new LayoutBleIpConfigFailBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_ble_ip_config_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLEIPCONFIGSUCCESS: {
          if("layout/layout_ble_ip_config_success_0".equals(tag)) {
            return new LayoutBleIpConfigSuccessBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_ble_ip_config_success is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBLECONFIGIPINPUTWIFIPASSWORD: {
          if("layout/popup_ble_config_ip_input_wifi_password_0".equals(tag)) {
            return new PopupBleConfigIpInputWifiPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ble_config_ip_input_wifi_password is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCONNECTINGWIFI: {
          if("layout/popup_connecting_wifi_0".equals(tag)) {
            return new PopupConnectingWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_connecting_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPDFIMPORT: {
          if("layout/popup_pdf_import_0".equals(tag)) {
            return new PopupPdfImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_pdf_import is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPDFPRINTRANGE: {
          if("layout/popup_pdf_print_range_0".equals(tag)) {
            return new PopupPdfPrintRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_pdf_print_range is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPRINTSPEED: {
          if("layout/popup_print_speed_0".equals(tag)) {
            return new PopupPrintSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_print_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIDEODOUBLESPEED: {
          if("layout/popup_video_double_speed_0".equals(tag)) {
            return new PopupVideoDoubleSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_video_double_speed is invalid. Received: " + tag);
        }
        // Last case. A new layout needs its own case block with its own literal tag string,
        // because nothing here derives the tag from the layout name.
        case  LAYOUT_XLABELVIEWBORDER: {
          if("layout/xlabel_view_border_0".equals(tag)) {
            return new XlabelViewBorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_border is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, or when a known number
    // has no case. A null here means this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for bindings that span several root views. Only the tag of views[0] is checked; the
   * remaining elements are passed on as given.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always within
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only LAYOUT_LAYOUTBLEIPCONFIGFAIL and LAYOUT_LAYOUTBLEIPCONFIGSUCCESS have cases here. Any
    // other known layout, such as item_border with number 20, passes the tag check and then falls
    // out of the switch to return null, so those layouts are built only by the single-view
    // overload.
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so even a layout this overload cannot build, like
      // item_border, throws when views[0] has no tag instead of returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBLEIPCONFIGFAIL: {
          if("layout/layout_ble_ip_config_fail_0".equals(tag)) {
            // The whole array, not just its first element, reaches the binding constructor.
            return new LayoutBleIpConfigFailBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_ble_ip_config_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBLEIPCONFIGSUCCESS: {
          if("layout/layout_ble_ip_config_success_0".equals(tag)) {
            return new LayoutBleIpConfigSuccessBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_ble_ip_config_success is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag back into its layout id. Example: "layout/item_pdf_file_0" returns the
   * R.layout.item_pdf_file value, while "layout/item_pdf_file_1", any other unlisted string, or
   * null returns 0, the same value that marks an unknown id in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key and would return null for it, which also ends in 0, so this check
    // only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initializes InnerLayoutIdLookup, so its table is built on the
    // first call here and not when the outer class is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a tag that is not in the table cannot cause a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id to its name through InnerBrLookup. Example: 3 gives "click" and 6 gives
   * "viewmodel", while 7 or a negative id gives null because SparseArray.get returns null for keys
   * it does not hold, so callers must be ready for null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding three new mapper instances in a fixed order: the androidx
   * base adapters mapper first, then the mappers from the two other packages. The capacity of 3
   * matches the number of adds, so the list never grows here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jalvemex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps id-to-name pairs in a nested class so the table is built only when convertBrIdToString
   * first touches it. Ids are dense from 0 to 6, which matches the capacity of 7, and 0 maps to
   * "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bead");
      sKeys.put(2, "ble");
      sKeys.put(3, "click");
      sKeys.put(4, "data");
      sKeys.put(5, "pdfFileInfoBean");
      sKeys.put(6, "viewmodel");
    }
  }

  /**
   * Reverse of the tag strings used in the switches: each key is exactly the string getDataBinder
   * expects on a root view. A tag changed in one place must be changed in the other, or
   * getLayoutId and getDataBinder will disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 36, HashMap rounds its table up to 64 buckets with a resize
     * threshold of 48 at the default load factor, so the 36 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every value here also appears as a key in INTERNAL_LAYOUT_ID_LOOKUP with a case in the
      // single-view switch, so any id returned by getLayoutId leads getDataBinder to a binding
      // class rather than to null.
      sKeys.put("layout/activity_bluetooth_wifi_ip_config_0", R.layout.activity_bluetooth_wifi_ip_config);
      sKeys.put("layout/activity_border_manager_0", R.layout.activity_border_manager);
      sKeys.put("layout/activity_ip_config_0", R.layout.activity_ip_config);
      sKeys.put("layout/activity_ltl_product_config_list_0", R.layout.activity_ltl_product_config_list);
      sKeys.put("layout/activity_ltl_product_edit_0", R.layout.activity_ltl_product_edit);
      sKeys.put("layout/activity_pdf_file_list_0", R.layout.activity_pdf_file_list);
      sKeys.put("layout/activity_pdf_print_0", R.layout.activity_pdf_print);
      sKeys.put("layout/activity_pdf_print_setting_0", R.layout.activity_pdf_print_setting);
      sKeys.put("layout/activity_pip_0", R.layout.activity_pip);
      sKeys.put("layout/activity_product_type_0", R.layout.activity_product_type);
      sKeys.put("layout/activity_set_ip_tutorial_0", R.layout.activity_set_ip_tutorial);
      sKeys.put("layout/activity_wifi_config_confirm_0", R.layout.activity_wifi_config_confirm);
      sKeys.put("layout/activity_wifi_connect_0", R.layout.activity_wifi_connect);
      sKeys.put("layout/activity_wifi_connect_result_0", R.layout.activity_wifi_connect_result);
      sKeys.put("layout/adapter_video_pop_0", R.layout.adapter_video_pop);
      sKeys.put("layout/fragment_border_list_0", R.layout.fragment_border_list);
      sKeys.put("layout/fragment_pdf_crop_0", R.layout.fragment_pdf_crop);
      sKeys.put("layout/fragment_pdf_preview_0", R.layout.fragment_pdf_preview);
      sKeys.put("layout/item_bluetooth_wifi_ip_config_0", R.layout.item_bluetooth_wifi_ip_config);
      sKeys.put("layout/item_border_0", R.layout.item_border);
      sKeys.put("layout/item_border_group_0", R.layout.item_border_group);
      sKeys.put("layout/item_devices_ip_0", R.layout.item_devices_ip);
      sKeys.put("layout/item_devices_title_0", R.layout.item_devices_title);
      sKeys.put("layout/item_ltl_product_config_0", R.layout.item_ltl_product_config);
      sKeys.put("layout/item_ltl_product_edit_0", R.layout.item_ltl_product_edit);
      sKeys.put("layout/item_pdf_file_0", R.layout.item_pdf_file);
      sKeys.put("layout/item_pdf_print_speed_0", R.layout.item_pdf_print_speed);
      sKeys.put("layout/layout_ble_ip_config_fail_0", R.layout.layout_ble_ip_config_fail);
      sKeys.put("layout/layout_ble_ip_config_success_0", R.layout.layout_ble_ip_config_success);
      sKeys.put("layout/popup_ble_config_ip_input_wifi_password_0", R.layout.popup_ble_config_ip_input_wifi_password);
      sKeys.put("layout/popup_connecting_wifi_0", R.layout.popup_connecting_wifi);
      sKeys.put("layout/popup_pdf_import_0", R.layout.popup_pdf_import);
      sKeys.put("layout/popup_pdf_print_range_0", R.layout.popup_pdf_print_range);
      sKeys.put("layout/popup_print_speed_0", R.layout.popup_print_speed);
      sKeys.put("layout/popup_video_double_speed_0", R.layout.popup_video_double_speed);
      sKeys.put("layout/xlabel_view_border_0", R.layout.xlabel_view_border);
    }
  }
}
