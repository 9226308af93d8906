package com.priterex.essentialkit.utilities.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method that the plugin's code generator leaves out of the generated bindings.
 */
@Target(ElementType.METHOD)
public @interface SkipInCodeGenerator {
}
