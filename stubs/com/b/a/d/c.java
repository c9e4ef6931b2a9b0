// Stand-in for xUtils 2 HttpException (obfuscated name com.b.a.d.c): a() is the exception code (HTTP status or 0).
package com.b.a.d;

public class c extends Exception {

    private final int code;

    public c(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
