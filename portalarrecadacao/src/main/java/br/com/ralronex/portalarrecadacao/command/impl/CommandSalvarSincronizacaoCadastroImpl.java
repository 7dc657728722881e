/*
 * Stores a license registration-sync record through its DAO. execute replaces the held entity with
 * the instance that saveOrUpdate returns, so getEntidadeSalva gives back the saved instance after
 * execute and the caller's own object before it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.dao.DaoAlvaraSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarSincronizacaoCadastro")
@Scope("prototype")
public class CommandSalvarSincronizacaoCadastroImpl implements CommandSalvarSincronizacaoCadastro {

	private AlvaraSincronizacaoCadastroEntity alvaraSincronizacaoCadastroEntity;
	@Autowired
	private DaoAlvaraSincronizacaoCadastro daoAlvaraSincronizacaoCadastro;
	
	@Override
	public void setAlvaraSincronizacaoCadastro(AlvaraSincronizacaoCadastroEntity alvaraSincronizacaoCadastroEntity) {
		this.alvaraSincronizacaoCadastroEntity = alvaraSincronizacaoCadastroEntity;
	}

	@Override
	public AlvaraSincronizacaoCadastroEntity getEntidadeSalva() {
		return alvaraSincronizacaoCadastroEntity;
	}

	@Override
	public void execute() throws BaseException {
		// The result of saveOrUpdate is written back to the field. Any changes made by the DAO on
		// save are therefore visible through getEntidadeSalva.
		this.alvaraSincronizacaoCadastroEntity = this.daoAlvaraSincronizacaoCadastro.saveOrUpdate(alvaraSincronizacaoCadastroEntity);
	}

}
