/*
 * Maps a row of the USUARIO table, keyed by its login string, and also serves as the Spring
 * Security principal. Access grants hang off it as collections: link entities whose embedded id
 * points back through id.usuario (saved and removed along with the user), join-table lists of
 * report types and permit restrictions, and the document types it may validate. Authorities are
 * not stored, so callers fill them with setAuthorities before toUsuarioVo or the role check reads
 * them. The permission helpers scan those collections and answer false when a list is null or
 * empty.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@Entity(name = "Usuario")
@Table(name = "USUARIO")
public class UsuarioEntity implements EntityDef, UserDetails {

	private static final long serialVersionUID = 1L;

	/**
	 * Login string used as the primary key; equals and hashCode rely on it alone.
	 */
	@Id
	private String usuario;

	private Long nivelUsuario;

	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;

	private String usuarioResponsavel;

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "usuariotribtipolaudo",
			joinColumns = @JoinColumn(name = "idusuario", referencedColumnName = "usuario"), 
			inverseJoinColumns = @JoinColumn(name = "idtipolaudo", referencedColumnName = "idtipolaudo"))
	private List<TipoLaudoEntity> tipoLaudos;

	/**
	 * Each link entity's embedded key holds a usuario field, and mappedBy names that path; merge,
	 * persist and remove on the user flow down to these rows.
	 */
	@OneToMany(mappedBy = "id.usuario", cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE}, fetch = FetchType.LAZY)
	private List<UsuarioSeletorEntity> usuarioSeletores;
	
	@OneToMany(mappedBy = "id.usuario", cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE}, fetch = FetchType.LAZY)
	private List<UsuarioModuloEntity> usuarioModulos;
	
	@OneToMany(mappedBy = "id.usuario", cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE}, fetch = FetchType.LAZY)
	private List<UsuarioEntidadeEntity> usuarioEntidades;

	@ManyToMany
	@JoinTable(name = "usuariorestricaoalvara", 
			joinColumns = @JoinColumn(name = "usuario", referencedColumnName = "usuario"), 
			inverseJoinColumns = @JoinColumn(name = "cadRestricaoAlvara", referencedColumnName = "idrestricao"))
	private List<CadastroRestricaoAlvaraEntity> cadastroRestricoesAlvaras;

	/**
	 * Not mapped to a column, so a freshly loaded user has no authorities until setAuthorities is
	 * called.
	 */
	@Transient
	private List<GrantedAuthority> authorities;

	private String ativo;
	
	private String nome;

	private String usuarioProtocolo;

	private String email;
	
	private String senha;
	
	/**
	 * JPA leaves this column out of inserts and updates; the value only arrives when the row is
	 * read back.
	 */
	@Column(insertable = false, updatable = false)
	private Long idUnico;
	
	private String cpf;
	
	@OneToMany(mappedBy = "usuario", cascade = CascadeType.ALL)
	private List<TipoDocumentoUsuarioAlvaraEntity> tiposDocumento;

	/**
	 * Held in memory only and never persisted.
	 */
	@Transient
	private String tokenUnico;
	
	public List<UsuarioSeletorEntity> getUsuarioSeletores() {
		return usuarioSeletores;
	}

	public List<CadastroRestricaoAlvaraEntity> getCadastroRestricoesAlvaras() {
		return cadastroRestricoesAlvaras;
	}

	public void setCadastroRestricoesAlvaras(List<CadastroRestricaoAlvaraEntity> cadastroRestricoesAlvaras) {
		this.cadastroRestricoesAlvaras = cadastroRestricoesAlvaras;
	}

	public void setUsuarioSeletores(List<UsuarioSeletorEntity> usuarioSeletores) {
		this.usuarioSeletores = usuarioSeletores;
	}

	public void setTipoLaudos(List<TipoLaudoEntity> tipoLaudos) {
		this.tipoLaudos = tipoLaudos;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Long getNivelUsuario() {
		return nivelUsuario;
	}

	public void setNivelUsuario(Long nivelUsuario) {
		this.nivelUsuario = nivelUsuario;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Hidden from JSON so the stored password is left out when the user is serialized.
	 */
	@JsonIgnore
	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getAtivo() {
		return ativo;
	}

	public String getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(String usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUsuarioProtocolo() {
		return usuarioProtocolo;
	}

	public void setUsuarioProtocolo(String usuarioProtocolo) {
		this.usuarioProtocolo = usuarioProtocolo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<TipoLaudoEntity> getTipoLaudos() {
		return tipoLaudos;
	}

	@Override
	public List<GrantedAuthority> getAuthorities() {
		return authorities;
	}

	public void setAuthorities(List<GrantedAuthority> authorities) {
		this.authorities = authorities;
	}

	@Override
	@JsonIgnore
	public String getPassword() {
		return senha;
	}

	/**
	 * Spring Security's username is the linked person's CNPJ/CPF document, not the usuario login;
	 * with no pessoa it is null.
	 */
	@Override
	public String getUsername() {
		if (pessoa != null) {
			return pessoa.getCnpjCpf();
		}
		return null;
	}

	/**
	 * The account state checks report true unconditionally; the ativo flag is exposed separately
	 * through isAtivo.
	 */
	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Active only when ativo is "S" in either case; null, "N" or any other value gives false.
	 */
	public boolean isAtivo() {
		return "S".equalsIgnoreCase(this.getAtivo());
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}
	
	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public List<UsuarioModuloEntity> getUsuarioModulos() {
		return usuarioModulos;
	}

	public void setUsuarioModulos(List<UsuarioModuloEntity> usuarioModulos) {
		this.usuarioModulos = usuarioModulos;
	}

	public List<UsuarioEntidadeEntity> getUsuarioEntidades() {
		return usuarioEntidades;
	}

	public void setUsuarioEntidades(List<UsuarioEntidadeEntity> usuarioEntidades) {
		this.usuarioEntidades = usuarioEntidades;
	}
	
	
	public List<TipoDocumentoUsuarioAlvaraEntity> getTiposDocumento() {
		return tiposDocumento;
	}

	/**
	 * With no list yet, the given one is adopted. Otherwise the existing list is cleared and
	 * refilled, keeping the same collection instance the persistence provider may already track.
	 */
	public void setTiposDocumento(List<TipoDocumentoUsuarioAlvaraEntity> tiposDocumento) {
		if (this.tiposDocumento == null) {
			this.tiposDocumento = tiposDocumento;
		} else {
			this.tiposDocumento.clear();
			this.tiposDocumento.addAll(tiposDocumento);
		}
	}

	public String getTokenUnico() {
		return tokenUnico;
	}

	public void setTokenUnico(String tokenUnico) {
		this.tokenUnico = tokenUnico;
	}

	/**
	 * Hash from the login alone: a null usuario gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a plain
		// UsuarioEntity.
		if (getClass() != obj.getClass())
			return false;
		UsuarioEntity other = (UsuarioEntity) obj;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		return true;
	}

	/**
	 * Lists the scalar fields and pessoa, masking senha as "****" when it is set. The collections
	 * are not touched, so printing does not walk the lazy lists.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UsuarioEntity [usuario=");
		builder.append(usuario);
		builder.append(", nivelUsuario=");
		builder.append(nivelUsuario);
		builder.append(", pessoa=");
		builder.append(pessoa);
		builder.append(", usuarioResponsavel=");
		builder.append(usuarioResponsavel);
		builder.append(", ativo=");
		builder.append(ativo);
		builder.append(", nome=");
		builder.append(nome);
		builder.append(", usuarioProtocolo=");
		builder.append(usuarioProtocolo);
		builder.append(", email=");
		builder.append(email);
		builder.append(", senha=");
		builder.append(senha != null ? "****" : null);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Builds the view object with the login as both id and login. Name and CPF prefer the linked
	 * pessoa: with a pessoa, nome comes from pessoa.getNome() and cpf from its getCnpjCpf(). With
	 * pessoa null, the entity's own nome and cpf fields are copied instead. Each authority string
	 * is added in list order when the list is non-empty.
	 */
	public UsuarioVo toUsuarioVo() {
		UsuarioVo usuarioVo = new UsuarioVo();

		usuarioVo.setId(this.getUsuario());
		usuarioVo.setNivel(this.getNivelUsuario() != null ? this.getNivelUsuario() : null);
		usuarioVo.setLogin(this.usuario);

		usuarioVo.setNome(this.getPessoa() != null ? this.getPessoa().getNome() : this.nome);
		usuarioVo.setCpf(this.getPessoa() != null ? this.getPessoa().getCnpjCpf() : this.cpf);

		if (!EloListUtils.safeIsEmpty(authorities)) {
			for (GrantedAuthority authoritie : this.getAuthorities()) {
				usuarioVo.addAuthorities(authoritie.getAuthority());
			}
		}

		return usuarioVo;
	}

	/**
	 * True as soon as one linked document type equals the given one by TipoDocumentoEntity.equals;
	 * a null or empty tiposDocumento gives false.
	 */
	public boolean temPermissaoParaValidarDocumento(TipoDocumentoEntity tipoDocumento) {
		if (!EloListUtils.safeIsEmpty(tiposDocumento)) {
			for (TipoDocumentoUsuarioAlvaraEntity usuarioTipoDoc : tiposDocumento) {
				if (usuarioTipoDoc.getTipoDocumento().equals(tipoDocumento)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares the module code reached through each link's embedded id with modulo.getCodigo().
	 * Any single match returns true, and no links returns false.
	 */
	public boolean temAcessoAoModulo(Modulo modulo) {
		if (!EloListUtils.safeIsEmpty(usuarioModulos)) {
			return usuarioModulos.stream().anyMatch(usuarioModulo -> {
				return usuarioModulo.getId().getModulo().getModulo().equals(modulo.getCodigo());
			});
		}

		return false;

	}

	/**
	 * Case-insensitive match on the authority name, so "role_verifica_cadastro_duplicado" also
	 * counts; authorities must have been set first.
	 */
	public boolean isRoleVerificaCadastroDuplicado() {
		return this.getAuthorities().stream().anyMatch(auth -> auth.getAuthority().equalsIgnoreCase("ROLE_VERIFICA_CADASTRO_DUPLICADO"));
	}

}
