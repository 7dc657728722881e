/*
 * Declares user operations: creating a user from an access token with an optional PessoaEntity,
 * listing users by module as a whole list or as a page, saving a user and its alvará document
 * types and restrictions, and returning the authenticated user.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.dataModel.UsuarioDataModel;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;
import java.util.Optional;

public interface SrvUsuario {

	/**
	 * The PessoaEntity is an Optional, so a caller without one passes Optional.empty(); it can
	 * fail with HashException or BaseException.
	 */
	UsuarioEntity criarUsuarioPorToken(String accessToken, Optional<PessoaEntity> pessoa) throws HashException, BaseException;

	List<UsuarioEntity> carregarUsuariosPorModulo(Modulo selecionado);

	/**
	 * The int parameters primeiro and qtdPagina select the slice returned as a Page of UsuarioVo,
	 * unlike the overload above, which returns a plain list of entities.
	 */
	Page<UsuarioVo> carregarUsuariosPorModulo(UsuarioDataModel usuarioDataModel, int primeiro, int qtdPagina) throws UnicoClientException;

	/**
	 * Declares both UnicoClientException and HashException.
	 */
	UsuarioEntity salvar(UsuarioEntity usuario) throws UnicoClientException, HashException;

	/**
	 * Takes the whole user and returns the list of its document types, failing with
	 * ValidacaoException.
	 */
	List<TipoDocumentoUsuarioAlvaraEntity> salvarTipoDocumentoUsuarioAlvara(UsuarioEntity usuario) throws ValidacaoException;

	UsuarioEntity getUsuarioAutenticado();

	void salvarCadastroRestricaoUsuarioAlvara(UsuarioEntity usuario);

}
