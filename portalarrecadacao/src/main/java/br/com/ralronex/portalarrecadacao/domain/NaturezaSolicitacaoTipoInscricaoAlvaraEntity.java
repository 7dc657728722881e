/*
 * Maps the pairing of one request nature with one registration type for alvarás, with an ativo
 * flag that defaults to true. The entity reports itself as new while it has no id, and validar
 * requires both links before the pairing is valid. isPermiteAtivarInativar decides whether the
 * ativo flag may be toggled for this pairing.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.tributacao.domain.IdEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity(name = "NaturezaSolicitacaoTipoInscricaoAlvara")
@Table(name = "TRIBNATUREZASOLTIPOINSCALVARA")
public class NaturezaSolicitacaoTipoInscricaoAlvaraEntity implements ValidationEntityDef, IdEntity {

	private static final long serialVersionUID = 7163743646559715384L;
	
	@Id
	private Long id;
	
	@ManyToOne
	@JoinColumn(name = "naturezaSolicitacao", referencedColumnName = "naturezaSolicitacao")
	private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;
	
	@ManyToOne
	@JoinColumn(name = "tipoInscricao", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity tipoInscricao;
	
    /**
     * Primitive initialized to true, so a new pairing starts active; stored not null through
     * Hibernate's BooleanType.
     */
    @Column(nullable = false)
    @Type(type = "org.hibernate.type.BooleanType")
	private boolean ativo = true;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Boolean isNew() {
		return this.id == null;
	}

	public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao() {
		return naturezaSolicitacao;
	}

	public void setNaturezaSolicitacao(NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
		this.naturezaSolicitacao = naturezaSolicitacao;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return tipoInscricao;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	@Override
	public void validar() throws ValidacaoException {
		ValidacaoException ve = new ValidacaoException();
		
		if (naturezaSolicitacao == null)
			ve.adicionarMensagem("A Natureza da Solicitação é obrigatória");
		
		if(tipoInscricao == null)
			ve.adicionarMensagem("O Tipo de Inscrição é obrigatório");
		
		ve.lancarException();
	}

	/**
	 * False only when the registration type is MEI and the nature code equals the ALTERACAO_SOCIOS
	 * value, ignoring case; MEI with any other nature gives true. Both links and the nature code
	 * are read directly, so validar's conditions must hold before this is called.
	 */
	public boolean isPermiteAtivarInativar() {
		return !(tipoInscricao.isMEI() && naturezaSolicitacao.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue()));
	}

}
