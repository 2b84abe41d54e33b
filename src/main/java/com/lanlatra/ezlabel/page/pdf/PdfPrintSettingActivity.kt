/*
 * Edits the print settings for a PDF and hands them back to the screen that opened it. On start it
 * reads a PdfPrintConfigBean from the launching intent and copies its values into
 * PdfPrintSettingViewModel fields that the layout binds to. The user changes them through text
 * fields that commit on focus loss, step buttons, option tiles, switches and popups, all routed
 * through the inner ProxyClick. The tile highlighting done while loading calls mDatabind.click,
 * which initView assigns; if click is still null, those safe calls do nothing. savePrintSetting
 * first clears focus on every field so pending typed values are committed, then returns everything
 * as result extras keyed by the companion constants.
 */
package com.lanlatra.ezlabel.page.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.util.retain2DecimalPlaces
import com.jalvemex.base.ext.view.isEmpty
import com.jalvemex.base.ext.view.textStringTrim
import com.jalvemex.base.util.putExtras
import com.lxj.xpopup.XPopup
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.config.XlabelConstant
import com.lanlatra.ezlabel.databinding.ActivityPdfPrintSettingBinding
import com.lanlatra.ezlabel.ext.hideSoftKeyboard
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.popup.PdfPrintRangePopup
import com.lanlatra.ezlabel.popup.PrintSpeedPopup
import com.lanlatra.ezlabel.util.XlabelToastUtil
import com.lanlatra.ezlabel.viewmodel.PdfPrintSettingViewModel
import com.lanlatra.ezlabel.widget.SwitchBtn
import com.lanlatra.ezlabel.widget.TitleBarLayout

class PdfPrintSettingActivity :
    BaseVmDbActivityKT<PdfPrintSettingViewModel, ActivityPdfPrintSettingBinding>() {

    /**
     * Extra keys for the result built in savePrintSetting; the caller must read the result with
     * these same strings.
     */
    companion object {
        const val LABEL_GAP ="label_gap"
        const val BLACK_LABEL_HEIGHT ="black_label_height"
        const val BLACK_LABEL_OFFSET ="black_label_offset"
        const val PRINT_COUNT ="print_count"
        const val PRINT_START_PAGE_NUMBER ="print_start_page_number"
        const val PRINT_END_PAGE_NUMBER ="print_end_page_number"
        const val PRINT_CONCENTRATION ="print_concentration"
        const val PAPER_TYPE ="paper_type"
        const val PAPER_TEARING_METHOD ="paper_tearing_method"
        const val V_OFFSET ="v_offset"
        const val H_OFFSET ="h_offset"
        const val COLLATE_PRINTING ="collate_printing"
        const val PRINT_RANGE ="print_range"
        const val WATERMARK_SETTINGS ="watermark_settings"
        const val SPEED ="speed"
    }


    /**
     * Incoming config, or null when the intent has no "pdf_print_config" extra; the start-page
     * handler dereferences it with !!, while the end-page handler falls back to the unclamped
     * number.
     */
    private var pdfPrintConfigBean: PdfPrintConfigBean? = null
    /**
     * Upper limit on copies, enforced both for typed input and for the step buttons.
     */
    private val printCountMax = 200

    override fun createObserver() {
        super.createObserver()
        // When the extra is absent the let block is skipped and every view model field keeps its
        // default.
        pdfPrintConfigBean = intent.getParcelableExtra("pdf_print_config")
        pdfPrintConfigBean?.let {
            // Gap, black-mark and offset values go through setValueMM, while counts, page numbers
            // and option codes are set directly with set.
            mViewModel.labelGap.setValueMM(it.gap)
            mViewModel.blackLabelHeight.setValueMM(it.blackLabelGap)
            mViewModel.blackLabelOffset.setValueMM(it.blackLabelOffset)
            mViewModel.printCount.set(it.printCount)
            mViewModel.printStartPageNumber.set(it.printRangeStart)
            mViewModel.printEndPageNumber.set(it.printRangeEnd)
            mViewModel.printConcentration.set(it.printDensity)
            mViewModel.paperType.set(it.paperType)
            mViewModel.paperTearingMethod.set(it.paperTearType)
            mViewModel.vOffset.setValueMM(it.vOffset)
            mViewModel.hOffset.setValueMM(it.hOffset)

            mViewModel.printRange.set(it.printRange)
            mViewModel.collatePrinting = it.collatePrinting
            mViewModel.watermarkSettings = it.watermarkSettings

            mViewModel.printSpeed.set(it.speed)

            // Re-running the tile click handlers stores the same code again and paints the
            // matching tile, so the highlight agrees with the loaded config.
            mDatabind.click?.printConcentration(mViewModel.printConcentration.get())
            mDatabind.click?.paperType(mViewModel.paperType.get())
            mDatabind.click?.paperTearingMethod(mViewModel.paperTearingMethod.get())

            findViewById<SwitchBtn>(R.id.switch_collate_printing).setSwitch(mViewModel.collatePrinting)
            findViewById<SwitchBtn>(R.id.switch_watermark_settings).setSwitch(
                mViewModel.watermarkSettings
            )

            // Codes 2, 3 and 4 get their own label; 1 and any unexpected code show the "all"
            // label, which is the same code-to-text mapping that printRange() writes.
            when (mViewModel.printRange.get()) {
                2 -> {
                    mViewModel.printRangeText.set(getString(R.string.print_range_single_page))
                }
                3 -> {
                    mViewModel.printRangeText.set(getString(R.string.print_range_double_page))
                }
                4 -> {
                    mViewModel.printRangeText.set(getString(R.string.print_range_self_selection))
                }
                else -> {
                    mViewModel.printRangeText.set(getString(R.string.print_range_all))
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()

        //显示单位换算
        if (XlabelConstant.unit == 1){
            findViewById<TextView>(R.id.tv_v_offset_unit).text = getString(R.string.v_offset_in)
            findViewById<TextView>(R.id.tv_h_offset_unit).text = getString(R.string.h_offset_in)
        }


        // The back action finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and none of the edits.
        findViewById<TitleBarLayout>(R.id.title_bar).init({
            it.setTitle(getString(R.string.PrintSetup), 2)
            it.middleTitle.setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.leftIcon.setColorFilter(Color.WHITE)
        }, {
            finish()
        })

        findViewById<SwitchBtn>(R.id.switch_collate_printing).setOnSwitchListener {
            mViewModel.collatePrinting = it
        }

        findViewById<SwitchBtn>(R.id.switch_watermark_settings).setOnSwitchListener {
            mViewModel.watermarkSettings = it
        }

        // Typed values use set rather than setValueMM and are passed through retain2DecimalPlaces;
        // unlike the step buttons, nothing here floors the value at zero.
        setupOnFocusChangeListener(findViewById<EditText>(R.id.edit_label_gap)){
            mViewModel.labelGap.set(it.retain2DecimalPlaces())
        }

        // The float is truncated to Int and clamped to [1, pdfPageCount], e.g. 12.7 with 10 pages
        // gives 12, then 10; entering 0 gives 1.
        setupOnFocusChangeListener(findViewById<ShapeEditText>(R.id.edit_print_start_page)){
            var value = it.toInt()
            if (value<1){
                value = 1
            }else if (value > pdfPrintConfigBean!!.pdfPageCount){
                value = pdfPrintConfigBean!!.pdfPageCount
            }
            // The second lower bound matters when pdfPageCount is 0: the clamp yields 0, and this
            // turns it back into 1.
            mViewModel.printStartPageNumber.set(if (value<1) 1 else value)
            // The field is rewritten so it shows the clamped number rather than what was typed.
            findViewById<ShapeEditText>(R.id.edit_print_start_page).setText(mViewModel.printStartPageNumber.get().toString())
        }

        // Bounded above by the page count and below by the current start page, e.g. start 3 and
        // input 2 gives 3, input 50 with 10 pages gives 10; without a config the truncated input
        // is kept as is.
        setupOnFocusChangeListener(findViewById<ShapeEditText>(R.id.edit_print_end_page)){
            val value = pdfPrintConfigBean?.pdfPageCount?.let { it1 ->
                //判断单位是否超过极值,超过极值赋值为极值
                if (it.toInt() > it1) it1
                //判断是否小于起始页
                else if (it.toInt() < mViewModel.printStartPageNumber.get()) mViewModel.printStartPageNumber.get()
                else it.toInt()
            } ?: it.toInt()
            mViewModel.printEndPageNumber.set(value)
            findViewById<ShapeEditText>(R.id.edit_print_end_page).setText(value.toString())

        }

        // Input under 1 after truncation becomes 1 without a message; above 200 shows a toast and
        // becomes 200, e.g. 0.5 gives 1, 150.9 gives 150, 200.5 gives 200.
        setupOnFocusChangeListener(findViewById<ShapeEditText>(R.id.edit_print_count)){
            var value: Int?
            if (it.toInt() < 1){
                value = 1
            }else{
                // The raw Float is compared here, so 200.5 already counts as over the limit even
                // though it truncates to 200.
                if (it > printCountMax){
                    XlabelToastUtil.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                    value = printCountMax
                }else{
                    value = it.toInt()
                }
            }
            mViewModel.printCount.set(value)
            findViewById<ShapeEditText>(R.id.edit_print_count).setText(mViewModel.printCount.get().toString())
        }

        // Offsets are not clamped, so negative typed values are kept.
        setupOnFocusChangeListener(findViewById<ShapeEditText>(R.id.edit_v_offset)){
            mViewModel.vOffset.set(it.retain2DecimalPlaces())
        }

        setupOnFocusChangeListener(findViewById<ShapeEditText>(R.id.edit_h_offset)){
            mViewModel.hOffset.set(it.retain2DecimalPlaces())
        }

        setupOnFocusChangeListener(findViewById<EditText>(R.id.edit_black_label_height)){
            mViewModel.blackLabelHeight.set(it.retain2DecimalPlaces())
        }

        setupOnFocusChangeListener(findViewById<EditText>(R.id.edit_black_label_offset)){
            mViewModel.blackLabelOffset.set(it.retain2DecimalPlaces())
        }
    }

    /**
     * Commits a field only when it loses focus, is not empty and its trimmed text parses as a
     * float; otherwise the view model is untouched and the field keeps the raw text.
     */
    private fun setupOnFocusChangeListener(editText: EditText, setter: (Float) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !editText.isEmpty()) {
                editText.textStringTrim().toFloatOrNull()?.let {
                    setter(it)
                }
            }
        }
    }

    /**
     * Assigned to the binding's click variable in initView; its methods read and write mViewModel
     * and restyle views found by id.
     */
    inner class ProxyClick {

        /**
         * Adds count as a step to the current value and floors the result at 0, e.g. 0.5 with a
         * step of -1 gives -0.5, which becomes 0.
         */
        fun labelGap(count: Int) {
            var value = mViewModel.labelGap.getValueMM()
            value += count.toFloat()
            if (value < 0) {
                value = 0f
            }
            mViewModel.labelGap.setValueMM(value)

        }

        /**
         * Same step-and-floor rule as labelGap, applied to the black mark height.
         */
        fun blackLabelGap(count: Int) {
            var value = mViewModel.blackLabelHeight.getValueMM()
            value += count.toFloat()
            if (value < 0) {
                value = 0f
            }
            mViewModel.blackLabelHeight.setValueMM(value)
        }

        /**
         * Same step-and-floor rule, applied to the black mark offset.
         */
        fun blackLabelOffset(count: Int) {
            var value = mViewModel.blackLabelOffset.getValueMM()
            value += count.toFloat()
            if (value < 0) {
                value = 0f
            }
            mViewModel.blackLabelOffset.setValueMM(value)
        }

        /**
         * Unlike typed input, both bounds show a toast here, e.g. 200 plus 1 gives 201, which
         * shows the toast and is stored as 200.
         */
        fun printCount(count: Int) {
            var newCount: Int = mViewModel.printCount.get() + count
            if (newCount < 1) {
                XlabelToastUtil.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                newCount = 1
            }else{
                if (newCount > printCountMax) {
                    XlabelToastUtil.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                    newCount = printCountMax
                }
            }
            mViewModel.printCount.set(newCount)
        }


        /**
         * Clearing focus fires each field's focus listener with hasFocus false, which commits any
         * text still being edited.
         */
        fun hideSoftKeyboardClick() {
            hideSoftKeyboard(this@PdfPrintSettingActivity)
            findViewById<EditText>(R.id.edit_label_gap).clearFocus()
            findViewById<ShapeEditText>(R.id.edit_print_start_page).clearFocus()
            findViewById<ShapeEditText>(R.id.edit_print_end_page).clearFocus()
            findViewById<ShapeEditText>(R.id.edit_print_count).clearFocus()
            findViewById<ShapeEditText>(R.id.edit_v_offset).clearFocus()
            findViewById<ShapeEditText>(R.id.edit_h_offset).clearFocus()
            findViewById<EditText>(R.id.edit_black_label_height).clearFocus()
            findViewById<EditText>(R.id.edit_black_label_offset).clearFocus()
        }

        /**
         * Codes 1, 2 and 3 highlight the thin, middle and dense tiles; any other code is still
         * stored but leaves all three grey.
         */
        fun printConcentration(concentration: Int) {
            mViewModel.printConcentration.set(concentration)

            findViewById<ShapeTextView>(R.id.tv_print_concentration_thin).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (concentration == 1) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()

            findViewById<ShapeTextView>(R.id.tv_print_concentration_middle).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (concentration == 2) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()

            findViewById<ShapeTextView>(R.id.tv_print_concentration_dense).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (concentration == 3) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()
        }

        /**
         * Codes 1, 2 and 3 select the gap, continuous and black-mark tiles; any other code leaves
         * all three unhighlighted.
         */
        fun paperType(type: Int) {
            mViewModel.paperType.set(type)

            findViewById<ShapeTextView>(R.id.tv_paper_type_gap).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (type == 1) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()

            findViewById<ShapeTextView>(R.id.tv_paper_type_cont).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (type == 2) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()

            findViewById<ShapeTextView>(R.id.tv_paper_type_black).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (type == 3) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()
        }

        /**
         * Only codes 1 and 2 map to a tile; any other value is stored with neither tile
         * highlighted.
         */
        fun paperTearingMethod(method: Int) {
            mViewModel.paperTearingMethod.set(method)

            findViewById<ShapeTextView>(R.id.tv_paper_tearing_tear_off).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (method == 1) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()

            findViewById<ShapeTextView>(R.id.tv_paper_tearing_stripping).shapeDrawableBuilder
                .setSolidColor(
                    getColor(
                        if (method == 2) R.color.theme_color else R.color.color_f3f3f3
                    )
                ).intoBackground()
        }

        /**
         * Steps the vertical offset by off with no bound, so it can go negative.
         */
        fun vOffset(off: Int) {
            mViewModel.vOffset.setValueMM(
                mViewModel.vOffset.getValueMM() + off
            )
        }

        /**
         * Steps the horizontal offset the same unbounded way.
         */
        fun hOffset(off: Int) {
            mViewModel.hOffset.setValueMM(
                mViewModel.hOffset.getValueMM() + off
            )
        }

        /**
         * Opens the range popup with the current code preselected; a click stores code 1 to 4 with
         * its label, and any other clicked id changes nothing.
         */
        fun printRange() {
            XPopup.Builder(this@PdfPrintSettingActivity).asCustom(
                PdfPrintRangePopup(
                    this@PdfPrintSettingActivity,
                    mViewModel.printRange.get()
                ).apply {
                    setClickAction {
                        when (it) {
                            R.id.tv_print_range_all -> {
                                mViewModel.printRange.set(1)
                                mViewModel.printRangeText.set(getString(R.string.print_range_all))
                            }
                            R.id.tv_print_range_single_page -> {
                                mViewModel.printRange.set(2)
                                mViewModel.printRangeText.set(getString(R.string.print_range_single_page))
                            }
                            R.id.tv_print_range_double_page -> {
                                mViewModel.printRange.set(3)
                                mViewModel.printRangeText.set(getString(R.string.print_range_double_page))
                            }
                            R.id.tv_print_range_self_selection -> {
                                mViewModel.printRange.set(4)
                                mViewModel.printRangeText.set(getString(R.string.print_range_self_selection))
                            }
                        }
                    }
                }
            ).show()
        }

        /**
         * Opens the speed popup on the current speed and stores only the chosen value; the name
         * argument is not used.
         */
        fun printSpeed(){
            XPopup.Builder(this@PdfPrintSettingActivity)
                .asCustom(PrintSpeedPopup(this@PdfPrintSettingActivity, mViewModel.printSpeed.get()).apply {
                    setAction { value, name ->
                        mViewModel.printSpeed.set(value)
                    }
                }).show()
        }


        /**
         * Runs hideSoftKeyboardClick first so typed values reach the view model before they are
         * packed; pdfPageCount and the rest of the incoming bean are not returned.
         */
        fun savePrintSetting() {
            hideSoftKeyboardClick()
            setResult(
                Activity.RESULT_OK, Intent().putExtras(
                    LABEL_GAP to mViewModel.labelGap.getValueMM(),
                    BLACK_LABEL_HEIGHT to mViewModel.blackLabelHeight.getValueMM(),
                    BLACK_LABEL_OFFSET to mViewModel.blackLabelOffset.getValueMM(),
                    PRINT_COUNT to mViewModel.printCount.get(),
                    PRINT_START_PAGE_NUMBER to mViewModel.printStartPageNumber.get(),
                    PRINT_END_PAGE_NUMBER to mViewModel.printEndPageNumber.get(),
                    PRINT_CONCENTRATION to mViewModel.printConcentration.get(),
                    PAPER_TYPE to mViewModel.paperType.get(),
                    PAPER_TEARING_METHOD to mViewModel.paperTearingMethod.get(),
                    V_OFFSET to mViewModel.vOffset.getValueMM(),
                    H_OFFSET to mViewModel.hOffset.getValueMM(),
                    COLLATE_PRINTING to mViewModel.collatePrinting,
                    PRINT_RANGE to mViewModel.printRange.get(),
                    WATERMARK_SETTINGS to mViewModel.watermarkSettings,
                    SPEED to mViewModel.printSpeed.get()
                )
            )
            // Finishing right after setResult delivers the extras to the caller.
            finish()
        }

    }

}
