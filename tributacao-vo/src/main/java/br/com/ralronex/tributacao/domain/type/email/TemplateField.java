/*
 * Runtime-visible field annotation grouping TemplateFieldConfig entries, so one field can hold a
 * different Template for each TipoEmail list.
 */
package br.com.ralronex.tributacao.domain.type.email;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TemplateField {
    TemplateFieldConfig[] value();
}
