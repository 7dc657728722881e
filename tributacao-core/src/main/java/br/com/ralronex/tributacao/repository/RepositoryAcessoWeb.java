/*
 * Declares data access for AcessoWebEntity records, extending RepositoryDef: loading by id, CPF or
 * login, listing, saving, refreshing and removing, filtered and paged searches, and lookups that
 * return related value objects, a password string and a next sequence number.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.AcessoWebEmpresaEntity;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.tributacao.domain.vo.EmailVo;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryAcessoWeb extends RepositoryDef {

	AcessoWebEntity load(Long id);

	List<AcessoWebEntity> findAll();

	AcessoWebEntity loadByCpf(String cpf);

	AcessoWebEntity saveOrUpdate(AcessoWebEntity acessoWeb);

	String getSenha(Long id);

	List<AcessoWebEntity> findSubUsuarios(AcessoWebEntity acessoWeb, AcessoWebEmpresaEntity empresa);

	AcessoWebEntity loadFirst();

	AcessoWebEntity refresh(AcessoWebEntity acessoWebEntity);

	void remove(AcessoWebEntity usuario);

	EmailVo loadEmailSenha(AcessoWebEntity usuarioLogado);

	AcessoWebEntity findFirst();

	AcessoWebEntity loadToLogin(String login);

	void initializeProxy(Object obj);

	/**
	 * The filter map is paired with a start index and a page size, and results come back wrapped
	 * in Page rather than as a plain list.
	 */
	Page<AcessoWebEntity> findAcessosCadastrados(HashMapEloFilter filtro, Integer indiceInicial, Integer tamanhoPagina);

	Long nextSequence();

	/**
	 * Declared with varargs, so callers may pass any number of module strings, including none.
	 */
	public List<AcessoWebTipoPermissaoEntity> carregaListaAcessoWebTipoPermissaoPorModulo(String... modulos);

	public List<AcessoWebEntity> carregarListaUsuariosAcessoWebPorNomeCpfSituacao(AcessoWebVo filtro);
}
