package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.pririra.service.callquest.visualLink.VLWebView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("StaticFieldLeak")
public class FileDownloadTask extends AsyncTask<String, Integer, String> {
    public final VLWebView view;
    private final BroadcastReceiver downloadReceiver = new ActionToastReceiver(this);
    private ProgressDialog progressDialog;

    private File outputFile;

    public FileDownloadTask(VLWebView view) {
        this.view = view;
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (progressDialog != null) {
            progressDialog.setProgress(progress[0]);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage(decodeString(""));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    public String doInBackground(String... strings) {
        try {
            URL url = new URL(strings[0]);
            File cacheDir = new File(Environment.getExternalStorageDirectory() + decodeString(""));

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setDoOutput(true);
            conn.connect();

            outputFile = resolveInDirectory(cacheDir, strings[1]);

            int length = conn.getContentLength();

            InputStream is = new BufferedInputStream(url.openStream());
            OutputStream os = new FileOutputStream(outputFile);

            byte[] data = new byte[1024];
            long total = 0;
            int count;

            while ((count = is.read(data)) != -1) {
                total += count;
                publishProgress((int) (total * 100 / length));
                os.write(data, 0, count);
            }

            conn.disconnect();

            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
        }

        return outputFile == null ? null : outputFile.getAbsolutePath();
    }

    private static File resolveInDirectory(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("File name resolves outside the download directory: " + name);
        }
        return file;
    }

    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }

        if (outputFile == null) {
            return;
        }

        String outputFilePath = outputFile.getAbsolutePath();
        String fileName = outputFile.getName();
        String displayName = decodeString("");

        String fileExt = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase());

        if (mimeType.contains(decodeString(""))) {
            try {
                MediaStore.Images.Media.insertImage(view.getContentResolver(), outputFilePath, fileName, displayName);

                IntentFilter iFilter = new IntentFilter(decodeString(""));
                iFilter.addAction(decodeString(""));
                iFilter.addDataScheme(decodeString(""));

                view.registerReceiver(downloadReceiver, iFilter, Context.RECEIVER_EXPORTED);

                view.sendBroadcast(
                        new Intent(
                                decodeString(""), Uri.parse(
                                    new StringBuilder()
                                        .insert(0, decodeString(""))
                                        .append(outputFile.getAbsolutePath())
                                        .toString()
                                )
                        )
                );
            } catch(FileNotFoundException e) {
                Logging.Logger.printStackTrace(e);
            }
        }

        Intent intent = new Intent(decodeString(""));
        intent.setDataAndType(Uri.fromFile(outputFile), mimeType);
        view.startActivity(intent);
    }
}
