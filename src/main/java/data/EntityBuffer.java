/*
 * Exposes a DataHolder as a sequence of entities that subclasses build per row in get; iteration
 * walks rows 0 to getCount()-1. A null holder behaves as an empty buffer. close delegates to
 * release, so the buffer works in try-with-resources.
 */
package data;

import com.google.android.gms.common.data.DataHolder;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Buffer of entities, one per row of a DataHolder; releasing it closes the holder.
 */
public abstract class EntityBuffer<T> implements Iterable<T>, Closeable {
    protected final DataHolder holder;

    public EntityBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder == null ? 0 : holder.getCount();
    }

    public abstract T get(int row);

    public void release() {
        // A null holder is skipped, so releasing an empty buffer does nothing.
        if (holder != null) {
            holder.close();
        }
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int next = 0;

            @Override
            public boolean hasNext() {
                return next < getCount();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(next++);
            }
        };
    }
}
