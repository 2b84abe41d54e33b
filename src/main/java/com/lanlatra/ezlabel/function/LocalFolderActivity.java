/*
 * Lets the user pick a file whose name ends in the suffix passed in (with .xlsx also accepted when
 * that suffix is .xls) from one of three fixed folders under external storage, shown as tabs, and
 * records the pick with LitePal. initData obtains storage access first, and a granted permission
 * scans tab 0. checkData scans on a worker thread, filling a per-tab cache and a found list, then
 * posts found into xlsData and sends message 1, whose handler calls doShow. doShow filters xlsData
 * by the search box into showData, the list the adapter displays. Choosing a row upserts a
 * LocalPathBean and finishes with result 20.
 */
package com.lanlatra.ezlabel.function;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.LocalPathBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.function.adapter.FolderDataRecycleAdapter;
import com.lanlatra.ezlabel.function.model.FileInfo;
import com.lanlatra.ezlabel.function.utils.FileUtil;
import com.lanlatra.ezlabel.function.utils.fileUriUtils;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

public class LocalFolderActivity extends XlabelActivity {

  private static final int REQUEST_CODE = 0x400;
  private static final int REQUEST_CODE_FOR_DIR = 0x3FD;
  public @BindView(R.id.rv_doc)
  RecyclerView rvDoc;
  @BindView(R.id.tab_work_layout)
  TabLayout mTabWorkLayout;
  @BindView(R.id.edit_input)
  EditText editText;
  /**
   * Extension a file name must end with to be listed; replaced by the "suffix" entry of the
   * launching bundle when present.
   */
  private String suffix = ".xls";
  private boolean isExcel = false;
  /**
   * Per-tab caches for tab positions 0, 1 and 2; null means that tab has not been scanned yet,
   * which onTabSelected uses to choose between scanning and reusing the cache.
   */
  private ArrayList<FileInfo> arrayListWx;
  private ArrayList<FileInfo> arrayListQq;
  private ArrayList<FileInfo> arrayListDd;
  /**
   * Unfiltered files of the tab on screen. showData is the filtered, sorted subset and is the same
   * list object the adapter holds, so it is cleared and refilled in place, never replaced.
   */
  private ArrayList<FileInfo> xlsData = new ArrayList<>();
  private ArrayList<FileInfo> showData = new ArrayList<>();
  /**
   * Position of the selected tab; a finished scan only updates xlsData while this still equals the
   * scan's type.
   */
  private int shownType;
  private FolderDataRecycleAdapter listAdapter;
  /**
   * Message 1 means a scan finished: hide the loading indicator and redisplay.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        XpLoadingUtil.hidden();
        doShow();
      }
    }
  };
  private ProgressDialog progressDialog;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a pending message 1 so doShow does not run after the activity is gone.
    handler.removeMessages(1);
  }

  @Override
  protected void receiveDataFromPreActivity(Bundle bundle) {
    suffix = bundle.getString("suffix", suffix);
    // True only for exactly ".xls"; any other suffix matches by itself with no .xlsx extra.
    isExcel = suffix.equals(".xls");
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_local_file;

  }

  @Override
  protected void initComponent() {
    super.initComponent();
    // Tab order fixes the positions 0, 1, 2 that onTabSelected passes to checkData as the scan
    // type.
    mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_wechat));
    mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_qq));
    mTabWorkLayout.addTab(mTabWorkLayout.newTab().setText(R.string.files_dd));
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers filtering; other actions fall through
        // unhandled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideSoftKeyboard();
          doShow();
          return true;
        }
        return false;
      }
    });

  }

  public void hideSoftKeyboard() {
    // 拿到InputMethodManager
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  @Override
  protected void initListener() {
    super.initListener();
    mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Set before any scan starts so that scan's result check compares against this tab.
        shownType = tab.getPosition();
        switch (tab.getPosition()) {
          case 0:
            // First visit: create the empty cache and scan into it; later visits copy the cache
            // into xlsData without rescanning.
            if (arrayListWx == null) {
              arrayListWx = new ArrayList<>();
              checkData(arrayListWx, XlabelConstant.WX_PATH, 0);
            } else {
              xlsData.clear();
              xlsData.addAll(arrayListWx);
              doShow();
            }
            break;
          case 1:
            if (arrayListQq == null) {
              arrayListQq = new ArrayList<>();
              checkData(arrayListQq, XlabelConstant.QQ_PATH, 1);
            } else {
              xlsData.clear();
              xlsData.addAll(arrayListQq);
              doShow();
            }
            break;
          case 2:
            if (arrayListDd == null) {
              arrayListDd = new ArrayList<>();
              checkData(arrayListDd, XlabelConstant.DD_PATH, 2);
            } else {
              xlsData.clear();
              xlsData.addAll(arrayListDd);
              doShow();
            }
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }

  private void doShow() {
    String search = editText.getText().toString();
    showData.clear();
    for (FileInfo data : xlsData) {
      // An empty search box matches every file, since contains("") is true.
      if (data.getFileName().contains(search)) {
        showData.add(data);
      }
    }

    // newest first
    for (int i = 0; i < showData.size() - 1; i++) {
      for (int j = 0; j < showData.size() - 1 - i; j++) {
        long time1 = getTime(showData.get(j));
        long time2 = getTime(showData.get(j + 1));
        if (time1 < time2) {
          FileInfo fileInfo = showData.get(j);
          showData.set(j, showData.get(j + 1));
          showData.set(j + 1, fileInfo);
        }
      }
    }

    // Requires listAdapter, which showDetails creates, so showDetails must run before any call
    // here.
    listAdapter.notifyDataSetChanged();
  }

  /**
   * Parses the FileInfo time with the pattern yyyy-MM-dd HH:mm:ss; on ParseException the stack
   * trace is printed and 0 is returned.
   */
  private Long getTime(FileInfo o2) {
    String useTime = o2.getTime();
    Long aLong = 0l;
    try {
      aLong = FileUtil.stringToLong(useTime, "yyyy-MM-dd HH:mm:ss");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return aLong;
  }

  void checkData(ArrayList<FileInfo> arrayList, String path, int type) {
    // Empties the list on screen right away so the previous tab's files do not show while the scan
    // runs.
    xlsData.clear();
    doShow();
    // Below Android R, and always for type 2, scans with plain File APIs on a fixed path chosen by
    // type; otherwise walks document trees.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || type == 2) {
      XpLoadingUtil.show();
      new Thread(new Runnable() {
        @Override
        public void run() {
          ArrayList<FileInfo> found = new ArrayList<>();
          String path = "";
          if (type == 0) {
            path = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mm/MicroMsg/Download";
          } else if (type == 1) {
            path = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
          } else {
            path = Environment.getExternalStorageDirectory().toString() + "/Dingtalk/";
          }
          getPathFileByLow(path, arrayList, found);
          // Posted before message 1 on the same handler, so xlsData is refilled on the main thread
          // before doShow runs. If the user switched tabs meanwhile, display is left alone, though
          // the cache list was still filled.
          handler.post(() -> {
            if (type == shownType) {
              xlsData.clear();
              xlsData.addAll(found);
            }
          });
          handler.sendEmptyMessage(1);
        }
      }).start();

    } else {
      XpLoadingUtil.show();
      new Thread(new Runnable() {
        @Override
        public void run() {
          ArrayList<FileInfo> found = new ArrayList<>();
          // The last segment of the constant path is handed to getFiles, which uses it to pick the
          // cache list to fill.
          String[] split = path.split("/");
          Uri TreeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
          if (type == 1) {
            // Each step takes the first child whose name contains the given text; a null at any
            // step carries through, so file3 is null when any folder on the chain is missing.
            DocumentFile pickedDir = DocumentFile.fromTreeUri(LocalFolderActivity.this, TreeUri);
            DocumentFile file = getPathDocumentFile("com.tencent.mobileqq", pickedDir);
            DocumentFile file2 = getPathDocumentFile("Tencent", file);
            DocumentFile file3 = getPathDocumentFile("QQfile_recv", file2);
            if (file3 != null) {
              getFiles(file3, split[split.length - 1], found);
            }
          } else if (type == 0) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(LocalFolderActivity.this, TreeUri);
            DocumentFile file = getPathDocumentFile("com.tencent.mm", pickedDir);
            DocumentFile file2 = getPathDocumentFile("MicroMsg", file);
            DocumentFile file3 = getPathDocumentFile("Download", file2);
            if (file3 != null) {
              getFiles(file3, split[split.length - 1], found);
            }
          } else if (type == 2) {
            // Type 2 uses its own tree root and scans it directly, without a child chain.
            Uri TreeUri2 = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADingTalk");
            DocumentFile pickedDir = DocumentFile.fromTreeUri(LocalFolderActivity.this, TreeUri2);
            if (pickedDir != null) {
              getFiles(pickedDir, split[split.length - 1], found);
            }
          }
          handler.post(() -> {
            if (type == shownType) {
              xlsData.clear();
              xlsData.addAll(found);
            }
          });
          handler.sendEmptyMessage(1);
        }
      }).start();
    }
  }

  private void showDetails() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rvDoc.setLayoutManager(linearLayoutManager);
    // The adapter is given showData itself, which is why doShow mutates that list rather than
    // assigning a new one.
    listAdapter = new FolderDataRecycleAdapter(LocalFolderActivity.this, showData, false);
    rvDoc.setAdapter(listAdapter);
    // Upsert by path and type. Picking the same file again only refreshes its stored row;
    // otherwise a new row is saved.
    listAdapter.setOnFileSelectedListener((fileInfo, position) -> {
      // Matches on path plus the current suffix, so the same path picked under another suffix gets
      // its own row.
      List<LocalPathBean> all = LitePal.where("path=? and type=?", fileInfo.getFilePath(), suffix).find(LocalPathBean.class);
      if (all.size() > 0) {
        LocalPathBean localPathBean = all.get(0);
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
      // Result code 20 tells the launching screen that a file was picked and stored.
      setResult(20);
      finish();
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // Must precede any scan, since scan completion calls doShow, which uses listAdapter.
    showDetails();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // On Android R and later with all-files access, a scan needs the stored tree grant as well;
      // without all-files access the settings screen opens and permissions are requested together.
      if (Environment.isExternalStorageManager()) {
        if (!fileUriUtils.isGrant(this)) {
          //如果还没授权，请求授权，调用startForRoot方法，处理回调的代码在onActivityResult中
          fileUriUtils.startForRoot(this, REQUEST_CODE_FOR_DIR);
        } else {
          doStoragePermissionS();
        }
      } else {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          needPermission(60007, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        } else {
          needPermission(60007, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        needPermission(60007, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
      } else {
        needPermission(60007, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    }
  }

  @RequestPermissionSuccess(requestCode = 60007)
  public void doStoragePermissionS() {
    // Always rescans tab 0 with a fresh cache, matching the default shownType of 0.
    arrayListWx = new ArrayList<>();
    checkData(arrayListWx, XlabelConstant.WX_PATH, 0);
  }

  /**
   * Breadth-first walk: top-level files first, then queued subdirectories in the order found. A
   * missing directory or a null listing yields nothing. An exception while listing skips only that
   * directory. Each match goes into both found, the scan's result list, and arrayList.
   */
  void getPathFileByLow(String strPath, ArrayList<FileInfo> arrayList, ArrayList<FileInfo> found) {
    LinkedList<File> list = new LinkedList<File>();
    File dir = new File(strPath);
    if (!dir.exists()) return;
    File file[] = dir.listFiles();
    if (file == null) return;
    for (int i = 0; i < file.length; i++) {
      if (file[i].isDirectory()) {
        list.add(file[i]);
      } else {
        // Example with suffix ".xls": "a.xls" matches directly; "b.xlsx" does not end with ".xls"
        // and matches only because isExcel is true.
        if (file[i].getName().endsWith(suffix) || (isExcel && file[i].getName().endsWith(".xlsx"))) {
          FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
          found.add(fileInfo);
          arrayList.add(fileInfo);
          XLabelLogUtil.e("t", fileInfo.getFileName());
        }
      }
    }
    File tmp;
    while (!list.isEmpty()) {
      // Removing from the front while appending new directories at the back gives the
      // breadth-first order.
      tmp = (File) list.removeFirst();//首个目录
      if (tmp.isDirectory()) {
        try {
          file = tmp.listFiles();
          if (file == null) continue;
          for (int i = 0; i < file.length; i++) {
            if (file[i].isDirectory()) {
              list.add(file[i]);//目录则加入目录列表，关键
            } else {
              if ((file[i].getName().endsWith(suffix)) || (isExcel && file[i].getName().endsWith(".xlsx"))) {
                FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
                found.add(fileInfo);
                arrayList.add(fileInfo);
                XLabelLogUtil.e("t", fileInfo.getFileName());
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Depth-first walk of a document tree. Each match is turned into a file path to build its
   * FileInfo, and keeps the URI path as sourcePath. It always goes into found, the scan's result list. It goes into a
   * cache list only when fileName contains "mm", "qq" or "rimet".
   */
  void getFiles(DocumentFile documentFile, String fileName, ArrayList<FileInfo> found) {
    // A non-directory argument adds nothing.
    if (documentFile.isDirectory()) {
      for (DocumentFile file : documentFile.listFiles()) {
        if (file.getName().endsWith(suffix) || (isExcel && file.getName().endsWith(".xlsx"))) {
          Log.e("找到子文件", file.getName() + "");
          Uri uri = file.getUri();
          // The match's URI is converted to a file path so FileUtil can read its details from a
          // File.
          String path = fileUriUtils.uriToFileApiQ(this, uri);
          FileInfo fileInfoFromFile = FileUtil.getFileInfoFromFile(new File(path));
          fileInfoFromFile.setSourcePath(uri.getPath());
          found.add(fileInfoFromFile);
          // Because of else-if, text containing both "mm" and "qq" fills only the first cache;
          // "rimet" is checked on its own.
          if (fileName.contains("mm")) {
            arrayListWx.add(fileInfoFromFile);
          } else if (fileName.contains("qq")) {
            arrayListQq.add(fileInfoFromFile);
          }
          if (fileName.contains("rimet")) {
            arrayListDd.add(fileInfoFromFile);
          }

        }
        // Recurses into each subdirectory after checking it, so deeper files follow their parent's
        // earlier entries.
        if (file.isDirectory()) {
          getFiles(file, fileName, found);
        }
      }
    }
  }

  /**
   * Returns the first child whose name contains com, or null for a null or non-directory input or
   * no match.
   */
  private DocumentFile getPathDocumentFile(String com, DocumentFile pickedDir) {
    if (pickedDir == null) return null;
    if (pickedDir.isDirectory()) {
      for (DocumentFile file : pickedDir.listFiles()) {
        if (file.getName().contains(com)) {
          return file;
        }
      }
    }
    return null;
  }

  @OnClick(R.id.img_delete)
  public void onTabClick(View view) {
    // Clearing the box and refiltering shows every file of the current tab again.
    editText.setText("");
    doShow();
  }

  @RequestPermissionFail(requestCode = 60007)
  public void doStoragePermissionF() {
    // Runs when request 60007 is denied; no scan happens.
    XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Back from the all-files settings screen, it either requests the tree grant or scans.
    if (requestCode == REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (!fileUriUtils.isGrant(this)) {
        //如果还没授权，请求授权，调用startForRoot方法，处理回调的代码在onActivityResult中
        fileUriUtils.startForRoot(this, REQUEST_CODE_FOR_DIR);
      } else {
        doStoragePermissionS();
        DocumentFile.fromTreeUri(this, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
      }

    } else if (requestCode == REQUEST_CODE_FOR_DIR && data != null) {
      Uri uri = data.getData();
      if (uri != null) {
        //开启持久化权限
        getContentResolver().takePersistableUriPermission(uri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        doStoragePermissionS();
        DocumentFile.fromTreeUri(this, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
      }
    }
  }


}
