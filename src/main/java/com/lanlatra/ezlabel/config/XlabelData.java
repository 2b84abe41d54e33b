/*
 * Builds the option lists used by the label editor's selector widgets. Most getters resolve
 * localized labels through the given Context and pair each label with a fixed integer code; the
 * date and time lists pair labels with format pattern strings instead. Every getter allocates a
 * new ArrayList on each call and reads no instance state, so callers may change a result without
 * affecting other calls. The barcode list also backs two lookups, isSpecialBarcode and
 * getBarcodeTypeString, which read the same integer codes. The three label category lists share
 * ids and labels and differ only in the data file name suffix.
 */
package com.lanlatra.ezlabel.config;

import android.content.Context;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BarcodeTypeBean;
import com.lanlatra.ezlabel.bean.LabelClassifyBean;
import com.lanlatra.ezlabel.widget.PdfSelectorBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, only static pattern constants, so any instance returns
 * identical lists. getDateTypes uses the timeType constants 1 to 11 as entry names, and
 * getTimeTypes uses 12 to 14.
 */
public class XlabelData {

    /**
     * 时间格式1
     */
    public static final String timeType1 = "yyyy年MM月dd日";
    /**
     * 时间格式2
     */
    public static final String timeType2 = "yyyy年MM月";
    /**
     * 时间格式3
     */
    public static final String timeType3 = "MM月dd日";
    /**
     * 时间格式4
     */
    public static final String timeType4 = "yyyy-MM-dd";
    /**
     * 时间格式5
     */
    public static final String timeType5 = "yyyy-MM";
    /**
     * 时间格式6
     */
    public static final String timeType6 = "MM-dd";
    /**
     * 时间格式7
     */
    public static final String timeType7 = "yyyy/MM/dd";
    /**
     * 时间格式8
     */
    public static final String timeType8 = "yyyy/MM";
    /**
     * 时间格式9
     */
    public static final String timeType9 = "MM/dd";
    /**
     * 时间格式10
     */
    public static final String timeType10 = "MM-dd-yyyy";
    /**
     * 时间格式11
     */
    public static final String timeType11 = "dd-MM-yyyy";
    /**
     * 时间格式12
     */
    public static final String timeType12 = "hh:mm:ss";
    /**
     * 时间格式13
     */
    public static final String timeType13 = "hh:mm";
    /**
     * 时间格式14
     */
    public static final String timeType14 = "mm:ss";

    /**
     * The codes are rotation angles in degrees, from 0 to 270 in steps of 90. getRotationAngle
     * builds the same four entries, and getPdfPrintDirection builds the same values in
     * PdfSelectorBtn.Bean. To keep the three lists equal, make any change to labels or angles in
     * all three.
     */
    public List<SelectorBtn.Bean> getPrintDirection(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return temp;
    }

    /**
     * Same labels and angles as getPrintDirection, but typed for PdfSelectorBtn, so the two lists
     * cannot be passed in place of each other.
     */
    public List<PdfSelectorBtn.Bean> getPdfPrintDirection(Context mContext) {
        List<PdfSelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        temp.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        temp.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        temp.add(new PdfSelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return temp;
    }

    /**
     * Paper type codes start at 1 and there is no zero entry, so a stored code outside 1 to 3
     * matches no option here.
     */
    public List<SelectorBtn.Bean> getPaperType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_1), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_2), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.title_paper_type_3), 3));
        return temp;
    }

    /**
     * This list uses mode codes 1 and 2, and getPrinterMode2 uses 3 and 4. Because the codes never
     * overlap, one stored mode value identifies both the list and the option it came from.
     */
    public List<SelectorBtn.Bean> getPrinterMode1(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_tsc), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_cpcl), 2));
        return temp;
    }

    /**
     * Continues the numbering of getPrinterMode1 at 3 instead of restarting at 1.
     */
    public List<SelectorBtn.Bean> getPrinterMode2(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_esc), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.printerMode_76), 4));
        return temp;
    }

    /**
     * Offers three machine options coded 1 to 3. getPdfPrinterMachine offers only the first two,
     * with the same codes and labels.
     */
    public List<SelectorBtn.Bean> getPrinterMachine(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_1), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_2), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_3), 3));
        return temp;
    }

    /**
     * A subset of getPrinterMachine with code 3 left out, so a value of 3 taken from the general
     * list has no match here.
     */
    public List<SelectorBtn.Bean> getPdfPrinterMachine(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_1), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.machine_2), 2));
        return temp;
    }

    /**
     * The font codes are 2 and 3, not 1 and 2, so each entry's list index is one less than its
     * code (index 0 holds code 2).
     */
    public List<SelectorBtn.Bean> getImpactFont(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.font_1), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.font_2), 3));
        return temp;
    }

    public List<SelectorBtn.Bean> getDataType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_12), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.txt_13), 2));
        return temp;
    }

    /**
     * Input sources are coded 1, 2 and 3. getInputPictureDataType keeps codes 1 and 3 for the same
     * two sources.
     */
    public List<SelectorBtn.Bean> getInputDataType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.manual_input), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.gradient_data), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.excel_data), 3));
        return temp;
    }

    /**
     * The code 2 option is dropped, but the third source keeps code 3 instead of being renumbered.
     * A stored value therefore means the same source in both lists, while here index 1 holds code
     * 3.
     */
    public List<SelectorBtn.Bean> getInputPictureDataType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.manual_input), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.excel_data), 3));
        return temp;
    }

    /**
     * Same labels and degree values as getPrintDirection, built as a separate list.
     */
    public List<SelectorBtn.Bean> getRotationAngle(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_0), 0));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_90), 90));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_180), 180));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.d_270), 270));
        return temp;
    }

    /**
     * Codes 1 to 4 are positions, not spacing factors: the line_space_1_2 entry is code 2 and
     * line_space_2_0 is code 4. Code 5 selects the custom option, whose spacing value this list
     * does not carry.
     */
    public List<SelectorBtn.Bean> getLineSpace(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_0), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_2), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_1_5), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_2_0), 4));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_space_custom), 5));
        return temp;
    }

    /**
     * Horizontal codes are 1 left, 2 center, 3 right and 4 stretch. getVAlignments uses the same
     * codes for top, center, bottom and stretch, and both lists reuse the AlignmentCenter and
     * AlignmentStretch strings.
     */
    public List<SelectorBtn.Bean> getHAlignments(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentLeft), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentCenter), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentRight), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentStretch), 4));
        return temp;
    }

    /**
     * Codes match getHAlignments position for position, so 2 always means center and 4 always
     * means stretch on either axis.
     */
    public List<SelectorBtn.Bean> getVAlignments(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentTop), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentCenter), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentBottom), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.AlignmentStretch), 4));
        return temp;
    }

    /**
     * Levels L, M, Q and H map to codes 1 to 4 in that order, so a higher code means a higher
     * correction level.
     */
    public List<SelectorBtn.Bean> getErroCorrectionLevel(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_l), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_m), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_q), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.error_correction_level_h), 4));
        return temp;
    }

    /**
     * Unlike most lists here, each code equals the number in its label resource name: 0, 2 and 4.
     */
    public List<SelectorBtn.Bean> getWhiteMargin(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_0), 0));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_2), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.white_margin_4), 4));
        return temp;
    }

    /**
     * The four color modes are coded 1 to 4 in this order: original, 256-level gray, black and
     * white, flat.
     */
    public List<SelectorBtn.Bean> getColorMode(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_original), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_gray256), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_black_white), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.color_mode_flat), 4));
        return temp;
    }

    public List<SelectorBtn.Bean> getLineType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_type_fill), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.line_type_stroke), 2));
        return temp;
    }

    /**
     * Shape codes run 1 to 4 in this order: rectangle, circular rectangle, oval, roundness.
     */
    public List<SelectorBtn.Bean> getShapeType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_rectangle), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_circular_rectangle), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_oval), 3));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.shape_type_roundness), 4));
        return temp;
    }

    /**
     * Uses codes 1 and 3 from getShowTextTypeCommon, so the visible option here has the same code
     * as the bottom option there. Code 2 does not appear in this list.
     */
    public List<SelectorBtn.Bean> getShowTextTypeGoods(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_gone), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_visible), 3));
        return temp;
    }

    public List<SelectorBtn.Bean> getShowTextTypeCommon(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_gone), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_top), 2));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.bar_code_show_text_type_bottom), 3));
        return temp;
    }

    /**
     * Same codes, 1 and 2, as getNewQRCodeType, but built as SelectorBtn.Bean, whose constructor
     * takes the label first and the code second.
     */
    public List<SelectorBtn.Bean> getQRCodeType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.DataMatrix), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.QRCode), 2));
        return temp;
    }

    /**
     * The BarcodeTypeBean constructor takes the code first and the name second, the reverse of
     * SelectorBtn.Bean.
     */
    public List<BarcodeTypeBean> getNewQRCodeType(Context mContext) {
        List<BarcodeTypeBean> temp = new ArrayList<>();
        temp.add(new BarcodeTypeBean(1, mContext.getString(R.string.DataMatrix)));
        temp.add(new BarcodeTypeBean(2, mContext.getString(R.string.QRCode)));
        return temp;
    }

    /**
     * The names are literal symbology names, not resources, so mContext is not read here. Codes
     * run from 1 to 11 and then jump to 13; since 12 is absent, getBarcodeTypeString returns an
     * empty string for it.
     */
    public List<BarcodeTypeBean> getBarcodeTypes(Context mContext) {
        List<BarcodeTypeBean> temp = new ArrayList<>();
        temp.add(new BarcodeTypeBean(1, "CODE-128"));
        temp.add(new BarcodeTypeBean(2, "CODE-39"));
        temp.add(new BarcodeTypeBean(3, "CODE-93"));
        temp.add(new BarcodeTypeBean(4, "EAN-13"));
        temp.add(new BarcodeTypeBean(5, "EAN-8"));
        temp.add(new BarcodeTypeBean(6, "ITF-25"));
        temp.add(new BarcodeTypeBean(7, "ITF-14"));
        temp.add(new BarcodeTypeBean(8, "UPC-A"));
        temp.add(new BarcodeTypeBean(9, "UPC-E"));
        temp.add(new BarcodeTypeBean(10, "CODABAR"));
        temp.add(new BarcodeTypeBean(11, "CHINA-POST"));
        temp.add(new BarcodeTypeBean(13, "INDUSTRIAL-25"));
        return temp;
    }

    /**
     * Every entry has code 0, so entries can be told apart only by name or position. Position 0 is
     * the localized empty option, and positions 1 to 11 hold timeType1 to timeType11 in order. A
     * lookup by code, like the one in getBarcodeTypeString, would always stop at the first entry.
     */
    public List<BarcodeTypeBean> getDateTypes(Context mContext) {
        List<BarcodeTypeBean> temp = new ArrayList<>();
        temp.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeEmpty)));
        temp.add(new BarcodeTypeBean(0, timeType1));
        temp.add(new BarcodeTypeBean(0, timeType2));
        temp.add(new BarcodeTypeBean(0, timeType3));
        temp.add(new BarcodeTypeBean(0, timeType4));
        temp.add(new BarcodeTypeBean(0, timeType5));
        temp.add(new BarcodeTypeBean(0, timeType6));
        temp.add(new BarcodeTypeBean(0, timeType7));
        temp.add(new BarcodeTypeBean(0, timeType8));
        temp.add(new BarcodeTypeBean(0, timeType9));
        temp.add(new BarcodeTypeBean(0, timeType10));
        temp.add(new BarcodeTypeBean(0, timeType11));
        return temp;
    }

    /**
     * Same layout as getDateTypes: the empty option sits at position 0 and timeType12 to
     * timeType14 follow at positions 1 to 3, all with code 0.
     */
    public List<BarcodeTypeBean> getTimeTypes(Context mContext) {
        List<BarcodeTypeBean> temp = new ArrayList<>();
        temp.add(new BarcodeTypeBean(0, mContext.getString(R.string.timeEmpty)));
        temp.add(new BarcodeTypeBean(0, timeType12));
        temp.add(new BarcodeTypeBean(0, timeType13));
        temp.add(new BarcodeTypeBean(0, timeType14));
        return temp;
    }

    /**
     * Returns true only for codes 4, 5, 8 and 9, which getBarcodeTypes names EAN-13, EAN-8, UPC-A
     * and UPC-E. Every other code, including unknown ones, returns false.
     */
    public boolean isSpecialBarcode(int barcodeType) {
        if (barcodeType == 5 || barcodeType == 4 || barcodeType == 8 || barcodeType == 9) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the barcode list on each call and scans it in order, returning the name of the
     * first entry whose code matches. For 7 the loop reaches index 6 and returns "ITF-14". For 12
     * or any unknown code it falls through and returns an empty string, never null.
     */
    public String getBarcodeTypeString(Context mContext, int barcodeType) {
        List<BarcodeTypeBean> list = getBarcodeTypes(mContext);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == barcodeType) {
                return list.get(i).getName();
            }
        }
        return "";
    }

    /**
     * Gives ids 1 to 11, each with a localized name and a data file name. getLabelClassifysEng and
     * getLabelClassifysKorean use the same ids and names and change only the file name, adding _e
     * or _k before .data.
     */
    public List<LabelClassifyBean> getLabelClassifys(Context mContext) {
        List<LabelClassifyBean> temp = new ArrayList<>();
        temp.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel.data"));
        temp.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel.data"));
        temp.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel.data"));
        temp.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel.data"));
        temp.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel.data"));
        temp.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel.data"));
        temp.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel.data"));
        temp.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel.data"));
        temp.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel.data"));
        temp.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel.data"));
        temp.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel.data"));
        return temp;
    }

    /**
     * The display names still come from mContext resources, so they follow the context's locale.
     * Only the file names differ from getLabelClassifys, for example PriceLabel_e.data instead of
     * PriceLabel.data.
     */
    public List<LabelClassifyBean> getLabelClassifysEng(Context mContext) {
        List<LabelClassifyBean> temp = new ArrayList<>();
        temp.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel_e.data"));
        temp.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel_e.data"));
        temp.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel_e.data"));
        temp.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel_e.data"));
        temp.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel_e.data"));
        temp.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel_e.data"));
        temp.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel_e.data"));
        temp.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel_e.data"));
        temp.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel_e.data"));
        temp.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel_e.data"));
        temp.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel_e.data"));
        return temp;
    }

    /**
     * Same ids and labels as getLabelClassifys, with the _k file names. A new category has to be
     * added to all three lists with the same id.
     */
    public List<LabelClassifyBean> getLabelClassifysKorean(Context mContext) {
        List<LabelClassifyBean> temp = new ArrayList<>();
        temp.add(new LabelClassifyBean(1, mContext.getString(R.string.price_label), "PriceLabel_k.data"));
        temp.add(new LabelClassifyBean(2, mContext.getString(R.string.food_label), "FoodLabel_k.data"));
        temp.add(new LabelClassifyBean(3, mContext.getString(R.string.china_telecom_label), "ChinaTelecomLabel_k.data"));
        temp.add(new LabelClassifyBean(4, mContext.getString(R.string.china_unicom_label), "ChinaUnicomLabel_k.data"));
        temp.add(new LabelClassifyBean(5, mContext.getString(R.string.china_mobile_label), "ChinaMobileLabel_k.data"));
        temp.add(new LabelClassifyBean(6, mContext.getString(R.string.power_label), "PowerLabel_k.data"));
        temp.add(new LabelClassifyBean(7, mContext.getString(R.string.clothing_label), "ClothingLabel_k.data"));
        temp.add(new LabelClassifyBean(8, mContext.getString(R.string.jewelry_label), "JewelryLabel_k.data"));
        temp.add(new LabelClassifyBean(9, mContext.getString(R.string.common_label), "CommonLabel_k.data"));
        temp.add(new LabelClassifyBean(10, mContext.getString(R.string.tag_certificate), "TagCertificateLabel_k.data"));
        temp.add(new LabelClassifyBean(11, mContext.getString(R.string.washing_water), "WashingWaterLabel_k.data"));
        return temp;
    }

    public List<SelectorBtn.Bean> getSelectMode(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.Single), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.Multiple), 2));
        return temp;
    }

    /**
     * Density codes 1, 4 and 7 are spaced apart, not consecutive, so a value stored between them,
     * such as 3, matches no option.
     */
    public List<SelectorBtn.Bean> getPrintDensity(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_thin), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_middle), 4));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.print_density_dense), 7));
        return temp;
    }

    /**
     * The codes stay fixed whether or not isBarcode is set. With isBarcode false the list has two
     * entries and index 1 holds code 3; with it true, index 1 holds code 2 and index 2 holds code
     * 3. Match entries by code, not by index.
     */
    public List<SelectorBtn.Bean> getScanResultType(Context mContext, boolean isBarcode) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.text), 1));
        if (isBarcode) {
            temp.add(new SelectorBtn.Bean(mContext.getString(R.string.barcode), 2));
        }
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.qrcode), 3));
        return temp;
    }

    public List<SelectorBtn.Bean> getPaperTearType(Context mContext) {
        List<SelectorBtn.Bean> temp = new ArrayList<>();
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.paper_tearing_method_tear_off), 1));
        temp.add(new SelectorBtn.Bean(mContext.getString(R.string.paper_tearing_method_stripping), 2));
        return temp;
    }
}
