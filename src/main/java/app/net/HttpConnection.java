/*
 * Wraps an HttpURLConnection so that each request fills a NetworkRequestMetrics record with the
 * URL, start time, method, response code, content type, payload size and completion time. The
 * start stamp is taken on the first connect or response access. The response-start stamp is taken
 * on the first getResponseCode or getResponseMessage. Streams are handed back wrapped in
 * MeteredInputStream or MeteredOutputStream with the same metrics and timer, so measuring goes on
 * after these methods return. Every IOException from the wrapped connection first stamps
 * completion and logs the metrics as an error, then is rethrown. connectTime and responseTime use
 * -1 to mean "not yet recorded", so each stamp is set at most once per instance.
 */
package app.net;

import app.metrics.NetworkRequestMetrics;

import app.perf.PerfLogger;

import app.util.Timestamp;

import proto.RequestProto;

import com.google.protobuf.v_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class HttpConnection {
    public final HttpURLConnection connection;
    public final NetworkRequestMetrics metrics;
    public final Timestamp timer;

    /**
     * -1 means not yet stamped; connect and recordRequestMethod each check this before resetting
     * the timer.
     */
    public long connectTime = -1L;
    public long responseTime = -1L;

    public static final PerfLogger log = PerfLogger.getInstance();

    public HttpConnection(HttpURLConnection connection, Timestamp timestamp, NetworkRequestMetrics metrics) {
        this.connection = connection;
        this.metrics = metrics;
        timer = timestamp;
        // The URL goes into the metrics at construction, so the connection must be non-null here.
        metrics.setUrl(connection.getURL().toString());
    }

    final public void connect() throws IOException {
        // Only the first call resets the timer and records its wallMicros as the request start; a
        // retried connect keeps the original start time.
        if (connectTime == -1) {
            timer.reset();
            connectTime = timer.wallMicros;
            metrics.setRequestStartMicros(connectTime);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            metrics.setResponseCompletedMicros(timer.elapsedSince());
            MetricsUtil.logError(metrics);
            throw e;
        }
    }

    /**
     * The method and response code are recorded before the content is fetched. An InputStream
     * result is handed to MeteredInputStream, which carries on with the metrics. Any other result
     * is finalised here: content type, content length (-1 when unknown), completion time, then
     * build().
     */
    final public Object getContent() throws IOException {
        Timestamp tt = timer;
        Object r;
        recordRequestMethod();
        HttpURLConnection con = connection;
        int i = con.getResponseCode();
        NetworkRequestMetrics m = metrics;
        m.setResponseCode(i);
        try {
            r = con.getContent();
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
        if (r instanceof InputStream) {
            m.setContentType(con.getContentType());
            return new MeteredInputStream((InputStream) r, m, tt);
        } else {
            m.setContentType(con.getContentType());
            m.setPayloadBytes(con.getContentLength());
            m.setResponseCompletedMicros(tt.elapsedSince());
            m.build();
            return r;
        }
    }

    /**
     * Same flow as getContent(), but the connection picks the content type from the given class
     * preference list.
     */
    final public Object getContent(Class[] clsArr) throws IOException {
        Timestamp tt = timer;
        Object r;
        recordRequestMethod();
        HttpURLConnection con = connection;
        int i = con.getResponseCode();
        NetworkRequestMetrics m = metrics;
        m.setResponseCode(i);
        try {
            r = con.getContent(clsArr);
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
        if (r instanceof InputStream) {
            m.setContentType(con.getContentType());
            return new MeteredInputStream((InputStream) r, m, tt);
        } else {
            m.setContentType(con.getContentType());
            m.setPayloadBytes(con.getContentLength());
            m.setResponseCompletedMicros(tt.elapsedSince());
            m.build();
            return r;
        }
    }

    /**
     * Cannot throw. An IOException from reading the response code is swallowed after flushing the
     * perf log. Returns null when the connection has no error body, and otherwise the body wrapped
     * for metering.
     */
    final public InputStream getErrorStream() {
        HttpURLConnection con = connection;
        NetworkRequestMetrics m = metrics;
        recordRequestMethod();
        try {
            m.setResponseCode(con.getResponseCode());
        } catch (IOException e) {
            log.flush();
        }
        InputStream is = con.getErrorStream();
        return is != null ? new MeteredInputStream(is, m , timer) : null;
    }

    /**
     * The response code and content type are recorded before the body stream is opened. A null
     * stream is passed through without wrapping.
     */
    final public InputStream getInputStream() throws IOException {
        HttpURLConnection con;
        Timestamp tt = timer;
        recordRequestMethod();
        con = connection;
        NetworkRequestMetrics m;
        int i = con.getResponseCode();
        m = metrics;
        m.setResponseCode(i);
        m.setContentType(con.getContentType());
        try {
            InputStream is = con.getInputStream();
            return is != null ? new MeteredInputStream(is, m, tt) : is;
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
    }

    /**
     * The request body stream is wrapped with the shared metrics and timer. Failure to open it is
     * logged like the other failures.
     */
    final public OutputStream getOutputStream() throws IOException {
        Timestamp tt;
        HttpURLConnection con;

        NetworkRequestMetrics m;
        OutputStream os;
        tt = timer;
        m = metrics;
        con = connection;
        try {
            os = con.getOutputStream();
            return os != null ? new MeteredOutputStream(os, m, tt) : os;
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
    }

    final public int getResponseCode() throws IOException {
        int r;
        recordRequestMethod();
        long l = responseTime;
        Timestamp tt = timer;
        NetworkRequestMetrics m = metrics;
        // Only the first response access stores the elapsed time as the response start, writing it
        // straight into the RequestProto inside protoBuilder. Later calls leave it unchanged.
        if (l == -1L) {
            responseTime = tt.elapsedSince();
            v_2 builder = m.protoBuilder;
            builder.j();
            RequestProto.setResponseStartMicros((RequestProto) builder.K, responseTime);
        }
        try {
            r = connection.getResponseCode();
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
        m.setResponseCode(r);
        return r;
    }

    /**
     * Same response-start stamping as getResponseCode. The response code is recorded only after
     * the message was read without error.
     */
    final public String getResponseMessage() throws IOException {
        HttpURLConnection con;
        String s;
        con = connection;
        recordRequestMethod();
        long l = responseTime;
        Timestamp tt = timer;
        NetworkRequestMetrics m = metrics;
        if (l == -1L) {
            responseTime = tt.elapsedSince();
            v_2 builder = m.protoBuilder;
            builder.j();
            RequestProto.setResponseStartMicros((RequestProto) builder.K, responseTime);
        }
        try {
            s = con.getResponseMessage();
            m.setResponseCode(con.getResponseCode());
        } catch (IOException e) {
            m.setResponseCompletedMicros(tt.elapsedSince());
            MetricsUtil.logError(m);
            throw e;
        }
        return s;
    }

    /**
     * Equality, hash code and string form all come from the wrapped connection.
     */
    @Override
    public boolean equals(Object other) {
        return connection.equals(other);
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    /**
     * Called at the start of most read methods. It also stamps the request start if connect was
     * never called.
     */
    public final void recordRequestMethod() {
        Timestamp tt;
        String requestMethod;
        NetworkRequestMetrics m;
        if (connectTime == -1L) {
            tt = timer;
            tt.reset();
            connectTime = tt.wallMicros;
            metrics.setRequestStartMicros(this.connectTime);
        }
        requestMethod = connection.getRequestMethod();
        m = metrics;
        // An explicit method wins. Otherwise the method is inferred: with doOutput true the method
        // is recorded as "POST", and with it false as "GET".
        if (requestMethod != null) {
            m.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            m.setHttpMethod("POST");
        } else {
            m.setHttpMethod("GET");
        }
    }

    @Override
    public String toString() {
        return connection.toString();
    }

}
