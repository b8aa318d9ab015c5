package z6;

import java.util.Iterator;

abstract class f_2 extends e_2 {
    /**
     * The sequence hands out this one iterator on every call.
     */
    public static b_2 a(Iterator iterator) {
        return b(new b_2() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final b_2 b(b_2 sequence) {
        // Already a_2, so it is not wrapped twice.
        return sequence instanceof a_2 ? sequence : new a_2(sequence);
    }
}
