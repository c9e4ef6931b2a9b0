// Stand-in for xUtils 2 ResponseInfo (obfuscated name com.b.a.e.e): field a is the response body.
package com.b.a.e;

public class e<T> {

    public T a;

    public e(T a) {
        this.a = a;
    }
}
