// Stand-in for ByteDance's com.bytedance.JProtect (vendor obfuscation marker, not rebuilt): marks the types and methods its tool protects.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JProtect {
}
