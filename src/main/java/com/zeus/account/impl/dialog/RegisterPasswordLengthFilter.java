/*
 * Input filter with the same rules as RegisterPasswordFilter. It drops inserted text that is
 * empty, fails the pattern check, or would take a non-empty field past 20 characters, and returns
 * null to keep anything else.
 */
package com.zeus.account.impl.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

class RegisterPasswordLengthFilter
  implements InputFilter
{
  final RegisterDialog dialog;
  
  RegisterPasswordLengthFilter(RegisterDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    String input = source.toString();
    if (TextUtils.isEmpty(input)) {
      return "";
    }
    if (!Pattern.compile("").matcher(input).matches()) {
      return "";
    }
    String existing = dest.toString();
    if (!TextUtils.isEmpty(existing))
    {
      int length = existing.length();
      // With 15 characters present, inserting 6 is dropped and inserting 5 is kept.
      if (input.length() > 20 - length) {
        return "";
      }
    }
    return null;
  }
}
