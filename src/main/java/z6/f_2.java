package z6;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

abstract class f_2 {
    /**
     * The sequence hands out this one iterator on every call.
     */
    public static Sequence a(Iterator iterator) {
        return b(new Sequence() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final Sequence b(Sequence sequence) {
        // Already constrained, so it is not wrapped twice.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
