/*
 * Runtime-visible field annotation that groups one or more AnexoConfig entries, so one field can
 * carry several attachment configurations.
 */
package br.com.ralronex.tributacao.domain.type.email;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Anexo {
    AnexoConfig[] value();
}
