// Stand-in for xUtils 2 HttpException: the exception code is the HTTP status or 0.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
