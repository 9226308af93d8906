package collections.linked;

import java.util.HashMap;
import java.util.Map;

/**
 * An {@link IterableLinkedMap} that keeps an internal hash index of its nodes for key lookup.
 */
public class HashedLinkedMap<K, V> extends IterableLinkedMap<K, V> {
    /**
     * Must hold exactly the keys in the list. Only putIfAbsent and remove keep the two in sync.
     */
    private HashMap<K, Node<K, V>> index = new HashMap<>();

    public HashedLinkedMap() {
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) return node.value;
        // The appended node is indexed, making later lookups O(1) instead of the base class's
        // linear scan.
        index.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        V value = super.remove(key);
        // Removed from the index only after super.remove, because super.remove finds the node
        // through findNode, which reads this index.
        index.remove(key);
        return value;
    }

    /**
     * Returns the entry placed before the given key's entry, or null if there is none or the key is absent.
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return index.get(key).prev;
        } else {
            return null;
        }
    }
}
