/*
 * Returns a new ExtensionContext on every createContext call and ignores extId; initialize and
 * dispose do nothing.
 */
package cn.lanterel.korea;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

    @Override
    public FREContext createContext(String extId) {
        return new ExtensionContext();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initialize() {
    }
}
