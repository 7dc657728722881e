/*
 * Builds an in-memory technician user whose password is an MD5 hash derived from the current date.
 * It gives that user one module link and maps module selectors to Spring Security authorities.
 * instanciarUsuarioTecnico copies the stored master technician's name and login, sets the daily
 * password and links the CEMITERIO module. gerarSenhaTecnicoMaster returns the same daily value,
 * so both agree within one calendar day. The module-link methods also replace the user's person
 * record with one built from the login.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryModulo;
import br.com.ralronex.tributacao.repository.aise.RepositorySeletor;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.service.SrvUsuarioTecnico;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@EloService("srvUsuarioTecnico")
public class SrvUsuarioTecnicoImpl implements SrvUsuarioTecnico {

	private static final long serialVersionUID = -23408490208205687L;

	/**
	 * The switch accepts weekday codes 1 to 7, each mapped to its own PRIMO_ multiplier. Any other
	 * value maps to ZERO.
	 */
	private static final int ZERO = 0;
	private static final int DOMINGO = 7;
	private static final int SEGUNDA = 1;
	private static final int TERCA = 2;
	private static final int QUARTA = 3;
	private static final int QUINTA = 4;
	private static final int SEXTA = 5;
	private static final int SABADO = 6;
	private static final int PRIMO_DOMINGO = 83;
	private static final int PRIMO_SEGUNDA = 97;
	private static final int PRIMO_TERCA = 17;
	private static final int PRIMO_QUARTA = 53;
	private static final int PRIMO_QUINTA = 11;
	private static final int PRIMO_SEXTA = 73;
	private static final int PRIMO_SABADO = 13;

	@Resource
	private RepositorySeletor repositorySeletor;

	@Resource
	private RepositoryModulo repositoryModulo;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	@Override
	public String gerarSenhaTecnicoMaster() throws HashException {
		return gerarSenhaDiaria();
	}

	private String gerarSenhaDiaria() throws HashException {
		Date dataAtual = new Date();
		short xDia = EloDateUtils.getDay(dataAtual);
		short xMes = EloDateUtils.getMonth(dataAtual);
		short xAno = EloDateUtils.getYear(dataAtual);
		// The weekday from EloDateUtils is shifted down by one before it picks a multiplier and
		// enters the product.
		short xDiaSemana = ((short) (EloDateUtils.getDayWeek(dataAtual) - 1));

		// Example: xDia 10, xMes 3 and weekday 2 (multiplier 17) give 10*17*(2*3) = 1020, plus
		// xAno plus 17. With weekday 0, the multiplier and the product are both zero, so total
		// equals xAno. The product is at most 31*97*(7*12) = 252,588, well inside int range.
		int total = xDia * getPrimo(xDiaSemana) * (xDiaSemana * xMes)
				+ (xAno + getPrimo(xDiaSemana));
		// The decimal text of total is MD5-hashed and uppercased. instanciarUsuarioTecnico stores
		// this same string as the password.
		return EloHashUtils.hashMD5(String.valueOf(total)).toUpperCase();
	}

	private short getPrimo(short diaSemana) {
		switch (diaSemana) {
		case SEGUNDA:
			return PRIMO_SEGUNDA;
		case TERCA:
			return PRIMO_TERCA;
		case QUARTA:
			return PRIMO_QUARTA;
		case QUINTA:
			return PRIMO_QUINTA;
		case SEXTA:
			return PRIMO_SEXTA;
		case SABADO:
			return PRIMO_SABADO;
		case DOMINGO:
			return PRIMO_DOMINGO;
		default:
			return ZERO;
		}
	}

	@Override
	public UserDetails instanciarUsuarioTecnico(String username)
			throws HashException {
		UsuarioEntity tecnicoBase = repositoryUsuario
				.carregarUsuarioMasterTecnico(username);
		// A login with no stored master technician yields null, not an exception.
		if (tecnicoBase != null) {
			final UsuarioEntity tecnico = new UsuarioEntity();

			tecnico.setAtivo("S");
			tecnico.setNome(tecnicoBase.getNome());
			tecnico.setSenha(gerarSenhaDiaria());
			// The login must be set before carregarModuloCemiterio, which copies it into the new
			// person's cnpjCpf and nome.
			tecnico.setUsuario(tecnicoBase.getUsuario());
			tecnico.setUsuarioModulos(carregarModuloCemiterio(tecnico));
			return tecnico;
		}
		return null;
	}

	@Override
	public List<UsuarioModuloEntity> carregarModuloCemiterio(
			UsuarioEntity tecnico) {
		final List<UsuarioModuloEntity> usuarioModulos = Lists.newArrayList();
		final UsuarioModuloEntity usuarioModulo = new UsuarioModuloEntity();
		final UsuarioModuloPK id = new UsuarioModuloPK();
		final ModuloEntity moduloCemiterio = repositoryModulo.load(Modulo.CEMITERIO.getCodigo());

		// The technician passed in is changed: its person is replaced by one whose cnpjCpf and
		// nome are the login.
		tecnico.setPessoa(new PessoaEntity());
		tecnico.getPessoa().setCnpjCpf(tecnico.getUsuario());
		tecnico.getPessoa().setNome(tecnico.getUsuario());

		id.setUsuario(tecnico);
		id.setModulo(moduloCemiterio);

		// The returned list holds exactly one link, whose key pairs this user with the loaded
		// module.
		usuarioModulo.setId(id);

		usuarioModulos.add(usuarioModulo);
		return usuarioModulos;
	}

	@Override
	public List<UsuarioModuloEntity> carregarUsuarioModulo(UsuarioEntity tecnico, Modulo modulo) {
		final List<UsuarioModuloEntity> usuarioModulos = Lists.newArrayList();
		final UsuarioModuloEntity usuarioModulo = new UsuarioModuloEntity();
		final UsuarioModuloPK id = new UsuarioModuloPK();
		final ModuloEntity moduloEntity = repositoryModulo.load(modulo.getCodigo());

		tecnico.setPessoa(new PessoaEntity());
		tecnico.getPessoa().setCnpjCpf(tecnico.getUsuario());
		tecnico.getPessoa().setNome(tecnico.getUsuario());

		id.setUsuario(tecnico);
		id.setModulo(moduloEntity);

		usuarioModulo.setId(id);

		usuarioModulos.add(usuarioModulo);
		return usuarioModulos;
	}

	@Override
	public List<GrantedAuthority> carregarSeletoresPorModulo(Modulo modulo) {
		List<GrantedAuthority> authorities = Lists.newArrayList();
		List<SeletorEntity> seletores = repositorySeletor.getSeletorByModulo(modulo.getCodigo());
		// Each selector name becomes one authority. When the repository returns no selectors,
		// ROLE_USER is the only authority, so the list is never empty.
		if (!EloListUtils.safeIsEmpty(seletores)) {
			seletores.forEach(seletor -> authorities.add(new SimpleGrantedAuthority(seletor.getSeletor())));
		} else {
			authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
		}
		return authorities;
	}
}
