package z6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract class h_2 extends g_2 {
    /**
     * Appends items in iteration order and returns the same destination it was given.
     */
    public static final Collection c(b_2 sequence, Collection destination) {
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            destination.add(item);
        }
        return destination;
    }

    public static List d(b_2 sequence) {
        return k6.g_2.e(e(sequence));
    }

    public static final List e(b_2 sequence) {
        // The cast holds because c returns the ArrayList passed in.
        return (List) c(sequence, new ArrayList());
    }
}
