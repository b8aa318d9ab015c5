package z6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

abstract class h_2 {
    /**
     * Appends items in iteration order and returns the same destination it was given.
     */
    public static final Collection c(Sequence sequence, Collection destination) {
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            destination.add(item);
        }
        return destination;
    }

    public static List d(Sequence sequence) {
        return CollectionsKt.optimizeReadOnlyList(e(sequence));
    }

    public static final List e(Sequence sequence) {
        // The cast holds because c returns the ArrayList passed in.
        return (List) c(sequence, new ArrayList());
    }
}
