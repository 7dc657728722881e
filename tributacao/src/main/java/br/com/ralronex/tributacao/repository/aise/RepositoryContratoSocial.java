/*
 * Declares persistence for social contracts and their partners. It covers save, removal by key and
 * flush, a Long sequence per register, and lookups by register, partner CPF, contract key or
 * amendment number.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;

import java.util.List;

public interface RepositoryContratoSocial extends RepositoryDef {

	ContratoSocialEntity saveOrUpdate(ContratoSocialEntity contrato);
	/**
	 * Takes the register code as a plain Long, while the lookups below take a CadastroGeralAisePK
	 * or a CadastroMobiliarioEntity.
	 */
	Long retornarSequenciaContratoSocial(Long cadastro);
	ContratoSocialPessoaEntity loadSocioByCadastroGeral(CadastroGeralAisePK cadastroGeral, String cpf);
	List<ContratoSocialEntity> findByCpfSocioAdministrador(String cpfcnpj);
	ContratoSocialEntity findLastContratoByCadastroGeral(CadastroGeralAisePK cadastroGeral);
	ContratoSocialEntity getUltimoContratoSocial(CadastroMobiliarioEntity cadastroMobiliario);
	ContratoSocialEntity findByContratoSocialById(ContratoSocialPK contratoSocialPk);
	void flush();
	void removeByPk(ContratoSocialPK pk);
	/**
	 * qtdAlteracaoAtual carries the amendment number to match for the given register, and the
	 * result is a list.
	 */
	List<ContratoSocialEntity> findByCadastroGeralAndNumeroAlteracao(CadastroMobiliarioEntity cadastro, Long qtdAlteracaoAtual);
}
