/*
 * Declares technical-user support: generating the master technical password and building a
 * UserDetails for a username, both of which can raise HashException. It also declares loading
 * granted authorities for a module and loading user-module links, either for a given module or for
 * the cemetery module.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.sql.Modulo;

import java.io.Serializable;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Interface que representa o Servico do Usuario Tecnico.
 */
public interface SrvUsuarioTecnico extends Serializable {

	String gerarSenhaTecnicoMaster() throws HashException;

	UserDetails instanciarUsuarioTecnico(String username) throws HashException;

	List<GrantedAuthority> carregarSeletoresPorModulo(Modulo modulo);

	List<UsuarioModuloEntity> carregarModuloCemiterio(UsuarioEntity usuario);

	List<UsuarioModuloEntity> carregarUsuarioModulo(UsuarioEntity usuarioEntity, Modulo modulo);
}
