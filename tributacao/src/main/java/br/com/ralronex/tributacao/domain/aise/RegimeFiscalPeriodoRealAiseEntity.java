/*
 * Maps one row of TribRegimeFiscalPeriodo: a period in which a register (idCadastro) is under a
 * fiscal regime (idRegimeFiscal), bounded by a start date and an optional end date. isActual and
 * the two overlap methods read only the dates. existemRegimesFiscaisComPeriodosConcorrentes runs
 * existeDataConcorrenteRegimeFiscal against each period of a list. toRegimeFiscalPeriodoVo turns
 * the period into a value object. The nested Builder fills a single instance through the setters,
 * and equals and hashCode compare every field except idRegimeFiscal.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exception.common.NaoExisteIdUnicoDoCadastroGeralException;
import br.com.ralronex.tributacao.domain.vo.RegimeFiscalPeriodoVo;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.date.EloDateUtils;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name = "RegimeFiscalPeriodoRealAise")
@Table(name = "TribRegimeFiscalPeriodo")
public class RegimeFiscalPeriodoRealAiseEntity implements EntityDef {

	private static final long serialVersionUID = 136826392877112019L;

	@Id
	@Column(name = "idRegimeFiscalPeriodo")
	private Long id;

	@NotNull
	private Long idRegimeFiscal;

	@NotNull
	private Long idCadastro;

	@Column(name = "controlePrefeitura")
	private Long controlePrefeitura;
	
	@Column(name = "inicio")
	private Date dataInicio;
	
	/**
	 * Null means the period has no end: isActual then returns true, and the overlap tests treat
	 * the period as running indefinitely.
	 */
	@Column(name = "final")
	private Date dataFinal;
	
	@Column(name = "processo", length = 20)
	private String processo;
	
	@Column(name = "status")
	private Long status;

	@Column(name = "Numero_Opcao")
	private Long numeroOpcao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdRegimeFiscal() {
		return idRegimeFiscal;
	}

	public void setIdRegimeFiscal(Long idRegimeFiscal) {
		this.idRegimeFiscal = idRegimeFiscal;
	}

	public Long getControlePrefeitura() {
		return controlePrefeitura;
	}

	public void setControlePrefeitura(Long controlePrefeitura) {
		this.controlePrefeitura = controlePrefeitura;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Long idCadastro) {
		this.idCadastro = idCadastro;
	}
	
    public Long getNumeroOpcao() {
        return numeroOpcao;
    }

    public void setNumeroOpcao(Long numeroOpcao) {
        this.numeroOpcao = numeroOpcao;
    }

	/**
	 * The comparison with new Date() goes to the millisecond, so an end earlier today than the
	 * current time already gives false; only a missing end or one strictly in the future gives
	 * true.
	 */
	public Boolean isActual() {
		if (dataFinal == null) {
			return true;
		} else {
			if (dataFinal.after(new Date())) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Stops at the first overlapping period. A null or empty list, or a list where none overlaps,
	 * gives false. Entries equal to this period, this object itself included, are skipped by the
	 * per-period check.
	 */
	public Boolean existemRegimesFiscaisComPeriodosConcorrentes(List<RegimeFiscalPeriodoRealAiseEntity> regimeFiscalPeriodo) {
		
		if (regimeFiscalPeriodo == null) {
			return false;
		}
		
		// Percorre a lista verificando periodos concorrentes
		for (RegimeFiscalPeriodoRealAiseEntity period : regimeFiscalPeriodo) {
			
			if (existeDataConcorrenteRegimeFiscal(period)) {
				return true;
			}
		}
		
		return false;
		
	}

	
	/**
	 * Two periods are concurrent when any of four tests holds: this one ends exactly at the
	 * other's start, ends inside it or at its end, starts inside it or at its start, or the other
	 * starts inside this one. Example with day numbers: this [5,15] against [1,10] makes
	 * dataInicioEntre true, because 5 is after 1 and before 10. This [1,10] against [10,20] makes
	 * dataFinalIgualDataInicial true, so touching endpoints count as an overlap.
	 */
	public Boolean existeDataConcorrenteRegimeFiscal(RegimeFiscalPeriodoRealAiseEntity periodo) {
		
		if ((periodo == null) ) {
			return false;
		}
		
		if (this.equals(periodo)) {
			return false;
		}
			
		boolean dataFinalIgualDataInicial = dataFinal != null && dataFinal.equals(periodo.getDataInicio());
		// By the grouping, an end equal to the other's end is enough on its own, whatever the two
		// start dates are.
		boolean dataFinalEntre = dataFinal != null && (dataFinal.after(periodo.getDataInicio()) && (periodo.getDataFinal() == null || dataFinal.before(periodo.getDataFinal())) || dataFinal.equals(periodo.getDataFinal()));
		// The last check also covers the other period starting inside this one, so containment is
		// detected whichever period is the receiver. Example: [1,10] against [3,5] is true.
		boolean dataInicioEntre = dataInicio != null && (
		                (dataInicio.after(periodo.getDataInicio()) && (periodo.getDataFinal() == null || dataInicio.before(periodo.getDataFinal()))) ||
		                dataInicio.equals(periodo.getDataInicio())  
		            );
		// This is the only test that looks at the other period's start inside this one. Example:
		// this [1, no end] against [3,5] fails the three tests above but is caught here, because 3
		// is after 1 and this period has no end.
		boolean periodoInicioEntre = dataInicio != null && periodo.getDataInicio() != null && periodo.getDataInicio().after(dataInicio)
				&& (dataFinal == null || periodo.getDataInicio().before(dataFinal));
		return dataFinalIgualDataInicial || dataFinalEntre || dataInicioEntre || periodoInicioEntre;
	}
	
	public boolean existeIdUnico() {
		return getIdCadastro() != null;
	}

	/**
	 * Throws NaoExisteIdUnicoDoCadastroGeralException before copying anything when idCadastro is
	 * null. Dates go through EloDateUtils.parseDate only when set. idRegimeFiscal,
	 * controlePrefeitura, processo and status are not carried into the value object.
	 */
	public RegimeFiscalPeriodoVo toRegimeFiscalPeriodoVo() throws NaoExisteIdUnicoDoCadastroGeralException  {
		RegimeFiscalPeriodoVo vo = new RegimeFiscalPeriodoVo();
		
		if (!existeIdUnico()) {
			throw new NaoExisteIdUnicoDoCadastroGeralException("Não é possível salvar um regime fiscal sem vínculo com Cadastro Geral.");
		}
		
		vo.setId(id);
		vo.setIdCadastroGeralISS(getIdCadastro());
		if (dataInicio != null) {
			vo.setDataInicio(EloDateUtils.parseDate(dataInicio));
		}
		if (dataFinal != null) {
			vo.setDataFinal(EloDateUtils.parseDate(dataFinal));
		}
		vo.setNumeroOpcao(numeroOpcao);
		return vo;
	}

	public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one entity created with the builder, and build returns that same instance rather than
     * a copy. Builder calls made after build therefore change the entity already handed out. The
     * Date overloads store null when given null, while the EloDate overloads ignore null and keep
     * any earlier value.
     */
    public static final class Builder {

        private RegimeFiscalPeriodoRealAiseEntity periodo = new RegimeFiscalPeriodoRealAiseEntity();

		
        public Builder dataInicio(Date dataInicio) {
            periodo.setDataInicio(dataInicio);
            return this;
        }
       
        public Builder dataInicio(EloDate dataInicio) {
        	if (dataInicio != null) {
        		periodo.setDataInicio(dataInicio.toDate());
        	}
            return this;
        }

        public Builder dataFim(Date dataFim) {
        	periodo.setDataFinal(dataFim);
            return this;
        }
		
        public Builder dataFim(EloDate dataFim) {
        	if(dataFim != null) {
        		periodo.setDataFinal(dataFim.toDate());
        	}
            return this;
        }

		public Builder regimeFiscalEntity(Long idRegimeFiscal) {
			periodo.setIdRegimeFiscal(idRegimeFiscal);
            return this;
		}

		public Builder id(Long id) {
			periodo.setId(id);
            return this;
		}

		public Builder numeroOpcao(Long numeroOpcao) {
			periodo.setNumeroOpcao(numeroOpcao);
            return this;
		}

		public Builder idCadastro(Long idCadastro) {
			periodo.setIdCadastro(idCadastro);
            return this;
		}

        public RegimeFiscalPeriodoRealAiseEntity build() {
            return periodo;
        }
    }

	/**
	 * Setting any of these eight fields on an entity already held in a hash-based collection
	 * changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((controlePrefeitura == null) ? 0 : controlePrefeitura.hashCode());
		result = prime * result + ((dataFinal == null) ? 0 : dataFinal.hashCode());
		result = prime * result + ((dataInicio == null) ? 0 : dataInicio.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((idCadastro == null) ? 0 : idCadastro.hashCode());
		result = prime * result + ((numeroOpcao == null) ? 0 : numeroOpcao.hashCode());
		result = prime * result + ((processo == null) ? 0 : processo.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RegimeFiscalPeriodoRealAiseEntity other = (RegimeFiscalPeriodoRealAiseEntity) obj;
		if (controlePrefeitura == null) {
			if (other.controlePrefeitura != null)
				return false;
		} else if (!controlePrefeitura.equals(other.controlePrefeitura))
			return false;
		if (dataFinal == null) {
			if (other.dataFinal != null)
				return false;
		} else if (!dataFinal.equals(other.dataFinal))
			return false;
		if (dataInicio == null) {
			if (other.dataInicio != null)
				return false;
		} else if (!dataInicio.equals(other.dataInicio))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (idCadastro == null) {
			if (other.idCadastro != null)
				return false;
		} else if (!idCadastro.equals(other.idCadastro))
			return false;
		if (numeroOpcao == null) {
			if (other.numeroOpcao != null)
				return false;
		} else if (!numeroOpcao.equals(other.numeroOpcao))
			return false;
		if (processo == null) {
			if (other.processo != null)
				return false;
		} else if (!processo.equals(other.processo))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		return true;
	}


}
