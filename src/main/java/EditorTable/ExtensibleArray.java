/*
 * Holds items in a typed backing array whose first length slots are live, with spare room kept for
 * appends and BUFFERSIZE used as the starting size and growth step. The stored component class
 * lets every new array be made with Array.newInstance, so toArray returns a true T[]. Insertions
 * go through shiftRight and removals through shiftLeft, which move the tail and update length
 * themselves before callers write into the opened slots. Removing methods null the freed slots,
 * and get and the iterator treat a null slot as invalid.
 */
package EditorTable;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Consumer;

class ExtensibleArray<T> implements Iterable<T>
{
    public final static int BUFFERSIZE = 250;
    protected int length = 0;

    public int size()
    {
        return length;
    }
    public boolean isEmpty()
    {
        return length == 0;
    }
    /**
     * The copy's array is exactly length long, so its first append grows it; item references are
     * shared, and an empty source leaves the copy with the constructor's BUFFERSIZE array.
     */
    public ExtensibleArray<T> clone()
    {
        ExtensibleArray<T> clone = new ExtensibleArray<T>(arrayClass);
        clone.length = this.length;
        if (length > 0)
        {
            clone.items = (T[])Array.newInstance(arrayClass, this.length);
            System.arraycopy(items, 0, clone.items, 0, this.length);
        }
        return clone;
    }

    public void copyFrom(ExtensibleArray<T> src)
    {
        length = src.length;
        if (length > 0)
        {
            items = (T[])Array.newInstance(arrayClass, this.length);
            System.arraycopy(src.items, 0, items, 0, this.length);
        }
        else
            items = (T[])Array.newInstance(arrayClass, BUFFERSIZE);
    }
    T[] items;
    private Class<T> arrayClass;
    public ExtensibleArray(Class<T> arrayClass)
    {
        this.arrayClass = arrayClass;
        items = (T[])Array.newInstance(arrayClass, BUFFERSIZE);
    }
    public void clear()
    {
        items = (T[])Array.newInstance(arrayClass, BUFFERSIZE);
        length = 0;
    }
    /**
     * Grows once one more item would fill the array, so a single append always leaves at least one
     * free slot.
     */
    public boolean append(T item)
    {
        if (length+1 >= items.length)
            incArray(BUFFERSIZE);
        items[length] = item;
        length++;
        return true;
    }
    /**
     * E.g. 20 items with length 240 in 250 slots: 260 >= 250, so the array grows by 270 to 520
     * before the items land at indices 240 to 259.
     */
    public boolean append(T...item)
    {
        if (length+item.length >= items.length)
            incArray(BUFFERSIZE+item.length);
        System.arraycopy(item, 0, items, length, item.length);
        length += item.length;
        return true;
    }
    /**
     * Any other index opens one slot via shiftRight, which already raises length, and then fills
     * it.
     */
    public boolean insert(T item, int index)
    {
        if (length == 0 || index == length)
            return append(item);
        else
        {
            shiftRight(index, 1);
            items[index] = item;
            return true;
        }
    }
    /**
     * Matches by identity across the whole backing array and removes the first hit through
     * delete(int), which only accepts a non-null slot below length.
     */
    public boolean delete(Object obj)
    {
        for(int x=0;x<items.length;x++)
            if (items[x] == obj)
            {
                return delete(x);
            }
        return false;
    }
    public boolean delete(int index)
    {
        if (!isIndexValidToDelete(index))
            return false;
        shiftLeft(index+1, 1);
        return true;
    }
    /**
     * Removes start..stop inclusive: deleting 1..2 from [a,b,c,d,e] calls shiftLeft(3,2), leaving
     * [a,d,e] with length 3.
     */
    public boolean delete(int start, int stop)
    {
        if (!isIndexValidToDelete(start, stop))
            return false;
        shiftLeft(stop+1, (stop-start)+1);
        return true;
    }
    public T get(int index)
    {
        return isIndexValid(index) ? items[index] : null;
    }
    /**
     * E.g. [a,b,c,d] with replace(2,1,[x,y,z]): lenChange is 2, shiftRight(2,2) gives
     * [a,b,null,null,c,d] with length 6, and the writes leave [a,b,x,y,z,d]. A start at or past
     * length, or an equal-length replacement, only grows the array if needed and adds lenChange to
     * length.
     */
    public boolean replace(int replaceStart, int replacedLength, T[]replacementArray)
    {
        if (replacementArray == null || replacementArray.length == 0)
            return false;
        int lenChange = replacementArray.length-replacedLength;
        // shiftRight and shiftLeft already change length; fewer items close the gap after the
        // replaced range.
        if (replaceStart < length && lenChange > 0)
        { if (!shiftRight(replaceStart, lenChange)) return false; }
        else if (replaceStart < length && lenChange < 0)
            shiftLeft(replaceStart+replacedLength, -lenChange);
        else
        {
            if (length+lenChange >= items.length)
                incArray(lenChange+BUFFERSIZE);
            length += lenChange;
        }
         int wIndex = replaceStart;
         for (T obj : replacementArray)
         {
             items[wIndex] = obj;
             wIndex++;
         }
         return true;
    }

    /**
     * Bounds the index by the array's capacity, not by length, and rejects null slots, so
     * iteration ends at the first null.
     */
    boolean isIndexValid(int index)
    {
        return !isEmpty() && index > -1 && index < items.length && items[index] != null;
    }
    boolean isIndexValidToDelete(int index)
    {
        return length > 0 &&
               index >= 0 && index < length && items != null && items[index] != null;
    }
    boolean isIndexValidToDelete(int start, int stop)
    {
        return length > 0 &&
               start >= 0 && start < length && items != null && items[start] != null &&
               stop >= 0 && stop < length && items[stop] != null;
    }
    public boolean insert(int index, T[] objects)
    {
        if (objects == null || objects.length == 0)
            return false;
        if (shiftRight(index, objects.length))
            System.arraycopy(objects, 0, items, index, objects.length);
        return true;
    }
    // return false if no shifting needs to be done
    protected boolean shiftRight(int index, int shiftCount)
    {
        if (shiftCount == 0)
            return false;
        int newStart = index+shiftCount;
        if (items.length > length+shiftCount) // we have enough size in the array to shift just shiftcount elements
        {
             if (length > 0)
                  System.arraycopy(items, index, items, newStart, length-index);
             for (int x=index;x<newStart;x++)
                  items[x] = null;
        }
        else
        {
            // Too little room: allocates exactly shiftCount more slots and copies the head and the
            // tail around the gap, which stays null.
            T[] tmp = (T[])Array.newInstance(arrayClass, items.length+shiftCount);
            if (length > 0)
            {
                System.arraycopy(items, 0, tmp, 0, index);
                System.arraycopy(items, index, tmp, newStart, length-index);
            }
            items = tmp;
        }
        length += shiftCount;
        return true;
    }
    /**
     * Rotates left so the item at index becomes first: [a,b,c,d] with 2 gives [c,d,a,b]; only
     * indices 1 to length-1 are accepted.
     */
    public boolean rotateTo(int index)
    {
        if (index < 1 || index > length-1)
            return false;
        T[] tmp = (T[])Array.newInstance(arrayClass, items.length);
        // copy from the requested index to the end of the array to the start of the temporary array
        System.arraycopy(items, index, tmp, 0, length-index);
        // then append to the end for the beginning of the array
        System.arraycopy(items, 0, tmp, length-index, index);
        // reassign the items back to the updated array
        items = tmp;
        return true;
    }
    /**
     * Moves items index..length-1 left by shiftCount over the slots just before index, nulls the
     * freed tail and lowers length; callers pass the first index to keep.
     */
    protected boolean shiftLeft(int index, int shiftCount)
    {
        if (shiftCount == 0)
           return false;
       int newStop = length-shiftCount;
       System.arraycopy(items, index, items, index-shiftCount, length-index);
       for (int x=newStop;x<length;x++)
            items[x] = null;
       length -= shiftCount;
       return true;
    }
    protected void incArray(int addedLength)
    {
        T[] tmp = (T[])Array.newInstance(arrayClass, items.length+addedLength);
        System.arraycopy(items, 0, tmp, 0, items.length);
        items = tmp;
    }
    /**
     * Array copy that keeps the requested array type, truncating to newLength or padding with
     * null.
     */
    public static <T,U> T[] copyOf(U[] original, int newLength, Class<? extends T[]> newType)
    {
        T[]copy = (newType.equals(Object[].class)) ? (T[])new Object[newLength] :
                (T[])Array.newInstance(newType.getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }

    /**
     * Selection sort of the live items by c: each pass swaps the smallest remaining item into
     * place, so equal items may change order.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void sort(Comparator c)
    {
        if (length > 1)
        {
            for(int x=0;x<length-1;x++)
            {
                int minIndex = x;
                for(int y=x+1;y<length;y++)
                { if (c.compare(items[minIndex], items[y])>0) minIndex = y; }
                if (minIndex != x)
                {
                    T temp = items[x];
                    items[x] = items[minIndex];
                    items[minIndex] = temp;
                }
            }
        }
    }
    public void removeInvalid(ExtensibleArrayValidator validator)
    {
        removeInvalid(0, validator);
    }
    /**
     * From startIndex on, compacts kept items toward startIndex in their original order; null
     * entries are always dropped and freed slots nulled. Items before startIndex stay.
     */
    public void removeInvalid(int startIndex, ExtensibleArrayValidator validator)
    {
        if (startIndex < 0 || startIndex > length || length == 0)
            return;
        // wIndex never passes rIndex, so kept items only move left and no unread slot is
        // overwritten.
        int wIndex = startIndex;
        for (int rIndex = startIndex;rIndex < length;rIndex++)
            if (items[rIndex] != null && validator.isValid(items[rIndex]))
            {
                if (rIndex > wIndex)
                {
                    items[wIndex] = items[rIndex];
                    items[rIndex] = null;
                }
                wIndex++;
            }
            else
                items[rIndex] = null;
        length = wIndex;
    }
    public boolean contains(T obj)
    {
        return indexOf(obj) > -1;
    }
    /**
     * Uses identity, not equals; contains relies on this.
     */
    public int indexOf(T obj)
    {
        for(int x=0;x<length;x++)
            if (items[x] == obj)
                return x;
        return -1;
    }
    /**
     * Arrays.copyOf keeps the backing array's runtime T[] type.
     */
    public synchronized T[] toArray()
    {
        return Arrays.copyOf(items, length);
    }
    @Override
    public Iterator<T> iterator()
    {
        return new Itr();
    }
    /**
     * index starts at -1 so the first next() reads slot 0.
     */
    private class Itr implements Iterator<T>
    {
        int index = -1;

        public Itr()
        {
        }

        @Override
        public boolean hasNext()
        {
            return isIndexValid(index + 1);
        }
        @Override
        public T next()
        {
            // Returns null when exhausted rather than throwing.
            if (!hasNext()) return null;
            index++;
            return items[index];
        }
        public void remove()
        {
            if (index >= 0 && index < length)
            {
                // step back so the element shifted into this slot is not skipped
                if (ExtensibleArray.this.delete(index))
                    index--;
            }
        }

        public void forEachRemaining(Consumer<? super T> action)
        {
            // Walks a local cursor and stores it back once, after the loop.
            int cursor = index;
            Objects.requireNonNull(action);
            while (isIndexValid(cursor + 1))
            {
                cursor++;
                action.accept(items[cursor]);
            }
            index = cursor;
        }
    }
    @Override
    public String toString()
    {
        return super.toString()+", size: "+length;
    }
    /**
     * Equal or out-of-range indices return false.
     */
    public boolean swap(int index1, int index2)
    {
        if (index1 < 0 || index2 < 0 || index1 >= length || index2 >= length || index1 == index2)
            return false;
        T temp = items[index1];
        items[index1] = items[index2];
        items[index2] = temp;
        return true;
    }
}
