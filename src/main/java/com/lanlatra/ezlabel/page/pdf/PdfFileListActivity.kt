/*
 * Shows a list of PDF files that can be imported, selected, deleted, batch-printed or opened for
 * printing. Files come in from a multi-select system picker, from a Uri in the launching intent,
 * or from the stored list held by the ViewModel. All of them arrive through the ViewModel's
 * pdfData LiveData, and its observer merges them into the adapter. The adapter's per-item selected
 * flags are the source of truth, and every path that changes them must also update selectedCount
 * and isAllSelected so the bound views stay consistent. The import launcher is registered in
 * createObserver before openImportPdf handles the initial intent.
 */
package com.lanlatra.ezlabel.page.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.openGmailApp
import com.jalvemex.base.ext.util.openQQApp
import com.jalvemex.base.ext.util.openSkypeApp
import com.jalvemex.base.ext.util.openWeChatApp
import com.jalvemex.base.ext.util.openWhatsAppApp
import com.jalvemex.base.ext.util.openYahooApp
import com.jalvemex.base.util.putExtras
import com.lxj.xpopup.XPopup
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.PdfFileListAdapter
import com.lanlatra.ezlabel.databinding.ActivityPdfFileListBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.popup.PdfImportPopup
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.viewmodel.PdfFileListViewModel
import kotlinx.android.synthetic.main.activity_pdf_file_list.*

class PdfFileListActivity : BaseVmDbActivityKT<PdfFileListViewModel, ActivityPdfFileListBinding>() {

    // Intent extra keys: PDF_DATA carries the chosen bean to PdfPrintActivity, and IMPORT_FILE_URI
    // is read from incoming intents by openImportPdf.
    companion object {
        const val PDF_DATA = "pdf_data"
        const val IMPORT_FILE_URI: String = "import_file_uri"
    }

    // Click handlers exposed to the layout, bound through mDatabind.click in initView.
    inner class ProxyClick {
        /**
         * 导入pdf
         */
        fun importPdf() {
            val popup = PdfImportPopup(this@PdfFileListActivity)
            val popupView = XPopup.Builder(this@PdfFileListActivity)
                .asCustom(popup)
                .show()
            // Each popup row either launches the local picker or tries to open another app;
            // whichever row was tapped, the popup is dismissed afterwards.
            popup.setClickAction { v ->
                when (v) {
                    R.id.rl_import_local -> {
                        // Picking is limited to the PDF MIME type and allows several files, so
                        // results may come back in clipData rather than in data; the launcher
                        // callback handles both.
                        importPdfActivityResult.launch(
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "application/pdf"
                            }.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        )
                    }

                    R.id.rl_import_wx -> {
                        // The open helpers return false when the app could not be opened, and only
                        // then is a toast shown.
                        if (openWeChatApp().not()) {
                            //未安装微信
                            Toaster.show(getString(R.string.NoInstallWechat))
                        }
                    }

                    R.id.rl_import_qq -> {
                        if (openQQApp().not()) {
                            //未安装qq
                            Toaster.show(getString(R.string.NoInstallQQ))
                        }
                    }

                    R.id.rl_gmail -> {
                        if (openGmailApp().not()) {
                            //没有安装则提示
                            Toaster.show(getString(R.string.gmail_is_not_installed))
                        }
                    }

                    R.id.rl_yahoo -> {
                        //yahoo
                        if (openYahooApp().not()) {
                            //没有安装则提示
                            Toaster.show(getString(R.string.yahoo_is_not_installed))
                        }
                    }

                    R.id.rl_import_whatsapp -> {
                        if (openWhatsAppApp().not()) {
                            //没有安装whatsApp则提示
                            Toaster.show(getString(R.string.NoInstallWhatsApp))
                        }
                    }

                    R.id.rl_skype -> {
                        if (openSkypeApp().not()) {
                            //没有安装则提示
                            Toaster.show(getString(R.string.skype_is_not_installed))
                        }
                    }
                }
                // This also runs for ids not matched above, so any click closes the popup.
                popupView?.dismiss()
            }
        }

        /**
         * 全选or非全选
         */
        fun allSelected() {
            // A null flag counts as not all selected. For example, with 3 items and the flag
            // false, the first tap selects all and sets the count to 3, and the next tap clears
            // all and sets it to 0.
            val isSelect = mViewModel.isAllSelected.get() == true
            pdfAdapter.data.forEach {
                it.selected = !isSelect
            }
            mViewModel.isAllSelected.set(!isSelect)
            mViewModel.selectedCount.set(if (isSelect) 0 else pdfAdapter.data.size)
            pdfAdapter.notifyDataSetChanged()
        }

        /**
         * 批量打印
         */
        fun print() {
            // Without a connected printer the user is sent to the connection screen, and the
            // current selection is kept.
            if (!XlabelPrintUtil.getInstance().isConnected()) {
                //跳转到连接设备页面
                startActivity(Intent(this@PdfFileListActivity,DeviceConnectionActivity::class.java))
                return
            }
            // A non-null document means one is already open, so the batch print is skipped without
            // any message.
            if (PdfRender.getPDFDocument() != null) {
                return
            }
            // filter never returns null, so the list, which may be empty, is always passed to
            // printPdfList along with null and 2.
            val data = pdfAdapter.data.filter { it.selected }.toMutableList()
            data?.let { list ->
                (mViewModel as PdfFileListViewModel).printPdfList(list,null, 2)
            }
        }

    }

    // Created lazily with an empty list; its data list is the one that selection, deletion and
    // merging all change.
    private val pdfAdapter by lazy {
        PdfFileListAdapter(mutableListOf())
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white_color)
    }

    /**
     * 导入PDF文件
     */
    private lateinit var importPdfActivityResult: ActivityResultLauncher<Intent>

    override fun createObserver() {
        super.createObserver()
        // Null or empty emissions are ignored, so the list and counters keep their current state.
        mViewModel.pdfData.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // 删除已经存在的PDF
            val iterator = pdfAdapter.data.iterator()
            // Duplicates are matched by name only. For example, the list [a,b] with incoming [b,c]
            // first becomes [a], then [b,c,a] after the insert at index 0.
            while (iterator.hasNext()) {
                val currentPdf = iterator.next()
                for (pdf in it) {
                    if (currentPdf.name == pdf.name) {
                        iterator.remove(); // 使用迭代器从集合中删除当前元素
                        break // 找到后跳出内层循环，避免继续比较
                    }
                }
            }
            //新增到集合顶部
            pdfAdapter.data.addAll(0,it)
            pdfAdapter.notifyDataSetChanged()
            //刷新-选择数量与全选状态
            val selectedNum = pdfAdapter.data.count { bean -> bean.selected }
            mViewModel.selectedCount.set(selectedNum)
            // Because the incoming list is non-empty, the size here is never 0. The flag is true
            // only when every bean, including new ones carrying their own selected value, is
            // selected.
            mViewModel.isAllSelected.set(selectedNum == pdfAdapter.data.size)
            //跳转打开
            if (mViewModel.openPDFForThirdPartyApplicationsName.isNullOrEmpty().not()) {
                val firstOrNull =
                    pdfAdapter.data.firstOrNull { it1 -> it1.name == mViewModel.openPDFForThirdPartyApplicationsName }
                if (firstOrNull != null) {
                    startActivity(Intent(this, PdfPrintActivity::class.java).putExtras(PDF_DATA to firstOrNull))
                }
                mViewModel.openPDFForThirdPartyApplicationsName = null
            }
        }

        // Keeps the delete action's enabled state and its icon in step with the ViewModel.
        mViewModel.delEnabled.observe(this) {
            //del按钮-状态刷新
            val delViewGroup: ViewGroup = title_bar.rightGroup
            delViewGroup.isEnabled = it
            val delImageView: View = (title_bar.rightIcon)
            Glide.with(delImageView)
                .load(if (!it) R.drawable.icon_del_not_enable else R.drawable.icon_del_enable)
                .into(title_bar.rightIcon)
        }

        // The picker result is handled here and forwarded to the ViewModel, whose pdfData later
        // feeds the observer above.
        importPdfActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == RESULT_OK) {
                    // A cancelled pick, or one with no returned intent, does nothing.
                    activityResult.data?.let { intent ->
                        val uris: List<Uri>? = intent.clipData?.let { clipData ->
                            mutableListOf<Uri>().apply {
                                for (i in 0 until clipData.itemCount) {
                                    val item = clipData.getItemAt(i)
                                    // Clip items without a Uri are skipped.
                                    item?.uri?.let { add(it) }
                                }
                            }
                        }
                        // With no clipData, the single data Uri is used; if that is absent too, an
                        // empty list is passed on.
                        val data = uris ?: listOfNotNull(intent.data)
                        mViewModel.analysisUriToPdfInfoBean(data)
                    }
                }
            }
        // The launching intent is handled only after the observers and the launcher are set up, so
        // its results reach the list.
        openImportPdf(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance handles a new incoming Uri the same way as the first launch.
        openImportPdf(intent)
    }

    private fun openImportPdf(intent: Intent?) {
        //从intent中取出外部导入的文件Uri，没有则显示已有的pdf列表
        val uri = intent?.getParcelableExtra<Uri>(IMPORT_FILE_URI)
        if (uri != null) {
            // A single external Uri is parsed with the flag set to true.
            mViewModel.analysisUriToPdfInfoBean(arrayListOf(uri),true)
        }else{
            // Without an incoming Uri, the list is refilled from the stored PDFs.
            mViewModel.pdfData.value=mViewModel.getStoredPdfData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel

        //标题栏
        title_bar.init({
            // Delete starts disabled with the matching icon; the delEnabled observer changes both
            // later.
            it.rightGroup.isEnabled = false
            with(it.rightIcon) {
                isVisible = true
                setImageDrawable(Ktx.app.getDrawable(R.drawable.icon_del_not_enable))
                layoutParams.width = dp2px(28)
                layoutParams.height = dp2px(28)
            }
            // The lambdas that follow handle the left action (close) and then the right action
            // (delete).
            it.setTitle(getString(R.string.open_pdf), 2)
        }, {
            finish()
        }, {
            // Selected beans are captured before removeAll drops them, and afterwards the counters
            // are reset to 0 and false. The removed beans are then passed to deletePdfFiles.
            val selectedList = pdfAdapter.data.filter { it.selected }
            pdfAdapter.data.removeAll { it.selected }//移除适配器中已选中的元素
            pdfAdapter.notifyDataSetChanged()
            //刷新-所有-未选择-选择数量-0
            mViewModel.selectedCount.set(0)
            mViewModel.isAllSelected.set(false)
            mViewModel.deletePdfFiles(selectedList)
        })

        //条目布局
        rv.init(LinearLayoutManager(this), pdfAdapter).apply {
            //添加条目与父布局的细微距离
            pdfAdapter.addHeaderView(View(this@PdfFileListActivity).apply {
                // A 10dp spacer header. Because of it, adapter layout positions are shifted from
                // data indices by headerLayoutCount.
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(10))
            })
            //空布局
            pdfAdapter.setEmptyView(R.layout.layout_pdf_list_data_empty)
            pdfAdapter.addChildClickViewIds(R.id.iv_select)
            // Toggles one bean and adjusts the count by ±1 instead of recounting. For example,
            // with 2 of 3 selected, tapping an unselected one gives 3, which sets isAllSelected to
            // true.
            pdfAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_select) {
                    val pdfInfoBean = pdfAdapter.data[position]
                    pdfInfoBean.selected = !pdfInfoBean.selected
                    mViewModel.selectedCount.set((mViewModel.selectedCount.get()?:0) + if (pdfInfoBean.selected) 1 else -1)
                    //对比选择数量与数据集数量，是否一致---
                    val count = mViewModel.selectedCount.get() ?: 0
                    mViewModel.isAllSelected.set(count == pdfAdapter.data.size)
                    // The position here is a data index, so the header count is added to refresh
                    // the right row; without it, the row above would be redrawn.
                    pdfAdapter.notifyItemChanged(position + pdfAdapter.headerLayoutCount)
                }
            }
            // Opens the tapped bean in PdfPrintActivity, unless a PdfRender document is already
            // open.
            pdfAdapter.setOnItemClickListener { _, _, position ->
                if (PdfRender.getPDFDocument() != null) {
                    //已有打开的PDF文档时不再跳转
                    return@setOnItemClickListener
                }
                val pdfInfoBean = pdfAdapter.data[position]
                startActivity(
                    Intent(this@PdfFileListActivity, PdfPrintActivity::class.java).putExtras(PDF_DATA to pdfInfoBean)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the import launcher registered in createObserver.
        importPdfActivityResult?.unregister()
    }
}
