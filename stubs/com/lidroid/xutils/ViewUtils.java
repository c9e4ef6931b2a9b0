// Stand-in for xUtils 2 ViewUtils: inject(Activity) injects @ViewInject fields.
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    /** Sets every field of the activity's class annotated with {@link ViewInject} to findViewById(value()). */
    public static void inject(Activity activity) {
        // Only @ViewInject fields are set here; xUtils also injects event annotations such as
        // @OnClick.
        for (Field field : activity.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject != null) {
                field.setAccessible(true);
                try {
                    field.set(activity, activity.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
