// Stand-in for xUtils 2 RequestParams: query-string and body parameters.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Keeps the parameters already form-encoded (UTF-8); a null value is sent as an empty value. */
public class RequestParams {

    private final StringBuilder query = new StringBuilder();
    private final StringBuilder body = new StringBuilder();

    /** Adds a query-string parameter. */
    public void addQueryStringParameter(String name, String value) {
        append(query, name, value);
    }

    /** Adds a body parameter. */
    public void addBodyParameter(String name, String value) {
        // Only String values are accepted here; xUtils also has addBodyParameter overloads for
        // files, which it sends as multipart.
        append(body, name, value);
    }

    /** The query-string parameters as {@code k=v&k2=v2}, or "". */
    public String query() {
        return query.toString();
    }

    /** The body parameters as {@code k=v&k2=v2}, or "". */
    public String body() {
        return body.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=');
        if (value != null) {
            sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
    }
}
