/*
 * Runtime-visible field annotation entry that ties a set of TipoEmail values to one Template; both
 * members are required and have no defaults.
 */
package br.com.ralronex.tributacao.domain.type.email;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TemplateFieldConfig {
    TipoEmail[] tiposEmail();
    Template template();
}
