/*
 * Turns a bare Iterator into a Sequence whose iterator() returns that same iterator, then wraps it
 * in ConstrainedOnceSequence so a second iteration fails instead of resuming a spent iterator.
 */
package sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

abstract class Sequences {
    public static Sequence asSequence(Iterator iterator) {
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        // Already constrained, so it is not wrapped twice.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
