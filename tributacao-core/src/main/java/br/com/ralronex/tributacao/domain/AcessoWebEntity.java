/*
 * Maps a TribAcessoWeb row to a web user's identity, password, contact and address data, active
 * and notification flags and password-recovery code. Its permission types are kept in a join
 * table, and its companies are reached through the inverse side of a one-to-many. The same object
 * is the Spring Security user: getUsername, getPassword and getAuthorities return the cpf, senha
 * and permission list fields themselves, so whatever is set on those fields is what the login
 * checks.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.type.elodate.EloDateTime;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * A web (taxpayer) user. The row also serves as the Spring Security principal: the login is the
 * CPF/CNPJ and the granted roles are the permission types.
 */
@Entity(name = "AcessoWeb")
@Table(name = "TribAcessoWeb")
public class AcessoWebEntity implements EntityDef, UserDetails {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is annotated, so the identifier is assigned: a new user must have its id set
	 * before it is saved, or Hibernate refuses the save for a missing id.
	 */
	@Id
	@Column(name = "IDAcessoWeb")
	private Long id;

	/**
	 * The CPF, or the CNPJ of a company user.
	 */
	private String cpf;

	private String senha;

	/**
	 * Not persisted; only compared with senha while the user types a new password.
	 */
	@Transient
	private String confirmacaoSenha;

	private String nome;

	private String email;

	@Type(type = "br.com.ralronex.types.hibernate.EloDateType")
	private EloDate dataNascimento;

	@Type(type = "br.com.ralronex.types.hibernate.EloDateType")
	private EloDateTime dataCadastro;

	/**
	 * AtivoInativoEnum short text.
	 */
	@Column(length = 1)
	private String ativo;

	/**
	 * SimNaoEnum short text: whether the user was told of the activation.
	 */
	@Column(length = 1)
	private String notificado;

	/**
	 * MD5 of the code sent to recover the password; null when no recovery is pending.
	 */
	private String codigoAlteracaoSenha;

	private String cep;

	private String endereco;

	private String bairro;

	/**
	 * No cascade is mapped, so the city must already be a saved row; saving the user writes only
	 * that city's key into column cidade and never saves the city itself.
	 */
	@ManyToOne
	@JoinColumn(name = "cidade")
	private CidadeEntity cidade;

	@Column(length = 2)
	private String unidadeFederacao;

	/**
	 * This side owns the join table: changing or replacing this list makes the flush rewrite the
	 * rows of TribAcessoWebAcessoTipoPermissao that hold this user's IDAcessoWeb.
	 */
	@ManyToMany
	@JoinTable(name = "TribAcessoWebAcessoTipoPermissao",
			joinColumns = @JoinColumn(name = "IDAcessoWeb"),
			inverseJoinColumns = @JoinColumn(name = "IDAcessoWebTipoPermissao"))
	private List<AcessoWebTipoPermissaoEntity> acessoWebTipoPermissao;

	/**
	 * Inverse side, owned by the acessoWeb field of AcessoWebEmpresaEntity: adding to or removing
	 * from this list alone writes nothing, and the link is stored only when that field is set on
	 * the company entry.
	 */
	@OneToMany(mappedBy = "acessoWeb")
	private List<AcessoWebEmpresaEntity> acessoWebEmpresas;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getConfirmacaoSenha() {
		return confirmacaoSenha;
	}

	public void setConfirmacaoSenha(String confirmacaoSenha) {
		this.confirmacaoSenha = confirmacaoSenha;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * The first two words of the name, e.g. "Maria" and "Silva" from "Maria Silva Santos".
	 */
	public String getDoisPrimeirosNomes() {
		if (nome == null) {
			return null;
		}
		// Trimming first keeps a leading space from giving an empty first word, e.g. "  Ana  "
		// yields just "Ana"; a name of only spaces splits to a single empty word, so an empty
		// string is returned.
		String[] nomes = nome.trim().split("\\s+");
		return nomes.length > 1 ? nomes[0] + " " + nomes[1] : nomes[0];
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public EloDate getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(EloDate dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public void setDataCadastro(EloDateTime dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	public String getNotificado() {
		return notificado;
	}

	public void setNotificado(String notificado) {
		this.notificado = notificado;
	}

	public String getCodigoAlteracaoSenha() {
		return codigoAlteracaoSenha;
	}

	public void setCodigoAlteracaoSenha(String codigoAlteracaoSenha) {
		this.codigoAlteracaoSenha = codigoAlteracaoSenha;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public CidadeEntity getCidade() {
		return cidade;
	}

	public void setCidade(CidadeEntity cidade) {
		this.cidade = cidade;
	}

	public String getUnidadeFederacao() {
		return unidadeFederacao;
	}

	public void setUnidadeFederacao(String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	public List<AcessoWebTipoPermissaoEntity> getAcessoWebTipoPermissao() {
		return acessoWebTipoPermissao;
	}

	public void setAcessoWebTipoPermissao(List<AcessoWebTipoPermissaoEntity> acessoWebTipoPermissao) {
		this.acessoWebTipoPermissao = acessoWebTipoPermissao;
	}

	public List<AcessoWebEmpresaEntity> getAcessoWebEmpresas() {
		return acessoWebEmpresas;
	}

	public void setAcessoWebEmpresas(List<AcessoWebEmpresaEntity> acessoWebEmpresas) {
		this.acessoWebEmpresas = acessoWebEmpresas;
	}

	/**
	 * Returns the mapped list itself: null when never set, and lazily loaded like any many-to-many
	 * by default, so reading it after the loading session has closed can fail.
	 */
	@Override
	@JsonIgnore
	public List<AcessoWebTipoPermissaoEntity> getAuthorities() {
		return acessoWebTipoPermissao;
	}

	/**
	 * Jackson leaves this property out, so the stored password is not written under "password" in
	 * this entity's JSON.
	 */
	@Override
	@JsonIgnore
	public String getPassword() {
		return senha;
	}

	@Override
	public String getUsername() {
		return cpf;
	}

	/**
	 * These four checks always return true. The ativo flag is checked by the login itself.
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

}
