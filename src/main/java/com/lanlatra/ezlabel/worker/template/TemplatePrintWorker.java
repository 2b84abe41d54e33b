/*
 * Turns a rendered label template into printer command bytes and sends them, one print job at a
 * time. print() stores the template config, print config and page view in fields that the tasks
 * read later, reads the saved print mode, and picks an ESC raster path or a ZPL path. Each path
 * runs a chain of AsyncTasks: a task sets the page's copy index and Excel row on the UI thread,
 * renders and encodes the page into printBytesData in the background, then writes it through the
 * printer operator. Only the success callback starts the next task, so jobs of one chain never
 * fill the shared list at once; failure or detachView ends the chain.
 */
package com.lanlatra.ezlabel.worker.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.bean.PrintBitmap;
import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.event.WriteEvent;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.MultiUtil;
import com.lanlatra.ezlabel.util.UseZipUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.widget.TemplatePageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

import org.greenrobot.eventbus.EventBus;

public class TemplatePrintWorker extends TemplatePrintV2P.Presenter{
    private XlabelPrintUtil xlabelPrintUtil=XlabelPrintUtil.getInstance();
    /**
     * Command chunks for the current job; each task clears and refills it before sending, and
     * processDataBeforeSend hands this same list to the operator.
     */
    private List<byte[]> printBytesData = null;
    private TemplateConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private TemplatePageView templatePage = null;
    /**
     * Replaced from the stored setting in print(); 1 and 4 choose the ESC path, any other value
     * the ZPL path.
     */
    private int printMode = 1;

    //esc 打印模式下
    private void addBitmapForESC(boolean useZip) {
        // Renders the page as set up by the calling task's onPreExecute, with its current copy
        // index and Excel row.
        Bitmap bitmap = templatePage.getPrintBitmap(false);
        // The cast truncates the offset before scaling by 8, so an offset of 2.7 becomes 2 and
        // then 16 pixels of white margin; the ZPL path scales by ConvertUtil.getRatio() instead.
        int left = (int) templateConfig.gethOffset() * 8;
        int top = (int) templateConfig.getvOffset() * 8;
        Bitmap bitmap2 = dealRotateMoveBimap(templateConfig.getPrintDirection(),left,top,bitmap);
        // The rotated bitmap is split into slices, and each slice gets its own raster command, in
        // order.
        List<Bitmap> bitmaps = xlabelPrintUtil.cutBitmap(bitmap2);
        // Every ESC job starts with a printer reset, then the auto-return setting and the
        // configured ESC density, before any image data.
        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());
        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f));
        printBytesData.add(PosSetting.printDensity(printConfig.getESCPrintDensity()));
        for (int i=0;i<bitmaps.size();i++){
            // useZip selects the fast raster encoder; mode 4 always passes false.
            if(useZip){
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, bitmaps.get(i)));
            }else {
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmaps.get(i)));
            }
        }
        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(2));
        //切纸打印
        if (templateConfig.getCutAfterPrint()==1) {
            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
        }
        /**发送的数据以十六进制文本发出*/
        StringBuffer sb=new StringBuffer();
        // Builds a text dump of the whole job: each byte becomes a space, two upper-case hex
        // digits and a trailing space, so 0x1b gives " 1B ". It is posted on the EventBus as a
        // WriteEvent; the bytes sent are unaffected.
        for (int i=0;i<printBytesData.size();i++) {
            for (byte b:printBytesData.get(i)){
                sb.append(" ");
                sb.append(String.format("%02x ", b).toUpperCase());
            }
        }
        EventBus.getDefault().post(new WriteEvent(sb.toString()));
    }

    /**
     * Converts a non-negative int to upper-case hex without leading zeros by collecting remainders
     * of division by 16, lowest digit first, then reversing. Example: 26 gives remainder 10 ('A')
     * and quotient 1, collected as "A1" and reversed to "1A"; 0 gives "0".
     */
    public static  String decToHex(int dec){
        String hex="";
        while(dec>=16){
            int n=dec%16;
            dec=dec/16;
            if(n>9){
                n=n-10;n+='A';
                hex+=(char)n;
            }else{
                hex+=n;
            }
        }
        if(dec>9){
            dec=dec-10; dec+='A';
            hex+=(char)dec;
        }else{
            hex+=dec;
        }
        return reverse(hex);
    }
    /**
     * Returns the characters of str in reverse order; an empty string gives an empty string.
     */
    private static String reverse(String str){
        String hex="";
        int len=str.length()-1;
        while(len>=0){
            hex+=str.charAt(len);
            len--;
        }
        return hex;
    }

    /**
     * Starts the ESC chain at copy 0; serializedView runs before the Excel bounds are read and
     * before any task renders.
     */
    private void printBitmapByESC(boolean useZip) {

        templatePage.serializedView();
        // -1 means no Excel rows; tasks then skip setting an Excel row on the page.
        int excelEnd = -1;
        if (templatePage.haveExcelPrint()){
            excelEnd = templatePage.getExcelEnd();
        }
        // maxIndex is inclusive: a count of 3 gives 2, so copies 0, 1 and 2 each get a task. The
        // ESC path always prints one copy per task, even for a static page.
        int totalPage = printConfig.getCount() - 1;
        // Each task gets a new cached thread pool; the jobs still run one after another because
        // the next task only starts from OnSucceed.
        new PrintESCTadk(0, 0, templatePage.getExcelStart(), totalPage, excelEnd,useZip).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void addBitmapForTscOrCpcl(int printSeed) {
        Bitmap totalBitmap;
        // With two or more rows in MultiUtil, the page renders its multi-label bitmap.
        if (MultiUtil.getRow() >= 2) {
            totalBitmap = templatePage.getPrintBitmapMulti(false);
        }else {
            totalBitmap = templatePage.getPrintBitmap(false);
        }
        int left = (int) templateConfig.gethOffset() * ConvertUtil.getRatio();
        int top = (int) templateConfig.getvOffset() * ConvertUtil.getRatio();
        Bitmap bitmap = dealRotateMoveBimap(templateConfig.getPrintDirection(),left,top,totalBitmap);
        //设置打印方向（注意要多张标签并排打印时，纸张sizes尺寸的处理）
        int width = -1;
        int height = -1;
        float gap = templateConfig.getLabelGap() * (templateConfig.getLabelNum() - 1);
        switch (templateConfig.getPrintDirection()) {
            case 90:
                width = (int)templateConfig.getHeight();
                height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                break;
            case 180:
                width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                height = (int) templateConfig.getHeight();
                break;
            case 270:
                width = (int) templateConfig.getHeight();
                height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                break;
            case 0:
                width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                height = (int) templateConfig.getHeight();
                break;
        }
        printBytesData.add(ZPLCommand.sizeBymm(width, height));
        // Paper type 3 sends a black-mark command from the black label gap and offset, types 1 and
        // 4 the configured gap, type 2 a zero gap; any other type sends no media command.
        if (templateConfig.getPaperType() == 3) {
            printBytesData.add(ZPLCommand.blineBymm(templateConfig.getBlackLabelGap(),templateConfig.getBlackLabelOffset()));
        }else if(templateConfig.getPaperType() == 1 ||
                templateConfig.getPaperType() == 4){
            printBytesData.add(ZPLCommand.gapBymm(templateConfig.getGap(), 0));
        } else if(templateConfig.getPaperType() == 2){
            printBytesData.add(ZPLCommand.gapBymm(0, 0));
        }
        // ^XA opens the label format; every command up to the ^XZ below belongs to this one label.
        printBytesData.add(ZPLCommand.xa());
        // Speed and ^JUS are only sent for a positive speed; with 0 or less no speed command is
        // sent.
        if (printConfig.getPrintSeed() > 0) {
            //打印速度
            printBytesData.add(ZPLCommand.strTobytes("^PR" + printConfig.getPrintSeed() + "\n"));
            printBytesData.add(ZPLCommand.strTobytes("^JUS" + "\n"));
        }
        printBytesData.add(ZPLCommand.sd(printConfig.getZPLPrintDensity()));
        // Print width and label length are given in mm and converted with the same ratio used for
        // the offsets.
        printBytesData.add(ZPLCommand.pwBymm(width,ConvertUtil.getRatio()));
        printBytesData.add(ZPLCommand.llBymm(height,ConvertUtil.getRatio()));
        // Slices are stacked: each is placed at x 0 and at y equal to the summed heights of the
        // slices before it, so heights 100, 100 and 50 land at y 0, 100 and 200, rebuilding the
        // image. Each slice is thresholded to black and white.
        int y = 0;
        for (Bitmap bitmap1 : xlabelPrintUtil.cutZPLBitmap(bitmap)){
            printBytesData.add(ZPLCommand.fo(0, y));
            printBytesData.add(ZPLCommand.bitmap(bitmap1, BitmapToByteData.BmpType.Threshold));
            y+=bitmap1.getHeight();
        }
        // The quantity is the task's printNum: 1 per job in the chain, or the whole count when the
        // page is static.
        printBytesData.add(ZPLCommand.pq(printSeed));
        printBytesData.add(ZPLCommand.xz());
    }

    /**
     * A static page goes to the printer as one job with the copy count in ^PQ; a page with dynamic
     * content is rendered again for each copy by a chain of single-copy tasks.
     */
    private void printBitmapByTscOrCpcl() {
        templatePage.serializedView();
        if (templatePage.haveDynamicPrint()) {
            int excelEnd = -1;
            // Without Excel data the start row stays 1 and the end -1, so the tasks never set an
            // Excel row.
            int excelStart = 1;
            if (templatePage.haveExcelPrint()){
                excelEnd = templatePage.getExcelEnd();
                excelStart = templatePage.getExcelStart();
            }
            int totalPage = printConfig.getCount() - 1;
            new PrintTscOrCpclTadk(0, 0, excelStart, totalPage, excelEnd).executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            new PrintTscOrCpclTadk(printConfig.getCount()).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void print(Context context, TemplateConfigBean templateConfig, PrintConfigBean printConfig, TemplatePageView templatePage) {

        // The connection is checked before any state is touched; on failure code 1 is reported and
        // no fields change.
        if(!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) {
                v.printFailure(1,null);
            }
            return;
        }
        // Kept in fields because the tasks and the addBitmap methods read them after print() has
        // returned.
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.templatePage = templatePage;
        // Defaults to 2 when no mode is saved, which takes the ZPL path.
        printMode = Hawk.get("device_print_mode",2);

        // A new list per print call, which the tasks then clear and refill per job.
        printBytesData = new ArrayList<>();
        if(  printMode == 1 ) {
            //全局为esc打印
            printBitmapByESC(UseZipUtil.getInstance().useZip());
        } else if ( printMode == 4 ) {
            //全局为k3模式
            printBitmapByESC(false);
        } else {
            printBitmapByTscOrCpcl();
        }
    }

    /**
     * One ESC job in the chain: count is the page number given to the page view, index the copy (0
     * to maxIndex inclusive), and excelIndex the Excel row up to maxExcelIndex, which is -1 when
     * there is no Excel data.
     */
    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int excelIndex = -1;
        private int maxExcelIndex = -1;
        private boolean useZip = false;

        public PrintESCTadk(int count, int index, int excelIndex, int maxIndex, int maxExcelIndex,boolean useZip) {
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
            this.useZip = useZip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before rendering, so the page carries the right number and
            // Excel row when addBitmapForESC draws it.
            templatePage.setIndex(this.count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(this.excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits one second before each job, which also spaces one job from the next.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // detachView sets templatePage to null; a task that wakes up after that quits without
            // sending.
            if (templatePage == null) {
                return null;
            }
            printBytesData.clear();
            addBitmapForESC(useZip);
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题", "OnSucceed: "+excelIndex+"--"+maxExcelIndex+"--"+maxIndex+"--"+index);
                    if (templatePage == null) {
                        return;
                    }
                    // Excel rows advance first within one copy; after the last row the copy index
                    // advances and the row restarts. Example: rows 1 to 3 with a count of 2 print
                    // copy 0 with rows 1, 2, 3, then copy 1 with rows 1, 2, 3, while count runs
                    // from 0 to 5.
                    if (excelIndex + 1 <= maxExcelIndex) {
                        new PrintESCTadk(count + 1, index, excelIndex + 1, maxIndex, maxExcelIndex,useZip).executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        if (index + 1 <= maxIndex) {
                            // The next copy restarts the row at getExcelStart().
                            new PrintESCTadk(count + 1, index + 1, templatePage.getExcelStart(), maxIndex, maxExcelIndex,useZip).executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            // After the last job the page index moves one past the last printed
                            // count.
                            templatePage.setIndex(count + 1);
                            if (v != null) {
                                ((TemplatePrintV2P.XView) v).printSuccess();
                            }
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    if (templatePage != null) {
                        // The page index is restored and the printer status reset before the view
                        // hears of the failure, with code 2 for a send error.
                        templatePage.recoverIndex();
                    }
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        ((TemplatePrintV2P.XView) v).printFailure(2, null);
                    }
                }
            }, new ProcessData() {

                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Returns the list that was filled just before WriteSendData was called.
                    return printBytesData;
                }
            });
            return null;
        }
    }

    /**
     * Chains jobs the same way as PrintESCTadk, but each job is a ZPL label that carries printNum
     * copies.
     */
    class PrintTscOrCpclTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int excelIndex = -1;
        private int maxExcelIndex = -1;
        private int printNum = -1;

        public PrintTscOrCpclTadk(int count, int index, int excelIndex, int maxIndex, int maxExcelIndex) {
            // Chain form: each job prints a single copy.
            this.printNum = 1;
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        /**
         * Single-job form for static pages: printNum copies in one ^PQ. maxIndex and maxExcelIndex
         * of -1 prevent any follow-up task and skip setting an Excel row.
         */
        public PrintTscOrCpclTadk(int printNum) {
            this.printNum = printNum;
            this.count = 0;
            this.index = 0;
            this.maxIndex = -1;
            this.excelIndex = 1;
            this.maxExcelIndex = -1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            templatePage.setIndex(this.count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(this.excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (templatePage == null) {
                return null;
            }
            printBytesData.clear();
            addBitmapForTscOrCpcl(printNum);
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题", "OnSucceed: "+excelIndex+"--"+maxExcelIndex+"--"+maxIndex+"--"+index);
                    if (templatePage == null) {
                        return;
                    }
                    if (excelIndex + 1 <= maxExcelIndex) {
                        // setLineFedd(-1) runs before each follow-up task, on the final success
                        // while a view is attached, and on failure.
                        templatePage.setLineFedd(-1);
                        new PrintTscOrCpclTadk(count + 1, index, excelIndex + 1, maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        if (index + 1 <= maxIndex) {
                            templatePage.setLineFedd(-1);
                            // Like the ESC task, the next copy restarts at the template's Excel
                            // start row.
                            int excelStart = templatePage.getExcelStart();
                            new PrintTscOrCpclTadk(count + 1, index + 1, excelStart, maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            // Final page index: with several labels per sheet and multi-label type
                            // 1 it jumps to the page total; with several labels of another type it
                            // stays unchanged; with one label it moves one past the last count.
                            if (templateConfig.getLabelNum() > 1) {//模版多张合并打印的过程中进行，打印张数的处理
                                if (templateConfig.getMultiLabelType() == 1) {
                                    templatePage.setIndex(templatePage.getTotal());
                                }
                            } else {
                                templatePage.setIndex(count + 1);
                            }
                            if (v != null) {
                                templatePage.setLineFedd(-1);
                                ((TemplatePrintV2P.XView) v).printSuccess();
                            }
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    if (templatePage != null) {
                        templatePage.setLineFedd(-1);
                        templatePage.recoverIndex();
                    }
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        ((TemplatePrintV2P.XView) v).printFailure(2, null);
                    }
                }
            }, new ProcessData() {

                @Override
                public List<byte[]> processDataBeforeSend() {
                    return printBytesData;
                }
            });
            return null;
        }
    }

    /**
     * 处理旋转与偏移
     * @param angle 旋转角度
     * @param xOffset X轴偏移
     * @param yOffset Y轴偏移
     * @param sourceBitmap 原始输入图片
     * @return 返回处理后图片
     */
    private Bitmap dealRotateMoveBimap(float angle,int xOffset,int yOffset,Bitmap sourceBitmap){
        // Rotates about the origin; createBitmap with the matrix sizes the result to the rotated
        // bounds, so a 100 x 50 bitmap at 90 degrees becomes 50 x 100, with filtering on.
        Matrix matrixR = new Matrix();
        matrixR.reset();
        matrixR.setRotate(angle);
        Bitmap bitmapR = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrixR, true);
        // The canvas is enlarged by the offsets and filled white, and the rotated image is drawn
        // at (xOffset, yOffset), leaving white margins on the left and top: offsets 16 and 8 turn
        // 50 x 100 into 66 x 108.
        Bitmap bitmapResult = Bitmap.createBitmap(bitmapR.getWidth() + xOffset, bitmapR.getHeight() + yOffset,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmapR, xOffset, yOffset, null);
        bitmapR.recycle();
        return bitmapResult;
    }

    private void recyclePrintBitmap(List<PrintBitmap> printBitmapItemsGlobal){
        if (printBitmapItemsGlobal != null && !printBitmapItemsGlobal.isEmpty()) {
            for (int i = 0; i < printBitmapItemsGlobal.size(); i++) {
                Bitmap bitmap = printBitmapItemsGlobal.get(i).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    printBitmapItemsGlobal.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the page set to null, pending tasks stop: the background step and both callbacks
        // check it before doing any work.
        templatePage = null;
    }
}
