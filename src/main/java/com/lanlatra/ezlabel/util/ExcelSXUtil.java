/*
 * Reads the first sheet of an Excel workbook with Apache POI and turns it into column keys plus
 * rows of text. Row 0 supplies one ExcelKeyBean per cell along with its column index, and each
 * later non-null row becomes a list of cell strings. The result is posted on EventBus as an
 * ExcelEvent, and the key list is also returned. getCellAsString evaluates formulas so cells yield
 * their computed values, while checkIfExcelFile and isInt are standalone checks.
 */
package com.lanlatra.ezlabel.util;

import android.util.Log;

import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.event.ExcelEvent;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.greenrobot.eventbus.EventBus;

public class ExcelSXUtil {

    public static final String TAG = "ExcelSXUtil";

    public static List<ExcelKeyBean> getExcelData(String mExcelPath) {
        File file = new File(mExcelPath);
        FileInputStream inputStream = null;
        XSSFWorkbook wb = null;
        try {
            List<List<String>> allDataList = new ArrayList<>();
            List<ExcelKeyBean> allKeyList = new ArrayList<>();

            inputStream = new FileInputStream(file);
            // Any failure while opening or reading is caught below; in that case no event is
            // posted and null is returned.
            wb = new XSSFWorkbook(inputStream);
            XSSFSheet sheet = wb.getSheetAt(0);
            // getLastRowNum is zero-based, so adding 1 gives the number of rows to walk. Gaps come
            // back null from getRow and are skipped, adding nothing to allDataList.
            int totalRowNum = sheet.getLastRowNum() + 1;
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            DataFormatter formatter = new DataFormatter();
            for (int i = 0; i < totalRowNum; i++) {
                Row row = sheet.getRow(i);
                List<String> rowList = null;
                //row == null 表示整行为空
                if (row != null) {
                    rowList = new ArrayList<>();
                    // getLastCellNum is one past the last cell index, or -1 for a row with no
                    // cells. In that case the loop does nothing and a data row is stored as an
                    // empty list.
                    int totalCellNum = row.getLastCellNum();
                    for (int j = 0; j < totalCellNum; j++) {
                        String cellValue = getCellAsString(row, j, evaluator, formatter);
                        //第一列就为空，后面就不需要再遍历这一行
                        if (j == 0 && cellValue == null) {
                            break;
                        }
                        if (i == 0) {
                            allKeyList.add(new ExcelKeyBean(cellValue, j));
                        } else {
                            // Cells are appended in order from column 0, so index j in a data row
                            // matches the column recorded in header key j.
                            rowList.add(cellValue);
                        }
                    }
                    if (i != 0) {
                        allDataList.add(rowList);
                    }
                }
            }
            XLabelLogUtil.e(TAG, allKeyList.toString());
            // The count sent is allDataList.size(), the number of non-null rows after the header.
            EventBus.getDefault().post(new ExcelEvent(allDataList, allKeyList, mExcelPath, 0x01, allDataList.size()));
            return allKeyList;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        } finally {
            try {
                if (wb != null) {
                    wb.close();
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        }
        return null;
    }

    /**
     * 取单元格的值
     *
     * @param row       行对象
     * @param column    列号从0开始
     */
    @SuppressWarnings("deprecation")
    private static String getCellAsString(Row row, int column, FormulaEvaluator evaluator, DataFormatter formatter) {
        String cellValue = "";
        try {
            Cell cell = row.getCell(column);
            // For a null cell the evaluator returns null, which gives "". A formula cell is
            // evaluated, so the switch sees the type of its result rather than the formula.
            CellValue cellval = evaluator.evaluate(cell);
            if (cellval == null) {
                return ("");
            }
            switch (cellval.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    cellValue = cellValue + cellval.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    // The date check reads the format of the original cell, and dates become
                    // day/month/two-digit-year text. Other numbers go through DataFormatter so
                    // they read as the sheet displays them.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double d = cellval.getNumberValue();

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                        cellValue = sdf.format(HSSFDateUtil.getJavaDate(d));
                    } else {
                        cellValue += formatter.formatCellValue(cell, evaluator);
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    cellValue += cellval.getStringValue();
                    break;
                // Blank and error results land here and leave the value as "".
                default:

            }
        } catch (NullPointerException e) {
            // A NullPointerException is logged, and the value built so far is returned.
            Log.d(TAG, e.toString());
        }
        return cellValue;
    }

    public static boolean checkIfExcelFile(File file) {
        if (file == null) {
            return false;
        }

        // Only the text after the last dot is compared, and the comparison is case-sensitive. So
        // "a.xlsx" and ".xlsx" pass, while "A.XLSX" and "xlsx" with no dot do not.
        String[] fileNameList = file.getName().split("\\.");
        if (fileNameList.length < 2) {
            return false;
        }
        String type = fileNameList[fileNameList.length - 1];

        if ("xls".equals(type) || "xlsx".equals(type)) {
            return true;
        }

        return false;
    }

    public static boolean isInt(double input) {
        // Double.MIN_VALUE is the smallest positive double, so this holds only when the value
        // exactly equals its rounding. For example, 3.0 passes, 3.0000001 does not, and NaN fails.
        return Math.abs(input - Math.round(input)) < Double.MIN_VALUE;
    }

}
