/*
 * Runtime-visible field annotation describing one entry: the TipoEmail values it applies to, plus
 * required mime and nome strings.
 */
package br.com.ralronex.tributacao.domain.type.email;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AnexoConfig {
    TipoEmail[] tiposEmail();
    String mime();
    String nome();
}
