/*
 * Reports that a service code matched several rows, putting the code in the message and keeping
 * Hibernate's NonUniqueResultException as the cause.
 */
package br.com.ralronex.tributacao.dao.impl.aise.exception;

import br.com.ralronex.exceptionLayer.BaseException;

import org.hibernate.NonUniqueResultException;

public class ServiceLC116NaoUnico extends BaseException {

	private static final long serialVersionUID = 7863953686672518995L;

	public ServiceLC116NaoUnico(String codigo, NonUniqueResultException e) {
		super( String.format("Existe mais de um serviço configurado para o código \"%s\"",  codigo), e);
	}

}
