/*
 * Covers spreadsheet import from both ends. One side is the editor's file screen, which picks a
 * file, lists it, reads it and hands the chosen columns back. The other side is the two readers,
 * ExcelSXUtil for .xlsx and ExcelUtil for .xls, and how they turn cells into strings. Test sheets
 * are written with Apache POI into a temporary folder. Read rows are caught from the EventBus by
 * onExcel, and every screen opened through open is recorded so tearDown can destroy it. setUp must
 * run first to re-enable ButterKnife clicks, register for events and grant storage permissions.
 */
package com.lanlatra.ezlabel.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.StartProgram;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.bean.LocalPathBean;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.util.ExcelSXUtil;
import com.lanlatra.ezlabel.util.ExcelUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** A spreadsheet imported through the editor's file screen, its columns chosen, and the cell rules of both readers. */
@RunWith(RobolectricTestRunner.class)
public class ExcelImportTest {
    /**
     * A fresh temporary folder per test, so sheet names such as goods.xlsx never clash between
     * tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every controller created by open, kept so tearDown can pause, stop and destroy each screen
     * before the next test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Copies of each ExcelEvent seen; tests clear it before a read so that get(0) belongs to that
     * read.
     */
    private final List<ExcelEvent> events = new ArrayList<>();

    // first in line, and a copy: an editor screen left open by an earlier test clears the event's data once read
    @Subscribe(priority = 1)
    public void onExcel(ExcelEvent event) {
        // The constructor copy carries data, key data, path, index and max, which are all the
        // fields the assertions use.
        events.add(new ExcelEvent(event.getExcelData(), event.getExcelKeyData(), event.getPath(), event.getIndex(), event.getMax()));
    }

    @Before
    public void setUp() throws Exception {
        com.lanlatra.ezlabel.TestState.enableClicks();
        EventBus.getDefault().register(this);
        // The file screens are given these permissions up front, so no permission request is made
        // during the tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Destroying the screens matters because a screen left open would also receive later
        // ExcelEvents.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    @Test
    public void xlsxAndXlsArePickedListedAndTheirChosenColumnsGoBack() throws Exception {
        // The same flow runs for .xlsx and .xls, with a header row and three data rows.
        for (String name : new String[]{"goods.xlsx", "goods.xls"}) {
            File file = sheet(name, new Object[][]{{"name", "code"}, {"Apple", "1001"}, {"Pear", "1002"}, {"Plum", "1003"}});
            XlabelFolderActivity folder = pickInEditorsFileScreen(file);
            // Picking the file stores a LocalPathBean named after it, which is what the file
            // screen lists.
            assertEquals(name, LitePal.where("name=?", name).findFirst(LocalPathBean.class).getName());

            // Cleared here so that events.get(0) is the read triggered by this row tap and not an
            // earlier one.
            events.clear();
            Intent toKeys = tapRow(folder, name);
            assertEquals(ExcelKeyDataListActivity.class.getName(), toKeys.getComponent().getClassName());
            List<ExcelKeyBean> keys = toKeys.getParcelableArrayListExtra("key");
            assertEquals("[name, code]", names(keys));
            // Index 1 is Pear, so the event's data holds data rows only, with the header left out:
            // Apple is 0, Pear 1, Plum 2. Max is 3, the number of data rows.
            assertEquals(Arrays.asList("Pear", "1002"), events.get(0).getExcelData().get(1));   // row 2
            assertEquals(3, events.get(0).getMax());

            ExcelKeyDataListActivity chooser = open(ExcelKeyDataListActivity.class, toKeys);
            RecyclerView list = chooser.findViewById(R.id.rv_key);
            // Ticking the first two listed columns picks name and code. Their positions 0 and 1
            // come back under the "postions" key.
            for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.iv_choose).performClick();
            chooser.findViewById(R.id.sure).performClick();
            Intent chosen = shadowOf(chooser).getResultIntent();
            assertEquals(Arrays.asList("name", "code"), chosen.getStringArrayListExtra("key"));
            assertEquals(Arrays.asList(0, 1), chosen.getIntegerArrayListExtra("postions"));
            assertTrue(chosen.getStringExtra("path").endsWith(name));

            // The file screen passes the chooser's result on unchanged: the same code 1 and the
            // same intent become its own result.
            shadowOf(folder).receiveResult(toKeys, 1, chosen);          // handed on to the editor
            assertEquals(1, shadowOf(folder).getResultCode());
            assertEquals(chosen, shadowOf(folder).getResultIntent());
        }
    }

    @Test
    public void anEmptySpreadsheetOffersNoColumnsAndAFileThatIsNoSpreadsheetIsRefused() throws Exception {
        // A workbook with no rows gives an empty column list rather than a failure.
        File empty = sheet("empty.xlsx", new Object[0][]);
        XlabelFolderActivity folder = pickInEditorsFileScreen(empty);
        Intent toKeys = tapRow(folder, "empty.xlsx");
        assertEquals(0, toKeys.getParcelableArrayListExtra("key").size());

        File broken = tmp.newFile("broken.xls");
        // Plain text under an .xls name cannot be parsed, and both readers give null for it.
        java.nio.file.Files.write(broken.toPath(), "not a workbook".getBytes());
        assertEquals(null, ExcelUtil.getExcelData(broken.getPath()));
        assertEquals(null, ExcelSXUtil.getExcelData(broken.getPath()));
    }

    @Test
    public void cellRulesForDatesNumbersFormulasAndEmptyCells() throws Exception {
        // Calendar months count from 0, so (2024, 2, 5) is 5 March 2024, which the reader gives
        // back as "05/03/24". The price "" makes sheet skip that cell, leaving a gap inside row 4.
        Object[][] rows = {{"when", "qty", "price", "sum", "note"},
                {new GregorianCalendar(2024, 2, 5).getTime(), 3.0, 12.5, "=B2*C2", ""},
                {new GregorianCalendar(2023, 11, 31).getTime(), 10.0, 0.25, "=B3+C3", "x"},
                {new GregorianCalendar(2024, 0, 1).getTime(), 2.0, "", "=B4*2", "y"}};
        for (String name : new String[]{"rules.xlsx", "rules.xls"}) {
            events.clear();
            // Names ending in x go to ExcelSXUtil and the rest to ExcelUtil, so each reader gets
            // the format it handles.
            List<ExcelKeyBean> keys = name.endsWith("x") ? ExcelSXUtil.getExcelData(sheet(name, rows).getPath())
                    : ExcelUtil.getExcelData(sheet(name, rows).getPath());
            assertEquals("[when, qty, price, sum, note]", names(keys));
            List<List<String>> data = events.get(0).getExcelData();
            // a trailing empty cell is left out of the row; the editor reads a missing column as empty
            assertEquals(name, Arrays.asList("05/03/24", "3", "12.5", "37.5"), data.get(0));
            assertEquals(name, Arrays.asList("31/12/23", "10", "0.25", "10.25", "x"), data.get(1));
            // an empty cell inside the row keeps the columns after it
            assertEquals(name, Arrays.asList("01/01/24", "2", "", "4", "y"), data.get(2));
        }
    }

    @Test
    public void spreadsheetsFromAChatAppAreListedAndThePickedOneReachesTheEditorsFileScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the shared storage the chat folder is looked up in, before any file is copied
        // there.
        StartProgram.sharedStorage(app);
        // The folder is built from the last path segment of WX_PATH under Android/data on external
        // storage, then MicroMsg/Download.
        File download = new File(Environment.getExternalStorageDirectory(), "Android/data/" + new File(XlabelConstant.WX_PATH).getName() + "/MicroMsg/Download");
        download.mkdirs();
        for (String name : new String[]{"wxgoods.xlsx", "wxprices.xls"}) {
            Files.copy(sheet(name, new Object[][]{{"name"}, {"Apple"}}).toPath(), new File(download, name).toPath());
        }
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Opens the chat-app folder screen the same way the JS side does, through RouteModule's
        // startActivityFromJS. The screen is then built from the intent MainActivity started.
        MainApplication.getReactContext().callNativeMethod("RouteModule", "startActivityFromJS", "function.LocalFolderActivity", "{}");
        LocalFolderActivity chat = open(LocalFolderActivity.class, shadowOf(main).getNextStartedActivity());
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;      // "use this folder" where it opened
        Uri at = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // Answers the folder picker with a tree URI for the same authority and document id it was
        // opened at, keeping the picker's flags. This amounts to the user accepting the suggested
        // folder.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().addFlags(picker.getFlags())
                .setData(DocumentsContract.buildTreeDocumentUri(at.getAuthority(), DocumentsContract.getDocumentId(at))));
        RecyclerView rows = chat.findViewById(R.id.rv_doc);
        // The two rows do not appear immediately. The loop sleeps and drains the main looper until
        // two items are listed, or until 200 rounds of 25 ms, about 5 seconds, have passed.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        row(chat, "wxprices.xls").performClick();
        // Picking a row ends the screen with result code 20.
        assertEquals(20, shadowOf(chat).getResultCode());
        // A fresh file screen lists the picked spreadsheet, and tapping it leads on to the column
        // chooser like a file picked through the screen's own picker.
        XlabelFolderActivity folder = open(XlabelFolderActivity.class, new Intent(app, XlabelFolderActivity.class).putExtra("Multiline", true));
        assertEquals(ExcelKeyDataListActivity.class.getName(), tapRow(folder, "wxprices.xls").getComponent().getClassName());
    }

    /**
     * Opens the file screen with Multiline set, taps ll_open, and checks that the next activity
     * started for a result is a GET_CONTENT picker. It then answers that picker with a file URI
     * for the test sheet. Draining the looper afterwards lets the screen store and list the file
     * before the caller looks for its row.
     */
    private XlabelFolderActivity pickInEditorsFileScreen(File file) {
        Bundle extras = new Bundle();
        extras.putBoolean("Multiline", true);
        XlabelFolderActivity folder = open(XlabelFolderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XlabelFolderActivity.class).putExtras(extras));
        folder.findViewById(R.id.ll_open).performClick();
        Intent picker = shadowOf(folder).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return folder;
    }

    /**
     * Taps the named row and drains the looper, then returns the activity that tap started for a
     * result. In these tests that is the column chooser, carrying the header columns under "key".
     */
    private Intent tapRow(XlabelFolderActivity folder, String name) {
        row(folder, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(folder).getNextStartedActivityForResult().intent;
        assertNotNull(next);
        return next;
    }

    /**
     * Measures the list exactly at 1080 by 1920 and lays it out, because the RecyclerView has no
     * child views before layout. Only rows that fit in that area are searched; a name not found
     * throws an AssertionError naming it.
     */
    private static View row(Activity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.rv_doc);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.txt_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Joins header names in the form List.toString gives, for example "[name, code]".
     */
    private static String names(List<ExcelKeyBean> keys) {
        List<String> names = new ArrayList<>();
        for (ExcelKeyBean key : keys) names.add(key.getName());
        return names.toString();
    }

    /**
     * Writes rows to a .xlsx with XSSFWorkbook or a .xls with HSSFWorkbook. Dates get a yyyy-mm-dd
     * style so the reader sees date-formatted cells. Doubles become numeric cells, and text
     * starting with "=" becomes a formula with the "=" removed. An empty string creates no cell at
     * all, which is how the tests get missing cells. Any other value type fails the String cast.
     */
    private File sheet(String name, Object[][] rows) throws Exception {
        File file = new File(tmp.getRoot(), name);
        try (Workbook wb = name.endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
             FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("Sheet1");
            CellStyle date = wb.createCellStyle();
            date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    Object v = rows[r][c];
                    if (v instanceof java.util.Date) {
                        row.createCell(c).setCellValue((java.util.Date) v);
                        row.getCell(c).setCellStyle(date);
                    } else if (v instanceof Double) {
                        row.createCell(c).setCellValue((Double) v);
                    } else if (((String) v).startsWith("=")) {
                        row.createCell(c).setCellFormula(((String) v).substring(1));
                    } else if (!((String) v).isEmpty()) {
                        row.createCell(c).setCellValue((String) v);
                    }
                }
            }
            wb.write(out);
        }
        return file;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. The controller is recorded so
        // tearDown can destroy it, and the looper is drained so posted work has run before the
        // screen is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }
}
