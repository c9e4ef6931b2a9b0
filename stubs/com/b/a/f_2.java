// Stand-in for xUtils 2 ViewUtils (obfuscated name com.b.a.f_2): a(Activity) injects @d (ViewInject) fields.
package com.b.a;

import android.app.Activity;

import java.lang.reflect.Field;

public class f_2 {

    /** Sets every field of the activity's class annotated with {@link com.b.a.h.a.d} to findViewById(a()). */
    public static void a(Activity activity) {
        for (Field field : activity.getClass().getDeclaredFields()) {
            com.b.a.h.a.d inject = field.getAnnotation(com.b.a.h.a.d.class);
            if (inject != null) {
                field.setAccessible(true);
                try {
                    field.set(activity, activity.findViewById(inject.a()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
