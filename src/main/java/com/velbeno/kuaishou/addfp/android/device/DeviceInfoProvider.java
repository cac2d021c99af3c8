/*
 * Reports device-fingerprint state to a FingerprintListener and provides static helpers for
 * reading the fingerprint, checking permissions and turning a throwable into text. collect()
 * passes the listener the permission flag from FingerprintConfig together with this provider, and
 * the listener can then read getDeviceId() from it. Both of those lookups go through
 * FingerprintConfig.getInstance, using the Context stored at construction. The static helpers
 * share no state and catch their own exceptions, returning "" or false instead of throwing.
 */
package com.velbeno.kuaishou.addfp.android.device;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.velbeno.kuaishou.addfp.core.collector.FingerprintCollector;
import com.velbeno.kuaishou.addfp.core.collector.impl.config.FingerprintConfig;
import com.velbeno.kuaishou.addfp.core.listener.FingerprintListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class DeviceInfoProvider
  implements FingerprintCollector
{
  /**
   * Used for every FingerprintConfig lookup this provider makes.
   */
  private Context context;
  
  public DeviceInfoProvider(Context context)
  {
    this.context = context;
  }
  
  /**
   * Null and "" both map to "", so callers never receive null from this helper.
   */
  public static String emptyIfNull(String value)
  {
    if (TextUtils.isEmpty(value)) {
      return "";
    }
    return value;
  }
  
  public static String getFingerprint(String value)
  {
    try
    {
      // Only the result's output and error fields are read, and a non-empty output is returned
      // unchanged.
      FingerprintResult result = FingerprintReader.read(new String[0], false, true);
      if (!TextUtils.isEmpty(result.output))
      {
        return result.output;
      }
      // A denial reported in the error text yields "". So does an empty output, and so does any
      // Throwable, which is also logged.
      if ((!TextUtils.isEmpty(result.error)) && (result.error.contains("denied"))) {
        return "";
      }
      if (TextUtils.isEmpty(result.output)) {
        return "";
      }
    }
    catch (Throwable throwable)
    {
      FingerprintLogger.logError(throwable);
      return "";
    }
    return "KWE_OTHER";
  }
  
  // true if either of the first two permissions is granted
  public static boolean hasAnyPermission(Context context, String[] permissions)
  {
    int i = 0;
    for (;;)
    {
      // Indexing runs inside the try. A one-element array still returns true when its element is
      // granted; otherwise the missing second element throws, and the catch returns false.
      if (i >= 2) {
        return false;
      }
      try
      {
        int result = context.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        int granted;
        // 0 is PackageManager.PERMISSION_GRANTED, checked for this process's pid and uid.
        if (result == 0) {
          granted = 1;
        } else {
          granted = 0;
        }
        if (granted != 0) {
          return true;
        }
        i += 1;
      }
      catch (Throwable throwable)
      {
        return false;
      }
    }
  }
  
  public static boolean hasPermission(Context context, String[] permissions)
  {
    int i = 0;
    for (;;)
    {
      // Only permissions[0] is checked. Any result other than -1 (PERMISSION_DENIED) moves i to 1
      // and returns true on the next pass. An empty or null array throws, which returns false.
      if (i > 0) {
        return true;
      }
      try
      {
        int result = context.checkPermission(permissions[0], Process.myPid(), Process.myUid());
        if (result != -1) {
          i += 1;
        } else {
          return false;
        }
      }
      catch (Throwable throwable)
      {
        return false;
      }
    }
  }
  
  public static String stackTraceToString(Throwable throwable)
  {
    Throwable current = throwable;
    try
    {
      // The whole cause chain is searched, so a wrapped UnknownHostException still returns the
      // short name instead of a trace.
      while (current != null)
      {
        if ((current instanceof java.net.UnknownHostException)) {
          return "UnknownHostException";
        }
        current = current.getCause();
      }
      // A null throwable skips the loop and then throws at printStackTrace; the catch logs that
      // and the method returns "".
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      throwable.printStackTrace(printWriter);
      String trace = stringWriter.toString();
      printWriter.close();
      return trace;
    }
    catch (Throwable error)
    {
      FingerprintLogger.logError(error);
    }
    return "";
  }
  
  @Override
  public void collect(FingerprintListener listener)
  {
    // A null listener receives nothing. An exception thrown by the listener is logged and not
    // propagated.
    if (listener != null) {
      try
      {
        FingerprintLogger.log("");
        listener.onResult(isAllowed(), this);
        return;
      }
      catch (Throwable throwable)
      {
        FingerprintLogger.logError(throwable);
      }
    }
  }
  
  @Override
  public String getDeviceId()
  {
    String deviceId = FingerprintConfig.getInstance(this.context).getDeviceId();
    // A null or empty configured id comes back as "".
    if (TextUtils.isEmpty(deviceId)) {
      return "";
    }
    return deviceId;
  }
  
  @Override
  public boolean isAllowed()
  {
    return FingerprintConfig.getInstance(this.context).isAllowed();
  }
  
  @Override
  public boolean isEnabled()
  {
    // Returns false regardless of configuration.
    return false;
  }
  
  @Override
  public void stop() {}
}
