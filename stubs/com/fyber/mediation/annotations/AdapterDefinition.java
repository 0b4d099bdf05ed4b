/* Stand-in for the Fyber mediation SDK (not served): the annotation that describes an adapter. */
package com.fyber.mediation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterDefinition {
	int apiVersion();

	String name();

	String[] sdkFeatures();

	String version();
}
