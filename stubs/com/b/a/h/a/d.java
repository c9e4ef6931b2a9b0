// Stand-in for xUtils 2 @ViewInject (obfuscated name com.b.a.h.a.d): a() is the view id.
package com.b.a.h.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d {
    int a();
}
