// Stand-in for Kotlin's Intrinsics: trims stack traces.
package kotlin.jvm.internal;

import java.util.Arrays;

public class i_2 {
    /** Drops the stack frames up to and including the last one of the named class. */
    public static <T extends Throwable> T f(T t, String className) {
        StackTraceElement[] trace = t.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) last = i;
        }
        t.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return t;
    }
}
