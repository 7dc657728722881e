/*
 * Describes a fiscal incentive and works out how much of a taxable base it removes, either by one
 * percentage for every service or by per-service entries held in servicos. A caller first runs
 * acumDescontoServico for a service item, which fills the shared accumulator acumDescontoBase and
 * the existeIncentivoServico flag. It then runs processarDesconto, which applies that accumulator
 * to the caller's base and returns it. verificarExistIncentivoFiscalAliquotaServico sets a second
 * flag for rate-based entries, validar rejects incomplete setups by throwing EValueRequired, and
 * equality depends on id alone.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.util.math.EloMath;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class IncentivoFiscalVo implements Serializable{

	private static final long serialVersionUID = -5730267945781444725L;
	
	/**
	 * Codes compared against tipoIncentivo by isIsento, isImune and isReducao.
	 */
	public static final String ISENCAO="IS";
	public static final String IMUNE="IM";
	public static final String REDUCAO="RE";
	
	private Long id;
	private CadastroGeralVo cadastroGeral;
	private String descricao;
	private LeiVo lei;
	private Boolean descTodosServicos;
	private BigDecimal percDescontoTodos;
	private List<IncentivoFiscalServicoVo> servicos;
	private List<IncentivoFiscalObraVo> obras;
	private List<IncentivoFiscalEmpresaVo> incentivosEmpresas;
	/**
	 * Running discount shared by acumDescontoServico and processarDesconto. acumDescontoServico
	 * resets it to zero before summing. processarDesconto overwrites it only when
	 * descTodosServicos is true; otherwise it uses whatever the last acumDescontoServico call
	 * left.
	 */
	private EloMath acumDescontoBase = EloMath.fromValue(BigDecimal.ZERO);
	/**
	 * Both flags start FALSE and have no setters; only
	 * verificarExistIncentivoFiscalAliquotaServico and acumDescontoServico change them.
	 */
	private Boolean existeIncentivoAliquotaServico = Boolean.FALSE;
	private Boolean existeIncentivoServico = Boolean.FALSE;
	private String tipoIncentivoContribuinte;
	private String tipoIncidencia;
	private Date dataInicial;
	private Date dataFinal;
	private String tipoIncentivo;
	private Boolean imprimeIncentivoNota;
	private SolicitacaoSimplesMunicipalVO solicitacaoSimplesMunicipal;

	/**
	 * Hashes id alone so it agrees with equals; a null id gives 31*1+0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Instances are equal when they are the same class and their ids match, with two null ids
	 * counting as equal, so two incentives without an id compare equal whatever their other fields
	 * hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		IncentivoFiscalVo other = (IncentivoFiscalVo) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

	/**
	 * Prints id through servicos only, and the later fields are left out; servicos is rendered
	 * through each element's own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("IncentivoFiscalVo [id=");
		builder.append(id);
		builder.append(", cadastroGeral=");
		builder.append(cadastroGeral);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", lei=");
		builder.append(lei);
		builder.append(", descTodosServicos=");
		builder.append(descTodosServicos);
		builder.append(", percDescontoTodos=");
		builder.append(percDescontoTodos);
		builder.append(", servicos=");
		builder.append(servicos);
		builder.append("]");
		return builder.toString();
	}

	public IncentivoFiscalVo() {
		super();
	}
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public CadastroGeralVo getCadastroGeral() {
		return cadastroGeral;
	}
	public void setCadastroGeral(CadastroGeralVo cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public LeiVo getLei() {
		return lei;
	}
	public void setLei(LeiVo lei) {
		this.lei = lei;
	}
	public Boolean getDescTodosServicos() {
		return descTodosServicos;
	}
	/**
	 * Stores FALSE for null, so once set the field can be unboxed by validar, processarDesconto
	 * and obterValorDesconto.
	 */
	public void setDescTodosServicos(Boolean descTodosServicos) {
		if(Objects.isNull(descTodosServicos)) {
			this.descTodosServicos = Boolean.FALSE;
		}else {
			this.descTodosServicos = descTodosServicos;
		}
	}
	public BigDecimal getPercDescontoTodos() {
		return percDescontoTodos;
	}
	public void setPercDescontoTodos(BigDecimal percDescontoTodos) {
		this.percDescontoTodos = percDescontoTodos;
	}
	/**
	 * Creates an empty list on first access, so the loops in this class get a list even when
	 * nothing was set or setServicos stored null.
	 */
	public List<IncentivoFiscalServicoVo> getServicos() {
		if(servicos == null) {
			servicos = new ArrayList<>();
		}
		return servicos;
	}
	public void setServicos(List<IncentivoFiscalServicoVo> servicos) {
		this.servicos = servicos;
	}
	
	
	
	
	/**
	 * Unlike getServicos, returns null when nothing was set.
	 */
	public List<IncentivoFiscalObraVo> getObras() {
		return obras;
	}

	public void setObras(List<IncentivoFiscalObraVo> obras) {
		this.obras = obras;
	}

	public String getTipoIncentivoContribuinte() {
		return tipoIncentivoContribuinte;
	}

	public void setTipoIncentivoContribuinte(String tipoIncentivoContribuinte) {
		this.tipoIncentivoContribuinte = tipoIncentivoContribuinte;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getTipoIncentivo() {
		return tipoIncentivo;
	}

	public void setTipoIncentivo(String tipoIncentivo) {
		this.tipoIncentivo = tipoIncentivo;
	}

	public List<IncentivoFiscalEmpresaVo> getIncentivosEmpresas() {
		return incentivosEmpresas;
	}

	public void setIncentivosEmpresas(List<IncentivoFiscalEmpresaVo> incentivosEmpresas) {
		this.incentivosEmpresas = incentivosEmpresas;
	}

	public String getTipoIncidencia() {
		return tipoIncidencia;
	}

	public void setTipoIncidencia(String tipoIncidencia) {
		this.tipoIncidencia = tipoIncidencia;
	}

	public Boolean getExisteIncentivoAliquotaServico() {
		return existeIncentivoAliquotaServico;
	}

	public Boolean getExisteIncentivoServico() {
		return existeIncentivoServico;
	}

	public Boolean getImprimeIncentivoNota() {
		return imprimeIncentivoNota;
	}

	public void setImprimeIncentivoNota(Boolean imprimeIncentivoNota) {
		this.imprimeIncentivoNota = imprimeIncentivoNota;
	}

	public SolicitacaoSimplesMunicipalVO getSolicitacaoSimplesMunicipal() {
		return solicitacaoSimplesMunicipal;
	}

	public void setSolicitacaoSimplesMunicipal(SolicitacaoSimplesMunicipalVO solicitacaoSimplesMunicipal) {
		this.solicitacaoSimplesMunicipal = solicitacaoSimplesMunicipal;
	}

	/**
	 * Sums the discount for one service item. Every entry whose service id equals idListaServico
	 * and whose tipoCalculo is "BC" adds itemBase passed through EloMath.percent with that entry's
	 * percDesconto and 2. Duplicate matching entries therefore add up, and entries of any other
	 * tipoCalculo are ignored here.
	 */
	public void acumDescontoServico(String idListaServico, BigDecimal itemBase) {
		
		// Clearing the flag and the accumulator first keeps a previous item's result from carrying
		// into this one.
		this.existeIncentivoServico = Boolean.FALSE;
		
		this.acumDescontoBase.reset(BigDecimal.ZERO);;
		for(IncentivoFiscalServicoVo incentivoServico : this.getServicos()){
			if(incentivoServico.getServico().getId().equals(idListaServico)) {
				if("BC".equals(incentivoServico.getTipoCalculo())) {
					this.acumDescontoBase.add(EloMath.fromValue(itemBase).percent(incentivoServico.getPercDesconto(), 2));
					this.existeIncentivoServico = Boolean.TRUE;
				}
			}
		}
	}
	
	/**
	 * Sets existeIncentivoAliquotaServico when some "AL" entry for this service has a positive
	 * aliquota equal in value to aliquotaServico. compareTo ignores scale, so 2.00 matches 2, and
	 * the search stops at the first match.
	 */
	public void verificarExistIncentivoFiscalAliquotaServico(String idListaServico, BigDecimal aliquotaServico) {
		this.existeIncentivoAliquotaServico = Boolean.FALSE;
		for(IncentivoFiscalServicoVo incentivoServico : this.getServicos()){		
			if(incentivoServico.getServico().getId().equals(idListaServico)) {
				if(("AL".equals(incentivoServico.getTipoCalculo()))) {
					if((incentivoServico.getAliquota().compareTo(BigDecimal.ZERO) > 0) && (aliquotaServico.compareTo(incentivoServico.getAliquota()) == 0)) {
						this.existeIncentivoAliquotaServico = Boolean.TRUE;
						break;
					}
				}
			}
		}
	}

	/**
	 * Must follow acumDescontoServico when per-service discounts apply. When descTodosServicos is
	 * true, the accumulator is reset from calcBase and given percent with percDescontoTodos, which
	 * discards any per-service sum. In either case calcBase.subtract is then called with the
	 * accumulator and 2, and the accumulator's result is returned as the discount.
	 */
	public BigDecimal processarDesconto(EloMath calcBase) {
		
		if(this.descTodosServicos) {
			this.acumDescontoBase.reset(calcBase).percent(this.percDescontoTodos, 2);
		}
		calcBase.subtract(acumDescontoBase, 2);
		
		return this.acumDescontoBase.getResult();
	}

	/**
	 * Throws EValueRequired when a global incentive has a zero percentage. For a per-service
	 * incentive it also throws when the list is empty or when an entry lacks both a discount and a
	 * rate. Zero is tested with compareTo, so 0.00 counts as zero. descTodosServicos must be
	 * non-null, and so must percDescontoTodos when it is true.
	 */
	public void validar() throws EValueRequired{
		if(this.descTodosServicos && (this.percDescontoTodos.compareTo(BigDecimal.ZERO) == 0)) {
			throw new EValueRequired("Incentivo fiscal cadastrado sem percentual de desconto! Por favor procure o setor de tributação.");
		}
		
		if(!this.descTodosServicos) {
			this.validarServicos();
		}
	}

	private void validarServicos() throws EValueRequired {
		if(this.getServicos().size() == 0) {
			throw new EValueRequired("Incentivo fiscal cadastrado sem vinculo com qualquer serviço! Por favor procure o setor de tributação.");
		}
		
		if(!this.servicos.isEmpty()) {
			this.validarItensServico();
		}

	}

	private void validarItensServico() throws EValueRequired {
		for(IncentivoFiscalServicoVo incentivoFiscalServicoVo : this.servicos) {
			// An entry passes if either value is non-zero, so a rate-only or a discount-only entry
			// is accepted.
			if((incentivoFiscalServicoVo.getPercDesconto().compareTo(BigDecimal.ZERO) == 0) && (incentivoFiscalServicoVo.getAliquota().compareTo(BigDecimal.ZERO) == 0)) {
				throw new EValueRequired("Incentivo fiscal cadastrado sem percentual de desconto ou aliquota em um ou mais serviços! Por favor procure o setor de tributação.");
			}
		}
		
	}

	/**
	 * Returns percDescontoTodos for a global incentive. Otherwise it returns the percDesconto of
	 * the first entry whose service id matches, whatever its tipoCalculo, and zero when none
	 * matches.
	 */
	public BigDecimal obterValorDesconto(String codigoListaServico) {
		
		if(this.descTodosServicos) {
			return this.percDescontoTodos;
		}
		
		for(IncentivoFiscalServicoVo servico : this.getServicos()) {
			if(servico.getServico().getId().equals(codigoListaServico)) {
				return servico.getPercDesconto();
			}
		}
		
		return BigDecimal.ZERO;
	}
	
	/**
	 * These three checks need tipoIncentivo to be set; if it is null, calling equals on it throws
	 * NullPointerException.
	 */
	public boolean isIsento(){
		return tipoIncentivo.equals(ISENCAO);
	}
	public boolean isImune(){
		return tipoIncentivo.equals(IMUNE);
	}
	
	public boolean isReducao(){
		return tipoIncentivo.equals(REDUCAO);
	}

}
