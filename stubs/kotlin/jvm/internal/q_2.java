// Stand-in for Kotlin's Ref.ObjectRef: a box holding one value.
package kotlin.jvm.internal;

public final class q_2 {
    public Object a;
}
