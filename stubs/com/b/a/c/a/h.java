// Stand-in for xUtils 2 DB @Table (obfuscated name com.b.a.c.a.h): a() is the table name; nothing reads it.
package com.b.a.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface h {
    String a();
}
