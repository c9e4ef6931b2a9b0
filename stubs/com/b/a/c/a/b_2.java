// Stand-in for xUtils 2 DB @Column (obfuscated name com.b.a.c.a.b_2): a() is the column name; nothing reads it.
package com.b.a.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    String a();
}
