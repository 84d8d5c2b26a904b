/*
 * Read-only view over another LazyStringList. Reads such as get, size, getByteString and
 * getUnderlyingElements go straight to the delegate, while add(ByteString) and the mutating
 * methods of its iterators throw UnsupportedOperationException. Because the wrapper holds the
 * delegate itself, changes made through the delegate show up in this view.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An implementation of {@link LazyStringList} that wraps another {@link
 * LazyStringList} such that it cannot be modified via the wrapper.
 */
public class UnmodifiableLazyStringList extends AbstractList<String>
    implements RandomAccess, LazyStringList {

  private final LazyStringList delegate;

  public UnmodifiableLazyStringList(LazyStringList delegate)
  { this.delegate = delegate; }

  /**
   * String add, set and remove also throw, through AbstractList's default implementations.
   */
  @Override
  public void add(ByteString element)
  { throw new UnsupportedOperationException(); }

  @Override
  public String get(int index)
  { return delegate.get(index); }

  @Override
  public Iterator<String> iterator() {
    // Wraps the delegate's own iterator rather than AbstractList's default, so hasNext and next
    // follow the delegate and only remove is blocked.
    return new Iterator<String>() {
        Iterator<String> delegate = UnmodifiableLazyStringList.this.delegate.iterator();

        @Override public boolean hasNext() {return delegate.hasNext();}
        @Override public String next() {return delegate.next();}
        @Override public void remove() { throw new UnsupportedOperationException(); }
    };
  }

  @Override
  public ListIterator<String> listIterator(int index) {
    return new ListIterator<String>() {
        // Starts the delegate's list iterator at index, so next and previous walk from that spot.
        ListIterator<String> delegate = UnmodifiableLazyStringList.this.delegate.listIterator(
                index);

        @Override public boolean hasNext() {return delegate.hasNext();}

        @Override public boolean hasPrevious() {return delegate.hasPrevious(); }

        @Override public String next() {return delegate.next(); }

        @Override public int nextIndex() {return delegate.nextIndex();}

        @Override public String previous() {return delegate.previous();}

        @Override public int previousIndex() {return delegate.previousIndex();}

        @Override public void add(String o) { throw new UnsupportedOperationException(); }

        @Override public void remove() { throw new UnsupportedOperationException(); }

        @Override public void set(String o) { throw new UnsupportedOperationException(); }
    };
  }

  @Override
  public List<?> getUnderlyingElements() {
    // Returns what the delegate returns with no read-only wrapper added here.
    return delegate.getUnderlyingElements();
  }

  @Override
  public int size()
  { return delegate.size(); }

  @Override
  public ByteString getByteString(int index)
  { return delegate.getByteString(index); }

  @Override
  public LazyStringList getUnmodifiableView()
  {
    // This view is already read-only, so it returns itself rather than wrapping again.
    return this;
  }
}
