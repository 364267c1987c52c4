// Stand-in for Firebase components' lazy set: providers wait in pending until values exist.
package components;

import java.util.HashSet;
import java.util.Set;

public final class LazySet {
    public Set<Object> values;

    public final Set<Object> pending = new HashSet<>();
}
