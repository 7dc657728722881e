/*
 * Serializable single-method contract that turns any value into a String; implementations may
 * throw any checked Exception.
 */
package br.com.ralronex.tributacao.domain.type.email;

import java.io.Serializable;

public interface TemplateFormatter extends Serializable {
  String format(Object value) throws Exception;
}
