/*
 * Loads the CNAE activity links of one mobiliario record, found by its numeric code, and gives
 * each linked CNAE an empty ArrayList in place of an empty carteiras profissionais collection.
 * Callers set the code, run execute, then read the list, which stays null until execute has run.
 * Prototype scope gives each lookup its own instance, so the code and the result list are not
 * shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCnaePorMobiliario;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCnae;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaAtividadesCnaePorMobiliario")
@Scope("prototype")
public class CommandCarregaListaAtividadesCnaePorMobiliarioImpl implements CommandCarregaListaAtividadesCnaePorMobiliario {

	private Long codigo;
	private List<MobiliarioCnaeEntity> listaAtividadesCnae;
	

	@Resource
	private RepositoryMobiliarioCnae repositoryMobiliarioCnae;
	
	/**
	 * The repository result is stored first, and the cleanup loop runs only when that list is
	 * non-null and has at least one element; a null result is kept and returned by the getter as
	 * is. Each element needs a non-null id, cnae and carteiras collection, or the loop throws
	 * NullPointerException.
	 */
	public void execute() throws BaseException {
		 this.listaAtividadesCnae = this.repositoryMobiliarioCnae.carregaListaMobiliarioCnaePorMobiliario(codigo);
		  if (this.listaAtividadesCnae != null && this.listaAtividadesCnae.size() > 0) {
		    for (MobiliarioCnaeEntity mobCnae : this.listaAtividadesCnae) {
		      // size() never goes below zero, so this test is true only for an empty collection,
		      // which is then swapped for a new ArrayList.
		      if (mobCnae.getId().getCnae().getCarteirasProfissionais().size() <= 0) {
		        mobCnae.getId().getCnae().setCarteirasProfissionais(new ArrayList<>());
		      }
		    }
		  }
	}

	@Override
	public List<MobiliarioCnaeEntity> getListaAtividadesCnaePorMobiliario() {
	    return listaAtividadesCnae;
	}
	

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}
}
