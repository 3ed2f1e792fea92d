/*
 * Empty subclass of AppEntry; it inherits all its behavior unchanged.
 */
package air.cn.kx.yttx.efun;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry
{
}
