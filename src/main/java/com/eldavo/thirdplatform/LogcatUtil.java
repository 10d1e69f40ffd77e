/*
 * Runs a background thread that executes logcat, keeps only the lines containing this process's
 * id, and appends each one with a timestamp to a daily file named yyyy-MM-dd.log. The singleton
 * fixes the directory and pid when it is first built. start creates the dumper thread if needed
 * and starts it. stop signals the thread and drops the reference, so a later start builds a fresh
 * one. The directory is the app's external files folder when external storage is mounted,
 * otherwise a folder named after the package under internal files.
 */
package com.eldavo.thirdplatform;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatUtil {
    /**
     * Set by init and passed as the directory to each new LogDumper.
     */
    private static 	String PATH_LOGCAT;
    private  static LogcatUtil INSTANCE = null;
    private LogDumper mLogDumper = null;
    private int mPId;
    private final static String TAG = "LogcatUtil";

    private LogcatUtil(Context context)  {
        init(context);
        mPId = android.os.Process.myPid();
    }

    /**
     * The Context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static LogcatUtil getInstance(Context context) {
        if(INSTANCE == null) {
            INSTANCE = new LogcatUtil(context);
        }
        return INSTANCE;
    }

    public void init(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            PATH_LOGCAT = context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + context.getApplicationInfo().packageName;
        }

        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }



    public void start() {
        if(mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPId),PATH_LOGCAT);
        }
        mLogDumper.start();
    }

    public void stop() {
        if(mLogDumper != null) {
            mLogDumper.stopReading();
            // A Thread object can be started only once, so the reference is cleared and the next
            // start builds a new dumper.
            mLogDumper = null;
        }
    }

    private class LogDumper extends Thread {
        private Process process;
        private BufferedReader reader = null;
        /**
         * volatile, so the flag that stopReading sets from another thread is seen by the read
         * loop.
         */
        private volatile boolean running = true;

        String command = null;
        private FileOutputStream outputStream = null;
        private String pid;

        public LogDumper(String pid, String dir) {
            this.pid = pid;
            try {
                // The file opens in append mode, so restarts on the same day add to one file. If
                // opening fails, outputStream stays null and the loop skips writing.
                outputStream = new FileOutputStream(new File(dir, getDate() + ".log"), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 获取日志信息
            command = "logcat";
        }

        public String getDateTime() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            return dateFormat.format(date);
        }

        public String getDate() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            return dateFormat.format(date);
        }

        public void stopReading() {
            running = false;
        }

        public void run() {
            try {
                // 获取Logcat日志信息
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(
                        process.getInputStream()), 1024);
                String line = null;

                while (running && (line = reader.readLine()) != null) {
                    // running is checked again because readLine can block for a long time, and a
                    // line read after a stop request is discarded.
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0 || outputStream == null) {
                        continue;
                    }
                    // The filter is a plain substring match on the pid, so any line with those
                    // digits anywhere also passes.
                    if (line.contains(pid)) {
                        outputStream.write((getDateTime() + "  " + line + "\n")
                                .getBytes());
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // This cleanup ends the logcat process and closes both streams, whether the loop
                // ended by stop, by end of stream or by an error.
                if (process != null) {
                    process.destroy();
                    process = null;
                }

                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    outputStream = null;
                }
            }
        }
    }
}
