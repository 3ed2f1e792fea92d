/*
 * Exposes a fixed runtime build version string and the device's first supported ABI.
 */
package air.com.adobe.appentry;

import android.os.Build;

public class GetVersionCode
{
  public static String AIR_BUILD_VERSION = "51.0.1.3";
  
  public static void main(String[] args)
  {
    System.out.println("51.0.1.3");
  }
  
  public static String getAbi()
  {
    // Android lists SUPPORTED_ABIS in order of preference, so index 0 is the most preferred ABI.
    return Build.SUPPORTED_ABIS[0];
  }
}
