/*
 * A pool-style stack of reusable objects for JBox2D's IDynamicStack. pop hands out the next
 * pre-created element, and push returns one to the slot below. Subclasses supply newArray and
 * createElement. When pops reach capacity, the array doubles and is filled through createElement.
 */
package unnamed;

import org.jbox2d.pooling.IDynamicStack;

public abstract class ObjectStack<E> implements IDynamicStack<E> {
	private int size;
	private E[] elements;
	private int capacity;

	public ObjectStack(int initialCapacity) {
		elements = null;
		size = 0;
		ensureCapacity(initialCapacity);
	}

	public abstract E[] newArray(int length);

	public abstract E createElement();

	private void ensureCapacity(int newCapacity) {
		E[] newElements = newArray(newCapacity);
		int i;
		if (elements != null) {
			System.arraycopy(elements, 0, newElements, 0, capacity);
		}

		for (i = 0; i < newElements.length; ++i) {
			newElements[i] = createElement();
		}

		elements = newElements;
		capacity = newElements.length;
	}

	@Override
	public final E pop() {
		// Example: with capacity 4 and size 4, the fifth pop doubles the array to 8, then returns
		// the element at index 4.
		if (size >= capacity) {
			ensureCapacity(capacity * 2);
		}

		return elements[size++];
	}

	@Override
	public final void push(E element) {
		// Pushes must pair with earlier pops: size drops first, so the element lands in the slot
		// the last pop handed out.
		elements[--size] = element;
	}
}
