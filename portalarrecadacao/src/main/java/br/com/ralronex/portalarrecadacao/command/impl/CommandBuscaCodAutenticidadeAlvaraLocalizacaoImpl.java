/*
 * Looks up the authenticity code of a location licence document by year and document code. Both
 * setExercicio and setCodDocumento should be called before execute, which passes them straight to
 * the document repository. The result is read afterwards with getCodigoAutenticidade and stays
 * null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaCodAutenticidadeAlvaraLocalizacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaCodAutenticidadeAlvaraLocalizacao")
public class CommandBuscaCodAutenticidadeAlvaraLocalizacaoImpl implements CommandBuscaCodAutenticidadeAlvaraLocalizacao{

	private Long exercicio;
	
	private Long codDocumento;
	
	private String codigoAutenticidade;
	
	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;
	
	public void execute() throws BaseException {
		// Each call overwrites the previous code with whatever the repository returns for the
		// current pair of keys.
		codigoAutenticidade = repositoryDocumentoAise.buscaCodAutenticidadeAlvaraLocalizacao(exercicio, codDocumento);
	}
	
	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}
	
	@Override
	public void setCodDocumento(Long codDocumento) {
		this.codDocumento =  codDocumento;
	}
	
	@Override
	public String getCodigoAutenticidade() {
		return codigoAutenticidade;
	}

}
