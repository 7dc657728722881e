package br.com.ralronex.annotations.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação para estipular o valor do número da ordem de execução do teste
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TestOrder {

	/**
	 * @return inteiro representando o valor da ordem do teste
	 */
	int value();
}
