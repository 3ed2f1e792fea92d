// Stand-in for the AIR runtime's FREExtension (the AIR host can't be had here): the class that
// the extension's descriptor names, which the host loads by name.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
