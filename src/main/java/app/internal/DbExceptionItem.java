/*
 * Wraps a single source object whose meaning depends on which methods are used. sendRequest treats
 * it as an ApiClient and performs a blocking GET or POST over HttpURLConnection. The EventItem
 * methods treat it as a Throwable and describe a db_exception event. buildUrl is static and needs
 * no source at all. Calling a method whose cast does not match the constructor used fails with
 * ClassCastException. A request logs its headers, writes an encoded body, reports timing to a
 * network monitor, and returns the response either as augmented JSON text or as raw bytes.
 */
package app.internal;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.applog.network.RangersHttpException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import kotlin.collections.EmptyList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地存储异常事件，同时负责发送网络请求和拼接 URL 参数
 */
public final class DbExceptionItem implements EventItem {


    /**
     * Untyped so one class can carry a client, a core, a throwable or, through the no-arg
     * constructor, an empty ArrayList; each method casts it to the type it expects.
     */
    public final Object source;

    public DbExceptionItem() {
        source = new ArrayList<>();
    }

    public DbExceptionItem(ApiClient source) {
        this.source = source;
    }

    public DbExceptionItem(AppCore source) {
        this.source = source;
    }

    public DbExceptionItem(Throwable source) {
        this.source = source;
    }

    /**
     * method 0 is GET and 1 is POST. responseType 0 parses the body as JSON and re-serialises it
     * with a Set-Cookie entry added; any other value returns the raw bytes. A non-positive timeout
     * leaves the connection defaults. Returns null for an unknown method and an empty array when a
     * non-timeout, non-HTTP error is caught.
     */
    public final byte[] sendRequest(byte method, String url, JSONObject body, HashMap headers, byte responseType,
            int timeout) throws RangersHttpException {
        ApiClient client = (ApiClient) source;
        client.core.logger.info(11, null, "Start request http url: {}", url);
        JSONObject headerJson = new JSONObject();
        // Headers are copied into JSON and logged only in verbose mode; any failure here, such as
        // a non-String key, is swallowed so logging cannot stop the request.
        if (client.core.verboseLog) {
            try {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    headerJson.put((String) entry.getKey(), entry.getValue());
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey())
                            && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        client.core.logger.info(11, null,
                                "http headers key:" + (String) entry.getKey() + " value:" + (String) entry.getValue());
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // Taken before the connection is opened, so the monitored duration covers connecting,
        // uploading and waiting for the status line.
        long startTime = SystemClock.elapsedRealtime();
        System.currentTimeMillis();
        UUID.randomUUID().toString();
        // Starts empty so that an error swallowed by the catch block still yields a non-null,
        // zero-length result.
        byte[] result = new byte[0];
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        BufferedReader reader = null;
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            String requestMethod;
            if (method == 0) {
                connection.setDoOutput(false);
                requestMethod = "GET";
            } else if (method == 1) {
                connection.setDoOutput(true);
                requestMethod = "POST";
            } else {
                client.core.logger.error(11, null, "Unknown method");
                return null;
            }
            connection.setRequestMethod(requestMethod);
            // Entries with an empty key or value are skipped with a warning instead of being sent.
            if (!headers.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey())
                            && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    } else {
                        client.core.logger.warn(11, null, "Header key is empty");
                    }
                }
            }
            // Set after the caller's headers, so it replaces any Accept-Encoding they passed; the
            // reading code below checks Content-Encoding and unwraps gzip itself.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            byte[] payload;
            if (body != null) {
                // The body is serialised and then passed through the client's encoder. The output
                // stream is opened only when the encoded payload is non-empty, so a GET with no
                // body never writes output.
                payload = client.encoder.encode(body.toString());
            } else {
                payload = null;
            }
            if (payload != null && payload.length > 0) {
                dataOutputStream = new DataOutputStream(connection.getOutputStream());
                dataOutputStream.write(payload);
                dataOutputStream.flush();
            }
            // Sends the request if it has not been sent yet and blocks until the status line
            // arrives or the timeout fires.
            int responseCode = connection.getResponseCode();
            System.currentTimeMillis();
            client.core.logger.info(11, null, "http response:{} message:{}", responseCode,
                    connection.getResponseMessage());
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            JSONObject responseHeaders = new JSONObject();
            // Response headers are gathered into JSON but not used further; failures while copying
            // them are ignored.
            try {
                for (String key : headerFields.keySet()) {
                    responseHeaders.put(key, connection.getHeaderField(key));
                }
            } catch (Throwable ignored) {
            }
            AppCore core = client.core;
            NetworkMonitor monitor;
            // No metric is recorded when monitoring is disabled or no monitor is configured.
            if (core.isMonitorDisabled()) {
                monitor = null;
            } else {
                monitor = core.settings.networkMonitor;
            }
            // 模拟器调试请求不参与网络监控统计
            if (monitor != null && (TextUtils.isEmpty(requestUrl.getPath())
                    || !requestUrl.getPath().startsWith("/simulator/"))) {
                long endTime = SystemClock.elapsedRealtime();
                RequestMetric metric = new RequestMetric();
                metric.duration = endTime - startTime;
                // Only the last path segment is recorded. For example, /service/2/app_log/ splits
                // into "", service, 2, app_log, because split drops trailing empty strings, so the
                // result is app_log.
                String path = requestUrl.getPath();
                if (TextUtils.isEmpty(path)) {
                    path = "";
                } else if (path.contains("/")) {
                    String[] parts = requestUrl.getPath().split("/");
                    if (parts != null && parts.length > 0) {
                        path = parts[parts.length - 1];
                    }
                }
                metric.path = path;
                // Only 200 counts as success; any other code, including other 2xx values, is
                // recorded with its code and message.
                if (responseCode == 200) {
                    metric.status = 1;
                } else {
                    metric.errorCode = responseCode;
                    metric.errorMessage = connection.getResponseMessage();
                    metric.status = 0;
                }
                monitor.onRequest(metric);
            }
            // Thrown inside the try, so it reaches the catch block, is logged there, and is
            // rethrown unchanged.
            if (responseCode != 200) {
                connection.getResponseMessage();
                throw new RangersHttpException(responseCode, connection.getResponseMessage());
            }
            if (responseType == 0) {
                // Responses declaring 10240 bytes or more are not read and leave the result empty.
                // An unknown length of -1 passes this check, so such bodies are read in full.
                if (connection.getContentLength() < 10240) {
                    InputStream rawStream = connection.getInputStream();
                    if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                        reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(rawStream)));
                    } else {
                        reader = new BufferedReader(new InputStreamReader(rawStream));
                    }
                    // Lines are rejoined with "\n", so the text always ends with a newline; JSON
                    // parsing tolerates this. The initial capacity is only a size hint.
                    StringBuilder builder = new StringBuilder(rawStream.available());
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        builder.append("\n");
                    }
                    client.core.logger.info(11, null, "http responseBody: {}", builder.toString());
                    JSONObject responseJson = new JSONObject(builder.toString());
                    // Puts the Set-Cookie header into the parsed body so callers get it without
                    // the connection; when the header is absent, put with a null value removes the
                    // key instead.
                    responseJson.put("Set-Cookie", connection.getHeaderField("Set-Cookie"));
                    result = responseJson.toString().getBytes("UTF-8");
                } else {
                    client.core.logger.warn(11, null, "contentLength large than max");
                }
            } else {
                // Raw mode copies the whole body in 1024-byte chunks with no size limit, after
                // unwrapping gzip when the server says so.
                inputStream = connection.getInputStream();
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                result = outputStream.toByteArray();
                client.core.logger.info(11, null, "http responseBody byte length: {}", result.length);
            }
        } catch (Throwable e) {
            // A timeout is converted into a different exception type, and HTTP status errors are
            // rethrown. Every other failure, including a malformed URL, bad JSON or an I/O error,
            // is only logged, and the method falls through to return the result built so far.
            client.core.logger.logException(11, "Send request failed", e);
            if (e instanceof SocketTimeoutException) {
                throw new com.bytedance.bdtracker.u2_2();
            }
            if (e instanceof RangersHttpException) {
                throw (RangersHttpException) e;
            }
            e.getMessage();
            System.currentTimeMillis();
        } finally {
            // Runs on every exit path, including the early null return and the rethrows, so each
            // stream opened above gets closed.
            Logger.closeQuietly(dataOutputStream);
            Logger.closeQuietly(reader);
            Logger.closeQuietly(inputStream);
            Logger.closeQuietly(outputStream);
        }
        return result;
    }

    /**
     * Appends each key of params as a query parameter after any query already in url, skipping
     * keys whose optString value is empty. For example, path?a=1 with {b: 2, c: ""} gives
     * path?a=1&b=2. optString turns numbers and booleans into their text.
     */
    public static String buildUrl(String url, JSONObject params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.optString(key);
            if (value != null && value.length() != 0) {
                builder.appendQueryParameter(key, params.optString(key));
            }
        }
        return builder.build().toString();
    }

    @Override
    public List getMetricKeys() {
        // The three metric keys are declared only when the throwable has a non-empty message;
        // otherwise the event declares none.
        return TextUtils.isEmpty(((Throwable) source).getMessage()) ? Logger.emptyList()
                : Logger.listOf(new String[]{"metrics_category", "metrics_name", "err_underlying_code"});
    }

    @Override
    public void fillInfo(JSONObject header) throws JSONException {
        // err_message carries the full printed stack trace, while err_underlying_code carries just
        // the message, falling back to "unknown" when the message is null.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Throwable exception = (Throwable) source;
        exception.printStackTrace(pw);
        String msg = exception.getMessage();
        header.put("err_underlying_code", msg == null ? "unknown" : msg);
        header.put("err_message", sw.toString());
    }

    @Override
    public String getModuleName() {
        return "data_statistics";
    }

    @Override
    public String getEventName() {
        return "db_exception";
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public Object getVersion() {
        return 1;
    }

    @Override
    public List getRequiredKeys() {
        return EmptyList.INSTANCE;
    }

    @Override
    public JSONObject toJson() {
        return EventItem.Defaults.toJson(this);
    }
}
