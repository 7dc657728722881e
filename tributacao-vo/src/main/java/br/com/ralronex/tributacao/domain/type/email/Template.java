/*
 * Annotation pairing a required templateName with an optional formatter string that defaults to
 * empty.
 */
package br.com.ralronex.tributacao.domain.type.email;

public @interface Template {
  String templateName();

  String formatter() default "";
}
