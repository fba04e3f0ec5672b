// Stand-in for the bytedance code-protection marker (not served by any registry): an annotation without effect.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JProtect {
}
