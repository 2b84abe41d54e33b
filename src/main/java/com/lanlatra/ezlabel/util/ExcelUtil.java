/*
 * Opens the file with Apache POI's HSSF workbook and walks the first sheet row by row. Each cell
 * is turned into text by getCellAsString, using one shared formula evaluator and formatter. Row 0
 * becomes the key list, each key holding its column index, and every later row becomes a list of
 * strings. The rows are posted as an ExcelEvent with 0x01 and the row count, and the keys are
 * returned. Any exception is logged; no event is posted and null is returned.
 */
package com.lanlatra.ezlabel.util;

import android.util.Log;

import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.event.ExcelEvent;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.greenrobot.eventbus.EventBus;

/**
 * Reads the first sheet of an .xls file, as ExcelSXUtil does for .xlsx: row 0 gives the column
 * keys, the other rows the data, posted as an ExcelEvent.
 */
public class ExcelUtil {

    public static final String TAG = "ExcelUtil";

    public static List<ExcelKeyBean> getExcelData(String mExcelPath) {
        try (FileInputStream inputStream = new FileInputStream(mExcelPath);
             HSSFWorkbook wb = new HSSFWorkbook(inputStream)) {
            List<List<String>> allDataList = new ArrayList<>();
            List<ExcelKeyBean> allKeyList = new ArrayList<>();
            HSSFSheet sheet = wb.getSheetAt(0);
            // getLastRowNum() is zero-based, so 1 is added to get a count.
            int totalRowNum = sheet.getLastRowNum() + 1;
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            DataFormatter formatter = new DataFormatter();
            for (int i = 0; i < totalRowNum; i++) {
                Row row = sheet.getRow(i);
                // Rows that are absent from the sheet are skipped, so the posted count can be
                // smaller than the sheet's row span.
                if (row == null) {
                    continue;
                }
                List<String> rowList = new ArrayList<>();
                // getLastCellNum() is one past the last cell, or -1 for a row with no cells, in
                // which case the loop does not run. Rows can therefore differ in length, and blank
                // cells inside a row give "".
                int totalCellNum = row.getLastCellNum();
                for (int j = 0; j < totalCellNum; j++) {
                    String cellValue = getCellAsString(row, j, evaluator, formatter);
                    if (i == 0) {
                        allKeyList.add(new ExcelKeyBean(cellValue, j));
                    } else {
                        rowList.add(cellValue);
                    }
                }
                // The header row is not added as data; a data row without cells still adds an
                // empty list.
                if (i != 0) {
                    allDataList.add(rowList);
                }
            }
            XLabelLogUtil.e(TAG, allKeyList.toString());
            EventBus.getDefault().post(new ExcelEvent(allDataList, allKeyList, mExcelPath, 0x01, allDataList.size()));
            return allKeyList;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return null;
    }

    private static String getCellAsString(Row row, int column, FormulaEvaluator evaluator, DataFormatter formatter) {
        Cell cell = row.getCell(column);
        // Formulas are evaluated, so the computed result is returned rather than the formula text.
        CellValue cellval = cell == null ? null : evaluator.evaluate(cell);
        if (cellval == null) {
            return "";
        }
        switch (cellval.getCellTypeEnum()) {
            case BOOLEAN:
                return String.valueOf(cellval.getBooleanValue());
            case NUMERIC:
                // Date-formatted numbers are written as day/month/two-digit year, whatever format
                // the sheet uses.
                if (DateUtil.isCellDateFormatted(cell)) {
                    return new SimpleDateFormat("dd/MM/yy").format(DateUtil.getJavaDate(cellval.getNumberValue()));
                }
                // Other numbers follow the cell's own format through DataFormatter, so a whole
                // number 3 reads "3" rather than "3.0".
                return formatter.formatCellValue(cell, evaluator);
            case STRING:
                return cellval.getStringValue();
            // Error, blank and any other result types become "".
            default:
                return "";
        }
    }
}
