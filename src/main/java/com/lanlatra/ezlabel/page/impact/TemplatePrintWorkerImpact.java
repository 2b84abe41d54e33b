/*
 * Prints a template page on the connected printer one page at a time. print stops with failure
 * code 1 when no printer is connected; otherwise it stores the template, print settings and page
 * view, and printBitmapByESC starts a chain of PrintESCTadk tasks. Each task moves the page view
 * to its page and Excel row, gets that page's bytes, adds the printer's after-line command and
 * sends them; only the send's success callback starts the next task, so pages go strictly in
 * order. A failed send restores the page index, resets the printer status and reports code 2. All
 * tasks share printBytesData, which holds one page at a time because the tasks never overlap.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlatra.ezlabel.bean.PrintConfigBean;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

public class TemplatePrintWorkerImpact extends TemplatePrintV2PImpact.Presenter {

    private XlabelPrintUtil xlabelPrintUtil;
    /**
     * Byte chunks of the page being sent; each task clears and refills it, and
     * processDataBeforeSend hands this same list to the sender.
     */
    private List<byte[]> printBytesData;
    private TemplateConfigBean templateConfig;
    private PrintConfigBean printConfig;
    private TemplatePageViewImpact templatePage;


    public TemplatePrintWorkerImpact() {
        xlabelPrintUtil = XlabelPrintUtil.getInstance();
        printBytesData = null;
        templateConfig = null;
        printConfig = null;
        templatePage = null;
    }



    @Override
    public void print(Context context, TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean, TemplatePageViewImpact templatePageView) {
        // The connection is checked before any state is stored, so a disconnected printer leaves
        // the previous fields as they were.
        if(!XlabelPrintUtil.getInstance().isConnected()){
            if(v!=null){
                v.printFailure(1,null);
            }
            return;
        }

        templateConfig = templateConfigBean;
        printConfig = printConfigBean;
        templatePage = templatePageView;
        printBytesData = new ArrayList<>();

        printBitmapByESC();
    }

    private void printBitmapByESC(){
        templatePage.serializedView();
        // -1 means the page has no Excel rows; tasks then skip setExcelIndex, and with a
        // non-negative start row the next-row branch never runs.
        int maxExcelIndex = -1;
        if(templatePage.haveExcelPrint()){
            maxExcelIndex = templatePage.getExcelEnd();
        }
        // Last copy index: a count of 3 gives 2, so copies 0, 1 and 2 print; a count of 0 gives
        // -1, yet one page still prints because the first task starts unconditionally.
        int maxIndex = printConfig.getCount() - 1;
        new PrintESCTadk(0, 0, templatePage.getExcelStart(),maxIndex,maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * count is the running page number passed to setIndex, index is the current copy, excelIndex
     * the current Excel row, and the two max values are the last copy and last row.
     */
    class PrintESCTadk extends AsyncTask<Void,Void,Void>{
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int excelIndex = -1;
        private int maxExcelIndex = -1;

        public PrintESCTadk(int count,int index,int excelIndex,int maxIndex,int maxExcelIndex){
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            templatePage.setIndex(count);
            if(maxExcelIndex!=-1){
                templatePage.setExcelIndex(excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Clearing drops the previous page's bytes so only this page is sent.
            printBytesData.clear();
            addBitmapForPos76();
            TaskCallback myCallback = new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题","OnSucceed: "+excelIndex+"--"+maxExcelIndex+"--"+maxIndex+"--"+index);
                    // All Excel rows of a copy print before the next copy, and later copies
                    // restart at the start row. For example, a start of 1, an end of 3 and a count of 2
                    // give six pages.
                    if(excelIndex+1<=maxExcelIndex){
                        new PrintESCTadk(count+1,index,excelIndex+1,maxIndex,maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                    }else{
                        if(index+1<=maxIndex){
                            new PrintESCTadk(count+1,index+1,templatePage.getExcelStart(),maxIndex,maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                        }else{
                            // After the last page the index is set to the total printed; a start
                            // row of 1, an end of 3 and a count of 2 end on count 5, so it becomes
                            // 6.
                            templatePage.setIndex(count+1);
                            if(v!=null){
                                v.printSuccess();
                            }
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    // A failure ends the chain, because no further task is started.
                    templatePage.recoverIndex();
                    xlabelPrintUtil.resetStatus();
                    if(v!=null){
                        v.printFailure(2,null);
                    }
                }
            };
            ProcessData processData = new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    byte[] printAfterLine = XlabelPrintUtil.getInstance().getPriterAfterLine();
                    printBytesData.add(printAfterLine);
                    return printBytesData;
                }
            };
            // The send completes through myCallback, which decides whether another task starts;
            // doInBackground returns null whatever the outcome.
            xlabelPrintUtil.getOperator().WriteSendData(myCallback,processData);
            return null;
        }
    }

    /**
     * Appends the page view's byte chunks for the current page and row to the shared list.
     */
    private void addBitmapForPos76(){
        List<byte[]> temp = templatePage.get76Data();
        printBytesData.addAll(temp);
    }
}
