// Stand-in for xUtils 2 ResponseInfo: field result is the response body.
package com.lidroid.xutils.http;

/**
 * Only the body is kept; the xUtils ResponseInfo also carries the status code and headers.
 */
public class ResponseInfo<T> {

    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
