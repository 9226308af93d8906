/*
 * Keeps key–value entries in a doubly linked list in insertion order, with head and tail ends and
 * a running count. Keys are found by a linear scan from the head, which subclasses can replace by
 * overriding findNode. Every iterator handed out registers itself as a RemovalListener, and remove
 * notifies all of them before unlinking the node. That order lets each iterator step past the
 * vanishing node while its next and prev links are still intact. Entries cannot change once
 * stored: putIfAbsent never replaces a value and Node.setValue throws.
 */
package collections.linked;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map whose iterators stay valid while entries are removed.
 */
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Weak keys let an iterator that is no longer referenced drop out once it is garbage
     * collected; the Boolean values carry no meaning here. Iterators created inside equals,
     * hashCode and toString are registered too.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    private int count = 0;

    public IterableLinkedMap() {
    }

    /**
     * Iterates over the current map from the newest entry to the eldest one.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // The walk starts at the current tail and stops at the current head, so entries appended
        // later are not reached.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        listeners.put(iterator, false);
        return iterator;
    }

    public Map.Entry<K, V> eldest() {
        return head;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof IterableLinkedMap)) return false;
        IterableLinkedMap that = (IterableLinkedMap) obj;
        // Sizes are compared first, then entries pair by pair in iteration order, so two maps
        // holding the same entries in a different order are not equal.
        if (this.size() != that.size())
            return false;

        Iterator<Map.Entry<K, V>> thisIter = iterator();
        Iterator<Map.Entry<K, V>> thatIter = that.iterator();

        while (thisIter.hasNext() && thatIter.hasNext()) {
            Map.Entry<K, V> thisEntry = thisIter.next();
            Map.Entry<K, V> thatEntry = (Map.Entry<K, V>) thatIter.next();
            if ((thisEntry == null) && (thatEntry != null)
                    || (thisEntry != null) && !thisEntry.equals(thatEntry))
                return false;

        }
        return !(thisIter.hasNext() || thatIter.hasNext());
    }

    @Override
    public int hashCode() {
        // Sums the entry hashes with wrapping int arithmetic; the sum ignores order, which still
        // agrees with equals because equal maps hold equal entries.
        int h = 0;
        for (Map.Entry<K, V> entry : this)
            h += entry.hashCode();
        return h;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Visits from head to the tail captured here; entries appended after this call lie beyond
        // the end node and are not visited.
        AscendingIterator<K, V> entryAscendingIterator = new AscendingIterator<>(head, tail);
        listeners.put(entryAscendingIterator, false);
        return entryAscendingIterator;
    }

    /**
     * Searches for particular node by key
     *
     * @param key to search
     * @return {@link Node} if node with key is found, null otherwise
     */
    protected Node<K, V> findNode(K key) {
        for (Node<K, V> node = head; node != null; node = node.next) {
            // Compares with the stored key's equals, so a node holding a null key makes this throw
            // NullPointerException.
            if (node.key.equals(key))
                return node;
        }
        return null;
    }

    /**
     * Unlike iterator(), this follows live next links from the current head, so entries appended
     * during iteration are also visited.
     */
    public ForwardIterator listIterator() {
        ForwardIterator iterator = new ForwardIterator();
        listeners.put(iterator, false);
        return iterator;
    }


    public Map.Entry<K, V> newest() {
        return tail;
    }


    public int size() {
        return count;
    }

    /**
     * Links the new node after the tail, or makes it both head and tail when the list is empty; no
     * key check happens here, so putIfAbsent looks the key up first.
     */
    protected Node<K, V> appendNode(K key, V value) {
        Node<K, V> newNode = new Node<>(key, value);
        count++;
        if (tail == null) {
            head = newNode;
            tail = newNode;
            return newNode;
        }
        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        // An existing key keeps its old value and that value is returned; null is returned after a
        // new entry is appended, so a stored null value looks the same as an append.
        if (node != null) return node.value;
        appendNode(key, value);
        return null;
    }

    /**
     * Removes particular node by its key
     *
     * @param key to remove
     * @return associated value
     */
    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) return null;
        count--;

        // Listeners are told before the links change, because iterators move off the removed node
        // by following its still-intact prev and next fields.
        if (listeners.isEmpty() == false) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(node);
            }
        }
        Node<K, V> left = node.prev;
        Node<K, V> right = node.next;
        if (left != null) {
            left.next = right;
        } else {
            head = right;
        }
        if (right != null) {
            right.prev = left;
        } else {
            tail = left;
        }
        // Detach the removed node from the list.
        node.next = node.prev = null;
        return node.value;
    }

    /**
     * A Map.Entry implementation, which can be used as a Node in a LinkedList.
     */
    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Node)) return false;
            Node that = (Node) obj;
            // Equality and the hash use both key and value, so a null key or value makes them
            // throw NullPointerException.
            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value) {
            // Entries cannot be changed in place; a new value needs remove followed by
            // putIfAbsent.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Base of the map's iterators; walks from one node to an end node and adjusts itself when nodes are removed.
     */
    private static abstract class AbstractIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        /**
         * last is the end node where the walk stops and next is the node the next call to next()
         * returns; a null next means exhausted, and a null last also ends the walk in findNext.
         */
        Node<K, V> last;
        Node<K, V> next;

        AbstractIterator(Node<K, V> next, Node<K, V> last) {
            this.last = last;
            this.next = next;
        }

        /**
         * advance steps one node back toward the start and pulls last inward when it is removed;
         * retreat steps one node toward the end and moves next on.
         */
        abstract Node<K, V> advance(Node<K, V> prev);

        /**
         * Returns null once next has reached the end node, otherwise the neighbour of next in the
         * walk direction.
         */
        private Node<K, V> findNext() {
            Node<K, V> next = this.next;
            if (next == last || last == null)
                return null;
            return retreat(next);
        }

        abstract Node<K, V> retreat(Node<K, V> next);

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Example on A,B,C ascending with next B and last C: removing C pulls last back to B,
            // so the walk returns B and stops. Removing B instead moves next to C through B's
            // links, still set because notification precedes unlinking. Removing the single node
            // that is both next and last clears both.
            if (last == node && node == next) {
                next = null;
                last = null;
            } else {
                if (last == node)
                    last = advance(last);
                if (next == node)
                    next = findNext();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> nextEntry = this.next;
            this.next = findNext();
            return nextEntry;
        }


        @Override
        public boolean hasNext() {
            return next != null;
        }
    }


    static class AscendingIterator<K, V> extends AbstractIterator<K, V> {

        AscendingIterator(Node<K, V> next, Node<K, V> last) {
            super(next, last);
        }

        @Override
        Node<K, V> advance(Node<K, V> prev) {
            return prev.prev;
        }

        @Override
        Node<K, V> retreat(Node<K, V> next) {
            return next.next;
        }
    }


    private static class DescendingIterator<K, V> extends AbstractIterator<K, V> {

        /**
         * The first argument becomes the starting node and the second the end node;
         * descendingIterator passes tail then head.
         */
        DescendingIterator(Node<K, V> last, Node<K, V> next) {
            super(last, next);
        }

        @Override
        Node<K, V> advance(Node<K, V> prev) {
            return prev.next;
        }

        @Override
        Node<K, V> retreat(Node<K, V> next) {
            return next.prev;
        }
    }

    /**
     * Iterates from eldest to newest and keeps working when the current node is removed.
     */
    private class ForwardIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        private Node<K, V> current;
        /**
         * True means next() has not yet been called, or the current node was the head when
         * removed, so the next call begins again at head.
         */
        private boolean started = true;

        ForwardIterator() {
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // On removal of the current node the iterator steps back to its predecessor, so next()
            // continues with the node that followed the removed one; with no predecessor it
            // restarts from the new head.
            if (node == current) {
                current = current.prev;
                started = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (started) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        /**
         * Might return null, unstable behaviour
         */
        @Override
        public Map.Entry<K, V> next() {
            if (started) {
                started = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }
}
