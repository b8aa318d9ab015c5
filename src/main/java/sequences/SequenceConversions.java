/*
 * Copies the items of a Sequence into collections. toCollection drains the sequence's iterator
 * into a given destination, toMutableList fills a new ArrayList with it, and toList passes that
 * list to CollectionsKt.optimizeReadOnlyList.
 */
package sequences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

abstract class SequenceConversions {
    /**
     * Adds items in iteration order and returns the same destination object, so duplicates follow
     * that collection's own add rules.
     */
    public static final Collection toCollection(Sequence sequence, Collection destination) {
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            destination.add(item);
        }
        return destination;
    }

    public static List toList(Sequence sequence) {
        return CollectionsKt.optimizeReadOnlyList(toMutableList(sequence));
    }

    public static final List toMutableList(Sequence sequence) {
        // The cast holds because toCollection returns the ArrayList passed in.
        return (List) toCollection(sequence, new ArrayList());
    }
}
