// Stand-in for the AIR runtime's FREArray (the AIR host can't be had here): an array of values
// from the game's script.
package com.adobe.fre;

public class FREArray extends FREObject {
    private final FREObject[] items;

    private FREArray(FREObject[] items) {
        super(items);
        this.items = items;
    }

    /**
     * The runtime has no such newArray; its arrays are sized, then filled by setObjectAt.
     */
    public static FREArray newArray(String... values) {
        FREObject[] items = new FREObject[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = FREObject.newObject(values[i]);
        }
        return new FREArray(items);
    }

    public long getLength() {
        return items.length;
    }

    public FREObject getObjectAt(long index) throws Exception {
        if (index < 0 || index >= items.length) {
            throw new IndexOutOfBoundsException("FREArray index " + index + " of " + items.length);
        }
        return items[(int) index];
    }
}
