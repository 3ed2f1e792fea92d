// Stand-in for the AIR runtime's FREObject (the AIR host can't be had here): a value handed
// between the game's script and the extension. Only what the extension and the start use.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    protected FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public String getAsString() throws Exception {
        // A non-string throws IllegalStateException here; the runtime throws
        // FRETypeMismatchException.
        if (!(value instanceof String)) {
            throw new IllegalStateException("FREObject is not a string");
        }
        return (String) value;
    }
}
