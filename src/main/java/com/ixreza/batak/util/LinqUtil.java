/*
 * Static helpers over lists. nextOrFirst steps around a LinkedList as if it were a ring, and
 * firstOrDefault and lastOrDefault return the first or last element of any Iterable, or null when
 * it is empty.
 */
package com.ixreza.batak.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class LinqUtil<T> {

    /**
     * Matches by identity (==), not equals. A null item gives the first element, the last item
     * wraps to the first, and an item not in the list gives null. For A, B, C with item C the
     * result is A.
     */
    public static <Z> Z nextOrFirst(LinkedList<Z> list, Z item) {
        if (list.size() == 0) {
            return null;
        }
        Z result = list.getFirst();
        if (item != null) {
            result = null;
            ListIterator<Z> iterator = list.listIterator();
            while (iterator.hasNext()) {
                Z next = iterator.next();
                if (next == item) {
                    if (iterator.hasNext()) {
                        result = iterator.next();
                    } else {
                        result = list.getFirst();
                    }
                    break;
                }
            }
        }
        return result;
    }

    public static <Z> Z firstOrDefault(Iterable<Z> list) {
        Z item = null;
        Iterator<Z> iterator = list.iterator();
        if (iterator.hasNext()) {
            item = iterator.next();
        }
        return item;
    }

    /**
     * Walks the whole iterable to reach its end, so the cost grows with its length.
     */
    public static <Z> Z lastOrDefault(Iterable<Z> list) {
        Z item = null;
        Iterator<Z> iterator = list.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
        }
        return item;
    }
}
