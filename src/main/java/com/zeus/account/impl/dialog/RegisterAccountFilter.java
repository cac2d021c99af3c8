/*
 * Input filter for the register account field, using the same rules as the login account filter.
 * Returning "" drops inserted text that is empty, fails the pattern check, contains a sensitive
 * word, or would push a non-empty field past 15 characters; returning null keeps it. The
 * sensitive-word check runs only while the dialog's sensitiveWordFilter is set.
 */
package com.zeus.account.impl.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.zeus.core.impl.utils.SensitiveWordUtils;

import java.util.regex.Pattern;

class RegisterAccountFilter
  implements InputFilter
{
  final RegisterDialog dialog;
  
  RegisterAccountFilter(RegisterDialog dialog)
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
    if ((this.dialog.sensitiveWordFilter != null) && (this.dialog.sensitiveWordFilter.isContainsSensitiveWord(input, SensitiveWordUtils.maxMatchType))) {
      return "";
    }
    String existing = dest.toString();
    if (!TextUtils.isEmpty(existing))
    {
      int length = existing.length();
      // With 10 characters present, inserting 6 is dropped and inserting 5 reaches exactly 15 and
      // is kept.
      if (input.length() > 15 - length) {
        return "";
      }
    }
    return null;
  }
}
