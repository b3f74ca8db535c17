/*
 * Downloads the body of a URL on an AsyncTask and reports the result to a Handler. doInBackground
 * makes a GET request with short timeouts, reads the whole response into memory and returns it as
 * a string. It returns null for empty input, a zero content length or any caught error.
 * onPostExecute then sends message 2 with the text on success, or an empty message 1 otherwise.
 * One FetchTask is created per UrlFetcher, and an AsyncTask runs only once.
 */
package app.update2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class UrlFetcher {

    public Handler handler;
    public FetchTask fetchTask;

    public UrlFetcher(Handler handler) {
        this.handler = handler;
        fetchTask = new FetchTask();
    }

    public final class FetchTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object... params) {
            // Every parameter must be a String, or the copy throws ArrayStoreException. Only the
            // first URL is fetched.
            String[] urls = java.util.Arrays.copyOf(params, params.length, String[].class);
            HttpURLConnection httpURLConnection;
            ByteArrayOutputStream acc = new ByteArrayOutputStream();
            // An empty first URL returns null, which onPostExecute reports as message 1.
            if (urls == null || urls.length == 0 || urls[0].length() == 0) {
                return null;
            }
            try {
                // Wraps the connection so Firebase Performance Monitoring records the request.
                httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urls[0]).openConnection());
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                // Timeouts are 1 s for connecting and 5 s for reading. A timeout is caught below
                // and returns null.
                httpURLConnection.setConnectTimeout(1000);
                httpURLConnection.setReadTimeout(5000);
                httpURLConnection.connect();
                // getContentLength returns -1 when the length is unknown, so only an explicit zero
                // skips reading.
                if (httpURLConnection.getContentLength() != 0) {
                    BufferedInputStream inputStream = null;
                    try {
                        inputStream = new BufferedInputStream(httpURLConnection.getInputStream(), 4096);
                        byte[] data = new byte[4096];
                        while (true) {
                            int n = inputStream.read(data);
                            // read returns -1 at end of stream, which ends the loop.
                            if (n <= 0) {
                                break;
                            }
                            acc.write(data, 0, n);
                        }
                        // The bytes are decoded with the platform default charset.
                        return acc.toString();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        httpURLConnection.disconnect();
                    }
                }
                // Reached only when the content length was zero. The method then returns null.
                httpURLConnection.disconnect();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        public final void onPostExecute(Object o) {
            String result = (String) o;
            if (result != null) {
                if (handler != null) {
                    Message obtainMessage = handler.obtainMessage();
                    // Message 2 carries the body in obj. With no handler, nothing is sent in
                    // either case.
                    obtainMessage.what = 2;
                    obtainMessage.obj = result;
                    handler.sendMessage(obtainMessage);
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
