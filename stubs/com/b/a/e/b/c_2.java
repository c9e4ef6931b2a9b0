// Stand-in for xUtils 2 HttpRequest (obfuscated name com.b.a.e.b.c_2): only its HttpMethod enum (a_2).
package com.b.a.e.b;

public class c_2 {

    public enum a_2 {
        GET, POST
    }
}
