// Stand-in for the xUtils library (com.lidroid.xutils), which no registry serves: a small replacement written from this app's calls.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/** Annotation-driven layout, view and click binding for activities. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the @ContentView layout, fills @ViewInject fields and wires @OnClick methods. */
    public static void inject(Activity activity) {
        // This stub handles only @ContentView, @ViewInject and @OnClick, while the xUtils
        // library's inject also processes other annotations, such as @ResInject and event
        // annotations like @OnLongClick.
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            ContentView cv = c.getAnnotation(ContentView.class);
            if (cv != null) {
                activity.setContentView(cv.value());
                break;
            }
        }
        Set<Integer> wired = new HashSet<Integer>();
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(activity, activity.findViewById(vi.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject field " + f, e);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick oc = m.getAnnotation(OnClick.class);
                if (oc == null) {
                    continue;
                }
                m.setAccessible(true);
                for (int id : oc.value()) {
                    // A subclass binding of the same id wins over its superclass.
                    if (!wired.add(id)) {
                        continue;
                    }
                    View v = activity.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(new MethodClick(activity, m));
                    }
                }
            }
        }
    }

    private static final class MethodClick implements View.OnClickListener {
        private final Object target;
        private final Method method;

        MethodClick(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        @Override
        public void onClick(View v) {
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, v);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot call " + method, e);
            }
        }
    }
}
