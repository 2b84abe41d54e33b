/*
 * Shows the files of one type, set by a suffix, that the user picked earlier, using LitePal
 * records. It returns the file the user taps to the calling screen. initData loads the records
 * whose files still exist into xlsData, and showDetails hands that list to the adapter. Opening a
 * file runs onOpenClick, then getContext, then onActivityResult, which saves or refreshes a record
 * and reloads xlsData. A tap toggles selection in edit mode, returns the path directly, or, for
 * xls types, parses the sheet and goes on to a multi-row list screen or to a column dialog whose
 * onChoose finishes with result code 1. onAllClick enters edit mode, and onDeleteClick removes the
 * selected records.
 */
package com.lanlatra.ezlabel.function;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.bean.LocalPathBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.dialog.ExcelColDialog;
import com.lanlatra.ezlabel.function.adapter.FolderDataRecycleAdapter;
import com.lanlatra.ezlabel.function.model.FileInfo;
import com.lanlatra.ezlabel.function.utils.FileUtil;
import com.lanlatra.ezlabel.function.utils.fileUriUtils;
import com.lanlatra.ezlabel.util.ExcelSXUtil;
import com.lanlatra.ezlabel.util.ExcelUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class XlabelFolderActivity extends XlabelActivity implements ExcelColDialog.OnExcelColListener {
    @BindView(R.id.rv_doc)
    public RecyclerView rvDoc;

    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    @BindView(R.id.txt_all)
    public TextView txtAll;
    @BindView(R.id.txt_cancel)
    public TextView txtCancel;
    @BindView(R.id.txt_delete)
    public TextView txtDelete;
    @BindView(R.id.ll_open)
    public LinearLayout llOpen;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    private FolderDataRecycleAdapter listAdapter;
    /**
     * True while edit mode is on; row taps then toggle selection instead of opening a file.
     */
    private boolean isAllSelect = false;
    /**
     * Tracks what the next "all" tap does: false means it selects every row, true means it clears
     * them.
     */
    private boolean chooseAll = false;
    /**
     * Backs the list: it is passed to the adapter in showDetails and changed in place before each
     * notifyDataSetChanged.
     */
    private ArrayList<FileInfo> xlsData = new ArrayList<>();

    /**
     * Request code that onRequestPermissionsResult checks before opening the picker.
     */
    private static int REQUEST_PERMISSION_CODE = 11;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //android13的存储权限
    private static String[] PERMISSIONS_STORAGE_SDK_TIRAMISU = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};

    /**
     * Filters LitePal records by their type column and is matched against picked file names; the
     * "type" extra can replace it.
     */
    private String suffix = ".xls";
    /**
     * Chooses the Excel flow: true opens the multi-row list screen, false opens the column dialog.
     */
    private boolean Multiline;
    /**
     * Holds the path of the file whose column dialog is open, because onChoose gets only the key
     * and the column.
     */
    private String excelPaht;

    @Override
    protected int layoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle data) {
        String type = data.getString("type");
        Multiline = data.getBoolean("Multiline", false);
        // A missing "type" extra keeps the ".xls" default.
        if (type != null) {
            suffix = type;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();
        // Sets the default result, so leaving without a choice reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        List<LocalPathBean> list = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        for (LocalPathBean localPathBean : list) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(localPathBean.getName());
            fileInfo.setTime(localPathBean.getTime());
            fileInfo.setFilePath(localPathBean.getPath());
            // Size is not read from disk; every listed entry shows 0.
            fileInfo.setFileSize(0);
            fileInfo.setId(localPathBean.getId());

            File file = new File(localPathBean.getPath());
            if (file.exists()) {
                xlsData.add(fileInfo);
            }
        }
        // Only the empty view is set here; showDetails still runs so the adapter exists for later
        // notifyDataSetChanged calls.
        if (xlsData.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
        }
        showDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Returns true only when the path exists; an exception, such as from a null path, is logged
     * and gives false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            XLabelLogUtil.e("error", "error=" + strFile);
            return false;
        }

        return false;
    }

    private void showDetails() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(layoutManager);
        listAdapter = new FolderDataRecycleAdapter(this, xlsData, false, isAllSelect);
        rvDoc.setAdapter(listAdapter);
        listAdapter.setOnFileSelectedListener((fileInfo, position) -> {
            // In edit mode the tapped row's selection flips; it is looked up by position in
            // xlsData.
            if (isAllSelect) {
                FileInfo dataFileInfo = xlsData.get(position);
                dataFileInfo.setSelect(!dataFileInfo.isSelect());
                listAdapter.notifyDataSetChanged();

            } else {
                // Matches both ".xls" and ".xlsx" types; any other suffix takes the direct-return
                // branch below.
                if (suffix.contains("xls")) {
                    List<ExcelKeyBean> excelData = null;
                    // The parser is picked by file name ending; a name ending in neither leaves
                    // excelData null, and the toast is shown.
                    if (fileInfo.getFileName().endsWith(".xls")) {
                        excelData = ExcelUtil.getExcelData(fileInfo.getFilePath());
                    } else if (fileInfo.getFileName().endsWith(".xlsx")) {
                        excelData = ExcelSXUtil.getExcelData(fileInfo.getFilePath());
                    }


                    if (excelData == null) {
                        XlabelToastUtil.show(R.string.ErrorParsingExcelFile);
                        return;
                    }

                    if (Multiline) {
                        //多行
                        Intent intent = new Intent(this, ExcelKeyDataListActivity.class);
                        intent.putParcelableArrayListExtra("key", (ArrayList<? extends Parcelable>) excelData);
                        intent.putExtra("path", fileInfo.getFilePath());
                        // The reply comes back under 2022 in onActivityResult and is passed on to
                        // the caller.
                        startActivityForResult(intent, 2022);
                    } else {
                        //单行
                        excelPaht = fileInfo.getFilePath();
                        ExcelColDialog mDialogExcelCol = new ExcelColDialog(this, excelData);
                        mDialogExcelCol.setOnExcelColListener(this);
                        mDialogExcelCol.show();
                    }

                } else {
                    // Non-Excel types finish at once with RESULT_OK and the file path.
                    Intent intent = new Intent();
                    intent.putExtra("path", fileInfo.getFilePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.ll_open})
    public void onOpenClick(View view) {
        //判断获取权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // On 33 and up only READ_MEDIA_IMAGES is checked, but all three media permissions are
            // requested.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE_SDK_TIRAMISU, REQUEST_PERMISSION_CODE);
                } else {
                    getContext();
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                } else {
                    getContext();
                }
            }

        } else {
            getContext();
        }
    }

    /**
     * Opens the system picker for any openable file of any MIME type; the reply is handled under
     * request code 21.
     */
    private void getContext() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");      //mime type
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 21);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens once the request is answered, whatever grantResults holds.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            getContext();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2022) {
            // Forwards what the list screen returned, under result code 1, the same code
            // onChoose uses; a cancelled list screen leaves this screen open.
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(1, data);
                finish();
            }
            return;
        }

        if (requestCode == 21) {
            try {
                // A cancelled picker gives null data; the exception this causes is caught below,
                // and the list is still reloaded.
                Uri uri = data.getData();
                String folderPath = fileUriUtils.uriToFileApiQ(this, uri);

                File file = new File(folderPath);

                FileInfo fileInfo = FileUtil.getFileInfoFromFile(file);
                fileInfo.setSourcePath(uri.getPath());

                // The name is matched by containment: with suffix ".xls", "a.xlsx" contains ".xls"
                // and is saved under type ".xls".
                if (fileInfo.getFileName().contains(suffix)) {
                    // Records are matched by path and type: picking the same file again only
                    // refreshes its existing record.
                    List<LocalPathBean> list = LitePal.where("path=? and type=?", fileInfo.getFilePath(), suffix).find(LocalPathBean.class);
                    if (list.size() > 0) {
                        LocalPathBean localPathBean = list.get(0);
                        localPathBean.setPath(fileInfo.getFilePath());
                        localPathBean.setTime(fileInfo.getTime());
                        localPathBean.setType(suffix);
                        localPathBean.save();

                    } else {
                        LocalPathBean localPathBean = new LocalPathBean();
                        localPathBean.setType(suffix);
                        localPathBean.setPath(fileInfo.getFilePath());
                        localPathBean.setName(fileInfo.getFileName());
                        localPathBean.setTime(fileInfo.getTime());
                        localPathBean.save();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // As in initData, files missing on disk are hidden but their records stay in the database.
        List<LocalPathBean> list = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        // With no records left, the empty view shows and xlsData keeps its old entries.
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvDoc.setVisibility(View.VISIBLE);
            xlsData.clear();
            for (LocalPathBean localPathBean : list) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(localPathBean.getName());
                fileInfo.setTime(localPathBean.getTime());
                fileInfo.setFilePath(localPathBean.getPath());
                fileInfo.setFileSize(0);
                fileInfo.setId(localPathBean.getId());

                if (fileIsExists(localPathBean.getPath())) {
                    xlsData.add(fileInfo);
                }
            }
            // The adapter is refreshed only in this branch, after xlsData has been rebuilt from
            // the records.
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The label flips on each tap. From the start, chooseAll is false, so every row is selected,
     * the label becomes files_cancel and chooseAll turns true; the next tap clears all rows and
     * restores operate_all.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.txt_all})
    public void onAllClick(View view) {
        if (chooseAll) {
            txtAll.setText(R.string.operate_all);
        } else {
            txtAll.setText(R.string.files_cancel);
        }
        // Any tap here also enters edit mode: back and open are hidden, cancel and delete are
        // shown.
        isAllSelect = true;

        txtCancel.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        llOpen.setVisibility(View.GONE);
        txtDelete.setVisibility(View.VISIBLE);
        listAdapter.setSelcet(isAllSelect);

        for (FileInfo fileInfo : xlsData) {
            if (chooseAll) {
                fileInfo.setSelect(false);
            } else {
                fileInfo.setSelect(true);
            }
        }
        chooseAll = !chooseAll;
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Leaves edit mode: selection flags and both mode flags are reset, and the normal toolbar
     * returns.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.txt_cancel})
    public void onCancelClick(View view) {
        isAllSelect = false;
        chooseAll = false;
        for (FileInfo fileInfo : xlsData) {
            fileInfo.setSelect(false);
        }
        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtAll.setText(R.string.files_edit);
        llOpen.setVisibility(View.VISIBLE);
        txtDelete.setVisibility(View.GONE);
        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the LitePal record, by id, of every selected row, keeps the unselected rows, and
     * then leaves edit mode.
     */
    @OnClick({R.id.txt_delete})
    public void onDeleteClick(View view) {
        isAllSelect = false;
        chooseAll = false;
        ArrayList<FileInfo> newList = new ArrayList<>();
        for (FileInfo fileInfo : xlsData) {
            if (fileInfo.isSelect()) {
                // Only the database row is removed; the file on disk is left as it is.
                LitePal.delete(LocalPathBean.class, fileInfo.getId());
            } else {
                newList.add(fileInfo);
            }
        }
        // xlsData is rebuilt only when at least one row was removed.
        if (newList.size() != xlsData.size()) {
            xlsData.clear();
            xlsData.addAll(newList);
            listAdapter.notifyDataSetChanged();
        }
        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        llOpen.setVisibility(View.VISIBLE);
        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Called by ExcelColDialog. It returns the key name, the column index and the stored file path
     * under result code 1, not RESULT_OK, the same code the multi-row path forwards.
     */
    @Override
    public void onChoose(ExcelKeyBean excelKey, int column) {
        Intent intent = new Intent();
        intent.putExtra("txt", excelKey.getName());
        intent.putExtra("postion", column);
        intent.putExtra("path", excelPaht);
        setResult(1, intent);
        finish();
    }
}
