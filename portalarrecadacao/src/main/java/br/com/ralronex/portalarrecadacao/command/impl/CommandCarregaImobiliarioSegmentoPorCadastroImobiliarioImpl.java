/*
 * A prototype-scoped command that lists the CadastroImobiliarioSegmentoEntity records for one
 * CadastroGeralAiseEntity. Set the cadastro with setCadastroGeral, call execute, then read
 * getImobiliarioSegmento. RepositoryImobiliarioSegmento runs the whole query. The command only
 * carries the input and the result between the calls.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaImobiliarioSegmentoPorCadastroImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaImobiliarioSegmentoPorCadastroImobiliario")
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
public class CommandCarregaImobiliarioSegmentoPorCadastroImobiliarioImpl implements
		CommandCarregaImobiliarioSegmentoPorCadastroImobiliario {
	
	private CadastroGeralAiseEntity cadastroGeral;
	private List<CadastroImobiliarioSegmentoEntity> listaImobiliarioSegmento;

	@Resource
	private RepositoryImobiliarioSegmento repositoryImobiliarioSegmento;
	
	/**
	 * Passes the whole entity to the repository, so any selection by its fields happens there. The
	 * returned list replaces any earlier one.
	 */
	public void execute() throws BaseException {
		this.listaImobiliarioSegmento = 
				repositoryImobiliarioSegmento.getImobiliarioSegmentoPorCadastroImobiliairo(this.cadastroGeral);
	}

	@Override
	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	/**
	 * Returns null until execute has run on this instance.
	 */
	@Override
	public List<CadastroImobiliarioSegmentoEntity> getImobiliarioSegmento() {
		return this.listaImobiliarioSegmento;
	}

}
