/*
 * Singleton that records MP3 files with MP3Recorder and joins finished recordings into one file.
 * Output paths come from newFileName, which builds a timestamped name inside the music storage
 * folder of the latest context. startRecording stops any recorder still running before it starts a
 * new one, and stopRecording stops the current one. getInputCollection appends the given files'
 * bytes, in list order, to a new file.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SoundRecorderUtils {
    public static SoundRecorderUtils mInstance;
    /**
     * Replaced on every getInstance call, so newFileName resolves storage with the latest context.
     */
    private static Context mContext;
     MediaRecorder mRecorder;
    MP3Recorder mp3Recorder;

    boolean isRecording;

    /**
     * The first call creates the instance; later calls return it but still swap mContext.
     */
    public static SoundRecorderUtils getInstance(Context context){
        mContext = context;
        if (mInstance==null)
            mInstance = new SoundRecorderUtils();
        return mInstance;
    }

    /**
     * 开始录制
     */
    public String startRecording(){
        // On success the returned value is this full path, not a bare name.
        String fileName = newFileName();
        Log.e("startRecording",fileName);
        File mRecordFile = new File(fileName);
        // Any earlier recorder is stopped before a new one replaces the reference.
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }
        mp3Recorder = new MP3Recorder(mRecordFile);
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is recorded, so the user is told and no file name is given back.
            ToastUtils.showToast("录音启动失败");
            return "";
        }
        //返回 录音的文件名字 供录音时使用
        return fileName;
    }

    /**
     * 停止录制
     */
    public void stopRecording(){
        if (mp3Recorder!=null){
            mp3Recorder.stop();
        }
    }

    public String newFileName() {
        // Shaped like "rcd<current millis>.mp3"; two calls in the same millisecond give the same
        // path.
        String audioName = "rcd"+ TimeUtils.getCurrentTimeMillis()+".mp3";
        //音频保存路径
        String path = FileUtils.getFileStoragePath(mContext, Environment.DIRECTORY_MUSIC,audioName);
        return path;
    }

    /**
     * list holds path strings, which are cast to String. Raw bytes are joined as they are, with no
     * MP3 header or frame handling.
     */
    public String getInputCollection(List list ,boolean isCombineSuccess){
        String audioName = newFileName();
        File CombineFile = new File(audioName);
        if(!CombineFile.exists()){//新建合成文件
            try {
                CombineFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;//用于写合成的文件
        try {
            out = new FileOutputStream(CombineFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i=0;i<list.size();i++ ){
            File temp = new File((String) list.get(i));
            Log.d("list的长度", list.size() + "");
            try {
                FileInputStream in = new FileInputStream(temp);//用于读取待合成的文件
                // Sized by available(), the count of bytes left in a local file; the loop reads
                // until the buffer is full or the file ends.
                byte[] b = new byte[in.available()];
                int offset = 0;
                while (offset < b.length) {
                    int read = in.read(b, offset, b.length - offset);
                    if (read < 0) break;
                    offset += read;
                }
                // Writes only the bytes actually read.
                out.write(b,0,offset );
                out.flush();
                in.close();
                Log.d("合成文件长度", "合成文件长度:" + list.size());
            } catch (Exception e) {
                // A file that fails to open or read is skipped, and the rest are still appended.
                e.printStackTrace();
            }
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the output is closed, with isCombineSuccess passed through unchanged.
        deleteListRecord(isCombineSuccess);
        return audioName;
    }

    private void deleteListRecord(boolean isCombineSuccess) {
    }
}
