/*
 * Wraps an input stream so every chunk read advances an Eclipse progress monitor by its byte count
 * and shows a loaded-bytes subtask, and offers helpers that open a URL or file through this
 * wrapper. The constructor begins the monitor task with the expected total, read feeds
 * updateProgressMonitor, and close ends the task. The helpers put a buffer on the raw stream, then
 * the progress filter, and for Reader results an InputStreamReader on the platform default
 * charset.
 */
package com.ixrorex.ui.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;

public class ProgressFilterStream extends FilterInputStream {
    private static Logger logger = LogManager.getLogger(ProgressFilterStream.class);

    private IProgressMonitor pm;

    private long totalCount = 0;

    private long maxVal = 0;

    private NumberFormat percentFormat = new DecimalFormat("#0");

    public ProgressFilterStream(IProgressMonitor pm, InputStream is, long maxVal, String taskName) {
        super(is);
        this.pm = pm;
        this.maxVal = maxVal;
        pm.beginTask(taskName, (int) maxVal);
    }

    public int read(byte[] buf, int offset, int length) throws IOException {
        // FilterInputStream.read(byte[]) comes here too, so each chunk is counted once. -1 marks
        // end of stream and is neither counted nor reported.
        int ret = super.read(buf, offset, length);
        if (ret != -1) {
            totalCount += ret;
            updateProgressMonitor(ret);
        }
        return ret;
    }

    /**
     * The monitor is finished before the wrapped stream is closed, so done is reported even if
     * that close throws.
     */
    public void close() throws IOException {
        pm.done();
        super.close();
    }

    public void updateProgressMonitor(int amountWorked) {
        pm.worked(amountWorked);
        // Integer division truncates before the value becomes a double: 1500 of 4000 bytes gives
        // 150000 / 4000 = 37, shown as 37%.
        double percent = (totalCount * 100 ) / (maxVal);
        pm.subTask("Loaded " + totalCount + " of " + maxVal + " bytes (" + percentFormat.format(percent) + "%)");
        // Each chunk is followed by a 5 ms sleep; an interrupt during it is swallowed and reading
        // goes on.
        try {
            Thread.sleep(5);
        } catch (InterruptedException ie) {}
    }

    public static final Reader loadURL(URL u, IProgressMonitor pm) throws Exception {
        InputStreamReader reader = null;
        try {
            URLConnection urlc = u.openConnection();
            reader = new InputStreamReader(new ProgressFilterStream(pm, new BufferedInputStream(urlc.getInputStream()), urlc.getContentLength(), "Opening URL..."));
        } catch (Exception e) {
            // the reader is returned open; the monitor is only finished here on failure
            pm.done();
            throw e;
        }
        return reader;
    }

    /**
     * The returned reader owns the file stream; the caller must close it, which also ends the
     * monitor task.
     */
    public static final Reader loadFile(File f, IProgressMonitor pm) throws FileNotFoundException {
        logger.debug("Trying to load file: " + f.getAbsolutePath());
        int fileSize = (int) f.length();
        logger.debug("The file is " + fileSize 
                + " bytes in length.");
        return new InputStreamReader(new ProgressFilterStream(pm, new BufferedInputStream(new FileInputStream(f)), fileSize, "Opening file..."));
    }
    
    public static final InputStream loadFileToInputStream(File f, IProgressMonitor pm) throws FileNotFoundException {
        logger.debug("Trying to load file: " + f.getAbsolutePath());
        int fileSize = (int) f.length();
        logger.debug("The file is " + fileSize + " bytes in length.");
        return new ProgressFilterStream(pm, new BufferedInputStream(new FileInputStream(f)), fileSize, "Opening file...");
    }
}
