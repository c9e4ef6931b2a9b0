/*
 * The upload runs in doInBackground, and the result is handled in onPostExecute on the UI thread.
 * The token is read when the task is built, the multipart body is written part by part, and the
 * reply text is parsed as a SimpleBean. A failed request, a non-200 answer and an unparsable reply
 * all end as the toast message.
 */
package com.ralnetra.jobhelper.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.data.SimpleBean;
import com.ralnetra.jobhelper.data.User;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Uploads a form with an optional image file as multipart/form-data to ApiConfig.BASE_URL + path.
 * The stored user's token goes along as the last field, as JobApi does. When the server answers
 * status "0", a Message with the given what code goes to HandlerHolder's callback, so the
 * registered screens get it in handleMessage. Any other outcome goes the same way as a toast
 * message (286331154).
 */
public class CommitTask extends AsyncTask<String, Void, String> {

    /**
     * Separates the parts of the body; it must not occur inside any field value or the file.
     */
    private static final String BOUNDARY = "----JobHelperFormBoundary";
    private static final String LINE_END = "\r\n";

    private Context context;
    private String path;
    private String filePath;
    private Map<String, String> params;
    private int what;
    private String token;

    public CommitTask(Context context, String path, String filePath, Map<String, String> params, int what) {
        this.context = context;
        this.path = path;
        this.filePath = filePath;
        this.params = params;
        this.what = what;
        // Read on the thread that builds the task, from the config_user entry of the
        // config_user_info store.
        String userInfo = new PreferenceStore(context, "config_user_info").getString("config_user");
        token = JsonParser.fromJson(userInfo, User.class).getToken();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // One text part per entry, in the map's iteration order; a null value is sent as an
            // empty part.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                writeField(out, entry.getKey(), entry.getValue());
            }
            writeField(out, "token", token);
            // The file part is added only for a non-empty path, after all text fields and the
            // token.
            if (filePath != null && filePath.length() > 0) {
                File file = new File(filePath);
                out.writeBytes("--" + BOUNDARY + LINE_END);
                out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                out.writeBytes("Content-Type: image/jpeg" + LINE_END + LINE_END);
                FileUtils.copy(new FileInputStream(file), out);
                out.writeBytes(LINE_END);
            }
            out.writeBytes("--" + BOUNDARY + "--" + LINE_END);
            out.flush();
            out.close();

            // Any status other than 200 yields null, which onPostExecute turns into the busy
            // toast.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            FileUtils.copy(conn.getInputStream(), body);
            // The reply is read whole as UTF-8 and then URL-decoded before parsing, so a "+" in it
            // becomes a space.
            return URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
        } catch (IOException e) {
            // Failures are only logged; returning null sends the task down the toast path.
            LogUtil.log("CommitTask " + path + " failed: " + e);
            return null;
        }
    }

    private void writeField(DataOutputStream out, String name, String value) throws IOException {
        out.writeBytes("--" + BOUNDARY + LINE_END);
        // Header text goes out as UTF-8 bytes, because writeBytes keeps only the low byte of each
        // char and would garble non-ASCII names.
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END).getBytes("UTF-8"));
        out.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
        out.write((value == null ? "" : value).getBytes("UTF-8"));
        out.writeBytes(LINE_END);
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtil.log("CommitTask " + path + " result = " + result);
        Message msg = Message.obtain();
        SimpleBean bean = JsonParser.fromJson(result, SimpleBean.class);
        // Success needs a parsed bean with status "0"; in that case the raw reply text, not the
        // bean, travels in obj.
        if (bean != null && "0".equals(bean.getStatus())) {
            msg.what = what;
            msg.obj = result;
        } else {
            // show toast
            msg.what = 286331154;
            // Uses the server's own message when the reply parsed, and otherwise the busy string.
            msg.obj = (bean != null) ? bean.getMessage() : context.getString(R.string.toast_http_busy);
        }
        // Goes to whichever callback HandlerHolder holds when the task finishes, and is called
        // directly on the UI thread rather than posted.
        HandlerHolder.getInstance().getCallback().handleMessage(msg);
    }
}
